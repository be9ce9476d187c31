/*
 * Token kinds shared by Lexer and Parser; numbers are lexed as IDENT.
 */
package dev.welrora.fabricsk.script.parse;

public enum TokenType {
    IDENT,
    STRING,
    NUMBER,
    COLON,
    NEWLINE,
    INDENT,
    DEDENT,
    L_PAREN,
    R_PAREN,
    IF,
    ELSE,
    COMMAND,
    ON,
    TRIGGER,
    BROADCAST,
    MESSAGE,
    EOF
}
