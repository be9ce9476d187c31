/*
 * Holds a command name and a broadcast message. execute passes the message as text to method_43514
 * on the server's method_3760 result, with false as the second argument, and sends nothing when
 * the message is null or empty.
 */
package dev.welrora.fabricsk.script;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class SkriptCommand {
    private final String name;
    private final String broadcastMessage;

    public SkriptCommand(String name, String broadcastMessage) {
        this.name = name;
        this.broadcastMessage = broadcastMessage;
    }

    public String getName() {
        return name;
    }

    public void execute(MinecraftServer server, class_2168 source) {
        if (broadcastMessage != null && !broadcastMessage.isEmpty()) {
            server.method_3760().method_43514(class_2561.method_43470(broadcastMessage), false);
        }
    }
}
