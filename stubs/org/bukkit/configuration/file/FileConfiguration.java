// Stand-in.
package org.bukkit.configuration.file;

import java.util.*;

public record FileConfiguration(Map<String, Object> values) {
    /**
     * Non-Integer values throw here; Bukkit converts numbers and gives the default otherwise.
     */
    public int getInt(String path, int def) { return (Integer) values.getOrDefault(path, def); }
    public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, List.of()); }
}
