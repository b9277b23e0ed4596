// Stand-in for the Bukkit API: a player clicks a slot of the inventory they have open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event{
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final InventoryAction action;
	private final ItemStack currentItem;
	
	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, InventoryAction action, ItemStack currentItem){
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.action = action;
		this.currentItem = currentItem;
	}
	
	public HumanEntity getWhoClicked(){
		return whoClicked;
	}
	
	public Inventory getInventory(){
		return inventory;
	}
	
	public InventoryAction getAction(){
		return action;
	}
	
	/**
	 * Fixed at construction; Bukkit also lets handlers replace it with setCurrentItem.
	 */
	public ItemStack getCurrentItem(){
		return currentItem;
	}
}
