/*
 * Cancels a player's command before it runs when the combat manager reports the player as tagged
 * and the command's name is blocked, then tells the player why in red.
 */
package me.syvalor.zcombat.listeners;

import me.syvalor.zcombat.ZCombat;
import me.syvalor.zcombat.managers.CombatManager;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Refuses blocked commands while the player is in combat.
 */
public class ChatListener implements Listener {
      private final ZCombat plugin;
      private final CombatManager combatManager;

      public ChatListener(ZCombat plugin, CombatManager combatManager) {
            this.plugin = plugin;
            this.combatManager = combatManager;
      }

      @EventHandler
      public void onCommand(PlayerCommandPreprocessEvent event) {
            // Combat is checked first, so the config lists are only read for tagged players;
            // isCommandBlocked receives the raw message, with its slash and arguments.
            if (combatManager.isInCombat(event.getPlayer().getUniqueId()) && combatManager.isCommandBlocked(event.getMessage())) {
                  event.setCancelled(true);
                  event.getPlayer().sendMessage(Component.text("You can't use this command in combat!", NamedTextColor.RED));
            }
      }
}
