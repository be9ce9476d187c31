/*
 * A named command and its body; the engine finds it by lowercased name.
 */
package dev.welrora.fabricsk.script.ast;

public class CommandNode implements Node {
    public final String name; // command id e.g. "hi"
    public final BlockNode body;

    public CommandNode(String name, BlockNode body) {
        this.name = name;
        this.body = body;
    }
}
