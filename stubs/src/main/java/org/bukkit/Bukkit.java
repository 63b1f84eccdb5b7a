// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what WorldManager calls.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public final class Bukkit {

    static final Map<String, World> worlds = new LinkedHashMap<>();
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

    // The first world loaded is the server's main world, which stays loaded, as does a world that players are in.
    public static boolean unloadWorld(String name, boolean save) {
        // save is ignored here, but Bukkit writes the world to disk when it is true.
        World world = worlds.get(name);
        if (world == null || world == worlds.values().iterator().next()
                || players.stream().anyMatch(player -> player.getWorld() == world)) {
            return false;
        }
        return worlds.remove(name) != null;
    }

    public static Collection<Player> getOnlinePlayers() {
        return players;
    }
}
