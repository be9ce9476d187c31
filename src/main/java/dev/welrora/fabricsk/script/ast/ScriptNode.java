/*
 * Root of one parsed file, holding its top-level nodes in source order.
 */
package dev.welrora.fabricsk.script.ast;

import java.util.ArrayList;
import java.util.List;

public class ScriptNode implements Node {
    public final List<Node> children = new ArrayList<>();
}
