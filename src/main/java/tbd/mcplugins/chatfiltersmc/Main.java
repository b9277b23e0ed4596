/*
 * Filters and moderates player chat on a Bukkit server. It uses a bad-word database and filter
 * settings filled from the plugin config, and offers a /cf command and a two-page inventory panel
 * to change them. onEnable writes config defaults, then schedules a repeating one-second task that
 * copies the config into the shared static database, settings and Property_ fields and ticks down
 * per-player chat cooldowns. Each chat message passes through the mute, color translation,
 * filtering, block, kick and cooldown steps in that order. Commands and panel clicks write to the
 * config, so the next refresh keeps their change instead of overwriting it.
 */
package tbd.mcplugins.chatfiltersmc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import tbd.chatfilters.BadWordDatabase;
import tbd.chatfilters.ChatFilter;
import tbd.chatfilters.ChatFilterResult;
import tbd.chatfilters.FilterSettings;

/**
 * Serves as both the plugin and its own event listener. Nearly all state is static, so the command
 * handler, the chat handler and the scheduled task share it.
 */
public class Main extends JavaPlugin implements Listener{
	/**
	 * Pairs a player with the seconds left before they may chat again. Entries live in
	 * PlayersOnCooldown and are matched against the chatting player by object identity, not by
	 * name.
	 */
	public class PlayerOnCooldown{
		public Player player;
		/**
		 * Lowered by 1 on each one-second tick and removed on the tick after it reaches zero or
		 * less, so 2.5 goes 1.5, 0.5, -0.5 and is then removed.
		 */
		public float cooldown;//left on cooldown
		public PlayerOnCooldown(Player player, float cooldown){
			this.player = player; this.cooldown = cooldown;
			}
		}
	
	/**
	 * Read here only by the panel's preview sign. onEnable seeds it with the single word "Example"
	 * so the sign shows how the current settings censor that word.
	 */
	public static BadWordDatabase previewBadWordDatabase = new BadWordDatabase(false);
	/**
	 * onEnable fixes these settings to censor bad words while keeping their first character.
	 */
	public static FilterSettings filterSettingsCfList = new FilterSettings();
	
	/**
	 * The live database and settings used to filter chat. RefreshTheDatabase replaces their
	 * contents from the config every second, so an edit made without also writing the config is
	 * lost on the next tick.
	 */
	public static BadWordDatabase badWordDatabase = new BadWordDatabase();
	public static FilterSettings filterSettings = new FilterSettings();
	
	/**
	 * One 54-slot panel, built lazily by UpdateSettingsPanel and shared with settingsPanelPage by
	 * every viewer, so a page turn by one admin changes what all open viewers see.
	 */
	private static Inventory settingsPanel = null;
	/**
	 * Kept at 0 or 1, because the arrows that change it are only drawn when the move stays in that
	 * range.
	 */
	private static int settingsPanelPage = 0;
	
	/**
	 * Id of the repeating refresh task, -1 until onEnable schedules it. onDisable cancels the task
	 * by this id.
	 */
	private static int taskID = -1;
	
	/**
	 * Each Property_ field mirrors a config key and is reassigned by RefreshTheDatabase, so these
	 * initializers only hold until the first refresh during onEnable.
	 */
	private static boolean Property_EnableCooldown = false;
	/**
	 * May be fractional. setCooldownTime clamps it to 1..3600, but a value typed into the config
	 * file is used exactly as parsed.
	 */
	private static float Property_Cooldown = 3; //seconds
	private static String Property_CooldownMessage = "";
	
	private static boolean Property_KickOnSwear = false;
	private static String Property_SwearKickMessage = "";
	
	private static boolean Property_BlockSwearMessages = false;
	private static String Property_SwearMsgBlockedMessage = "";
	public static boolean Property_PlayersCanCfList = false;
	public static boolean Property_CensorCfList = true;
	
	/**
	 * Not backed by the config. Only /cf mutechat or /cf mc toggles it and onDisable resets it, so
	 * a mute does not survive a reload.
	 */
	public static boolean Property_ChatMuted = false;
	private static String Property_ChatMutedMessage = "You can not send messages while the chat is muted.";
	
	public static boolean Property_EnableColorChat = false;
	
	/**
	 * Changed by the chat handler, which may run off the main thread, by the one-second task and
	 * by setCooldownTime.
	 */
	private static ArrayList<PlayerOnCooldown> PlayersOnCooldown = new ArrayList<PlayerOnCooldown>();
	
	
	/**
	 * Printed as-is by /cf list. They start as the literal text "null" and are never assigned in
	 * this class.
	 */
	static String LastCfListBad = "null";
	static String LastCfListSafe = "null";
	@Override
	public void onEnable(){
		// Set first so that the BadWordManager calls below and from commands can reach this plugin
		// instance.
		BadWordManager.plugin = this;
		
		previewBadWordDatabase.AddBadWord("Example");
		filterSettingsCfList.censorFirstChar = false;
		filterSettingsCfList.censorBadWords = true;
		
		
		//Load up config:
		List<String> badWords = new ArrayList<String>();
		// These lists and the values below only fill keys that are missing from the config. Most
		// flags are stored as strings and turned into typed values by RefreshTheDatabase.
		badWords.add("fuck");
		badWords.add("bitch");
		badWords.add("nigga");
		badWords.add("nigger");
		badWords.add("ass");
		badWords.add("penis");
		badWords.add("dick");
		badWords.add("pussy");
		badWords.add("butt");
		badWords.add("sex");
		badWords.add("strangle");
		badWords.add("shit");
		badWords.add("rape");
		badWords.add("whore");
		badWords.add("cunt");
		badWords.add("bugger");
		badWords.add("effing");
		badWords.add("frigger");
		badWords.add("slut");
		
		List<String> safeWords = new ArrayList<String>();
		safeWords.add("pussycat");
		safeWords.add("sexual");
		safeWords.add("sexy");
		getConfig().addDefault("badWords", badWords);
		getConfig().addDefault("safeWords", safeWords);
		getConfig().addDefault("censorBadWords", "true");
		getConfig().addDefault("allowDigitCharacters", "true");
		getConfig().addDefault("allowSpecialCharacters", "true");
		getConfig().addDefault("censorWithMultipleChars", "false");
		getConfig().addDefault("charForCensoring", "*");
		getConfig().addDefault("onlyUseArialCharacters", "false");
		getConfig().addDefault("censorFirstChar", "true");
		getConfig().addDefault("maxBadWordCharacterGap", "5");
		getConfig().addDefault("enableCooldown", "false");
		getConfig().addDefault("cooldown", "3");
		getConfig().addDefault("cooldownMessage", "You are still on cooldown, please wait a bit before sending another message.");
		getConfig().addDefault("blockSwearMessages", "false");
		getConfig().addDefault("swearMsgBlockedMessage", "Your message hasn't been sent because it contains bad words.");
		getConfig().addDefault("kickOnSwear", "false");
		getConfig().addDefault("swearKickMessage", "You have been kicked for using bad words in the chat.");
		getConfig().addDefault("playersCanCfList", "false");
		getConfig().addDefault("censorCfList", "true");
		getConfig().addDefault("chatMutedMessage", "You can not send messages while the chat is muted.");
		getConfig().addDefault("enableColorChat", "false");
		
		// copyDefaults(true) copies every missing key into the in-memory config. saveDefaultConfig
		// writes a config file only when none exists yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		
		//Reload the config and tick down the chat cooldowns every second:
		taskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {@Override
			public void run(){
				// Runs on the main thread every 20 ticks (one second at the normal tick rate),
				// first 20 ticks after enable. The config is re-read first so the cooldown flag
				// tested below is current.
				RefreshTheDatabase();
				// With cooldowns off the list is emptied each second, so re-enabling them starts
				// every player fresh.
				if(Property_EnableCooldown == false){
					PlayersOnCooldown.clear();
				}else if(Property_EnableCooldown == true){
					ArrayList<PlayerOnCooldown> toRemove = new ArrayList<PlayerOnCooldown>();
					// A cooldown of 3 is seen as 3, 2, 1, 0 and removed on the fourth tick, so the
					// player waits three seconds plus however much of a second passed before the
					// first tick. Removal is collected in toRemove because removing inside the
					// for-each would throw ConcurrentModificationException.
					for (PlayerOnCooldown i : PlayersOnCooldown){
						if(i.cooldown <= 0){
							toRemove.add(i);
						}else{
							i.cooldown -= 1;
						}
					}
					PlayersOnCooldown.removeAll(toRemove);
				}
			}}, 20, 20);
		
		// Drawing the panel also runs the first RefreshTheDatabase, so filters and properties are
		// loaded before any chat or command arrives.
		UpdateSettingsPanel();
		
		Bukkit.getPluginManager().registerEvents(this, this);
		
		BadWordManager.UpdateAllVariables();
		Sysout("Has been enabled.");
	}
	@Override
	public void onDisable(){
		// Persists config changes made at runtime by /cf setCooldownTime and panel clicks.
		saveConfig();
		
		// Stops the refresh and cooldown task so it does not keep running against a disabled
		// plugin.
		Bukkit.getScheduler().cancelTask(taskID);
		
		HandlerList.unregisterAll((Plugin)this);
		
		PlayersOnCooldown.clear();
		
		// The mute lives only in memory, so it is cleared here and the next enable starts unmuted.
		Property_ChatMuted = false;
		
		Sysout("Has been disabled.");
	}
	
	/**
	 * Managers get the full command set. Other senders get only help and list, and only while
	 * playersCanCfList is on, or else a fake unknown-command reply. Any unmatched form falls
	 * through to false, which makes Bukkit show the command's usage.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(sender.hasPermission("tbd.chatfiltersmc.perm.manage") == true){
			if(args.length == 1 && args[0].equalsIgnoreCase("help") == true){
				SendMessage(sender, ChatColor.RED + "# ChatFiltersMC help");
				SendMessage(sender, ChatColor.GREEN + "- cf help");
				SendMessage(sender, ChatColor.GREEN + "- cf [add/remove] [badWord]");
				SendMessage(sender, ChatColor.GREEN + "- cf [addSafe/removeSafe] [safeWord]");
				SendMessage(sender, ChatColor.GREEN + "- cf list");
				SendMessage(sender, ChatColor.GREEN + "- cf settings");
				SendMessage(sender, ChatColor.GREEN + "- cf resetToDefaults");
				SendMessage(sender, ChatColor.GREEN + "- cf setCooldownTime [<seconds>]");
				
				return true;
			}else if(args.length == 2 && args[0].equalsIgnoreCase("add") == true){
				// BadWordManager performs the change and reports back to the sender.
				BadWordManager.AddBadWord(sender, args[1]);
				return true;
			}else if(args.length == 2 && args[0].equalsIgnoreCase("remove") == true){
				BadWordManager.RemoveBadWord(sender, args[1]);
				return true;
			}else if(args.length == 2 && args[0].equalsIgnoreCase("addSafe") == true){
				BadWordManager.AddSafeWord(sender, args[1]);
				return true;
			}else if(args.length == 2 && args[0].equalsIgnoreCase("removeSafe") == true){
				BadWordManager.RemoveSafeWord(sender, args[1]);
				return true;
			}else if(args.length == 1 && args[0].equalsIgnoreCase("list") == true){
				SendMessage(sender, ChatColor.RED + "# List of words to censor:");
				// Printed from the cached strings, not rebuilt from the database here.
				SendMessage(sender, ChatColor.GREEN + "- " + LastCfListBad);
				SendMessage(sender, ChatColor.RED + "# List of safe words to avoid censoring:");
				SendMessage(sender, ChatColor.GREEN + "- " + LastCfListSafe);
				return true;
			}else if(args.length == 1 && args[0].equalsIgnoreCase("settings") == true){
				// Redrawn before opening so the markers match the current config. A console sender
				// only gets the player-only message.
				UpdateSettingsPanel();
				if(settingsPanel != null && sender instanceof Player){
					((Player)sender).openInventory(settingsPanel);
				}else if(!(sender instanceof Player)){
					SendMessage(sender, "This command can only be executed by players.");
				}
				return true;
			}else if(args.length == 1 && args[0].equalsIgnoreCase("resetToDefaults") == true){
				BadWordManager.ResetToDefaults(sender);
				return true;
			}else if(args.length == 2 && args[0].equalsIgnoreCase("setCooldownTime") == true){
				try{
					// Text such as "abc" throws and is reported by the catch below. In-range input
					// is kept, so "10" stays 10, while "0.5" becomes 1 and "5000" becomes 3600,
					// each with a warning.
					float newTime = Float.parseFloat(args[1]);
					
					boolean outOfBounds = false;
					if(newTime < 1){
						newTime = 1;
						outOfBounds = true;
					}else if(newTime > 3600){
						newTime = 3600;
						outOfBounds = true;
					}
					if(outOfBounds == true){
						SendMessage(sender, ChatColor.RED + "Chat cooldown can only be to to a number between 1 and 3600.");
					}
					Property_Cooldown = newTime;
					// Also written to the config because RefreshTheDatabase re-reads the cooldown
					// every second and would otherwise undo the change on the next tick.
					getConfig().set("cooldown", "" + newTime);
					SendMessage(sender, ChatColor.RED + "Chat cooldown has been set to " + ChatColor.GREEN + Property_Cooldown);
					// Running cooldowns were started with the old length, so they are all dropped.
					synchronized(PlayersOnCooldown){
						PlayersOnCooldown.clear();
					}
					
					return true;
				}catch (Exception e){
					SendMessage(sender, ChatColor.RED + "Invalid expression: " + ChatColor.GREEN + args[1]);
					return true;
				}
			}else if(args.length == 1 && (args[0].equalsIgnoreCase("mutechat") == true || args[0].equalsIgnoreCase("mc") == true)){
				// Each call flips the mute and announces who did it to the whole server.
				Property_ChatMuted = !Property_ChatMuted;
				if(Property_ChatMuted == true){
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "The chat has been muted by " + ChatColor.GREEN + sender.getName());
				}else{
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "The chat has been unmuted by " + ChatColor.GREEN + sender.getName());
				}
				return true;
			}
		}else if(sender.hasPermission("tbd.chatfiltersmc.perm.manage") == false){
			// Without that setting the command pretends not to exist for non-managers.
			if(Property_PlayersCanCfList == false){
				SendMessage(sender, "Unknown command. Type \"/help\" for help.");
				return true;
			}else{
				if(args.length == 1 && args[0].equalsIgnoreCase("help") == true){
					SendMessage(sender, ChatColor.RED + "# ChatFiltersMC help");
					SendMessage(sender, ChatColor.GREEN + "- cf help");
					// Always true in this branch, since the false case returned above.
					if(Property_PlayersCanCfList == true){
						SendMessage(sender, ChatColor.GREEN + "- cf list");
					}
					return true;
				}else if(Property_PlayersCanCfList == true && args.length == 1 && args[0].equalsIgnoreCase("list") == true){
					SendMessage(sender, ChatColor.RED + "# List of words players can't use:");
					SendMessage(sender, ChatColor.GREEN + "- " + LastCfListBad);
					return true;
				}
				
			}
		}
		
		return false;
		}
	
	/**
	 * Registered at MONITOR, the last priority, so it runs after other plugins' handlers for the
	 * same message.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void OnPlayerChat(AsyncPlayerChatEvent e){
		// Muted messages are rejected before any other step, so they never start a cooldown or
		// trigger a kick.
		if(Property_ChatMuted == true && e.getPlayer().hasPermission("tbd.chatfiltersmc.perm.bypasschatmute") == false){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + Property_ChatMutedMessage);
			return;
		}
		
		// Translation happens before filtering, so the filter sees the message with color codes
		// already in place.
		if(Property_EnableColorChat == true){
			if(e.getPlayer().hasPermission("tbd.chatfiltersmc.perm.usecolorchat") == true){
				//Implement color chat
				String newMsg = "";
				// An unescaped '&' becomes the color-code prefix character, taken as the first
				// character of ChatColor.RED's text. A backslash escapes the next character:
				// before '&' it gives a literal '&', before a backslash it gives one backslash,
				// and before anything else both characters are kept. So "&cHi" turns red, while a
				// backslash followed by "&c" stays as "&c". A lone backslash at the very end is
				// dropped, because the loop ends while still waiting for its pair.
				boolean backslash = false;
				for (char c : e.getMessage().toCharArray()){
					if(c == '\\' && backslash == false){
						backslash = true;
					}else if(backslash == false){
						if(	   c == '&'	){
							newMsg = newMsg + (ChatColor.RED + "").charAt(0);
						}else{
							newMsg = newMsg + c;
						}
					}else if(backslash == true){
						if(	   c == '\\'){
							newMsg = newMsg + "\\";
						}else if(c == '&'){
							newMsg = newMsg + "&";
						}else{
							newMsg = newMsg + "\\" + c;
						}
						backslash = false;
					}
				}
				e.setMessage(newMsg);
			}
		}
		
		// Starts with no bad words found, so players with the bypass permission skip the block and
		// kick steps below.
		ChatFilterResult filterResult = new ChatFilterResult();
		filterResult.containsBadWords = false;
		if(e.getPlayer().hasPermission("tbd.chatfiltersmc.perm.bypass") == false){
			// The filtered text replaces the message even when a later step cancels it.
			filterResult = ChatFilter.FilterString(e.getMessage(), filterSettings, badWordDatabase);
			e.setMessage(filterResult.filteredString);
		}
		// Cancelling here also keeps the cooldown step from starting a cooldown for a blocked
		// message.
		if(Property_BlockSwearMessages == true && filterResult.containsBadWords == true && e.getPlayer().hasPermission("tbd.chatfiltersmc.perm.bypass") == false){
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.RED + Property_SwearMsgBlockedMessage);
		}
		if(Property_KickOnSwear == true && filterResult.containsBadWords == true && e.getPlayer().hasPermission("tbd.chatfiltersmc.perm.bypass") == false){
			final Player targetPlayer = e.getPlayer();
			// The kick is pushed 5 ticks later onto the main thread because this handler may run
			// asynchronously. It happens whether or not the message was also blocked.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {@Override
			public void run(){
				targetPlayer.getPlayer().kickPlayer(Property_SwearKickMessage);
			}}, 5);
		}
		
		// Only messages still going out start a cooldown. A player already listed is told the time
		// left, which can read 0.0 or below just before removal, and the message is cancelled.
		if(Property_EnableCooldown == true && e.isCancelled() == false && e.getPlayer().hasPermission("tbd.chatfiltersmc.perm.bypass") == false){
			for (PlayerOnCooldown i : PlayersOnCooldown){
				if(e.getPlayer() == i.player){
					e.getPlayer().sendMessage(ChatColor.RED + Property_CooldownMessage);
					e.getPlayer().sendMessage(ChatColor.RED + "Time left:" + ChatColor.GREEN + " " + i.cooldown + ChatColor.RED + " seconds.");
					e.setCancelled(true);
					return;
				}
			}
			PlayersOnCooldown.add(new PlayerOnCooldown(e.getPlayer(), Property_Cooldown));
		}
		
		// Drops messages that color translation or filtering left empty.
		if(e.getMessage().length() < 1){
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void OnSettingsClick(InventoryClickEvent e){
		// Before the panel exists no click can belong to it.
		if(settingsPanel == null){
			return;
		}
		// Compared through the helper rather than with equals, so the match holds across the
		// server versions the helper supports.
		if(CrossVersionFunctions.InventoryEquals(settingsPanel, e.getInventory()) == false) {
			return;
		}
		
		// Players without manage permission cannot use the panel at all. The click is cancelled
		// and the panel is closed on them.
		if(e.getWhoClicked() instanceof Player && (e.getWhoClicked().hasPermission("tbd.chatfiltersmc.perm.manage") == false)){
			e.setCancelled(true);//Prevent players without perms from taking items out of the inventory
			e.getWhoClicked().closeInventory();
			e.getWhoClicked().sendMessage(ChatColor.RED + "You do not have the permission to do that.");
			return;
		}
		
		// Cancelled for every click, so panel items never leave the panel.
		e.setCancelled(true);//Prevent players from taking items out of the inventory
		
		// Only a plain pickup of the whole stack counts as a button press. All other click types
		// are already cancelled and end here.
		if(e.getAction() != InventoryAction.PICKUP_ALL){
			return;
		}
		
		// Sign items are for display only. Only the state markers and page arrows react.
		if( (e.getCurrentItem() != null) && ((e.getCurrentItem().getType() == CrossVersionFunctions.Sett_Enabled) || (e.getCurrentItem().getType() == CrossVersionFunctions.Sett_Disabled) || (e.getCurrentItem().getType() == CrossVersionFunctions.Sett_Arrow) )){
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Previous Page") == true){
				// Arrows only appear where the new page stays 0 or 1, so these steps cannot leave
				// that range.
				settingsPanelPage--;
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("Next Page") == true){
				settingsPanelPage++;
			}
			
			//Page 1:
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("1.") == true){
				// The stored value is the opposite of the clicked marker, so clicking an enabled
				// marker writes "false" and a disabled one writes "true". The match includes the
				// dot, so "1." does not catch "10. True".
				getConfig().set("censorBadWords", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("2.") == true){
				getConfig().set("allowDigitCharacters", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("3.") == true){
				getConfig().set("allowSpecialCharacters", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("4.") == true){
				getConfig().set("censorWithMultipleChars", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("5.") == true){
				getConfig().set("onlyUseArialCharacters", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("6.") == true){
				getConfig().set("censorFirstChar", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("7.") == true){
				getConfig().set("enableCooldown", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("8.") == true){
				getConfig().set("blockSwearMessages", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			
			//Page 2:
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("9.") == true){
				// Page 2 markers are numbered 9 to 12, so each prefix stays unique across both
				// pages.
				getConfig().set("kickOnSwear", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("10.") == true){
				getConfig().set("playersCanCfList", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("11.") == true){
				getConfig().set("censorCfList", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().startsWith("12.") == true){
				getConfig().set("enableColorChat", "" + (e.getCurrentItem().getType() != CrossVersionFunctions.Sett_Enabled));
			}
			
			
			// Pushes the new config into BadWordManager's variables. The panel redraw is scheduled
			// one tick later and runs off the main thread.
			BadWordManager.UpdateAllVariables();
			Bukkit.getScheduler().runTaskLaterAsynchronously(this, new Runnable() {@Override
			public void run(){
				UpdateSettingsPanel();
			}}, 1);
			
			return;
		}
	}
	
	public static void Sysout(String message){
		System.out.println("[ChatFiltersMC] " + message);
	}
	
	/**
	 * Copies both word lists into the live database, clearing each first so that words removed
	 * from the config also disappear from the filter. Boolean.parseBoolean returns true only for
	 * "true" in any letter case, so a value like "yes" reads as false rather than reaching the
	 * catch.
	 */
	public void RefreshTheDatabase(){
		List<String> newBadWords = getConfig().getStringList("badWords"); List<String> newSafeWords = getConfig().getStringList("safeWords");
		badWordDatabase.badWords.clear();
		for (String i : newBadWords){
			badWordDatabase.badWords.add(i);
		}
		badWordDatabase.safeWords.clear();
		for (String i : newSafeWords){
			badWordDatabase.safeWords.add(i);
		}
		
		try{
			filterSettings.censorBadWords = Boolean.parseBoolean(getConfig().getString("censorBadWords", "true"));
		}catch (Exception e){
			filterSettings.censorBadWords = true;
		}
		try{
			filterSettings.allowDigitCharacters = Boolean.parseBoolean(getConfig().getString("allowDigitCharacters", "true"));
		}catch (Exception e){
			filterSettings.allowDigitCharacters = true;
		}
		try{
			filterSettings.allowSpecialCharacters = Boolean.parseBoolean(getConfig().getString("allowSpecialCharacters", "true"));
		}catch (Exception e){
			filterSettings.allowSpecialCharacters = true;
		}
		try{
			filterSettings.censorWithMultipleChars = Boolean.parseBoolean(getConfig().getString("censorWithMultipleChars", "false"));
		}catch (Exception e){
			filterSettings.censorWithMultipleChars = false;
		}
		try{
			filterSettings.censorFirstChar = Boolean.parseBoolean(getConfig().getString("censorFirstChar", "true"));
		}catch (Exception e){
			filterSettings.censorFirstChar = true;
		}
		try{
			// Only the first character is used, so "#!" censors with '#'. An empty string throws
			// and falls back to '*'.
			filterSettings.charForCensoring = getConfig().getString("charForCensoring", "*").charAt(0);
		}catch (Exception e){
			filterSettings.charForCensoring = '*';
		}
		try{
			filterSettings.onlyUseArialCharacters = Boolean.parseBoolean(getConfig().getString("onlyUseArialCharacters", "false"));
		}catch (Exception e){
			filterSettings.onlyUseArialCharacters = false;
		}
		try{
			// The value must be a whole number. "5.5" fails to parse and falls back to 5.
			filterSettings.maxBadWordCharacterGap = Integer.parseInt(getConfig().getString("maxBadWordCharacterGap", "5"));
		}catch (Exception e){
			filterSettings.maxBadWordCharacterGap = 5;
		}
		
		try{
			Property_EnableCooldown = Boolean.parseBoolean(getConfig().getString("enableCooldown", "false"));
		}catch (Exception e){
			Property_EnableCooldown = false;
		}
		try{
			// Parsed as a float, so "2.5" is accepted.
			Property_Cooldown = Float.parseFloat(getConfig().getString("cooldown", "3"));
		}catch (Exception e){
			Property_Cooldown = 3;
		}
		try{
			Property_CooldownMessage = getConfig().getString("cooldownMessage", "You are still on cooldown, please wait a bit before sending another message.");
		}catch (Exception e){
			Property_CooldownMessage = "You are still on cooldown, please wait a bit before sending another message.";
		}
		
		try{
			Property_BlockSwearMessages = Boolean.parseBoolean(getConfig().getString("blockSwearMessages", "false"));
		}catch (Exception e){
			Property_BlockSwearMessages = false;
		}
		try{
			Property_SwearMsgBlockedMessage = getConfig().getString("swearMsgBlockedMessage", "Your message hasn't been sent because it contains bad words.");
		}catch (Exception e){
			Property_SwearMsgBlockedMessage = "";
		}
		try{
			Property_KickOnSwear = Boolean.parseBoolean(getConfig().getString("kickOnSwear", "false"));
		}catch (Exception e){
			Property_KickOnSwear = false;
		}
		try{
			Property_SwearKickMessage = getConfig().getString("swearKickMessage", "You have been kicked for using bad words in the chat.");
		}catch (Exception e){
			Property_SwearKickMessage = "";
		}
		try{
			Property_PlayersCanCfList = Boolean.parseBoolean(getConfig().getString("playersCanCfList", "false"));
		}catch (Exception e){
			Property_PlayersCanCfList = false;
		}
		try{
			Property_CensorCfList = Boolean.parseBoolean(getConfig().getString("censorCfList", "true"));
		}catch (Exception e){
			Property_CensorCfList = true;
		}
		try{
			Property_ChatMutedMessage = getConfig().getString("chatMutedMessage", "You can not send messages while the chat is muted.");
		}catch (Exception e){
			Property_ChatMutedMessage = "You can not send messages while the chat is muted.";
		}
		try{
			Property_EnableColorChat = Boolean.parseBoolean(getConfig().getString("enableColorChat", "false"));
		}catch (Exception e){
			Property_EnableColorChat = false;
		}
	}
	
	/**
	 * The panel has 6 rows of 9 slots. Slot index is row * 9 + column, counting from 0, so slot 19
	 * is row 2, column 1. Each call clears the panel and redraws the current page from fresh
	 * settings.
	 */
	public void UpdateSettingsPanel(){
		if(settingsPanel == null){
			// Created only once. Later calls reuse the same inventory, so players who already have
			// it open see each redraw.
			settingsPanel = Bukkit.createInventory(null, 9 * 6, "ChatFiltersMC Settings");// (owner, number_of_slots, name)
		}
		
		settingsPanel.clear();
		// Refreshing first makes the markers show the config as it is now rather than up to a
		// second old.
		RefreshTheDatabase();
		
		
		{//Render the preview sign:
			ItemStack sign = new ItemStack(CrossVersionFunctions.Sett_Sign);
			ItemMeta meta = sign.getItemMeta();
			meta.setDisplayName("Preview Sign");
			// Filters "Example123!@#" with the current filterSettings against the one-word preview
			// database, so toggles such as censorFirstChar show their effect right here.
			meta.setLore(Arrays.asList("Word: Example123!@#", "Preview:", "- " + ChatFilter.FilterString("Example123!@#", filterSettings, previewBadWordDatabase).filteredString));
			sign.setItemMeta(meta);
			settingsPanel.setItem(4, sign);
		}
		// The Previous arrow goes in slot 45 (bottom-left) on page 1. The Next arrow goes in slot
		// 53 (bottom-right) on page 0.
		if(settingsPanelPage > 0){
			ItemStack item = new ItemStack(CrossVersionFunctions.Sett_Arrow);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("Previous Page");
			meta.setLore(Arrays.asList(""));
			item.setItemMeta(meta);
			settingsPanel.setItem(9 * 5, item);
		}
		if(settingsPanelPage < 1){
			ItemStack item = new ItemStack(CrossVersionFunctions.Sett_Arrow);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("Next Page");
			meta.setLore(Arrays.asList(""));
			item.setItemMeta(meta);
			settingsPanel.setItem(9 * 6 - 1, item);
		}
		
		
		// Label signs sit in rows 1 and 3 (slots 10–16 and 28–34), and each state marker sits
		// directly below its sign, so sign 10 has its marker at 10 + 9 = 19. The markers here are
		// named "1." to "8.", the prefixes OnSettingsClick maps back to config keys.
		if(settingsPanelPage == 0){
			
			
			ItemStack sign = new ItemStack(CrossVersionFunctions.Sett_Sign); ItemMeta meta = sign.getItemMeta();
			meta.setDisplayName("Censor bad words?");
			meta.setLore(Arrays.asList("Do you want to allow", "players to bypass the", "chat filters?"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(10, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Allow digit chars?");
			meta.setLore(Arrays.asList("Do you want to allow", "players to use the digit", "characters in the chat?"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(12, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Allow special chars?");
			meta.setLore(Arrays.asList("Do you want to allow", "players to use special", "characters in the chat?"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(14, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Censor with multiple chars?");
			meta.setLore(Arrays.asList("Do you want to censor", "bad words with multiple", "special characters?", "Ex. when true: F#@$&", "Ex. when false: F****"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(16, sign);
			
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Only allow arial chars?");
			meta.setLore(Arrays.asList("Do you want to block", "all characters from being", "used aside from the Arial", "characters?", "(a-z),(0-9),(!@#$%...)"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(28, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Censor first char?");
			meta.setLore(Arrays.asList("Do you want to censor the", "first character of a", "censored bad word?", "Ex. when true: *****", "Ex. when false: F****"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(30, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Enable chat cooldown?");
			meta.setLore(Arrays.asList("When enabled, players will", "have to wait a few seconds", "before sending another message."));
			sign.setItemMeta(meta);
			settingsPanel.setItem(32, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Block swear messages?");
			meta.setLore(Arrays.asList("Will the plugin", "prevent players from", "sending messages that", "contain bad words?"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(34, sign);
			
			
			// The marker's material shows the state. Its display name carries the number
			// OnSettingsClick matches and the current value.
			ItemStack item = new ItemStack((filterSettings.censorBadWords == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item.getItemMeta();
			meta.setDisplayName("1. " + ((filterSettings.censorBadWords == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item.setItemMeta(meta);
			settingsPanel.setItem(19, item);
			
			ItemStack item1 = new ItemStack((filterSettings.allowDigitCharacters == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item1.getItemMeta();
			meta.setDisplayName("2. " + ((filterSettings.allowDigitCharacters == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item1.setItemMeta(meta);
			settingsPanel.setItem(21, item1);
			
			ItemStack item2 = new ItemStack((filterSettings.allowSpecialCharacters == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item2.getItemMeta();
			meta.setDisplayName("3. " + ((filterSettings.allowSpecialCharacters == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item2.setItemMeta(meta);
			settingsPanel.setItem(23, item2);
			
			ItemStack item3 = new ItemStack((filterSettings.censorWithMultipleChars == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item3.getItemMeta();
			meta.setDisplayName("4. " + ((filterSettings.censorWithMultipleChars == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item3.setItemMeta(meta);
			settingsPanel.setItem(25, item3);
			
			
			
			ItemStack item4 = new ItemStack((filterSettings.onlyUseArialCharacters == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item4.getItemMeta();
			meta.setDisplayName("5. " + ((filterSettings.onlyUseArialCharacters == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item4.setItemMeta(meta);
			settingsPanel.setItem(37, item4);
			
			ItemStack item5 = new ItemStack((filterSettings.censorFirstChar == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item5.getItemMeta();
			meta.setDisplayName("6. " + ((filterSettings.censorFirstChar == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item5.setItemMeta(meta);
			settingsPanel.setItem(39, item5);
			
			ItemStack item6 = new ItemStack((Property_EnableCooldown == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item6.getItemMeta();
			meta.setDisplayName("7. " + ((Property_EnableCooldown == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item6.setItemMeta(meta);
			settingsPanel.setItem(41, item6);
			
			ItemStack item7 = new ItemStack((Property_BlockSwearMessages == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item7.getItemMeta();
			meta.setDisplayName("8. " + ((Property_BlockSwearMessages == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item7.setItemMeta(meta);
			settingsPanel.setItem(43, item7);
		}else if(settingsPanelPage == 1){
			
			
			// Uses the same slots as page 0, with markers numbered 9 to 12.
			ItemStack sign = new ItemStack(CrossVersionFunctions.Sett_Sign); ItemMeta meta = sign.getItemMeta();
			meta.setDisplayName("Kick on swear?");
			meta.setLore(Arrays.asList("Do you want to kick", "players when they", "use a bad word in", "the chat?", "(Please keep in mind", "that this plugin is", "not 100% accurate)"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(10, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Players can \"/cf list\"?");
			meta.setLore(Arrays.asList("Do you want to allow", "players to see the", "list of bad words that", "they are not allowed", "to use?"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(12, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Censor the \"/cf list\"?");
			meta.setLore(Arrays.asList("Do you want to censor", "the list of bad words?"));
			sign.setItemMeta(meta);
			settingsPanel.setItem(14, sign);
			
			sign = new ItemStack(CrossVersionFunctions.Sett_Sign); meta = sign.getItemMeta();
			meta.setDisplayName("Enable color chat?");
			meta.setLore(Arrays.asList(""));
			sign.setItemMeta(meta);
			settingsPanel.setItem(16, sign);
			
			
			ItemStack item = new ItemStack((Property_KickOnSwear == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item.getItemMeta();
			meta.setDisplayName("9. " + ((Property_KickOnSwear == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item.setItemMeta(meta);
			settingsPanel.setItem(19, item);
			
			ItemStack item1 = new ItemStack((Property_PlayersCanCfList == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item1.getItemMeta();
			meta.setDisplayName("10. " + ((Property_PlayersCanCfList == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item1.setItemMeta(meta);
			settingsPanel.setItem(21, item1);
			
			ItemStack item2 = new ItemStack((Property_CensorCfList == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item2.getItemMeta();
			meta.setDisplayName("11. " + ((Property_CensorCfList == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item2.setItemMeta(meta);
			settingsPanel.setItem(23, item2);
			
			ItemStack item3 = new ItemStack((Property_EnableColorChat == true) ? CrossVersionFunctions.Sett_Enabled : CrossVersionFunctions.Sett_Disabled); meta = item3.getItemMeta();
			meta.setDisplayName("12. " + ((Property_EnableColorChat == true) ? "True" : "False"));
			meta.setLore(Arrays.asList(""));
			item3.setItemMeta(meta);
			settingsPanel.setItem(25, item3);
		}
		
	}
	
	/**
	 * Non-player senders such as the console get the text with every ChatColor code removed, done
	 * by replacing each color's text form with nothing.
	 */
	public static void SendMessage(CommandSender sender, String message){
		if(sender instanceof Player == false){
			for (ChatColor i : ChatColor.values()){
				message = message.replace(i + "", "");
			}
		}
		sender.sendMessage(message);
	}
	}
