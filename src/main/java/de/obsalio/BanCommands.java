/*
 * Handles six plugin commands (ban, tempban, check, unban, banmanager and kick) in one
 * CommandExecutor that tests the command name in a chain of independent if blocks. Ban, tempban,
 * check and unban turn the typed player name into a UUID string through getUUID and pass it to the
 * static BanManager methods, which hold all ban state. Kick acts directly on an online player
 * instead. Each guarded command accepts a sender that has the command's own permission, the
 * banmanager.* wildcard or operator status, and otherwise sends plugin.nop. Every reply header is
 * built from plugin.prefix, so the Main instance given to the constructor must be ready before any
 * command runs.
 */
package de.obsalio;

import de.main.Main;
import de.util.BanManager;
import de.util.BanUnit;

import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BanCommands implements CommandExecutor{

	
	/**
	 * Plugin instance that supplies the header prefix, the no-permission text and the plugin
	 * description; this class only reads it.
	 */
	private Main plugin;
	public BanCommands(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Returns true on every path, syntax errors included, so Bukkit never falls back to its own
	 * usage text; usage help is sent by the messages below instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The already-banned check comes before reason parsing, so a repeat ban is refused and the
		// stored ban stays untouched. Only args[1] decides a preset reason: "/ban someName 1 extra
		// words" bans for Hacking and drops the extra words.
		if (cmd.getName().equalsIgnoreCase("ban")) {
			if (sender.hasPermission("banmanager.ban") || sender.hasPermission("banmanager.*") || sender.isOp()) {
				if (args.length >= 2) {
					String playername = args[0];
					if (BanManager.isBanned(getUUID(playername))) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§cDieser Spieler ist bereits gebannt.");
						return true;
					}
					if (args[1].equalsIgnoreCase("1")) {
						String reason = "Hacking"; 
						// A duration of -1 is what this class passes for a permanent ban, matching
						// the PERMANENT wording in the reply below.
						BanManager.ban(getUUID(playername), playername, reason, -1);
					}else if (args[1].equalsIgnoreCase("2")) {
						String reason = "Beleidigung"; 
						BanManager.ban(getUUID(playername), playername, reason, -1);
					}else if (args[1].equalsIgnoreCase("3")) {
						String reason = "Werbung"; 
						BanManager.ban(getUUID(playername), playername, reason, -1);
					}else if (args[1].equalsIgnoreCase("4")) {
						String reason = "Bugusing"; 
						BanManager.ban(getUUID(playername), playername, reason, -1);
					}else if (args[1].equalsIgnoreCase("5")) {
						String reason = "Skin"; 
						BanManager.ban(getUUID(playername), playername, reason, -1);
					}else{
						// Any second argument other than 1 to 5 starts a free-text reason built
						// from args[1] onward, each word followed by a space. For example,
						// arguments {someName, spam, bot} give "spam bot " with the trailing space
						// kept in the stored reason.
						String reason = ""; 
						for (int i = 1; i < args.length; i++) {
							reason += args[i]+" ";
						}
						BanManager.ban(getUUID(playername), playername, reason, -1);
					}
					// There is no return here; control passes the later name checks, none of which
					// match, and reaches the final return true.
					sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde §4PERMANENT §7gebannt.");
				}else{
					sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					sender.sendMessage("§cSyntax: §7/ban <Spieler> <Grund(1 | 2 | 3 | 4 | 5 | eigener Grund)>");
					sender.sendMessage("§7» §e1 §7= §eHacking");
					sender.sendMessage("§7» §e2 §7= §eBeleidigung");
					sender.sendMessage("§7» §e3 §7= §eWerbung");
					sender.sendMessage("§7» §e4 §7= §eBugusing");
					sender.sendMessage("§7» §e5 §7= §eSkin");
				}
			}else{
				sender.sendMessage(plugin.nop);
			}
		}
		
		// Tempban needs four arguments: player, number, unit and reason (a preset code or free
		// text).
		if (cmd.getName().equalsIgnoreCase("tempban")) {
			if (sender.hasPermission("banmanager.tempban") || sender.hasPermission("banmanager.*") || sender.isOp()) {
				if (args.length >= 4) {
					String playername = args[0];
					if (BanManager.isBanned(getUUID(playername))) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§cDieser Spieler ist bereits gebannt.");
						return true;
					}
					long value;
					try {
						// Integer.valueOf limits input to int range, so non-numeric or oversized
						// text both raise NumberFormatException and end the command. The int is
						// widened to long so the multiplication below runs in long arithmetic.
						value = Integer.valueOf(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§c<Zahlenwert> muss eine Zahl sein.");
						return true;
					}
					// Only values from 1 to 499 are accepted.
					if (value <= 0) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§c<Zahlenwert> muss über 0 liegen.");
						return true;
					}
					if (value >= 500) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§c<Zahlenwert> muss unter 500 liegen.");
						return true;
					}
					String unitString = args[2];
					
					List<String> unitList = BanUnit.getUnitsAsString();
					
					// Membership is tested with the lowercased argument, while getUnit receives
					// the argument exactly as typed.
					if (unitList.contains(unitString.toLowerCase())) {
						BanUnit unit = BanUnit.getUnit(unitString);
						// The duration in seconds is the number times the unit's factor. With 3
						// and a unit whose getToSecond() is 60, BanManager receives 180.
						long seconds = value * unit.getToSecond();
						if (args[3].equalsIgnoreCase("1")) {
							String reason = "Hacking"; 
							BanManager.ban(getUUID(playername), playername, reason, seconds);
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
							// Value and unit name are joined with no space between them in this
							// message.
							sender.sendMessage("§7Der Spieler §c"+playername+" §7 wurde für §e"+value+unit.getName()+" §7wegen §4"+reason+" §7gebannt.");
							return true;
						}else if (args[3].equalsIgnoreCase("2")) {
							String reason = "Beleidigung"; 
							BanManager.ban(getUUID(playername), playername, reason, seconds);
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
							sender.sendMessage("§7Der Spieler §c"+playername+" §7 wurde für §e"+value+unit.getName()+" §7wegen §4"+reason+" §7gebannt.");
							return true;
						}else if (args[3].equalsIgnoreCase("3")) {
							String reason = "Werbung"; 
							BanManager.ban(getUUID(playername), playername, reason, seconds);
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
							sender.sendMessage("§7Der Spieler §c"+playername+" §7 wurde für §e"+value+unit.getName()+" §7wegen §4"+reason+" §7gebannt.");
							return true;
						}else if (args[3].equalsIgnoreCase("4")) {
							String reason = "Bugusing"; 
							BanManager.ban(getUUID(playername), playername, reason, seconds);
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
							sender.sendMessage("§7Der Spieler §c"+playername+" §7 wurde für §e"+value+unit.getName()+" §7wegen §4"+reason+" §7gebannt.");
							return true;
						}else if (args[3].equalsIgnoreCase("5")) {
							String reason = "Skin"; 
							BanManager.ban(getUUID(playername), playername, reason, seconds);
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
							sender.sendMessage("§7Der Spieler §c"+playername+" §7 wurde für §e"+value+unit.getName()+" §7wegen §4"+reason+" §7gebannt.");
							return true;
						}else{
							// The free-text reason starts at args[3], after player, number and
							// unit, and again keeps a trailing space.
							String reason = ""; 
							for (int i = 3; i < args.length; i++) {
								reason += args[i]+" ";
							}
							BanManager.ban(getUUID(playername), playername, reason, seconds);
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
							sender.sendMessage("§7Der Spieler §c"+playername+" §7 wurde für §e"+value+unit.getName()+" §7wegen §4"+reason+" §7gebannt.");
							return true;
						}
					}else{
						// An unknown unit ends the command without banning and lists the accepted
						// unit keywords.
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§cDiese <Einheit> existiert nicht.");
						sender.sendMessage("§7Folgende Einheiten können verwendet werden:");
						sender.sendMessage("§esec §7-> Sekunde(n)");
						sender.sendMessage("§emin §7-> Minute(n)");
						sender.sendMessage("§ehour §7-> Stunde(n)");
						sender.sendMessage("§eday §7-> Tag(e)");
						sender.sendMessage("§eweek §7-> Woche(n)");
						return true;
					}
				}else{
					sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					sender.sendMessage("§cSyntax: §7/tempban <Spieler> <Zahlenwert> <Einheit> <Grund(1 | 2 | 3 | 4 | 5 | eigener Grund)>");
					sender.sendMessage("§7» §e1 §7= §eHacking");
					sender.sendMessage("§7» §e2 §7= §eBeleidigung");
					sender.sendMessage("§7» §e3 §7= §eWerbung");
					sender.sendMessage("§7» §e4 §7= §eBugusing");
					sender.sendMessage("§7» §e5 §7= §eSkin");
				
				}
			}else{
				sender.sendMessage(plugin.nop);
			}
		}
		
		// Takes exactly one argument. The literal "list" in any case shows every ban, so a player
		// with that name cannot be looked up through this command.
		if (cmd.getName().equalsIgnoreCase("check")) {
			if (sender.hasPermission("banmanager.check") || sender.hasPermission("banmanager.*") || sender.isOp()) {
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("list")) {
						// BanManager.getBannedPlayers yields names. Each name's reason is fetched
						// by turning it back into a UUID through getUUID. The loop requests the
						// list a second time rather than reusing list.
						List<String> list = BanManager.getBannedPlayers();
						if (list.size() == 0) {
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBan-Liste §7----------");
							sender.sendMessage("§cZurzeit sind keine Spieler gebannt.");
							return true;
						}else{
							sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBan-Liste §7----------");
							for (String allBanned : BanManager.getBannedPlayers()) {
								sender.sendMessage("§e"+allBanned+" §7( Grund: "+BanManager.getReason(getUUID(allBanned))+"§7)");
							}
						}
					}else{
						String playername = args[0];
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBan-Informationen §7----------");
						sender.sendMessage("§7Name: §e"+playername);
						sender.sendMessage("§7Gebannt: "+(BanManager.isBanned(getUUID(playername)) ? "§eJa" : "§7Nein"));
						// Reason and remaining time are shown only for banned players; the text of
						// the remaining time is whatever BanManager.getRemainingTime returns.
						if (BanManager.isBanned(getUUID(playername))) {
							sender.sendMessage("§7Grund: §e"+BanManager.getReason(getUUID(playername)));
							sender.sendMessage("§7Verbleibende Zeit: §e"+BanManager.getRemainingTime(getUUID(playername)));
						}
					}
				}else{
					sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					sender.sendMessage("§cSyntax: §7/check list | /check <Spieler>");
				}
			}else{
				sender.sendMessage(plugin.nop);
			}
		}
		
		// Unban refuses a player who is not banned before calling BanManager.unban, so the success
		// message is only sent for a ban that existed.
		if (cmd.getName().equalsIgnoreCase("unban")) {
			if (sender.hasPermission("banmanager.unban") || sender.hasPermission("banmanager.*") || sender.isOp()) {
				if (args.length == 1) {
					String playername = args[0];
					if (!BanManager.isBanned(getUUID(playername))) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§cDieser Spieler ist nicht gebannt.");
						return true;
					}
					 BanManager.unban(getUUID(playername));
					 sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					 sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde entbannt.");
				}else{
					sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					sender.sendMessage("§cSyntax: §7/unban <Spieler>");
				}
			}else{
				sender.sendMessage(plugin.nop);
			}
		}
		
		// Needs no permission and ignores any arguments. Both branches send the same version and
		// contributor lines followed by a clickable download component.
		if (cmd.getName().equalsIgnoreCase("banmanager")) {
			if (args.length == 0) {
				sender.sendMessage("");
				sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
				sender.sendMessage("§7Version: "+plugin.getDescription().getVersion());
				sender.sendMessage("§7Kontributor: DevAlpha, DevBeta");
				// The click action is carried by a TextComponent sent through sender.spigot(),
				// because plain sendMessage strings cannot hold a ClickEvent.
				TextComponent tc = new TextComponent();
				tc.setText("§a§n[HIER GRATIS DOWNLOADEN]");
				tc.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/%C2%BB-banmanager-%C2%AB-permanente-tempor%C3%A4re-bans.77648/"));
				sender.spigot().sendMessage(tc);
				sender.sendMessage("");
			}else{
				sender.sendMessage("");
				sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
				sender.sendMessage("§7Version: "+plugin.getDescription().getVersion());
				sender.sendMessage("§7Kontributor: DevAlpha, DevBeta");
				TextComponent tc = new TextComponent();
				tc.setText("§a§n[HIER GRATIS DOWNLOADEN]");
				tc.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/%C2%BB-banmanager-%C2%AB-permanente-tempor%C3%A4re-bans.77648/"));
				sender.spigot().sendMessage(tc);
				sender.sendMessage("");
			}
			
		}
		
		// Kick needs a player and a reason, using the same preset codes 1 to 5 and the same
		// free-text rule as ban. It changes no ban state.
		if (cmd.getName().equalsIgnoreCase("kick")) {
			if (sender.hasPermission("banmanager.kick") || sender.hasPermission("banmanager.*") || sender.isOp()) {
				if (args.length >= 2) {
					String playername = args[0];
					// The null test runs first and short-circuits, so isOnline is never called on
					// a missing player. Each branch below calls Bukkit.getPlayer again for the
					// same name.
					if (Bukkit.getPlayer(playername) == null || !Bukkit.getPlayer(playername).isOnline()) {
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§cDieser Spieler ist nicht online.");
						return true;
					}
					if (args[1].equalsIgnoreCase("1")) {
						String reason = "Hacking"; 
						// The kick screen uses blank lines (\n\n) to separate the heading, the
						// reason and the closing line.
						Bukkit.getPlayer(playername).kickPlayer("§cDu wurdest soeben vom Server gekickt!\n\n"+"§7Grund: §c"+reason+"\n\n§7Bitte halte dich an die Regeln!");
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde wegen §c"+reason+" §7gekickt.");
					}else if (args[1].equalsIgnoreCase("2")) {
						String reason = "Beleidigung"; 
						Bukkit.getPlayer(playername).kickPlayer("§cDu wurdest soeben vom Server gekickt!\n\n"+"§7Grund: §c"+reason+"\n\n§7Bitte halte dich an die Regeln!");
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde wegen §c"+reason+" §7gekickt.");
					}else if (args[1].equalsIgnoreCase("3")) {
						String reason = "Werbung"; 
						Bukkit.getPlayer(playername).kickPlayer("§cDu wurdest soeben vom Server gekickt!\n\n"+"§7Grund: §c"+reason+"\n\n§7Bitte halte dich an die Regeln!");
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde wegen §c"+reason+" §7gekickt.");
					}else if (args[1].equalsIgnoreCase("4")) {
						String reason = "Bugusing"; 
						Bukkit.getPlayer(playername).kickPlayer("§cDu wurdest soeben vom Server gekickt!\n\n"+"§7Grund: §c"+reason+"\n\n§7Bitte halte dich an die Regeln!");
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde wegen §c"+reason+" §7gekickt.");
					}else if (args[1].equalsIgnoreCase("5")) {
						String reason = "Skin"; 
						Bukkit.getPlayer(playername).kickPlayer("§cDu wurdest soeben vom Server gekickt!\n\n"+"§7Grund: §c"+reason+"\n\n§7Bitte halte dich an die Regeln!");
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde wegen §c"+reason+" §7gekickt.");
					}else{
						// The free-text reason starts at args[1], so "/kick someName too loud"
						// gives "too loud ".
						String reason = ""; 
						for (int i = 1; i < args.length; i++) {
							reason += args[i]+" ";
						}
						Bukkit.getPlayer(playername).kickPlayer("§cDu wurdest soeben vom Server gekickt!\n\n"+"§7Grund: §c"+reason+"\n\n§7Bitte halte dich an die Regeln!");
						sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
						sender.sendMessage("§7Der Spieler §e"+playername+" §7wurde wegen §c"+reason+" §7gekickt.");
					}
				}else{
					sender.sendMessage("§7---------- "+plugin.prefix+" §8| §cBanManager §7----------");
					sender.sendMessage("§cSyntax: §7/kick <Spieler> <Grund(1 | 2 | 3 | 4 | 5 | eigener Grund)>");
					sender.sendMessage("§7» §e1 §7= §eHacking");
					sender.sendMessage("§7» §e2 §7= §eBeleidigung");
					sender.sendMessage("§7» §e3 §7= §eWerbung");
					sender.sendMessage("§7» §e4 §7= §eBugusing");
					sender.sendMessage("§7» §e5 §7= §eSkin");
				}
			}else{
				sender.sendMessage(plugin.nop);
			}
		}
		return true;
	}
	
	
	/**
	 * Resolves a name through Bukkit.getOfflinePlayer, which returns a player object even for
	 * names that have never joined. That lets ban, tempban, check and unban work on offline names.
	 * The UUID's string form is the key every BanManager call here receives.
	 */
	private String getUUID(String playername) {
		OfflinePlayer p = Bukkit.getOfflinePlayer(playername);
		return p.getUniqueId().toString();
	}
}
