// Stand-in for the Bukkit API: the server. It loads the plugin that plugin.yml names, runs its commands, fires its events
// and ticks its scheduler; main() is a short console where a person plays the admin and the players by typing lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server{
	private static final Pattern PLAYER_LINE = Pattern.compile("(\\S+): (.*)");
	private static final Pattern CLICK_LINE = Pattern.compile("(\\S+) clicks (\\S+)");
	private static final Pattern OP_LINE = Pattern.compile("op (\\S+)");
	private static final Pattern PERM_LINE = Pattern.compile("perm (\\S+) (\\S+)");
	private static final Pattern WAIT_LINE = Pattern.compile("wait (\\S+)");
	
	//The console has every permission and prints its messages as they are
	public final CommandSender console = new CommandSender(){
		@Override
		public boolean hasPermission(String permission){
			return true;
		}
		@Override
		public void sendMessage(String message){
			System.out.println(message);
		}
		@Override
		public String getName(){
			return "CONSOLE";
		}
	};
	
	private final File directory;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private JavaPlugin plugin = null;
	private Map<String, Map<String, Object>> commands = null;
	
	public Server(File directory){
		this.directory = directory;
		Bukkit.server = this;
	}
	
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public void broadcastMessage(String message){
		System.out.println("[broadcast] " + message);
	}
	
	//Loads the plugin that plugin.yml on the classpath names, with its data folder in plugins/NAME, and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin enablePlugin() throws Exception{
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")){
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>)description.get("commands");
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(directory, "plugins/" + description.get("name")));
		plugin.onEnable();
		return plugin;
	}
	
	public void disablePlugin(){
		// Only onDisable runs; Bukkit also cancels the plugin's tasks and drops its listeners.
		plugin.onDisable();
	}
	
	//A player joins when first named, and stays one Player while online
	public Player getPlayer(String name){
		// Bukkit gives null for a name that is not online; this joins a new player instead.
		return players.computeIfAbsent(name, Player::new);
	}
	
	public void removePlayer(Player player){
		players.remove(player.getName(), player);
	}
	
	public void dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.split(" ");
		String label = words[0];
		if(commands.containsKey(label) == false){
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}else if(plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length)) == false){
			sender.sendMessage(String.valueOf(commands.get(label).get("usage")).replace("<command>", label));
		}
	}
	
	//Prints the message as the handlers left it, unless one cancelled it
	public void chat(Player player, String message){
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		// Handlers run on the calling thread here, while Bukkit fires player chat off the main
		// thread.
		pluginManager.callEvent(event);
		if(event.isCancelled() == false){
			System.out.println("<" + player.getName() + "> " + event.getMessage());
		}
	}
	
	//Clicks the item in a slot of the player's open inventory; false when nothing is open
	public boolean click(Player player, int slot){
		if(player.getOpenInventory() == null){
			System.out.println(player.getName() + " has no inventory open.");
			return false;
		}
		pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), InventoryAction.PICKUP_ALL, player.getOpenInventory().getItem(slot)));
		return true;
	}
	
	public void tick(){
		scheduler.tick();
	}
	
	//Runs one console line, then ticks once
	public void line(String line){
		Matcher m;
		Player clicker = null;
		try{
			if((m = PLAYER_LINE.matcher(line)).matches()){
				if(m.group(2).startsWith("/")){
					dispatchCommand(getPlayer(m.group(1)), m.group(2).substring(1));
				}else{
					chat(getPlayer(m.group(1)), m.group(2));
				}
			}else if((m = CLICK_LINE.matcher(line)).matches()){
				Player player = getPlayer(m.group(1));
				clicker = click(player, Integer.parseInt(m.group(2))) ? player : null;
			}else if((m = OP_LINE.matcher(line)).matches()){
				getPlayer(m.group(1)).setOp(true);
			}else if((m = PERM_LINE.matcher(line)).matches()){
				getPlayer(m.group(1)).addPermission(m.group(2));
			}else if((m = WAIT_LINE.matcher(line)).matches()){
				for (int i = Integer.parseInt(m.group(1)) * 20; i > 0; i--){
					tick();
				}
			}else{
				dispatchCommand(console, line);
			}
		}catch (RuntimeException e){
			System.out.println("Error in \"" + line + "\": " + e);
		}
		tick();
		if(clicker != null && clicker.getOpenInventory() != null){
			clicker.showInventory();
		}
	}
	
	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("."));
		server.enablePlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()){
			if(System.console() == null){
				System.out.println("> " + line);//Input from a file or pipe: show which line this is
			}
			server.line(line);
		}
		server.disablePlugin();
	}
}
