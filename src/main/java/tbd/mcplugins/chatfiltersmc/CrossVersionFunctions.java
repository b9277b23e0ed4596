/*
 * Holds Material constants under setting-related names, plus a helper that compares two
 * inventories.
 */
package tbd.mcplugins.chatfiltersmc;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class CrossVersionFunctions
{
	public static Material Sett_Sign = Material.SIGN;
	public static Material Sett_Enabled = Material.GRASS;
	public static Material Sett_Disabled = Material.OBSIDIAN;
	public static Material Sett_Arrow = Material.ARROW;
	
	/**
	 * Delegates to equals, so inv1 must not be null.
	 */
	public static boolean InventoryEquals(Inventory inv1, Inventory inv2)
	{
		return inv1.equals(inv2);
	}
}
