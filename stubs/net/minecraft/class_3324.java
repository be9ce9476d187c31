// Stand-in for Minecraft's player list (intermediary name kept); no players behind it.
package net.minecraft;

/**
 * Stand-in: a broadcast to every player is printed to standard output.
 */
public class class_3324 {

    /**
     * Broadcasts to every player.
     */
    public void method_43514(class_2561 text, boolean overlay) {
        System.out.println("[broadcast] " + text.getString());
    }
}
