// Stand-in for the Bukkit API: a plugin that the server has loaded.
package org.bukkit.plugin;

public interface Plugin{
}
