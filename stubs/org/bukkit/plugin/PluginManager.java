// Stand-in for the Bukkit API: keeps the registered listeners and fires events at their handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager{
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
	
	public void registerEvents(Listener listener, Plugin plugin){
		listeners.put(listener, plugin);
	}
	
	public void unregisterEvents(Plugin plugin){
		listeners.values().removeIf(owner -> owner == plugin);
	}
	
	//Calls each @EventHandler method whose parameter takes the event
	public void callEvent(Event event){
		for (Listener listener : new ArrayList<Listener>(listeners.keySet())){
			for (Method method : listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)){
					try{
						method.invoke(listener, event);
					}catch (InvocationTargetException e){
						// Handler exceptions escape here as a RuntimeException, unlike Bukkit,
						// which logs them and goes on to the remaining handlers.
						throw new RuntimeException(e.getCause());
					}catch (IllegalAccessException e){
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
