/*
 * Handles the /WM command on a Bukkit server, managing worlds tracked in the static map returned
 * by WorldContainer.getWorldContainerMap(). It first branches on the number of arguments, then on
 * the subcommand name: List, Delete, Teleport, SetSpawnLocation, ResetSpawnLocation or Create.
 * Each subcommand checks its own permission node before doing anything else. It then checks
 * whether the given name is a key in that map: Create requires that it is not, and every other
 * name-based subcommand requires that it is. Four or more arguments return false; the branches
 * shown return true after sending their own messages.
 */
package net.zenmevik.worldmanager.commands;

import net.zenmevik.worldmanager.objects.WorldContainer;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorldManagerCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

    	// With no arguments the sender gets the usage text, but only if they hold wm.description.
    	if(args.length == 0){
    		if(!commandSender.hasPermission("wm.description")){
    			sendNoPermissionMessage(commandSender);
    			return true;
    		}
			sendDescription(commandSender);
			return true;
		}

    	switch(args.length){
			case 1:
				// Upper-casing makes the subcommand match case-insensitively, so "list" and "LIST"
				// both reach the same branch.
				switch(args[0].toUpperCase()){
					case "LIST":
						if(!commandSender.hasPermission("wm.list")){
							sendNoPermissionMessage(commandSender);
							return true;
						}
						// Sends one message per world key in the shared map, so an empty map sends
						// nothing.
						for(String worldName : WorldContainer.getWorldContainerMap().keySet()){
							commandSender.sendMessage("§8[§bWM§8] §8» §b" + worldName);
						}
						return true;
					default:
						sendDescription(commandSender);
						return true;
				}

			case 2:
				// The world name is used exactly as typed, so map lookups on it are
				// case-sensitive.
				final String worldName = args[1];
				switch (args[0].toUpperCase()){

					case "DELETE":
						if(!commandSender.hasPermission("wm.delete")){
							sendNoPermissionMessage(commandSender);
							return true;
						}
						if(WorldContainer.getWorldContainerMap().containsKey(worldName)){

							// Deletion is refused if any online player's current world has exactly
							// this name, and this check runs before deleteWorld is called.
							for(final Player all : Bukkit.getOnlinePlayers()){
								if(all.getWorld().getName().equals(worldName)){
									commandSender.sendMessage("§8[§bWM§8] §7Could not delete world §b" + worldName + "§7 because players are playing on this map§8!");
									return true;
								}
							}
							// The boolean from deleteWorld decides whether the failure or the
							// success message is sent.
							if(!WorldContainer.getWorldContainerMap().get(worldName).deleteWorld()){
								commandSender.sendMessage("§8[§bWM§8] §7Could not delete world §b" + worldName + "§8!");
								return true;
							}
							commandSender.sendMessage("§8[§bWM§8] §7World §b" + worldName + "§7 successfully deleted§8!");
							return true;
						}
						commandSender.sendMessage("§8[§bWM§8] §7This world does not exists§8!");
						return true;

					case "TELEPORT":
						if(!commandSender.hasPermission("wm.teleport")){
							sendNoPermissionMessage(commandSender);
							return true;
						}
						if(WorldContainer.getWorldContainerMap().containsKey(worldName)){
							// The world lookup happens before the player check, so a console
							// sender naming an unknown world gets the not-found message rather
							// than the players-only message.
							if(!(commandSender instanceof Player)){
								commandSender.sendMessage("§8[§bWM§8] §7Only players can use this command§8!");
								return true;
							}
							final Player player = (Player)commandSender;
							// A stored spawn location takes priority. If it is null, for example
							// after ResetSpawnLocation, the player goes to the Bukkit world's own
							// spawn, and that path sends no confirmation.
							if(WorldContainer.getWorldContainerMap().get(worldName).getSpawnLocation() != null){

								player.teleport(WorldContainer.getWorldContainerMap().get(worldName).getSpawnLocation());
								player.sendMessage("§8[§bWM§8] §7Successfully teleported to the world §b" + worldName);
								return true;
							}
							player.teleport(Bukkit.getWorld(worldName).getSpawnLocation());
							return true;
						}
						commandSender.sendMessage("§8[§bWM§8] §7A world called §b" + worldName + "§7 could not be found§8!");
						return true;

					case "RESETSPAWNLOCATION":
						if(!commandSender.hasPermission("wm.resetspawnlocation")){
							sendNoPermissionMessage(commandSender);
							return true;
						}
						if(WorldContainer.getWorldContainerMap().containsKey(worldName)){
							// Storing null clears the custom spawn, so a later Teleport falls back
							// to the world's default spawn.
							WorldContainer.getWorldContainerMap().get(worldName).setSpawnLocation(null);
							commandSender.sendMessage("§8[§bWM§8] §7The worldspawn of §b" + worldName + "§7 was deleted successfully§8!");
							return true;
						}
						commandSender.sendMessage("§8[§bWM§8] §7A world called §b" + worldName + "§7 could not be found§8!");
						return true;

					case "SETSPAWNLOCATION":
						if(!commandSender.hasPermission("wm.setspawnlocation")){
							sendNoPermissionMessage(commandSender);
							return true;
						}
						if(WorldContainer.getWorldContainerMap().containsKey(worldName)){
							final WorldContainer worldContainer = WorldContainer.getWorldContainerMap().get(worldName);
							if(!(commandSender instanceof Player)){
								commandSender.sendMessage("§8[§bWM§8] §7Only players can use this command§8!");
								return true;
							}
							final Player player = (Player)commandSender;
							// Stores the player's current location as it is, including whichever
							// world the player is standing in.
							worldContainer.setSpawnLocation(player.getLocation());
							player.sendMessage("§8[§bWM§8] §7The §bSpawnlocation §7was changed successfully on world §b" + worldName + "§8!");
							return true;
						}
						commandSender.sendMessage("§8[§bWM§8] §7There isn't a world type called §b" + worldName);
						return true;
				}

			case 3:
				final String name = args[1];
				switch(args[0].toUpperCase()){
					case "CREATE":
						if(!commandSender.hasPermission("wm.createworld")){
							sendNoPermissionMessage(commandSender);
							return true;
						}
						if(args.length < 3){
							sendDescription(commandSender);
							return true;
						}
						final String type = args[2];
						if(!WorldContainer.getWorldContainerMap().containsKey(name)){
							// The type is checked case-insensitively before any container is
							// built, so an unknown type such as "flat" leaves the map unchanged.
							if(!(type.equalsIgnoreCase("normal") || type.equalsIgnoreCase("nether") || type.equalsIgnoreCase("end"))){
								commandSender.sendMessage("§8[§bWM§8] §7There isn't a world type called §b" + type);
								return true;
							}
							final WorldContainer worldContainer = new WorldContainer(name);
							// The container is put into the map before createWorld runs. The
							// "Please wait" and "Finished" messages are sent before and after that
							// call.
							WorldContainer.getWorldContainerMap().put(name, worldContainer);
							switch(type.toUpperCase()){
								case "NORMAL":
									commandSender.sendMessage("§8[§bWM§8] §7Please wait...");
									worldContainer.createWorld(World.Environment.NORMAL);
									commandSender.sendMessage("§8[§bWM§8] §aFinished!");
									break;
								case "NETHER":
									commandSender.sendMessage("§8[§bWM§8] §7Please wait...");
									worldContainer.createWorld(World.Environment.NETHER);
									commandSender.sendMessage("§8[§bWM§8] §aFinished!");
									break;
								case "END":
									commandSender.sendMessage("§8[§bWM§8] §7Please wait...");
									worldContainer.createWorld(World.Environment.THE_END);
									commandSender.sendMessage("§8[§bWM§8] §aFinished!");
									break;
								default:
									sendDescription(commandSender);
									return true;
							}
							return true;
						}
						commandSender.sendMessage("§8[§bWM§8] §7There already exists a map called §b" + name + "§8!");
						return true;
				}

			default:
				return false;
		}
	}

    /**
     * Shared by every permission check in onCommand.
     */
    private void sendNoPermissionMessage(final CommandSender commandSender){
		commandSender.sendMessage("§8[§bWM§8] §7");
	}

	/**
	 * Sends one usage line per subcommand, matching the names the switch accepts.
	 */
	private void sendDescription(final CommandSender commandSender){
		commandSender.sendMessage("§8[§bWM§8] §7/WM §bCreate §8[§bName§8] §8[§7Normal§8, §cNether§8, §eEnd§8]");
		commandSender.sendMessage("§8[§bWM§8] §7/WM §bDelete §8[§bName§8]");
		commandSender.sendMessage("§8[§bWM§8] §7/WM §bSetSpawnLocation §8[§bName§8]");
		commandSender.sendMessage("§8[§bWM§8] §7/WM §bResetSpawnLocation §8[§bName§8]");
		commandSender.sendMessage("§8[§bWM§8] §7/WM §bTeleport §8[§bName§8]");
		commandSender.sendMessage("§8[§bWM§8] §7/WM §bList");
	}
}
