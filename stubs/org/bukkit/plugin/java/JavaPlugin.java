// Bukkit stand-in: its own config, the jar's config.yml under the file's.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public File dataFolder;
    private Map<String, Map<String, Object>> config;

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    /**
     * Reloads the jar defaults and the file on every call; Bukkit loads once and caches.
     */
    public JavaPlugin getConfig() {
        config = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                new Yaml().<Map<String, Map<String, Object>>>load(in).forEach((section, values) -> config.get(section).putAll(values));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return this;
    }

    public JavaPlugin options() { return this; }
    public void copyDefaults(boolean copy) { /* done by getConfig() */ }
    public String getString(String path) { return (String) get(path); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    /**
     * Reads only two-level paths; Bukkit resolves any depth.
     */
    private Object get(String path) { String[] keys = path.split("\\."); return config.get(keys[0]).get(keys[1]); }

    public void saveConfig() {
        dataFolder.mkdirs();
        try {
            Files.write(new File(dataFolder, "config.yml").toPath(), new Yaml().dumpAsMap(config).getBytes("UTF-8"));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
