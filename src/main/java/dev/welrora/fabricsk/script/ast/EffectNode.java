/*
 * One effect: its kind plus the quoted text the parser took after the keyword.
 */
package dev.welrora.fabricsk.script.ast;

public class EffectNode implements Node {
    public enum EffectType {
        BROADCAST,
        MESSAGE
    }

    public final EffectType type;
    public final String argument; // raw arg

    public EffectNode(EffectType type, String argument) {
        this.type = type;
        this.argument = argument;
    }
}
