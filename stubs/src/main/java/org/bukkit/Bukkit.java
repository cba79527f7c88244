package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API's static server access, backed by StubServer.
 */
public final class Bukkit {
	public static Player getPlayer(String name) {
		for (Player player : StubServer.online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static Player getPlayer(UUID id) {
		for (Player player : StubServer.online) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * An online player of that name, else the player an offline-mode server derives from the name.
	 */
	public static OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new OfflinePlayer(name);
	}

	public static PluginManager getPluginManager() {
		return StubServer.pluginManager;
	}
}
