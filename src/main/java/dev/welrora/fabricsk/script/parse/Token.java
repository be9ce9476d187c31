package dev.welrora.fabricsk.script.parse;

/**
 * One lexed token; line is the 1-based source line, or -1 for the closing DEDENTs and EOF.
 */
public class Token {
    public final TokenType type;
    public final String text;
    public final int line;

    public Token(TokenType type, String text, int line) {
        this.type = type;
        this.text = text;
        this.line = line;
    }
}
