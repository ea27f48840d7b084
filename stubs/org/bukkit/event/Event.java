// Bukkit stand-in.
package org.bukkit.event;

import org.bukkit.entity.Player;

public class Event {
    public Player player;
    public String message;
    public boolean cancelled;

    public Player getPlayer() { return player; }
    public String getMessage() { return message; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    /**
     * All three setters write one field; Bukkit keeps them per event class.
     */
    public void setJoinMessage(String message) { this.message = message; }
    public void setQuitMessage(String message) { this.message = message; }
    public void setMotd(String message) { this.message = message; }
}
