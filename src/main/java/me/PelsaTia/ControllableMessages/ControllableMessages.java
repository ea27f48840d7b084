/*
 * A Bukkit plugin that swaps server-generated texts for ones set in its config: the stop kick,
 * login refusals, join and quit lines, the server list MOTD, reload notices and the
 * unknown-command reply. Each case is switched on by a boolean under Options and takes its text
 * from Messages, with & turned into § and %P or %C filled in. onEnable fills in config defaults
 * and registers the listener, and after that every handler reads the config each time its event
 * fires.
 */
package me.PelsaTia.ControllableMessages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ControllableMessages extends JavaPlugin implements Listener {
    @Override
    public void onEnable() {
        // copyDefaults adds default values for any keys missing from the loaded config before
        // saveConfig writes it out; without them getString could return null and the replace calls
        // would throw.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // Registering this instance is what wires up the @EventHandler methods below; without it
        // none of them run.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // All branches return true, so Bukkit never prints the command's usage text, even when the
        // sender lacks permission or the option is off.
        if (label.equalsIgnoreCase("stop") && getConfig().getBoolean("Options.Stop")) {
            if ((sender.hasPermission("bukkit.stop")) || (sender.hasPermission("essentials.stop"))) {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // %P is replaced before & becomes §, so an & inside the sender's name also
                    // turns into a color code.
                    player.kickPlayer(getConfig().getString("Messages.Stop").replace("%P", sender.getName()).replace("&", "§"));
                }
                Bukkit.shutdown();
                return true;
            }
            return true;
        }
        return true;
    }

    @EventHandler(priority = EventPriority.HIGH)
    void onPlayerLogin(PlayerLoginEvent event) {
        Player p = event.getPlayer();
        // The checks run as a chain of whitelist, then ban, then full. A non-whitelisted player on
        // a whitelisted server is never checked for bans, even when Options.Whitelist is false and
        // the login goes through.
        if ((Bukkit.hasWhitelist()) && (!p.isWhitelisted())) {
            if (getConfig().getBoolean("Options.Whitelist")) {
                event.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, getConfig().getString("Messages.Whitelist").replace("&", "§"));
            }
        } else {
            if (p.isBanned()) {
                if (getConfig().getBoolean("Options.Ban")) {
                    event.disallow(PlayerLoginEvent.Result.KICK_BANNED, getConfig().getString("Messages.Ban").replace("&", "§"));
                }
            } else {
                // With a limit of 20 and 20 players online, >= refuses the login with
                // Messages.Full.
                if (Bukkit.getOnlinePlayers().size() >= Bukkit.getMaxPlayers() && getConfig().getBoolean("Options.Full")) {
                    event.disallow(PlayerLoginEvent.Result.KICK_FULL, getConfig().getString("Messages.Full").replace("&", "§"));
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    void onPlayerJoin(PlayerJoinEvent event) {
        if (getConfig().getBoolean("Options.Join")) {
            event.setJoinMessage(getConfig().getString("Messages.Join").replace("%P", event.getPlayer().getName()).replace("&", "§"));
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    void onPlayerQuit(PlayerQuitEvent event) {
        if (getConfig().getBoolean("Options.Leave")) {
            event.setQuitMessage(getConfig().getString("Messages.Leave").replace("%P", event.getPlayer().getName()).replace("&", "§"));
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    void onServerListPing(ServerListPingEvent event) {
        if (getConfig().getBoolean("Options.MOTD")) {
            event.setMotd(getConfig().getString("Messages.MOTD").replace("&", "§"));
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        // Either toggle turns on the intercept. Only an exact "/rl" or "/reload" matches, so
        // "/reload confirm" passes through unchanged.
        if ((!event.isCancelled()) && ((event.getMessage().equalsIgnoreCase("/rl")) || (event.getMessage().equalsIgnoreCase("/reload"))) && (getConfig().getBoolean("Options.Reload") || getConfig().getBoolean("Options.Afterreload"))) {
            if ((event.getPlayer().hasPermission("bukkit.reload")) || (event.getPlayer().hasPermission("essentials.reload"))) {
                // Cancelling keeps the command from running again through the normal path, so the
                // reload happens once, here, between the two broadcasts.
                event.setCancelled(true);
                if (getConfig().getBoolean("Options.Reload")) {
                    Bukkit.broadcastMessage(getConfig().getString("Messages.Reload").replace("&", "§"));
                }
                Bukkit.reload();
                if (getConfig().getBoolean("Options.Afterreload")) {
                    Bukkit.broadcastMessage(getConfig().getString("Messages.Afterreload").replace("&", "§"));
                }
            }
        }
        // Runs only when the reload branch above did not cancel. A message with no matching help
        // topic and no plugin command counts as unknown, so %C gets the first word, slash
        // included, e.g. "/foo bar" gives "/foo".
        if ((!event.isCancelled()) && (getConfig().getBoolean("Options.Unknown")) && (Bukkit.getHelpMap().getHelpTopic(event.getMessage().split(" ")[0]) == null) && (Bukkit.getPluginCommand(event.getMessage().split(" ")[0].substring(1)) == null)) {
            // The reply goes only to the sender. Cancelling afterwards keeps the server from also
            // handling the unknown command.
            event.getPlayer().sendMessage(getConfig().getString("Messages.Unknown").replace("%C", event.getMessage().split(" ")[0]).replace("&", "§"));
            event.setCancelled(true);
        }
    }
}
