// Stand-in for Minecraft's chat text (intermediary name kept); no game behind it.
package net.minecraft;

/**
 * Stand-in: a literal text and its string, which the other stand-ins print.
 */
public interface class_2561 {
    String getString();

    /**
     * A literal text.
     */
    static class_2561 method_43470(String text) {
        return () -> text;
    }
}
