// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what WorldManager calls.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public final class Bukkit {

    static final Map<String, World> worlds = new HashMap<>();
    static final List<Player> players = new ArrayList<>();

    private Bukkit() {
    }

    public static World createWorld(WorldCreator creator) {
        World world = worlds.get(creator.name());
        if (world == null) {
            new File(System.getProperty("user.dir"), creator.name()).mkdirs();
            world = new World(creator.name(), creator.environment());
            worlds.put(creator.name(), world);
        }
        return world;
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static boolean unloadWorld(String name, boolean save) {
        return worlds.remove(name) != null;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players;
    }
}
