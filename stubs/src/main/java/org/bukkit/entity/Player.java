/*
 * Players here never hold a permission or op, unlike Bukkit, where the server grants them.
 */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.StubServer;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API's Player: not op and holding no permission.
 */
public class Player extends OfflinePlayer implements CommandSender {
	public Player(String name) {
		super(name);
	}

	public void sendMessage(String message) {
		StubServer.print(getName(), message);
	}

	public boolean hasPermission(String name) {
		return false;
	}

	public boolean isOp() {
		return false;
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(getUniqueId()) == this;
	}

	public void kickPlayer(String message) {
		StubServer.kick(this, message);
	}
}
