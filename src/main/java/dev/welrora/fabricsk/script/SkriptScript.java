/*
 * Pairs a script path with a growable list of SkriptCommand; getCommands returns the live list, so
 * callers can change it directly.
 */
package dev.welrora.fabricsk.script;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class SkriptScript {
    private final Path file;
    private final List<SkriptCommand> commands = new ArrayList<>();

    public SkriptScript(Path file) {
        this.file = file;
    }

    public Path getFile() {
        return file;
    }

    public List<SkriptCommand> getCommands() {
        return commands;
    }

    public void addCommand(SkriptCommand command) {
        this.commands.add(command);
    }
}
