// Stand-in for the Bukkit API: an object that holds event handlers.
package org.bukkit.event;

public interface Listener{
}
