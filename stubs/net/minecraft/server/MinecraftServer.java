// Stand-in for Minecraft's server; it holds no game, and its console is standard output.
package net.minecraft.server;

import net.minecraft.class_2561;
import net.minecraft.class_3324;

/**
 * Stand-in: runs from its creation and prints what reaches its console.
 */
public class MinecraftServer {
    private final class_3324 players = new class_3324();

    /**
     * Whether the server is running.
     */
    public boolean method_3806() {
        return true;
    }

    /**
     * Writes to the server console.
     */
    public void method_43496(class_2561 text) {
        System.out.println("[console] " + text.getString());
    }

    /**
     * The player list.
     */
    public class_3324 method_3760() {
        return players;
    }
}
