// Stand-in.
package org.bukkit.scheduler;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private List<Runnable> tasks;

    /**
     * Delay and period are ignored: the task runs on every tick, unlike Bukkit.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        (tasks = plugin.getServer().tasks).add(this);
        return this;
    }

    public void cancel() { tasks.remove(this); }
}
