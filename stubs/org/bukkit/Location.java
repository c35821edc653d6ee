// Stand-in.
package org.bukkit;

/**
 * Only a world, unlike Bukkit's Location, which also has coordinates.
 */
public record Location(World getWorld) {
}
