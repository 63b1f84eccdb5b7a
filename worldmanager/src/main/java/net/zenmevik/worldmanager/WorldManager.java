/*
 * Enables the plug-in by attaching a WorldManagerCommand as executor of the "wm" command.
 */
package net.zenmevik.worldmanager;

import net.zenmevik.worldmanager.commands.WorldManagerCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldManager extends JavaPlugin {

    @Override
    public void onEnable() {
        getCommand("wm").setExecutor(new WorldManagerCommand());
    }
}
