// Stand-in for the Bukkit API: runs tasks when the server ticks (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler{
	private static class Task{
		int id;
		Runnable runnable;
		long ticksLeft;
		long period;//0 runs once
	}
	
	private final List<Task> tasks = new ArrayList<Task>();
	private int lastID = 0;
	
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period){
		Task task = new Task();
		task.id = ++lastID;
		task.runnable = runnable;
		task.ticksLeft = delay;
		task.period = period;
		tasks.add(task);
		return task.id;
	}
	
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay){
		return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}
	
	public int runTaskLaterAsynchronously(Plugin plugin, Runnable runnable, long delay){
		// This task runs on the ticking thread in this stub, unlike Bukkit, which runs it on
		// another thread after the delay.
		return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}
	
	public void cancelTask(int id){
		tasks.removeIf(task -> task.id == id);
	}
	
	public void tick(){
		for (Task task : new ArrayList<Task>(tasks)){
			task.ticksLeft--;
			if(task.ticksLeft > 0 || tasks.contains(task) == false){
				continue;
			}
			if(task.period > 0){
				task.ticksLeft = task.period;
			}else{
				tasks.remove(task);
			}
			task.runnable.run();
		}
	}
}
