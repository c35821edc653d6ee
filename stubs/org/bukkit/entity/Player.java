// Stand-in.
package org.bukkit.entity;

import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Location location;
    public boolean online;
    public double health = 20;
    public String actionBar = "";
    public final List<String> messages = new ArrayList<>();

    public Player(Location location) { this.location = location; }
    public UUID getUniqueId() { return uuid; }
    public boolean isOnline() { return online; }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location; }
    public double getMaxHealth() { return 20; }
    /**
     * Only lowers health, floored at zero; Bukkit fires damage events and a player reaching zero
     * dies.
     */
    public void damage(double amount) { health = Math.max(0, health - amount); }
    public void sendMessage(Component message) { messages.add(PlainTextComponentSerializer.plainText().serialize(message)); }
    public void sendActionBar(Component message) { actionBar = PlainTextComponentSerializer.plainText().serialize(message); }

    public String toString() {
        return (online ? "online" : "offline") + ", health " + health + ", bar '" + actionBar + "', messages " + messages
                + ", carrying " + Arrays.stream(inventory.getContents()).filter(item -> item != null).map(ItemStack::getType).toList();
    }
}
