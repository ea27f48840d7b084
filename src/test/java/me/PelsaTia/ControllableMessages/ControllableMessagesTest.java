/*
 * Drives the plugin through the Bukkit stubs and compares exact output and event messages, §
 * colour codes and newlines included. Before each test the config file is deleted, output capture
 * restarts and Bukkit.load resets the shared static server state and enables a new plugin
 * instance.
 */
package me.PelsaTia.ControllableMessages;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.junit.*;

public class ControllableMessagesTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Path config = Paths.get("plugins/ControllableMessages/config.yml");
    private final Player alex = new Player("Alex");

    @Before
    public void load() throws Exception {
        Files.deleteIfExists(config);
        // Captured as UTF-8 so the § in the expected strings compares correctly.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.load();
    }

    @Test
    public void exampleSession() throws Exception {
        Bukkit.main(null);
        assertEquals("§eSteve joined\n§aWelcome!\nSteve: §cUnknown: /home\nSteve: §cStopped by CONSOLE\n", out.toString("UTF-8"));
        assertTrue(Bukkit.stopped);
    }

    @Test
    public void configIsEditedAndFilled() throws Exception {
        // Written after load, so the quit message only passes if the plugin reads the file when
        // the event fires.
        Files.write(config, "Messages:\n  Leave: '&7%P quit'\n".getBytes());
        assertEquals("§7Alex quit", Bukkit.callEvent(new PlayerQuitEvent(), alex, null).message);
        Bukkit.load();
        // Reloading must save the edited key back together with all the missing defaults, giving
        // 22 lines.
        assertEquals(22, Files.readAllLines(config).size());
    }

    @Test
    public void loginRefusals() throws Exception {
        // Alex is banned and not whitelisted at once, so the whitelist refusal must win; each
        // later step clears one cause.
        alex.banned = Bukkit.whitelist = true;
        assertEquals("§cNot whitelisted", login());
        alex.whitelisted = true;
        assertEquals("§4Banned", login());
        alex.banned = false;
        // No one is online in this test, so a limit of 0 counts as full and a limit of 1 does not.
        Bukkit.maxPlayers = 0;
        assertEquals("§6Server full", login());
        Bukkit.maxPlayers = 1;
        assertNull(login());
    }

    @Test
    public void stopAndReloadNeedPermission() throws Exception {
        Bukkit.players.add(alex);
        Bukkit.plugin.onCommand(alex, null, "stop", null);
        assertFalse(command("/reload") || command("/stop now") || Bukkit.stopped);
        alex.op = true;
        assertTrue(command("/rl") && command("/foo bar"));
        assertEquals("§6Reloading\n§aReloaded\nAlex: §cUnknown: /foo\n", out.toString("UTF-8"));
    }

    private String login() throws Exception {
        return Bukkit.callEvent(new PlayerLoginEvent(), alex, null).message;
    }

    private boolean command(String message) throws Exception {
        return Bukkit.callEvent(new PlayerCommandPreprocessEvent(), alex, message).cancelled;
    }
}
