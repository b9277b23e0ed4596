// Stand-in for the Bukkit API: the base of a plugin, with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	private File configFile = null;
	private FileConfiguration config = null;
	
	//The server calls this before onEnable
	public final void init(File dataFolder){
		configFile = new File(dataFolder, "config.yml");
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
	
	//Read from config.yml the first time it is asked for, when the file exists
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration();
			if(configFile.exists() == true){
				config.load(configFile);
			}
		}
		return config;
	}
	
	public void saveConfig(){
		getConfig().save(configFile);
	}
	
	//Copies the jar's config.yml into the data folder when none is there
	public void saveDefaultConfig(){
		if(configFile.exists() == true){
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")){
			Files.copy(in, configFile.toPath());
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
