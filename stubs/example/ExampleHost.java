// Example host, left out of the mod jar: plays the Fabric loader and a started server for FabricSK.
package example;

import dev.welrora.fabricsk.FabricSK;
import dev.welrora.fabricsk.script.SkriptEngine;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod, waits for its scripts to load, then runs what the arguments name: "hi" runs
 * command hi, "on:join" fires event join. Scripts come from config/fabricsk/scripts under the
 * folder it runs in.
 */
public class ExampleHost {

    public static void main(String[] args) throws InterruptedException {
        CountDownLatch loaded = new CountDownLatch(1);
        MinecraftServer server = new MinecraftServer() {
            @Override
            public void method_43496(class_2561 text) {
                super.method_43496(text);
                if (text.getString().equals("[Fabric.SK] Loaded Skript scripts.")) loaded.countDown();
            }
        };

        // As the loader, then as the server once it has started.
        new FabricSK().onInitialize();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        if (!loaded.await(10, TimeUnit.SECONDS)) {
            System.err.println("Scripts did not load within 10 seconds.");
            System.exit(1);
        }

        // As a caller of the mod's API, from the console.
        SkriptEngine engine = FabricSK.getSkriptLoader().getEngine();
        class_2168 console = new class_2168();
        for (String arg : args) {
            System.out.println("> " + arg);
            if (arg.startsWith("on:")) {
                engine.fireEvent(arg.substring("on:".length()), server, console);
            } else {
                engine.executeCommand(arg, server, console);
            }
        }
    }
}
