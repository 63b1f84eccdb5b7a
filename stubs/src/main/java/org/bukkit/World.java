// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what WorldManager calls.
package org.bukkit;

public class World {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    /**
     * Fixed here, but in Bukkit each world stores its own spawn.
     */
    private final Location spawnLocation = new Location(this, 0, 64, 0);

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Location getSpawnLocation() {
        return spawnLocation;
    }
}
