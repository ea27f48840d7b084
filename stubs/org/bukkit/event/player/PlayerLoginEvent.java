// Bukkit stand-in: a refusal sets the message and cancels.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerLoginEvent extends Event {
    public enum Result { KICK_FULL, KICK_BANNED, KICK_WHITELIST }

    public void disallow(Result result, String message) {
        this.message = message;
        cancelled = true;
    }
}
