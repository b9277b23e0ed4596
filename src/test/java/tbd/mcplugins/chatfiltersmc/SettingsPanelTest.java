/*
 * Opens the settings panel as op Admin1 before each test, then sends clicks by slot. After each
 * click the server prints the clicker's inventory again, one line per filled slot: the slot, the
 * item type, the name and the lore. First-page settings sit in slots 19 to 25 and 37 to 43, grass
 * for true and obsidian for false.
 */
package tbd.mcplugins.chatfiltersmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The settings panel that /cf settings opens, and clicks in it
class SettingsPanelTest extends PluginTest{
	String panel;
	
	@BeforeEach
	void OpenPanel() throws Exception{
		panel = Run("op Admin1", "Admin1: /cf settings");
	}
	
	@Test
	void SettingsOpensTheFirstPage() throws Exception{
		// Example123!@# has seven letters, so the preview shows seven stars and keeps the digits
		// and symbols.
		assertTrue(panel.startsWith("[Admin1 sees \"ChatFiltersMC Settings\"]\n4 SIGN \"Preview Sign\" Word: Example123!@# | Preview: | - *******123!@#\n"));
		assertTrue(panel.contains("\n19 GRASS \"1. True\"\n21 GRASS \"2. True\"\n23 GRASS \"3. True\"\n25 OBSIDIAN \"4. False\"\n"));
		assertTrue(panel.contains("\n37 OBSIDIAN \"5. False\"\n39 GRASS \"6. True\"\n41 OBSIDIAN \"7. False\"\n43 OBSIDIAN \"8. False\"\n53 ARROW \"Next Page\"\n"));
	}
	
	@Test
	void ClickTogglesASetting() throws Exception{
		assertTrue(Run("Admin1 clicks 19").contains("\n19 OBSIDIAN \"1. False\"\n"));
		// The click also writes false to censorBadWords, and chat then passes uncensored.
		assertEquals("false", plugin.getConfig().getString("censorBadWords", null));
		assertEquals("<Player2> what the fuck\n", Run("Player2: what the fuck"));
		assertTrue(Run("Admin1 clicks 19").contains("\n19 GRASS \"1. True\"\n"));
		// Toggling setting 2 drops the digits from the preview.
		assertTrue(Run("Admin1 clicks 21").contains("Preview: | - *******!@#\n"));
	}
	
	@Test
	void ArrowsTurnThePages() throws Exception{
		String second = Run("Admin1 clicks 53");
		assertTrue(second.contains("\n19 OBSIDIAN \"9. False\"\n21 OBSIDIAN \"10. False\"\n23 GRASS \"11. True\"\n25 OBSIDIAN \"12. False\"\n45 ARROW \"Previous Page\"\n"));
		assertFalse(second.contains("Next Page"));
		String first = Run("Admin1 clicks 45");
		assertTrue(first.contains("\n19 GRASS \"1. True\"\n") && first.contains("\n53 ARROW \"Next Page\"\n"));
	}
	
	@Test
	void ClickWithoutManageClosesThePanel() throws Exception{
		Player player = server.getPlayer("Player3");
		// Player3 is given Admin1's own open panel, so the click reaches the same inventory.
		player.openInventory(server.getPlayer("Admin1").getOpenInventory());
		assertEquals("[to Player3] \u00A7cYou do not have the permission to do that.\n", Run("Player3 clicks 19"));
		assertNull(player.getOpenInventory());
		// The default of true also lets this pass when the key was never written.
		assertEquals("true", plugin.getConfig().getString("censorBadWords", "true"));
	}
}
