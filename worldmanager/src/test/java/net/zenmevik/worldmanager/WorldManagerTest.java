/*
 * Drives the plug-in end to end through ConsoleServer, typing /wm commands as an online operator
 * and checking the replies, the server's world table and the folders on disk. Each test starts
 * with user.dir on a fresh temporary directory, an empty container map and a reloaded server, so
 * tests share no state. Replies are matched by substring, since wm joins all messages of one
 * command with newlines.
 */
package net.zenmevik.worldmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import net.zenmevik.worldmanager.objects.WorldContainer;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldManagerTest {

    /**
     * Read at class load, before any test changes the property, so restore can put it back.
     */
    private static final String USER_DIR = System.getProperty("user.dir");

    @TempDir
    Path dir;
    Player player;

    @BeforeEach
    void start() throws Exception {
        // Set before start, because Bukkit.createWorld makes each world's folder under user.dir,
        // which folder() then looks for inside dir.
        System.setProperty("user.dir", dir.toString());
        // The map is static, so entries would otherwise leak from one test into the next.
        WorldContainer.getWorldContainerMap().clear();
        player = ConsoleServer.start();
    }

    @AfterEach
    void restore() {
        System.setProperty("user.dir", USER_DIR);
    }

    private String wm(Player sender, String args) {
        // Cleared first so the result holds only this command's replies.
        sender.messages.clear();
        ConsoleServer.chat(sender, "/wm " + args);
        return String.join("\n", sender.messages);
    }

    private String wm(String args) {
        return wm(player, args);
    }

    private boolean folder(String name) {
        return dir.resolve(name).toFile().isDirectory();
    }

    @Test
    void enabledPluginAnswersWithHelpAndUsage() {
        // A bare /wm is expected to answer with help, and rename with one argument with a reply
        // starting with the usage.
        assertTrue(wm("").contains("/WM §bList"));
        assertTrue(wm("rename Farm").startsWith("/wm ["));
    }

    @Test
    void createMakesWorldsOfEachType() {
        assertTrue(wm("create Farm normal").endsWith("Finished!"));
        wm("create Hell nether");
        wm("create Void end");
        assertEquals(World.Environment.NORMAL, Bukkit.getWorld("Farm").getEnvironment());
        assertEquals(World.Environment.NETHER, Bukkit.getWorld("Hell").getEnvironment());
        assertEquals(World.Environment.THE_END, Bukkit.getWorld("Void").getEnvironment());
        assertTrue(folder("Farm") && folder("Hell") && folder("Void"));
        String list = wm("list");
        assertTrue(list.contains("Farm") && list.contains("Hell") && list.contains("Void"));

        // Failed creates must leave no folder and no world, and Farm keeps its first environment.
        assertTrue(wm("create Lake ocean").contains("There isn't a world type called §bocean"));
        assertTrue(wm("create Lake").contains("/WM §bList"));
        assertTrue(wm("create Farm nether").contains("There already exists a map called §bFarm"));
        assertFalse(folder("Lake"));
        assertNull(Bukkit.getWorld("Lake"));
        assertEquals(World.Environment.NORMAL, Bukkit.getWorld("Farm").getEnvironment());
    }

    @Test
    void deleteRemovesWorldNobodyIsIn() {
        wm("create Farm normal");
        Location home = player.getLocation();
        wm("teleport Farm");
        // The player now stands in Farm, so the server's unloadWorld refuses; "world" is refused
        // as well, being the first world loaded.
        assertTrue(wm("delete Farm").contains("because players are playing on this map"));
        assertTrue(folder("Farm"));
        wm("import world");
        assertTrue(wm("delete world").contains("Could not delete world §bworld"));
        assertTrue(folder("world"));

        // Back home, nobody is left in Farm, so deleting it removes the world, its folder and its
        // list entry, and a second delete finds nothing.
        player.teleport(home);
        assertTrue(wm("delete Farm").contains("successfully deleted"));
        assertFalse(folder("Farm"));
        assertNull(Bukkit.getWorld("Farm"));
        assertFalse(wm("list").contains("Farm"));
        assertTrue(wm("delete Farm").contains("This world does not exists"));
    }

    @Test
    void importLoadsFolderWithItsSpawn() {
        // Made directly on disk, so a folder exists without any loaded world.
        new File(dir.toFile(), "Old").mkdir();
        assertTrue(wm("import Old").contains("Successfully imported §bOld"));
        assertTrue(wm("list").contains("Old"));
        assertTrue(wm("teleport Old").contains("Successfully teleported"));
        // Same object: with no custom spawn set, teleport is expected to use the world's own
        // spawn.
        assertSame(Bukkit.getWorld("Old").getSpawnLocation(), player.getLocation());

        assertTrue(wm("import Old").contains("is already known"));
        assertTrue(wm("import Gone").contains("does not exist"));
        assertNull(Bukkit.getWorld("Gone"));
    }

    @Test
    void unloadKeepsFolderForImport() {
        wm("create Farm normal");
        // Unloading drops the world from the server and the list but keeps its folder, which
        // import then loads again.
        assertTrue(wm("unload Farm").contains("Successfully unloaded"));
        assertNull(Bukkit.getWorld("Farm"));
        assertFalse(wm("list").contains("Farm"));
        assertTrue(folder("Farm"));

        wm("import Farm");
        assertTrue(wm("list").contains("Farm"));
        assertTrue(wm("unload Gone").contains("is not loaded"));
    }

    @Test
    void teleportGoesToSetSpawnThenWorldSpawn() {
        wm("create Farm normal");
        Location home = player.getLocation();
        // Standing at this spot in Farm lets setspawnlocation take the player's location as the
        // custom spawn, which teleport must then reuse.
        Location spot = new Location(Bukkit.getWorld("Farm"), 5, 70, 5);
        player.teleport(spot);
        wm("setspawnlocation Farm");
        player.teleport(home);
        assertTrue(wm("teleport Farm").contains("Successfully teleported"));
        assertSame(spot, player.getLocation());

        // After a reset, teleport falls back to the world's own spawn.
        wm("resetspawnlocation Farm");
        player.teleport(home);
        wm("teleport Farm");
        assertSame(Bukkit.getWorld("Farm").getSpawnLocation(), player.getLocation());

        assertTrue(wm("teleport Gone").contains("could not be found"));
        assertTrue(wm("setspawnlocation Gone").contains("There isn't a world type called §bGone"));
        assertTrue(wm("resetspawnlocation Gone").contains("could not be found"));
    }

    @Test
    void playerWithoutPermissionChangesNothing() {
        // With the operator flag false, hasPermission is false for every permission, so create
        // must reply with only the bare prefix and change nothing.
        Player guest = new Player(false, player.getLocation());
        assertEquals("§8[§bWM§8] §7", wm(guest, "create Farm normal"));
        assertFalse(folder("Farm"));
        assertTrue(WorldContainer.getWorldContainerMap().isEmpty());
    }
}
