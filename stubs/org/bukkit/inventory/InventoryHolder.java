// Stand-in for the Bukkit API: who owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder{
}
