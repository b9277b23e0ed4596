// Stand-in for the Bukkit API: a command that plugin.yml declares.
package org.bukkit.command;

/**
 * Empty; Bukkit's Command carries its name and more.
 */
public class Command{
}
