/*
 * Marker interface shared by every syntax tree node; it declares no methods.
 */
package dev.welrora.fabricsk.script.ast;

public interface Node {
}
