package de.main;

import de.evberex.JoinListener;
import de.obsalio.BanCommands;
import de.util.BanManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * The server name that BanCommands shows in each header.
	 */
	public String prefix = "§6Server";
	/**
	 * The reply to a sender who lacks the permission.
	 */
	public String nop = "§cDazu hast du keine Rechte.";

	@Override
	public void onEnable() {
		BanManager.load(new File(getDataFolder(), "bans.yml"));
		BanCommands commands = new BanCommands(this);
		for (String name : new String[] {"ban", "tempban", "check", "unban", "banmanager", "kick"}) {
			getCommand(name).setExecutor(commands);
		}
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
	}
}
