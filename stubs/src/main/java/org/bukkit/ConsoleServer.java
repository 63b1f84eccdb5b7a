// Stand-in for a Minecraft server, which no registry here serves: it loads the world "world" and the plug-in that
// plugin.yml names, puts one operator online at that world's spawn and hands each line of standard input to the
// plug-in as that player's chat command, printing what the player is sent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

    private static JavaPlugin plugin;

    public static Player start() throws ReflectiveOperationException {
        Bukkit.worlds.clear();
        Bukkit.players.clear();
        World world = Bukkit.createWorld(new WorldCreator("world"));
        Map<String, Object> description = new Yaml().load(ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Player player = new Player(true, world.getSpawnLocation());
        Bukkit.players.add(player);
        return player;
    }

    public static void chat(Player player, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            player.sendMessage("Unknown command");
        } else if (!command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Sent unchanged here, but Bukkit first replaces <command> with the label.
            player.sendMessage(command.getUsage());
        }
    }

    public static void main(String[] args) throws Exception {
        Player player = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            chat(player, line);
            player.messages.forEach(message -> System.out.println(message.replaceAll("\u00a7.", "")));
            player.messages.clear();
        }
    }
}
