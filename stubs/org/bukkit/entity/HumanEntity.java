// Stand-in for the Bukkit API: who clicks in an inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender{
	void openInventory(Inventory inventory);
	void closeInventory();
}
