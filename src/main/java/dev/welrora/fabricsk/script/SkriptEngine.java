/*
 * Turns .sk files into syntax trees and runs them on demand. loadScript lexes and parses a file,
 * keeps the tree, and indexes its commands and events by lowercase name. executeCommand and
 * fireEvent look a name up in that index and walk the matching bodies with runBlock, which hands
 * effects and conditions to Builtins. clear empties the indexes but keeps the VariableStore, so
 * stored variables outlive a reload.
 */
package dev.welrora.fabricsk.script;

import dev.welrora.fabricsk.script.ast.BlockNode;
import dev.welrora.fabricsk.script.ast.CommandNode;
import dev.welrora.fabricsk.script.ast.EffectNode;
import dev.welrora.fabricsk.script.ast.EventNode;
import dev.welrora.fabricsk.script.ast.IfNode;
import dev.welrora.fabricsk.script.ast.Node;
import dev.welrora.fabricsk.script.ast.ScriptNode;
import dev.welrora.fabricsk.script.parse.Lexer;
import dev.welrora.fabricsk.script.parse.Parser;
import dev.welrora.fabricsk.script.runtime.Builtins;
import dev.welrora.fabricsk.script.runtime.ExecutionContext;
import dev.welrora.fabricsk.script.runtime.VariableStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public class SkriptEngine {
    private final List<ScriptNode> scripts = new ArrayList<>();
    /**
     * Keyed by lowercased name; a later definition of the same command replaces the earlier one.
     */
    private final Map<String, CommandNode> commands = new HashMap<>();
    /**
     * Keyed by lowercased event name; every handler for that name is kept, in load order.
     */
    private final Map<String, List<EventNode>> events = new HashMap<>();
    private final VariableStore variables = new VariableStore();

    public void clear() {
        scripts.clear();
        commands.clear();
        events.clear();
    }

    /**
     * Lex and parse errors propagate as RuntimeException. The tree is stored and indexed only
     * after parsing succeeds, so a bad file leaves no partial entries.
     */
    public void loadScript(Path file, MinecraftServer server) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        Lexer lexer = new Lexer(lines);
        Parser parser = new Parser(lexer.lex());
        ScriptNode script = parser.parseScript();
        scripts.add(script);
        indexScript(script);
    }

    /**
     * Only the script's direct children are scanned; other top-level nodes, such as loose effects,
     * stay in the tree but are not indexed.
     */
    private void indexScript(ScriptNode script) {
        for (Node n : script.children) {
            if (n instanceof CommandNode cmd) {
                commands.put(cmd.name.toLowerCase(Locale.ROOT), cmd);
            } else if (n instanceof EventNode ev) {
                events.computeIfAbsent(ev.eventName.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(ev);
            }
        }
    }

    public void executeCommand(String name, MinecraftServer server, class_2168 source) {
        // Lookup ignores case: "HI" and "hi" both find a command declared as hi.
        CommandNode cmd = commands.get(name.toLowerCase(Locale.ROOT));
        if (cmd == null) {
            source.method_9213(class_2561.method_43470("[Fabric.SK] Unknown Skript command: " + name));
            return;
        }
        // Each call gets a fresh context, but every context shares the same VariableStore.
        ExecutionContext ctx = new ExecutionContext(server, source, variables);
        runBlock(ctx, cmd.body);
    }

    public void fireEvent(String eventName, MinecraftServer server, class_2168 source) {
        List<EventNode> list = events.get(eventName.toLowerCase(Locale.ROOT));
        // An event with no handlers is ignored without any message.
        if (list == null) return;

        // A single context is shared by all handlers of this event, and they run in load order.
        ExecutionContext ctx = new ExecutionContext(server, source, variables);
        for (EventNode ev : list) {
            runBlock(ctx, ev.body);
        }
    }

    /**
     * Runs statements in order and recurses into the chosen branch of each if; node kinds other
     * than effects and ifs are skipped.
     */
    private void runBlock(ExecutionContext ctx, BlockNode block) {
        for (Node n : block.statements) {
            if (n instanceof EffectNode eff) {
                Builtins.runEffect(ctx, eff);
            } else if (n instanceof IfNode ifNode) {
                // The condition is the text joined by the parser, e.g. if x is 1: gives "x is 1";
                // Builtins decides what it means.
                if (Builtins.evalCondition(ctx, ifNode.conditionRaw)) {
                    runBlock(ctx, ifNode.thenBlock);
                } else if (ifNode.elseBlock != null) {
                    runBlock(ctx, ifNode.elseBlock);
                }
            }
        }
    }
}
