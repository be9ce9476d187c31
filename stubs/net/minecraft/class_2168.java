// Stand-in for Minecraft's command source (intermediary name kept); no game behind it.
package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in: what is sent to the source is printed to standard output.
 */
public class class_2168 {

    /**
     * Sends an error to the source.
     */
    public void method_9213(class_2561 text) {
        System.out.println("[error] " + text.getString());
    }

    /**
     * Sends feedback to the source.
     */
    public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
        System.out.println("[feedback] " + text.get().getString());
    }
}
