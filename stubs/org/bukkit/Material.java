// Stand-in.
package org.bukkit;

public enum Material {
    AIR, DIAMOND_SWORD, IRON_HELMET, SHIELD, BREAD
}
