/*
 * Plays console lines on the test Server and checks the results; before each test alice and bob
 * join and alice hits bob, the first name being the damager, so both start tagged.
 */
package me.syvalor.zcombat;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

import org.junit.Before;
import org.junit.Test;

public class ZCombatTest {
    private final Server server = new Server();
    private JavaPlugin plugin;

    @Before
    public void start() throws Exception {
        plugin = server.load();
        bar("bob", "join alice", "join bob", "hit alice bob");
    }

    // Plays console lines, then returns the player's action bar
    private String bar(String name, String... lines) throws Exception {
        for (String line : lines) {
            server.run(line);
        }
        return server.players.get(name).actionBar;
    }

    @Test
    public void stopEndsTheCountdown() throws Exception {
        // With the manager cleaned up no timer runs, so 40 ticks leave alice's bar empty.
        plugin.onDisable();
        assertEquals("", bar("alice", "tick 40"));
    }

    @Test
    public void hitTagsBothAndEachHitStartsTheTimeAfresh() throws Exception {
        assertEquals("⚔ Combat: 29s", bar("bob", "tick 21"));
        // A new hit plus 1 tick reads 30s, and 599 more end combat, so a tag lasts 600 ticks from
        // the latest hit.
        assertEquals("⚔ Combat: 30s", bar("alice", "hit alice bob", "tick 1"));
        assertEquals("✔ Combat ended", bar("alice", "tick 599"));
    }

    @Test
    public void blockedCommandIsRefusedInCombat() throws Exception {
        // carol, untagged, may run /spawn; bob may not, with arguments or in upper case, while
        // /list stays allowed; join returns true as it is no command.
        assertEquals("true true false false true", server.run("join carol") + " " + server.run("cmd carol /spawn") + " "
                + server.run("cmd bob /spawn now") + " " + server.run("cmd bob /SPAWN") + " " + server.run("cmd bob /list"));
    }

    @Test
    public void combatLogoutIsPunishedAndWipedOnTheNextJoin() throws Exception {
        // Slots 0, 36 and 40 hold storage, armor and offhand items, all dropped on the tagged
        // quit; the bread given while bob is offline is gone after join, so the wipe runs on join.
        bar("bob", "give bob 0 BREAD", "give bob 36 IRON_HELMET", "give bob 40 SHIELD", "quit bob", "give bob 1 BREAD", "join bob");
        assertEquals("[BREAD, IRON_HELMET, SHIELD]", server.world.drops().toString());
        assertEquals("online, health 0.0, bar '', messages [], carrying []", server.players.get("bob").toString());
        assertEquals("✔ Combat ended", bar("alice", "tick 1"));
        assertEquals(1, server.players.get("alice").messages.size());
        bar("bob", "give bob 1 BREAD", "quit bob", "join bob");
        assertEquals("online, health 0.0, bar '', messages [], carrying [BREAD]", server.players.get("bob").toString());
    }

    @Test
    public void opponentInAnotherFightStaysTagged() throws Exception {
        // carol's hit keeps alice tagged when bob, her other opponent, logs out.
        assertEquals("⚔ Combat: 30s", bar("alice", "join carol", "hit carol alice", "quit bob", "tick 1"));
    }
}
