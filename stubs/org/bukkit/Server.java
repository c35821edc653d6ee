// Stand-in server with a console.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Acts as its own PluginManager, unlike Bukkit, whose Server is an interface.
 */
public class Server extends PluginManager {
    public final World world = new World(new ArrayList<>());
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<Runnable> tasks = new ArrayList<>();

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(p -> p.online && p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() { return this; }

    public JavaPlugin load() throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this);
        return plugin;
    }

    public boolean run(String line) throws Exception {
        String[] words = line.split(" ");
        if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                new ArrayList<>(tasks).forEach(Runnable::run);
            }
            return true;
        }
        Player player = players.computeIfAbsent(words[1], name -> new Player(new Location(world)));
        if (words[0].equals("give")) {
            player.getInventory().setItem(Integer.parseInt(words[2]), new ItemStack(Material.valueOf(words[3])));
            return true;
        }
        player.online |= words[0].equals("join");
        Object event = switch (words[0]) {
            case "join" -> new PlayerJoinEvent(player);
            case "quit" -> new PlayerQuitEvent(player);
            case "hit" -> new EntityDamageByEntityEvent(player, players.get(words[2]));
            default -> new PlayerCommandPreprocessEvent(player, line.substring(line.indexOf('/')));
        };
        callEvent(event);
        player.online &= !words[0].equals("quit");
        return !(event instanceof PlayerCommandPreprocessEvent command && command.isCancelled());
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            System.out.println("> " + line + (server.run(line) ? "" : " (cancelled)") + "\n  " + server.players);
        }
        System.out.println("dropped " + server.world.drops());
        plugin.onDisable();
    }
}
