/*
 * Turns script lines into a flat token list with layout tokens. Each non-blank, non-comment line
 * yields any INDENT or DEDENT tokens, then its content tokens, then a NEWLINE. A leading keyword
 * such as command, on, if, broadcast or message becomes its own token, and the rest of the line is
 * split into colons, quoted strings and bare words. lex appends to a field list, so it should be
 * called only once per instance.
 */
package dev.welrora.fabricsk.script.parse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class Lexer {
    private final List<String> lines;
    private final List<Token> tokens = new ArrayList<>();

    public Lexer(List<String> lines) {
        this.lines = lines;
    }

    public List<Token> lex() {
        // Width of the last counted line; blank and comment lines leave it unchanged.
        int prevIndent = 0;
        // Indents of the open levels, innermost first: each INDENT pushes one, each DEDENT pops one.
        Deque<Integer> levels = new ArrayDeque<>();
        // The 1-based number stored in each token for parser error messages.
        int lineNum = 0;
        for (String raw : lines) {
            lineNum++;
            // A tab counts as four spaces.
            String line = raw.replace("\t", "    ");
            // Blank and comment-only lines emit no tokens, not even NEWLINE, so they never change
            // indentation.
            if (line.trim().isEmpty()) continue;
            if (line.trim().startsWith("#")) continue;

            int indent = countIndent(line);
            // Any deeper line opens one level, whatever its width; a shallower one closes each open
            // level deeper than itself.
            if (indent > prevIndent) {
                tokens.add(new Token(TokenType.INDENT, "", lineNum));
                levels.push(indent);
            } else if (indent < prevIndent) {
                // one DEDENT per closed level
                while (!levels.isEmpty() && levels.peek() > indent) {
                    // Example: with open levels 8 and 4, a line at 0 pops both and emits two
                    // DEDENTs. A line at 2 under level 4 emits one DEDENT and leaves no level
                    // open.
                    levels.pop();
                    tokens.add(new Token(TokenType.DEDENT, "", lineNum));
                }
            }
            // Updated even on a partial dedent, so the next comparison uses this line's width and
            // not the width of an open level.
            prevIndent = indent;

            // Trimming also drops trailing spaces before the keyword checks.
            String content = line.trim();
            tokenizeContent(content, lineNum);
            tokens.add(new Token(TokenType.NEWLINE, "", lineNum));
        }
        // close remaining indents
        while (!levels.isEmpty()) {
            // Line -1 marks tokens added at end of input.
            tokens.add(new Token(TokenType.DEDENT, "", -1));
            levels.pop();
        }
        tokens.add(new Token(TokenType.EOF, "", -1));
        return tokens;
    }

    /**
     * Counts leading spaces only; a line indented by one tab gives 4, since tabs were already
     * replaced.
     */
    private int countIndent(String line) {
        int count = 0;
        for (char c : line.toCharArray()) {
            if (c == ' ') count++;
            else break;
        }
        return count;
    }

    private void tokenizeContent(String content, int line) {
        // super simple tokenizer for keywords, identifiers and strings
        if (content.startsWith("command ")) {
            // A keyword needs its trailing space, so a line that is just "command" becomes an
            // IDENT.
            tokens.add(new Token(TokenType.COMMAND, "command", line));
            tokenizeRest(content.substring("command ".length()), line);
            return;
        }
        if (content.startsWith("on ")) {
            tokens.add(new Token(TokenType.ON, "on", line));
            tokenizeRest(content.substring("on ".length()), line);
            return;
        }
        // trigger: and else: must fill the whole line: "trigger :" or "else: x" fall through to
        // plain IDENT and COLON tokens.
        if (content.equals("trigger:")) {
            tokens.add(new Token(TokenType.TRIGGER, "trigger", line));
            tokens.add(new Token(TokenType.COLON, ":", line));
            return;
        }
        if (content.startsWith("if ")) {
            tokens.add(new Token(TokenType.IF, "if", line));
            tokenizeRest(content.substring("if ".length()), line);
            return;
        }
        if (content.equals("else:")) {
            tokens.add(new Token(TokenType.ELSE, "else", line));
            tokens.add(new Token(TokenType.COLON, ":", line));
            return;
        }
        if (content.startsWith("broadcast ")) {
            tokens.add(new Token(TokenType.BROADCAST, "broadcast", line));
            tokenizeRest(content.substring("broadcast ".length()), line);
            return;
        }
        if (content.startsWith("message ")) {
            tokens.add(new Token(TokenType.MESSAGE, "message", line));
            tokenizeRest(content.substring("message ".length()), line);
            return;
        }

        // Lines with no leading keyword are split as plain words; e.g. options: gives IDENT
        // options then COLON.
        tokenizeRest(content, line);
    }

    /**
     * Whitespace is skipped between tokens, and a colon always splits a word: a:b gives IDENT a,
     * COLON, IDENT b.
     */
    private void tokenizeRest(String s, int line) {
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == ':') {
                tokens.add(new Token(TokenType.COLON, ":", line));
                i++;
                continue;
            }
            // Strings have no escapes; everything up to the next quote is kept, spaces and colons
            // included.
            if (c == '"') {
                i++;
                StringBuilder sb = new StringBuilder();
                while (i < s.length() && s.charAt(i) != '"') {
                    sb.append(s.charAt(i++));
                }
                // With no closing quote the string runs to end of line, and i passes the length,
                // which ends the loop.
                i++; // skip closing quote
                tokens.add(new Token(TokenType.STRING, sb.toString(), line));
                continue;
            }
            // identifier or number
            int start = i;
            while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != ':') i++;
            // Everything else, digits included, becomes IDENT, e.g. 3 or {x}.
            String word = s.substring(start, i);
            tokens.add(new Token(TokenType.IDENT, word, line));
        }
    }
}
