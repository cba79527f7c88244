package de.evberex;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@SuppressWarnings("unused")
public class JoinListener implements Listener {
    /**
     * Bukkit calls this only after the listener is registered with the plugin manager.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
    }
}
