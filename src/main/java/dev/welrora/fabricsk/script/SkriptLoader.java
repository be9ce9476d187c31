/*
 * Owns the single engine and the config/fabricsk/scripts directory, resolved against the working
 * directory. reload stores the server in SERVER_INSTANCE, clears the engine and loads each .sk
 * file in turn, reporting every outcome through the server's method_43496.
 */
package dev.welrora.fabricsk.script;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class SkriptLoader {
    /**
     * Also written by the SERVER_STARTED callback and read by the polling thread in FabricSK.
     */
    public static MinecraftServer SERVER_INSTANCE;

    private final SkriptEngine engine = new SkriptEngine();
    private final Path scriptsDir;

    public SkriptLoader() {
        Path configDir = Path.of("config", "fabricsk");
        scriptsDir = configDir.resolve("scripts");
        try {
            // Creates missing parent directories and accepts an existing one. A failure is only
            // printed; a later scan of a missing directory then reports "Failed to scan scripts".
            Files.createDirectories(scriptsDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reload(MinecraftServer server) {
        SERVER_INSTANCE = server;
        engine.clear();
        loadScripts(server);
        server.method_43496(class_2561.method_43470("[Fabric.SK] Reloaded Skript scripts."));
    }

    private void loadScripts(MinecraftServer server) {
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(scriptsDir, "*.sk")) {
            for (Path file : stream) {
                try {
                    engine.loadScript(file, server);
                    server.method_43496(class_2561.method_43470("[Fabric.SK] Loaded script: " + file.getFileName()));
                } catch (IOException | RuntimeException ex) {
                    server.method_43496(class_2561.method_43470("[Fabric.SK] Failed to load " + file.getFileName() + ": " + ex.getMessage()));
                }
            }
        } catch (IOException e) {
            server.method_43496(class_2561.method_43470("[Fabric.SK] Failed to scan scripts: " + e.getMessage()));
        }
    }

    public SkriptEngine getEngine() {
        return engine;
    }
}
