// Stand-in for the Bukkit API: an event that the plugin manager fires, and that a handler may cancel.
package org.bukkit.event;

/**
 * Bukkit cancels only Cancellable events; here any event can be cancelled.
 */
public abstract class Event{
	private boolean cancelled = false;
	
	public boolean isCancelled(){
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
