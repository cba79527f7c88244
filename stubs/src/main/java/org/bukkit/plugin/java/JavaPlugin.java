package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.StubServer;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API's JavaPlugin, the plugin that StubServer has loaded.
 */
public abstract class JavaPlugin {
	public void onEnable() {
	}

	public PluginDescriptionFile getDescription() {
		return StubServer.description;
	}

	public File getDataFolder() {
		return new File(StubServer.pluginsFolder, getDescription().getName());
	}

	/**
	 * The command of that name that plugin.yml declares, or null.
	 */
	public PluginCommand getCommand(String name) {
		return StubServer.commands.get(name.toLowerCase());
	}
}
