/*
 * A raw condition text with a then block, and an else block that is null when no else: follows.
 */
package dev.welrora.fabricsk.script.ast;

public class IfNode implements Node {
    public final String conditionRaw; // raw condition text
    public final BlockNode thenBlock;
    public final BlockNode elseBlock;

    public IfNode(String conditionRaw, BlockNode thenBlock, BlockNode elseBlock) {
        this.conditionRaw = conditionRaw;
        this.thenBlock = thenBlock;
        this.elseBlock = elseBlock;
    }
}
