// Bukkit server stand-in, with an example start in main().
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static final List<Player> players = new ArrayList<>();
    public static boolean whitelist, stopped;
    public static int maxPlayers;
    public static JavaPlugin plugin;
    private static final List<Listener> listeners = new ArrayList<>();
    private static Map<String, Object> description;

    public static Bukkit getPluginManager() { return new Bukkit(); }
    public static Bukkit getHelpMap() { return new Bukkit(); }
    public void registerEvents(Listener listener, JavaPlugin owner) { listeners.add(listener); }

    // As if help.yml hid every plugin's commands.
    public Object getHelpTopic(String command) { return command.matches("/(reload|rl)") ? command : null; }
    public static Object getPluginCommand(String name) { return ((Map<?, ?>) description.get("commands")).get(name); }

    public static List<Player> getOnlinePlayers() { return new ArrayList<>(players); }
    public static boolean hasWhitelist() { return whitelist; }
    public static int getMaxPlayers() { return maxPlayers; }
    public static void broadcastMessage(String message) { System.out.println(message); }
    public static void shutdown() { stopped = true; }

    public static void reload() {
        listeners.clear();
        // Re-enables the same plugin object without onDisable, so its fields persist; Bukkit
        // disables and reloads every plugin.
        plugin.onEnable();
    }

    public static void load() throws Exception {
        players.clear();
        listeners.clear();
        whitelist = stopped = false;
        maxPlayers = 20;
        description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File("plugins", (String) description.get("name"));
        plugin.onEnable();
    }

    public static <E extends Event> E callEvent(E event, Player player, String message) throws Exception {
        event.player = player;
        event.message = message;
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getDeclaredMethods()) {
                // Any one-argument method taking exactly this event class runs, annotated or not
                // and in no priority order; Bukkit calls only @EventHandler methods, ordered by
                // priority.
                if (method.getParameterCount() == 1 && method.getParameterTypes()[0] == event.getClass()) {
                    method.setAccessible(true);
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    public static void main(String[] args) throws Exception {
        load();
        Player steve = new Player("Steve"), console = new Player("CONSOLE");
        players.add(steve);
        System.out.println(callEvent(new PlayerJoinEvent(), steve, null).message);
        System.out.println(callEvent(new ServerListPingEvent(), null, null).message);
        callEvent(new PlayerCommandPreprocessEvent(), steve, "/home");
        console.op = true;
        plugin.onCommand(console, new Command(), "stop", args);
    }
}
