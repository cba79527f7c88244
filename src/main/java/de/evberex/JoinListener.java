package de.evberex;

import de.util.BanManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

@SuppressWarnings("unused")
public class JoinListener implements Listener {
    /**
     * Bukkit calls this only after the listener is registered with the plugin manager. A banned
     * player is kicked at once with the ban screen.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        String uuid = e.getPlayer().getUniqueId().toString();
        if (BanManager.isBanned(uuid)) {
            e.getPlayer().kickPlayer(BanManager.getBanScreen(uuid));
        }
    }
}
