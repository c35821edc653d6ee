/*
 * Plugin entry point: on enable it writes the default config, creates a single CombatManager and
 * registers both listeners around it; on disable it passes shutdown to that manager's cleanup,
 * which the tests show stops the countdown.
 */
package me.syvalor.zcombat;

import me.syvalor.zcombat.listeners.ChatListener;
import me.syvalor.zcombat.listeners.CombatListener;
import me.syvalor.zcombat.managers.CombatManager;

import org.bukkit.plugin.java.JavaPlugin;

public class ZCombat extends JavaPlugin {
      private CombatManager combatManager;

      @Override
      public void onEnable() {
            saveDefaultConfig();
            combatManager = new CombatManager(this);
            getServer().getPluginManager().registerEvents(new CombatListener(combatManager), this);
            getServer().getPluginManager().registerEvents(new ChatListener(this, combatManager), this);
      }

      @Override
      public void onDisable() {
            combatManager.cleanup();
      }
}
