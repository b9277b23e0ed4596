// Stand-in for the Bukkit API: a plugin's config, its values and their added defaults, kept as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults = false;
	
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	
	public void set(String path, Object value){
		values.put(path, value);
	}
	
	public String getString(String path, String def){
		Object value = values.get(path);
		return (value != null) ? value.toString() : def;
	}
	
	//A new list each time, that the caller may change
	public List<String> getStringList(String path){
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		List<String> list = new ArrayList<String>();
		if(value instanceof List){
			for (Object i : (List<?>)value){
				list.add(String.valueOf(i));
			}
		}
		return list;
	}
	
	//Stands in for FileConfigurationOptions as well
	public FileConfiguration options(){
		return this;
	}
	
	public boolean copyDefaults(){
		return copyDefaults;
	}
	
	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}
	
	public void load(File file){
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)){
			Map<String, Object> read = new Yaml().load(reader);
			if(read != null){
				values.putAll(read);
			}
		}catch (IOException e){
			// Unlike Bukkit, whose load and save declare IOException for the caller to handle,
			// this stub rethrows I/O failures as UncheckedIOException, here and in save.
			throw new UncheckedIOException(e);
		}
	}
	
	//Writes the values, and the added defaults too while copyDefaults is true
	public void save(File file){
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if(copyDefaults == true){
			all.putAll(defaults);
		}
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)){
			new Yaml(options).dump(all, writer);
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
