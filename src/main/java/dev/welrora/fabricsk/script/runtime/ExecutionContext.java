/*
 * Bundles the server, the command source and a variable store; Builtins sends broadcasts through
 * the server and messages through the source.
 */
package dev.welrora.fabricsk.script.runtime;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;

public class ExecutionContext {

    public final MinecraftServer server;
    public final class_2168 source;
    public final VariableStore variables;

    public ExecutionContext(MinecraftServer server, class_2168 source, VariableStore variables) {
        this.server = server;
        this.source = source;
        this.variables = variables;
    }
}
