package dev.welrora.fabricsk.script.ast;

/**
 * Body runs on every fire of its event name, case-insensitively.
 */
public class EventNode implements Node {
    public final String eventName; // single word or quoted string after "on"
    public final BlockNode body;

    public EventNode(String eventName, BlockNode body) {
        this.eventName = eventName;
        this.body = body;
    }
}
