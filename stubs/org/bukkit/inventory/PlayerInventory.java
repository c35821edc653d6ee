// Stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[41];

    public ItemStack[] getContents() { return slots.clone(); }
    public ItemStack[] getStorageContents() { return Arrays.copyOfRange(slots, 0, 36); }
    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(slots, 36, 40); }
    public void setArmorContents(ItemStack[] items) { System.arraycopy(items == null ? new ItemStack[4] : items, 0, slots, 36, 4); }
    public ItemStack getItemInOffHand() { return slots[40] == null ? new ItemStack(Material.AIR) : slots[40]; }
    public void setItemInOffHand(ItemStack item) { slots[40] = item; }
    public void setItem(int slot, ItemStack item) { slots[slot] = item; }
    public void clear() { Arrays.fill(slots, null); }
}
