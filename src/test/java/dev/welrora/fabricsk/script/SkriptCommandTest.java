/*
 * Builds a script in memory with two commands and runs each one directly, checking that only the
 * command with a non-empty message broadcasts.
 */
package dev.welrora.fabricsk.script;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welrora.fabricsk.ScriptTestBase;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SkriptCommandTest extends ScriptTestBase {

    @Test
    void broadcastsItsMessageAndAnEmptyOneNothing() {
        SkriptScript script = new SkriptScript(Path.of("fixed.sk"));
        script.addCommand(new SkriptCommand("hi", "Hello all"));
        script.addCommand(new SkriptCommand("quiet", ""));
        MinecraftServer server = new MinecraftServer();

        for (SkriptCommand command : script.getCommands()) command.execute(server, new class_2168());

        // Since printed() returns every captured line, the empty message must add no line at all.
        assertEquals(List.of("[broadcast] Hello all"), printed());
    }
}
