// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {
    public enum Result { KICK_FULL, KICK_BANNED, KICK_WHITELIST }

    /**
     * The result is dropped and cancelled set; Bukkit keeps the result instead.
     */
    public void disallow(Result result, String message) {
        this.message = message;
        cancelled = true;
    }
}
