package dev.welrora.fabricsk.script.parse;

import dev.welrora.fabricsk.script.ast.BlockNode;
import dev.welrora.fabricsk.script.ast.CommandNode;
import dev.welrora.fabricsk.script.ast.EffectNode;
import dev.welrora.fabricsk.script.ast.EventNode;
import dev.welrora.fabricsk.script.ast.IfNode;
import dev.welrora.fabricsk.script.ast.Node;
import dev.welrora.fabricsk.script.ast.ScriptNode;

import java.util.List;

/**
 * Recursive-descent parser that relies on the token list ending in EOF, so peek stays in bounds.
 */
public class Parser {
    private final List<Token> tokens;
    private int pos = 0;

    public Parser(List<Token> tokens) {
        this.tokens = tokens;
    }

    private Token peek() { return tokens.get(pos); }
    private Token advance() { return tokens.get(pos++); }
    private boolean match(TokenType type) {
        if (peek().type == type) { advance(); return true; }
        return false;
    }

    /**
     * Top-level effects and ifs are kept as children; unknown lines are dropped. The statements of
     * an indented run under an unknown line, such as options:, join the children too.
     */
    public ScriptNode parseScript() {
        ScriptNode script = new ScriptNode();
        while (peek().type != TokenType.EOF) {
            if (peek().type == TokenType.INDENT) {
                script.children.addAll(parseBlock().statements);
                continue;
            }
            Node n = parseTopLevel();
            if (n != null) script.children.add(n);
        }
        return script;
    }

    private Node parseTopLevel() {
        Token t = peek();
        return switch (t.type) {
            case COMMAND -> parseCommand();
            case ON -> parseEvent();
            default -> parseStatement();
        };
    }

    /**
     * Accepts a bare or quoted name with an optional colon. The body must follow as an indented
     * block; otherwise it is empty.
     */
    private CommandNode parseCommand() {
        advance(); // 'command'
        String name = consumeIdentOrString("Expected command name");
        match(TokenType.COLON); // optional trailing colon
        consumeNewlines();
        BlockNode body = parseBlock();
        return new CommandNode(name, body);
    }

    private EventNode parseEvent() {
        advance(); // 'on'
        String eventName = consumeIdentOrString("Expected event name");
        match(TokenType.COLON); // optional trailing colon
        consumeNewlines();
        BlockNode body = parseBlock();
        return new EventNode(eventName, body);
    }

    /**
     * Without an INDENT, nothing is consumed and the block is empty. A closing DEDENT is optional,
     * so EOF also ends the block. A deeper run inside, such as the lines under trigger:, is read
     * as a block whose statements join this one.
     */
    private BlockNode parseBlock() {
        BlockNode block = new BlockNode();
        // expect INDENT
        if (!match(TokenType.INDENT)) {
            // no indented lines: treat as empty block
            return block;
        }
        while (peek().type != TokenType.DEDENT && peek().type != TokenType.EOF) {
            if (peek().type == TokenType.INDENT) {
                block.statements.addAll(parseBlock().statements);
                continue;
            }
            Node stmt = parseStatement();
            if (stmt != null) block.statements.add(stmt);
        }
        match(TokenType.DEDENT);
        return block;
    }

    /**
     * broadcast and message require a STRING or throw with the line number. Any other line,
     * including trigger:, is consumed through its NEWLINE and yields null.
     */
    private Node parseStatement() {
        Token t = peek();
        switch (t.type) {
            case BROADCAST -> {
                advance();
                String msg = consumeString("Expected string after broadcast");
                consumeNewlines();
                return new EffectNode(EffectNode.EffectType.BROADCAST, msg);
            }
            case MESSAGE -> {
                advance();
                String msg = consumeString("Expected string after message");
                consumeNewlines();
                return new EffectNode(EffectNode.EffectType.MESSAGE, msg);
            }
            case IF -> {
                return parseIf();
            }
            default -> {
                // unknown statement -> skip line
                while (peek().type != TokenType.NEWLINE && peek().type != TokenType.EOF) advance();
                match(TokenType.NEWLINE);
                return null;
            }
        }
    }

    private IfNode parseIf() {
        advance(); // 'if'
        // consume condition tokens until ':'
        StringBuilder cond = new StringBuilder();
        // The condition is the token texts joined by single spaces, and quotes are lost: both if
        // "a b": and if a b: give "a b".
        while (peek().type != TokenType.COLON && peek().type != TokenType.NEWLINE && peek().type != TokenType.EOF) {
            cond.append(advance().text).append(" ");
        }
        match(TokenType.COLON); // optional trailing colon
        consumeNewlines();
        BlockNode thenBlock = parseBlock();
        BlockNode elseBlock = null;
        // An else directly after the then-block attaches here; anywhere else it is skipped as an
        // unknown line.
        if (peek().type == TokenType.ELSE) {
            advance(); // 'else'
            match(TokenType.COLON);
            consumeNewlines();
            elseBlock = parseBlock();
        }
        return new IfNode(cond.toString().trim(), thenBlock, elseBlock);
    }

    /**
     * Consumes the token even on failure; the error reports line -1 at end of file.
     */
    private String consumeIdentOrString(String err) {
        Token t = advance();
        if (t.type == TokenType.IDENT || t.type == TokenType.STRING) return t.text;
        throw new RuntimeException(err + " at line " + t.line);
    }

    private String consumeString(String err) {
        Token t = advance();
        if (t.type == TokenType.STRING) return t.text;
        throw new RuntimeException(err + " at line " + t.line);
    }

    private void consumeNewlines() {
        while (peek().type == TokenType.NEWLINE) advance();
    }
}
