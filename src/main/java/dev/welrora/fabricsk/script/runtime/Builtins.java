/*
 * Runs a script effect against an ExecutionContext, broadcasting through the server or sending to
 * the command source, and turns a condition string into a boolean.
 */
package dev.welrora.fabricsk.script.runtime;

import dev.welrora.fabricsk.script.ast.EffectNode;

import net.minecraft.class_2561;

public class Builtins {

    public static void runEffect(ExecutionContext ctx, EffectNode effect) {
        switch (effect.type) {
            case BROADCAST -> ctx.server.method_3760().method_43514(class_2561.method_43470(effect.argument), false);
            case MESSAGE -> ctx.source.method_9226(() -> class_2561.method_43470(effect.argument), false);
            default -> {
            }
        }
    }

    public static boolean evalCondition(ExecutionContext ctx, String raw) {
        String s = raw.trim().toLowerCase();
        // Only "true", ignoring case and outer spaces, counts as true: " True " passes, "1" fails.
        return s.equals("true");
    }
}
