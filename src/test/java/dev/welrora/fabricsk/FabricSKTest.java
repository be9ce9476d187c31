/*
 * Runs the mod's startup the way a host would, onInitialize and then the SERVER_STARTED event, and
 * checks that a script in the folder gets loaded and its command works. Loading finishes after the
 * event returns, so the test polls the console output before it asserts.
 */
package dev.welrora.fabricsk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welrora.fabricsk.script.SkriptLoader;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class FabricSKTest extends ScriptTestBase {

    @Test
    void loadsScriptsOnceTheServerHasStarted() throws Exception {
        // Clears the static field so that a value left by another test in the same JVM cannot
        // carry into this one.
        SkriptLoader.SERVER_INSTANCE = null;
        script("hello.sk", "command hi:\n    broadcast \"Hello all\"\n");
        MinecraftServer server = new MinecraftServer();

        new FabricSK().onInitialize();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        List<String> console = new ArrayList<>();
        // Polls up to 50 times at 100 ms each, about 5 seconds; printed() clears what it returns,
        // so the lines are gathered here.
        for (int i = 0; i < 50 && !console.contains("[console] [Fabric.SK] Loaded Skript scripts."); i++) {
            Thread.sleep(100);
            console.addAll(printed());
        }
        assertEquals(List.of(
                "[console] [Fabric.SK] Loaded script: hello.sk",
                "[console] [Fabric.SK] Reloaded Skript scripts.",
                "[console] [Fabric.SK] Loaded Skript scripts."), console);

        FabricSK.getSkriptLoader().getEngine().executeCommand("hi", server, new class_2168());
        assertTrue(printed().contains("[broadcast] Hello all"));
    }
}
