package tbd.mcplugins.chatfiltersmc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// Each test loads the plugin through the stand-in server from plugin.yml, as the console does, with its data folder in a temporary directory
abstract class PluginTest{
	interface Action{
		void Do() throws Exception;
	}
	
	/**
	 * A new directory for each test, so no config carries over between tests.
	 */
	@TempDir
	File directory;
	Server server;
	File configFile;
	JavaPlugin plugin;
	String enableOutput;
	private boolean stopped = false;
	
	@BeforeEach
	void Start() throws Exception{
		server = new Server(directory);
		configFile = new File(directory, "plugins/ChatFiltersMC/config.yml");
		enableOutput = Output(() -> plugin = server.enablePlugin());
	}
	
	@AfterEach
	void Stop() throws Exception{
		StopOutput();
	}
	
	String StopOutput() throws Exception{
		if(stopped == true){
			return "";
		}
		stopped = true;
		return Output(server::disablePlugin);
	}
	
	//Runs console lines, as typed, and gives what they print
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
		// wait 1 is 20 ticks, enough for the once-a-second refresh.
		return Run("wait 1");
	}
	
	Map<String, Object> SavedConfig() throws Exception{
		try (Reader reader = Files.newBufferedReader(configFile.toPath())){
			return new Yaml().load(reader);
		}
	}
	
	/**
	 * Swaps System.out for a buffer; finally puts it back even when the action throws, and UTF-8
	 * keeps § and emoji intact.
	 */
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
