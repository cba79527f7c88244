/*
 * No field is checked here, while Bukkit rejects a plugin.yml that lacks name, version or main.
 */
package org.bukkit.plugin;

import java.util.Map;

/**
 * Stand-in for the Bukkit API's PluginDescriptionFile: what plugin.yml says.
 */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yaml.get("commands");
	}
}
