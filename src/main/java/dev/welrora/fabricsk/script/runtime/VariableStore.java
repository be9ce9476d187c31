package dev.welrora.fabricsk.script.runtime;

/**
 * Script variables; the engine keeps one across reloads and hands it to every execution context.
 */
public class VariableStore {
}
