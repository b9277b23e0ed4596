// Stand-in for the Bukkit API: the item types that the settings panel shows.
package org.bukkit;

public enum Material{
	SIGN, GRASS, OBSIDIAN, ARROW
}
