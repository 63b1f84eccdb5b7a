/*
 * Wraps one world name with an optional custom spawn, creating the world through Bukkit and
 * deleting it by unloading it and then removing its folder under user.dir. The static map keyed by
 * name is shared by every caller, and deleteWorld drops its own entry.
 */
package net.zenmevik.worldmanager.objects;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;

public class WorldContainer {

    private static final Map<String, WorldContainer> worldContainerMap = new HashMap<>();

    private final String name;
    private Location spawnLocation;

    public WorldContainer(String name) {
        this.name = name;
    }

    public static Map<String, WorldContainer> getWorldContainerMap() {
        return worldContainerMap;
    }

    public void createWorld(World.Environment environment) {
        Bukkit.createWorld(new WorldCreator(name).environment(environment));
    }

    public boolean deleteWorld() {
        // If unloadWorld refuses, as for the first world loaded or one that players are in,
        // neither the folder nor the map entry is touched.
        if (!Bukkit.unloadWorld(name, false)) {
            return false;
        }
        deleteFile(new File(System.getProperty("user.dir") + "/" + name));
        worldContainerMap.remove(name);
        return true;
    }

    private void deleteFile(File file) {
        // Children go first because a non-empty folder can't be deleted; listFiles returns null
        // for a plain file, which ends the recursion.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public Location getSpawnLocation() {
        return spawnLocation;
    }

    public void setSpawnLocation(Location spawnLocation) {
        this.spawnLocation = spawnLocation;
    }
}
