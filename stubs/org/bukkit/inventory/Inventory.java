// Stand-in for the Bukkit API: a titled chest inventory of numbered slots.
package org.bukkit.inventory;

public class Inventory{
	private final String title;
	private final ItemStack[] items;
	
	public Inventory(int size, String title){
		this.title = title;
		this.items = new ItemStack[size];
	}
	
	public String getTitle(){
		return title;
	}
	
	public int getSize(){
		return items.length;
	}
	
	public ItemStack getItem(int slot){
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}
	
	public void clear(){
		java.util.Arrays.fill(items, null);
	}
}
