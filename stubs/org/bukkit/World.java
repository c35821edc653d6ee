// Stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Drops are only recorded by type and lightning does nothing, where Bukkit spawns item entities
 * and shows a strike.
 */
public record World(List<Material> drops) {
    public void dropItemNaturally(Location location, ItemStack item) { drops.add(item.getType()); }
    public void strikeLightningEffect(Location location) { }
}
