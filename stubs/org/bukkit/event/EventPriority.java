// Stand-in for the Bukkit API: when a handler runs among the others.
package org.bukkit.event;

public enum EventPriority{
	/**
	 * Bukkit has six priorities; two here.
	 */
	NORMAL, MONITOR
}
