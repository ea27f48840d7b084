// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
}
