/*
 * Loads the scripts once when the mod starts. It builds one SkriptLoader, and the SERVER_STARTED
 * callback publishes the server through the static SkriptLoader.SERVER_INSTANCE field. A
 * background thread waits for that field, then runs the first reload itself.
 */
package dev.welrora.fabricsk;

import dev.welrora.fabricsk.script.SkriptLoader;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class FabricSK implements ModInitializer {
    public static final String MOD_ID = "fabricsk";
    private static SkriptLoader skriptLoader;

    @Override
    public void onInitialize() {
        skriptLoader = new SkriptLoader();
        ServerLifecycleEvents.SERVER_STARTED.register(server -> SkriptLoader.SERVER_INSTANCE = server);

        // Poll until the server instance is available and running, then load the scripts once.
        new Thread(() -> {
            while (true) {
                MinecraftServer server = SkriptLoader.SERVER_INSTANCE;
                // A non-null server is not enough: method_3806 must also return true before the
                // reload runs, and the reload then runs on this background thread.
                if (server != null && server.method_3806()) {
                    skriptLoader.reload(server);
                    server.method_43496(class_2561.method_43470("[Fabric.SK] Loaded Skript scripts."));
                    break;
                }
                // Checks are spaced 200 ms apart, and an interrupt is swallowed, so polling goes
                // on until the server qualifies.
                try { Thread.sleep(200L); } catch (InterruptedException ignored) {}
            }
        }).start();
    }

    /**
     * Returns null if called before onInitialize has run.
     */
    public static SkriptLoader getSkriptLoader() {
        return skriptLoader;
    }
}
