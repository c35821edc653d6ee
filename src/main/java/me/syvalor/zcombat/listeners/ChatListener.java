package me.syvalor.zcombat.listeners;

import me.syvalor.zcombat.ZCombat;
import me.syvalor.zcombat.managers.CombatManager;

import org.bukkit.event.Listener;

/**
 * Holds the plugin and combat state for chat handling; no event handlers are registered here, so
 * it reacts to nothing yet.
 */
public class ChatListener implements Listener {
      private final ZCombat plugin;
      private final CombatManager combatManager;

      public ChatListener(ZCombat plugin, CombatManager combatManager) {
            this.plugin = plugin;
            this.combatManager = combatManager;
      }
      
}
