// Stand-in for the Bukkit API: an online player, whose messages and open inventory the console prints.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity{
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private boolean op = false;
	private Inventory openInventory = null;
	
	public Player(String name){
		this.name = name;
	}
	
	@Override
	public String getName(){
		return name;
	}
	
	public void setOp(boolean op){
		this.op = op;
	}
	
	public void addPermission(String permission){
		permissions.add(permission);
	}
	
	@Override
	public boolean hasPermission(String permission){
		return op == true || permissions.contains(permission);
	}
	
	@Override
	public void sendMessage(String message){
		System.out.println("[to " + name + "] " + message);
	}
	
	@Override
	public void openInventory(Inventory inventory){
		openInventory = inventory;
		showInventory();
	}
	
	@Override
	public void closeInventory(){
		openInventory = null;
	}
	
	public Inventory getOpenInventory(){
		// Returns null when nothing is open, unlike Bukkit, where getOpenInventory always gives a
		// view and falls back to the player's own inventory.
		return openInventory;
	}
	
	public void kickPlayer(String reason){
		System.out.println(name + " was kicked: " + reason);
		Bukkit.getServer().removePlayer(this);
	}
	
	public Player getPlayer(){
		return this;
	}
	
	//Prints the open inventory: a line for each filled slot
	public void showInventory(){
		System.out.println("[" + name + " sees \"" + openInventory.getTitle() + "\"]");
		for (int slot = 0; slot < openInventory.getSize(); slot++){
			ItemStack item = openInventory.getItem(slot);
			if(item != null){
				String lore = String.join(" | ", item.getItemMeta().getLore());
				System.out.println(slot + " " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"" + (lore.isEmpty() ? "" : " " + lore));
			}
		}
	}
}
