/*
 * Drives the /cf commands from the console and from players, then checks the replies and the
 * plugin's config. Config reads lists from the live config, while SavedConfig parses config.yml as
 * written on disk. StopOutput disables the plugin early, so its shutdown message and final save
 * can be checked before the @AfterEach Stop runs.
 */
package tbd.mcplugins.chatfiltersmc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

// The plugin's start and stop and its /cf commands, through the stand-in server
class CommandTest extends PluginTest{
	/**
	 * getStringList builds a new list on each call, so a list a test keeps does not follow later
	 * changes.
	 */
	List<String> Config(String key){
		return plugin.getConfig().getStringList(key);
	}
	
	@Test
	void EnableWritesConfigAndStopSavesEveryKey() throws Exception{
		assertTrue(enableOutput.contains("[ChatFiltersMC] Has been enabled."));
		assertTrue(configFile.exists());
		Run("cf setCooldownTime 5");
		// This marks the plugin as stopped, so Stop after the test does not disable it a second
		// time.
		assertTrue(StopOutput().contains("[ChatFiltersMC] Has been disabled."));
		// SnakeYAML keeps map keys in file order, so this checks both the 21 saved keys and their
		// order.
		assertEquals(Arrays.asList("badWords", "safeWords", "censorBadWords", "allowDigitCharacters", "allowSpecialCharacters", "censorWithMultipleChars", "charForCensoring",
				"onlyUseArialCharacters", "censorFirstChar", "maxBadWordCharacterGap", "enableCooldown", "cooldown", "cooldownMessage", "blockSwearMessages", "swearMsgBlockedMessage",
				"kickOnSwear", "swearKickMessage", "playersCanCfList", "censorCfList", "chatMutedMessage", "enableColorChat"), Arrays.asList(SavedConfig().keySet().toArray()));
		// The cooldown is saved as the string 5.0, not as a number.
		assertEquals("5.0", SavedConfig().get("cooldown"));
	}
	
	@Test
	void HelpForConsoleAndForPlayers() throws Exception{
		String console = Run("cf help");
		assertTrue(console.contains("# ChatFiltersMC help\n- cf help\n"));
		assertTrue(console.contains("- cf setCooldownTime [<seconds>]"));
		// A player without permission gets the plugin's own reply, worded like the server's
		// unknown-command text.
		assertEquals("[to Player1] Unknown command. Type \"/help\" for help.\n", Run("Player1: /cf help"));
		
		Set("playersCanCfList", "true");
		String player = Run("Player1: /cf help", "Player1: /cf list");
		assertTrue(player.contains("[to Player1] \u00A7a- cf list"));
		// With playersCanCfList on, a player's help shows cf list but not cf settings.
		assertFalse(player.contains("cf settings"));
		assertTrue(player.contains("[to Player1] \u00A7c# List of words players can't use:"));
	}
	
	@Test
	void AddAndRemoveBadWord() throws Exception{
		// Adding a word that is already present, in any case, is refused.
		assertEquals("The word has been added to the list of bad words.\nThat word is already on the list of bad words.\n", Run("cf add poop", "cf add POOP"));
		assertTrue(Config("badWords").contains("poop"));
		assertEquals("The word has been removed from the list of bad words.\nThat word is not on the list of bad words.\n", Run("cf remove poop", "cf remove poop"));
		assertFalse(Config("badWords").contains("poop"));
	}
	
	@Test
	void AddAndRemoveSafeWord() throws Exception{
		assertEquals("The word has been added to the list of safe words.\nThat word is already on the list of safe words.\n", Run("cf addSafe assassin", "cf addSafe assassin"));
		assertTrue(Config("safeWords").contains("assassin"));
		assertEquals("The word has been removed from the list of safe words.\nThat word is not on the list of safe words.\n", Run("cf removeSafe assassin", "cf removeSafe assassin"));
		assertFalse(Config("safeWords").contains("assassin"));
	}
	
	@Test
	void ListIsCensoredOnANewServer() throws Exception{
		String list = Run("cf list");
		// On a new server, the listed bad words keep only their first letter.
		assertTrue(list.contains("# List of words to censor:\n- f***, b****, "));
		assertTrue(list.contains("# List of safe words to avoid censoring:\n- pussycat, sexual, sexy, "));
	}
	
	@Test
	void ResetToDefaultsRestoresTheLists() throws Exception{
		// This copy of the default list is taken before the changes below.
		List<String> badWords = Config("badWords");
		Run("cf remove fuck", "cf addSafe assassin", "cf setCooldownTime 9");
		assertEquals("Successfully reset to default settings.\n", Run("cf resetToDefaults"));
		assertEquals(badWords, Config("badWords"));
		assertEquals(Arrays.asList("pussycat", "sexual", "sexy"), Config("safeWords"));
		assertEquals("true", SavedConfig().get("censorBadWords"));
		assertEquals("3", SavedConfig().get("cooldown"));
	}
	
	@Test
	void SetCooldownTime() throws Exception{
		assertEquals("Chat cooldown has been set to 5.0\n", Run("cf setCooldownTime 5"));
		assertEquals("5.0", plugin.getConfig().getString("cooldown", null));
		// 0 is raised to 1, with a warning printed first.
		assertEquals("Chat cooldown can only be to to a number between 1 and 3600.\nChat cooldown has been set to 1.0\n", Run("cf setCooldownTime 0"));
		// A value that is not a number gives only an error line and no set message.
		assertEquals("Invalid expression: abc\n", Run("cf setCooldownTime abc"));
	}
	
	@Test
	void MuteChatTogglesAndSaysWho() throws Exception{
		assertEquals("[broadcast] \u00A7cThe chat has been muted by \u00A7aCONSOLE\n", Run("cf mutechat"));
		// mc toggles the same mute back, and the name in the message comes from the sender, here
		// CONSOLE.
		assertEquals("[broadcast] \u00A7cThe chat has been unmuted by \u00A7aCONSOLE\n", Run("cf mc"));
	}
	
	@Test
	void SettingsOnlyForPlayersAndUsageWithoutArguments() throws Exception{
		assertEquals("This command can only be executed by players.\n", Run("cf settings"));
		// With no arguments, onCommand returns false, so the server prints plugin.yml's usage with
		// <command> replaced by cf.
		assertEquals("/cf\n", Run("cf"));
	}
}
