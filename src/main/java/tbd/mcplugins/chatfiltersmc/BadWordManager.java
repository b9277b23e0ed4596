/*
 * Maintains the bad-word and safe-word lists in the plugin configuration and keeps Main's cached
 * list text in step with them. Each add, remove or reset edits the list under "badWords" or
 * "safeWords" and writes it back with set. When a sender is given, it is told the outcome, and
 * then UpdateAllVariables runs. That method rebuilds the comma-joined strings held in
 * Main.LastCfListBad and Main.LastCfListSafe, passing the bad list through ChatFilter first when
 * Main's flag asks for it. All state lives in the shared static plugin reference and Main's static
 * fields.
 */
package tbd.mcplugins.chatfiltersmc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import tbd.chatfilters.ChatFilter;

public class BadWordManager
{
	//Publics
	public static Main plugin = null;
	
	/**
	 * Rejects the name if an entry matches it ignoring case, so "Foo" is refused when "foo" is
	 * listed; a null sender suppresses every feedback message.
	 */
	public static void AddSafeWord(CommandSender sender, String name)
	{
		List<String> config_SafeWords = plugin.getConfig().getStringList("safeWords");
		for (String word : config_SafeWords)
		{
			if (word.equalsIgnoreCase(name))
			{
				if (sender != null)
			    {
			      Main.SendMessage(sender, ChatColor.RED + "That word is already on the list of safe words."); 
			    }
				return;
			}
		}
		config_SafeWords.add(name);  
		// set changes the loaded configuration only; unlike ResetToDefaults, this method does not
		// call saveConfig.
		plugin.getConfig().set("safeWords", config_SafeWords);
		if (sender != null)
	    {
	      Main.SendMessage(sender, ChatColor.GREEN + "The word has been added to the list of safe words.");
	    }
		UpdateAllVariables();
	}
	
	public static void RemoveSafeWord(CommandSender sender, String name)
	{
		List<String> config_SafeWords = plugin.getConfig().getStringList("safeWords");
		// List.remove matches with equals, so it is case-sensitive and drops only the first
		// matching entry: removing "Foo" when only "foo" is stored reports not found.
		boolean found = config_SafeWords.remove(name);
		if(found)
		{
			plugin.getConfig().set("safeWords", config_SafeWords);
			if (sender != null)
			{
				Main.SendMessage(sender, ChatColor.GREEN + "The word has been removed from the list of safe words.");
			}
			UpdateAllVariables();
		}
		else
		{
			if (sender != null)
		    {
		      Main.SendMessage(sender, ChatColor.RED + "That word is not on the list of safe words.");
		    }
			// The cached text is rebuilt even when nothing was removed.
			UpdateAllVariables();
		}
	}
	
	public static void AddBadWord(CommandSender sender, String name)
	{
		List<String> config_BadWords = plugin.getConfig().getStringList("badWords");
		for (String word : config_BadWords)
		{
			// Same case-insensitive duplicate check as AddSafeWord, so differently cased copies of
			// a listed word are refused.
			if(word.equalsIgnoreCase(name))
			{
				if (sender != null)
			    {
			      Main.SendMessage(sender, ChatColor.RED + "That word is already on the list of bad words.");
			    }
				return;
			}
		}
		
		config_BadWords.add(name);
		plugin.getConfig().set("badWords", config_BadWords);

		if (sender != null)
	    {
	      Main.SendMessage(sender, ChatColor.GREEN + "The word has been added to the list of bad words.");
	    }
		UpdateAllVariables();
	}
	
	public static void RemoveBadWord(CommandSender sender, String name)
	{
		List<String> config_BadWords = plugin.getConfig().getStringList("badWords");
		// Case-sensitive, first-occurrence removal, as in RemoveSafeWord.
		boolean found = config_BadWords.remove(name);
		if(found)
		{
			plugin.getConfig().set("badWords", config_BadWords);
			if (sender != null)
			{
				Main.SendMessage(sender, ChatColor.GREEN + "The word has been removed from the list of bad words.");
			}
			UpdateAllVariables();
		}
		else
		{
			if (sender != null)
		    {
		      Main.SendMessage(sender, ChatColor.RED + "That word is not on the list of bad words.");
		    }
			UpdateAllVariables();
		}
	}
	
	/**
	 * Replaces both lists and every setting listed below with fixed values, then writes them out
	 * with saveConfig before refreshing the cached text.
	 */
	public static void ResetToDefaults(CommandSender sender)
	
	{
		List<String> config_BadWords = new ArrayList<String>();
		config_BadWords.add("fuck");
		config_BadWords.add("bitch");
		config_BadWords.add("nigga");
		config_BadWords.add("nigger");
		config_BadWords.add("ass");
		
		config_BadWords.add("penis");
	    config_BadWords.add("dick");
	    config_BadWords.add("pussy");
	    config_BadWords.add("butt");
	    config_BadWords.add("sex");
	    config_BadWords.add("strangle");
	    config_BadWords.add("shit");
	    config_BadWords.add("rape");
	    config_BadWords.add("whore");
	    config_BadWords.add("cunt");
	    
	    config_BadWords.add("bugger");
	    config_BadWords.add("effing");
	    config_BadWords.add("frigger");
	    config_BadWords.add("slut");
	    
		List<String> config_SafeWords = new ArrayList<String>();
		config_SafeWords.add("pussycat");
		config_SafeWords.add("sexual");
		config_SafeWords.add("sexy");
		
		plugin.getConfig().set("badWords", config_BadWords);
		plugin.getConfig().set("safeWords", config_SafeWords);
		// Flags and numbers are stored as strings such as "true" and "3", not as booleans or
		// integers.
		plugin.getConfig().set("censorBadWords", "true");
		plugin.getConfig().set("allowDigitCharacters", "true");
		plugin.getConfig().set("allowSpecialCharacters", "true");
		plugin.getConfig().set("censorWithMultipleChars", "false");
		plugin.getConfig().set("charForCensoring", "*");
		plugin.getConfig().set("onlyUseArialCharacters", "false");
		plugin.getConfig().set("enableCooldown", "false");
		plugin.getConfig().set("cooldown", "3");
		plugin.getConfig().set("cooldownMessage", "You are still on cooldown, please wait a bit before sending another message.");
		plugin.getConfig().set("blockSwearMessages", "false");
		plugin.getConfig().set("swearMsgBlockedMessage", "Your message hasn't been sent because it contains bad words.");
		plugin.getConfig().set("kickOnSwear", "false");
		plugin.getConfig().set("swearKickMessage", "You have been kicked for using bad words in the chat.");
		plugin.getConfig().set("playersCanCfList", "false");
		plugin.getConfig().set("censorCfList", "true");
		plugin.getConfig().set("chatMutedMessage", "You can not send messages while the chat is muted.");
		plugin.getConfig().set("enableColorChat", "false");
	    
		plugin.saveConfig();
		
		if (sender != null)
	    {
		Main.SendMessage(sender, ChatColor.GREEN+"Successfully reset to default settings.");
	    }
		
		UpdateAllVariables();
	}

	//Auxiliary Methods
	public static void UpdateAllVariables()
	{
		// Each entry is followed by ", ", so ["a", "b"] becomes "a, b, " with a trailing
		// separator, and an empty list gives "".
		List<String> config_BadWords = plugin.getConfig().getStringList("badWords");
	    List<String> config_SafeWords = plugin.getConfig().getStringList("safeWords");
	    String outBads = "";
	    String outSafes = "";
	    
	    for (String word : config_BadWords)
	    {
	      outBads = outBads + word + ", ";
	    }
	    for (String word : config_SafeWords)
	    {
	      outSafes = outSafes + word + ", ";
	    }
	    
	    // The decision reads the static Main flag rather than the censorCfList config key; only
	    // the bad list is filtered, while the safe list is cached unchanged.
	    if(Main.Property_CensorCfList)
	    {
	    	outBads = ChatFilter.FilterString(outBads, Main.filterSettingsCfList, Main.badWordDatabase).filteredString;
	    }
	    
	    // Both fields are overwritten on each call, so they hold the lists as of the latest
	    // update.
	    Main.LastCfListBad = outBads;
	    Main.LastCfListSafe = outSafes;
	}

	
}
