// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    public boolean op, whitelisted, banned;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * The permission name is ignored here; Bukkit checks the named permission.
     */
    public boolean hasPermission(String permission) { return op; }
    public boolean isWhitelisted() { return whitelisted; }
    public boolean isBanned() { return banned; }
    public void sendMessage(String message) { System.out.println(name + ": " + message); }
    public void kickPlayer(String message) { Bukkit.players.remove(this); sendMessage(message); }
}
