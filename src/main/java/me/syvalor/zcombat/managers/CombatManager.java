/*
 * Tracks combat tags as remaining ticks per player UUID, plus who last tagged each player. A
 * repeating task started in the constructor counts each tag down every tick, shows the seconds
 * left on the action bar and ends expired tags through removeFromCombat. enterCombat restarts a
 * tag from the config; handleCombatLogout drops the leaving player's items, kills them, marks them
 * for shouldWipeOnJoin and may release their attacker. cleanup cancels the task and clears the
 * tags.
 */
package me.syvalor.zcombat.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.syvalor.zcombat.ZCombat;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class CombatManager {

      private final ZCombat plugin;
      /**
       * Remaining combat time in ticks, 20 per second; having a key here is what makes a player
       * count as in combat.
       */
      private final Map<UUID, Integer> combatPlayers = new HashMap<>();
      /**
       * Maps a tagged player to whoever tagged them last; entries are removed alongside
       * combatPlayers entries.
       */
      private final Map<UUID, UUID> lastAttacker = new HashMap<>();
      private BukkitTask tickTask;

      public CombatManager(ZCombat plugin) {
            this.plugin = plugin;
            startTickTask();
      }

      // Counts down every player's remaining combat ticks once per tick and shows the seconds left
      private void startTickTask() {
            // Starts after one tick and repeats every tick on the server thread, so it works on
            // the same maps as event handlers without locking.
            tickTask = new BukkitRunnable() {
                  @Override
                  public void run() {
                        // Expired UUIDs are removed after the loop because removeFromCombat
                        // changes combatPlayers, which would break iteration over its entry set.
                        List<UUID> toRemove = new ArrayList<>();
                        for (Map.Entry<UUID, Integer> entry : combatPlayers.entrySet()) {
                              int ticks = entry.getValue() - 1;
                              // Offline players keep counting down too; a tag holding 1 tick
                              // expires on this pass.
                              if (ticks <= 0) {
                                    toRemove.add(entry.getKey());
                              } else {
                                    entry.setValue(ticks);
                                    Player player = plugin.getServer().getPlayer(entry.getKey());
                                    if (player != null && player.isOnline()) {
                                          // Rounds up so a tagged player never sees 0s: 21 ticks
                                          // shows 2s, 20 shows 1s, 1 shows 1s.
                                          int seconds = (int) Math.ceil(ticks / 20.0);
                                          player.sendActionBar(
                                                      Component.text("⚔ Combat: ", NamedTextColor.RED)
                                                                  .append(Component.text(seconds + "s", NamedTextColor.YELLOW))
                                          );
                                    }
                              }
                        }
                        for (UUID uuid : toRemove) {
                              removeFromCombat(uuid);
                        }
                  }
            }.runTaskTimer(plugin, 1L, 1L);
      }

      public void enterCombat(UUID playerUUID, UUID attackerUUID) {
            int combatSeconds = plugin.getConfig().getInt("combat-time", 30);
            // Each hit restarts the full timer rather than adding to it; the default 30 seconds
            // gives 600 ticks, and a setting of 0 or less expires on the next tick.
            combatPlayers.put(playerUUID, combatSeconds * 20);
            // Overwrites any earlier attacker, so only the latest is remembered.
            lastAttacker.put(playerUUID, attackerUUID);
      }

      public boolean isInCombat(UUID uuid) {
            return combatPlayers.containsKey(uuid);
      }

      /**
       * Also called by the tick task on expiry; for an untagged UUID it changes no map but still
       * sends the end message to an online player.
       */
      public void removeFromCombat(UUID uuid) {
            combatPlayers.remove(uuid);
            lastAttacker.remove(uuid);
            Player player = plugin.getServer().getPlayer(uuid);
            if (player != null && player.isOnline()) {
                  player.sendActionBar(Component.text("✔ Combat ended", NamedTextColor.GREEN));
            }
      }
    /**
     * Players who combat-logged, each cleared by one shouldWipeOnJoin call.
     */
    private final Set<UUID> pendingInventoryWipe = new HashSet<>();

    public UUID getLastAttacker(UUID uuid) {
        // Null when the player is not tagged.
        return lastAttacker.get(uuid);
    }

    // Drops everything the player carries, kills them and releases their attacker from combat
    public void handleCombatLogout(Player player) {
        Location loc = player.getLocation();
        for (ItemStack item : player.getInventory().getStorageContents()) {
            if (item != null && item.getType() != Material.AIR) {
                loc.getWorld().dropItemNaturally(loc, item);
            }
        }
        for (ItemStack item : player.getInventory().getArmorContents()) {
            if (item != null && item.getType() != Material.AIR) {
                loc.getWorld().dropItemNaturally(loc, item);
            }
        }
        ItemStack offhand = player.getInventory().getItemInOffHand();
        if (offhand.getType() != Material.AIR) {
            loc.getWorld().dropItemNaturally(loc, offhand);
        }

        // Storage, armor and offhand were dropped separately above; emptying them now keeps the
        // player from holding copies of what was dropped.
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));

        pendingInventoryWipe.add(player.getUniqueId());

        // Only the visual effect; the kill comes from damage of twice the max health, 40 for a max
        // of 20.
        loc.getWorld().strikeLightningEffect(loc);
        player.damage(player.getMaxHealth() * 2);

        // The attacker is released only if their own record points back at this player; other
        // fights they are in keep them tagged.
        UUID attackerUUID = lastAttacker.get(player.getUniqueId());
        // With no recorded attacker the lookups find nothing and the check fails, so nobody is
        // released.
        if (player.getUniqueId().equals(lastAttacker.get(attackerUUID))) {
            combatPlayers.remove(attackerUUID);
            lastAttacker.remove(attackerUUID);

            Player attacker = plugin.getServer().getPlayer(attackerUUID);
            if (attacker != null && attacker.isOnline()) {
                attacker.sendMessage(Component.text("Your opponent combat-logged. You are no longer in combat.", NamedTextColor.GREEN));
                attacker.sendActionBar(Component.text("✔ Combat ended", NamedTextColor.GREEN));
            }
        }

        // The leaving player's own tag is removed directly, so no end message is sent to them as
        // removeFromCombat would.
        combatPlayers.remove(player.getUniqueId());
        lastAttacker.remove(player.getUniqueId());
    }

  
    public boolean shouldWipeOnJoin(UUID uuid) {
        // Set.remove returns true only if the UUID was present, so the check also clears the mark.
        return pendingInventoryWipe.remove(uuid);
    }

   
      public boolean isCommandBlocked(String command) {
             // Both lists are read from the config on every call.
             List<String> blocked = plugin.getConfig().getStringList("blocked-commands");
             List<String> whitelisted = plugin.getConfig().getStringList("whitelisted-commands");
            // Only one leading slash is stripped; only the command's name is compared.
            String cmd = command.toLowerCase().replaceAll("^/", "").split(" ")[0];
            // The whitelist wins over the blocked list, so a name on both is allowed; "/Spawn
            // home" is compared as "spawn".
            if (whitelisted.stream().anyMatch(cmd::equalsIgnoreCase)) {
                return false;
            }
            return blocked.stream().anyMatch(cmd::equalsIgnoreCase);
      }

      /**
       * Forgets every tag without sending end messages; pendingInventoryWipe is left as it is.
       */
      public void cleanup() {
            if (tickTask != null) {
                  tickTask.cancel();
            }
            combatPlayers.clear();
            lastAttacker.clear();
      }
}
