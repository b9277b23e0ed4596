// Stand-in for the Bukkit API: the static door to the one running server.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit{
	static Server server = null;
	
	public static Server getServer(){
		return server;
	}
	
	public static BukkitScheduler getScheduler(){
		return server.getScheduler();
	}
	
	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}
	
	/**
	 * Bukkit keeps the owner as holder; this drops it.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title){
		return new Inventory(size, title);
	}
}
