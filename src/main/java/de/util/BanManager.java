package de.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Keeps the bans, keyed on the UUID string, in a YAML file so that they survive a restart. Each ban
 * holds the name, the reason and its end in milliseconds, -1 for a permanent ban.
 */
public class BanManager {

	private static File file;
	private static YamlConfiguration bans;

	/**
	 * Reads the bans kept in the given file. Main calls it on enable.
	 */
	public static void load(File bansFile) {
		file = bansFile;
		bans = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Bans for the given seconds, or for ever when they are -1, and kicks the player if online.
	 */
	public static void ban(String uuid, String name, String reason, long seconds) {
		bans.set(uuid+".name", name);
		bans.set(uuid+".reason", reason);
		bans.set(uuid+".end", seconds == -1 ? -1 : System.currentTimeMillis()+seconds*1000);
		save();
		Player player = Bukkit.getPlayer(UUID.fromString(uuid));
		if (player != null) {
			player.kickPlayer(getBanScreen(uuid));
		}
	}

	/**
	 * A temporary ban that has ended is removed, so it no longer counts.
	 */
	public static boolean isBanned(String uuid) {
		if (!bans.contains(uuid)) {
			return false;
		}
		long end = bans.getLong(uuid+".end");
		if (end == -1 || end > System.currentTimeMillis()) {
			return true;
		}
		unban(uuid);
		return false;
	}

	public static void unban(String uuid) {
		bans.set(uuid, null);
		save();
	}

	public static String getReason(String uuid) {
		return bans.getString(uuid+".reason");
	}

	/**
	 * The names of the players banned now.
	 */
	public static List<String> getBannedPlayers() {
		List<String> names = new ArrayList<>();
		for (String uuid : bans.getKeys(false)) {
			if (isBanned(uuid)) {
				names.add(bans.getString(uuid+".name"));
			}
		}
		return names;
	}

	public static String getRemainingTime(String uuid) {
		long end = bans.getLong(uuid+".end");
		if (end == -1) {
			return "PERMANENT";
		}
		long seconds = (end-System.currentTimeMillis()+999)/1000;
		return seconds/BanUnit.DAY.getToSecond()+" Tag(e) "
				+seconds%BanUnit.DAY.getToSecond()/BanUnit.HOUR.getToSecond()+" Stunde(n) "
				+seconds%BanUnit.HOUR.getToSecond()/BanUnit.MINUTE.getToSecond()+" Minute(n) "
				+seconds%BanUnit.MINUTE.getToSecond()+" Sekunde(n)";
	}

	/**
	 * What a banned player sees when kicked, in the style of the /kick text.
	 */
	public static String getBanScreen(String uuid) {
		return "§cDu wurdest vom Server gebannt!\n\n§7Grund: §c"+getReason(uuid)+"\n\n§7Verbleibende Zeit: §e"+getRemainingTime(uuid);
	}

	private static void save() {
		try {
			bans.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
