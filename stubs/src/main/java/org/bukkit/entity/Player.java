// Stand-in for the Bukkit API of a Minecraft server, which no registry here serves: only what WorldManager calls.
// A player that is an operator has every permission, another player none; what it is sent stays in messages.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    public final List<String> messages = new ArrayList<>();
    private final boolean operator;
    private Location location;

    public Player(boolean operator, Location location) {
        this.operator = operator;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return operator;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }
}
