// Stand-in for the Bukkit API: drops a plugin's listeners.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList{
	public static void unregisterAll(Plugin plugin){
		Bukkit.getPluginManager().unregisterEvents(plugin);
	}
}
