package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Stand-in for the Bukkit API's CommandSender.
 */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	boolean isOp();

	default Spigot spigot() {
		return new Spigot(this);
	}

	class Spigot {
		private final CommandSender sender;

		Spigot(CommandSender sender) {
			this.sender = sender;
		}

		/**
		 * Shows the component's text, and where a click leads.
		 */
		public void sendMessage(BaseComponent component) {
			sender.sendMessage(component.toPlainText()+(component.getClickEvent() == null ? "" : " -> "+component.getClickEvent().getValue()));
		}
	}
}
