/*
 * Ordered statements, filled by the parser and run in that order.
 */
package dev.welrora.fabricsk.script.ast;

import java.util.ArrayList;
import java.util.List;

public class BlockNode implements Node {
    public final List<Node> statements = new ArrayList<>();
}
