/*
 * Writes .sk files into the scripts folder, reloads a SkriptLoader, then runs commands or fires
 * events through its engine and compares exactly what is printed. The cases cover if/else
 * branches, command-name case, unknown commands, several handlers for one event, duplicate
 * commands, removed files, trigger blocks, mixed indent widths and a file that fails to parse.
 */
package dev.welrora.fabricsk.script;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.welrora.fabricsk.ScriptTestBase;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SkriptLoaderTest extends ScriptTestBase {
    private final MinecraftServer server = new MinecraftServer();
    private final class_2168 source = new class_2168();
    private final SkriptLoader loader = new SkriptLoader();

    /**
     * Drops what was printed before, so the list holds only this command's lines; fire does the
     * same for events.
     */
    private List<String> run(String command) {
        printed();
        loader.getEngine().executeCommand(command, server, source);
        return printed();
    }

    private List<String> fire(String event) {
        printed();
        loader.getEngine().fireEvent(event, server, source);
        return printed();
    }

    @Test
    void commandRunsItsEffectsAndTheBranchesThatHold() throws Exception {
        script("hi.sk", """
                command hi:
                    broadcast "Hello all"
                    message "Hi you"
                    if true:
                        broadcast "yes"
                    else:
                        broadcast "no"
                    if false:
                        broadcast "never"
                    else:
                        message "otherwise"
                    if false:
                        broadcast "never"
                """);
        loader.reload(server);

        // Run as HI, the command still matches hi; only branches whose condition holds print, and
        // the last if false, with no else, prints nothing.
        assertEquals(List.of("[broadcast] Hello all", "[feedback] Hi you", "[broadcast] yes",
                "[feedback] otherwise"), run("HI"));
        // An unknown name is reported to the source as an error, not to the console.
        assertEquals(List.of("[error] [Fabric.SK] Unknown Skript command: nope"), run("nope"));
    }

    @Test
    void eventRunsEachHandlerInLoadOrder() throws Exception {
        script("join.sk", """
                on join:
                    broadcast "first"
                on join:
                    message "second"
                """);
        loader.reload(server);

        // Both join handlers run in file order; an event with no handler prints nothing.
        assertEquals(List.of("[broadcast] first", "[feedback] second"), fire("join"));
        assertEquals(List.of(), fire("quit"));
    }

    @Test
    void reloadDropsRemovedScriptsAndTheLaterDuplicateStands() throws Exception {
        script("a.sk", """
                command twice:
                    broadcast "earlier"
                command twice:
                    broadcast "later"
                """);
        script("b.sk", "command gone:\n    broadcast \"still here\"\n");
        loader.reload(server);
        // Of the two commands named twice in one file, the later one runs.
        assertEquals(List.of("[broadcast] later"), run("twice"));
        assertEquals(List.of("[broadcast] still here"), run("gone"));

        Files.delete(SCRIPTS.resolve("b.sk"));
        loader.reload(server);
        // Once b.sk is deleted, a reload drops its command instead of keeping it from the earlier
        // load.
        assertEquals(List.of("[error] [Fabric.SK] Unknown Skript command: gone"), run("gone"));
    }

    @Test
    void linesUnderTriggerBelongToTheirBlockAtAnyIndentWidth() throws Exception {
        // A trigger: line adds an indent level without changing what runs, and blank lines between
        // blocks are skipped; narrow uses two-space indents, where the false if skips its nested
        // if but the outdented broadcast still runs.
        script("trigger.sk", """
                options:
                    greeting: hello
                command hi:
                    trigger:
                        broadcast "Hello all"
                        message "Hi you"

                command plain:
                    broadcast "plain A"

                on join:
                    trigger:
                        if true:
                            broadcast "someone joined"
                        else:
                            broadcast "never"

                command narrow:
                  if false:
                    if true:
                      broadcast "never"
                  broadcast "after"
                """);
        loader.reload(server);

        assertEquals(List.of("[broadcast] Hello all", "[feedback] Hi you"), run("hi"));
        assertEquals(List.of("[broadcast] after"), run("narrow"));
        assertEquals(List.of("[broadcast] plain A"), run("plain"));
        assertEquals(List.of("[broadcast] someone joined"), fire("join"));
    }

    @Test
    void scriptThatDoesNotParseIsReportedAndTheOthersLoad() throws Exception {
        script("good.sk", "command ok:\n    broadcast \"fine\"\n");
        script("bad.sk", "command bad:\n    broadcast hello\n");
        loader.reload(server);

        List<String> console = printed();
        assertEquals(3, console.size());
        assertEquals(List.of("[console] [Fabric.SK] Failed to load bad.sk: Expected string after broadcast at line 2",
                "[console] [Fabric.SK] Loaded script: good.sk"), console.subList(0, 2).stream().sorted().toList());
        assertEquals("[console] [Fabric.SK] Reloaded Skript scripts.", console.get(2));
        assertEquals(List.of("[broadcast] fine"), run("ok"));
    }
}
