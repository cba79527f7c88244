package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server's console, not a real server. Usage: StubServer <plugin jar or
 * classes folder> [plugins folder]. It loads the plugin from its plugin.yml, enables it, then reads
 * lines from standard input: "join <name>" brings a player online, "as <name> <command>" lets that
 * player type a command, "stop" ends, and any other line is a console command. Every message a
 * sender receives is printed behind its name, colour codes left out.
 */
public class StubServer {
	public static File pluginsFolder;
	public static PluginDescriptionFile description;
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	static final List<Player> online = new ArrayList<>();
	static PluginManager pluginManager;

	public static void main(String[] args) throws Exception {
		pluginsFolder = new File(args.length > 1 ? args[1] : "plugins");
		commands.clear();
		online.clear();
		pluginManager = new PluginManager();
		URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StubServer.class.getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		((JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance()).onEnable();
		print("Server", description.getName()+" "+description.getVersion()+" enabled");
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				print("CONSOLE", message);
			}
			public boolean hasPermission(String name) {
				return true;
			}
			public boolean isOp() {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +", 3);
			if (words[0].equals("join") && words.length == 2) {
				Player player = new Player(words[1]);
				online.add(player);
				print(player.getName(), "joined the game");
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("as") && words.length == 3) {
				Player player = Bukkit.getPlayer(words[1]);
				if (player == null) {
					print("Server", words[1]+" is not online");
				} else {
					dispatch(player, words[2]);
				}
			} else if (!line.isBlank()) {
				dispatch(console, line);
			}
		}
	}

	/**
	 * Runs a command line as Bukkit does: the first word names a command that plugin.yml declares.
	 */
	static void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void print(String who, String text) {
		System.out.println("["+who+"] "+text.replaceAll("§.", ""));
	}

	public static void kick(Player player, String message) {
		online.remove(player);
		print(player.getName()+" kicked", message);
	}
}
