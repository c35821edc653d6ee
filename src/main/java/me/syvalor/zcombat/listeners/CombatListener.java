/*
 * Turns Bukkit events into CombatManager calls: a player hitting a player tags both, quitting
 * while tagged goes to the manager's logout handling, and joining clears the inventory when the
 * manager asks for it. The manager holds all combat state; this class keeps none.
 */
package me.syvalor.zcombat.listeners;

import me.syvalor.zcombat.managers.CombatManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CombatListener implements Listener {
      private final CombatManager combatManager;

      public CombatListener(CombatManager combatManager) {
            this.combatManager = combatManager;
      }

      @EventHandler
      public void onDamage(EntityDamageByEntityEvent event) {
            // Only direct player-on-player hits count; for a projectile the damager is the
            // projectile itself, so arrows tag no one.
            if (event.getEntity() instanceof Player victim && event.getDamager() instanceof Player attacker) {
                  combatManager.enterCombat(victim.getUniqueId(), attacker.getUniqueId());
                  combatManager.enterCombat(attacker.getUniqueId(), victim.getUniqueId());
            }
      }

      @EventHandler
      public void onQuit(PlayerQuitEvent event) {
            if (combatManager.isInCombat(event.getPlayer().getUniqueId())) {
                  combatManager.handleCombatLogout(event.getPlayer());
            }
      }

      @EventHandler
      public void onJoin(PlayerJoinEvent event) {
            if (combatManager.shouldWipeOnJoin(event.getPlayer().getUniqueId())) {
                  event.getPlayer().getInventory().clear();
            }
      }
}
