// Stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;

    public final void init(Server server) { this.server = server; onEnable(); }
    public Server getServer() { return server; }
    /**
     * saveDefaultConfig writes nothing; getConfig rereads the classpath file each call.
     */
    public FileConfiguration getConfig() { return new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml"))); }
    public void saveDefaultConfig() { }
    public void onEnable() { }
    public void onDisable() { }
}
