package tbd.mcplugins.chatfiltersmc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Loads the plugin through the stand-in server from plugin.yml, as the console does, and gives what it prints
class PluginRun{
	interface Action{
		void Do() throws Exception;
	}
	
	final Server server;
	final File configFile;
	JavaPlugin plugin;
	final String enableOutput;
	private boolean stopped = false;
	
	PluginRun(File directory) throws Exception{
		server = new Server(directory);
		configFile = new File(directory, "plugins/ChatFiltersMC/config.yml");
		enableOutput = Output(() -> plugin = server.enablePlugin());
	}
	
	//Runs console lines, as typed
	String Run(String... lines) throws Exception{
		return Output(() -> {
			for (String line : lines){
				server.line(line);
			}
		});
	}
	
	//Changes a setting the way an admin would: the config, then the plugin's own refresh (once a second)
	String Set(String key, String value) throws Exception{
		plugin.getConfig().set(key, value);
		return Run("wait 1");
	}
	
	String Stop() throws Exception{
		if(stopped == true){
			return "";
		}
		stopped = true;
		return Output(server::disablePlugin);
	}
	
	Map<String, Object> SavedConfig() throws Exception{
		try (Reader reader = Files.newBufferedReader(configFile.toPath())){
			return new Yaml().load(reader);
		}
	}
	
	private static String Output(Action action) throws Exception{
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true, "UTF-8"));
		try{
			action.Do();
		}finally{
			System.setOut(console);
		}
		return output.toString("UTF-8");
	}
}
