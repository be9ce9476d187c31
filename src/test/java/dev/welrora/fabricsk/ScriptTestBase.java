package dev.welrora.fabricsk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Gives each test an empty scripts folder under the working folder (target/test-work, set in the
 * pom) and collects the lines that the host stand-ins print.
 */
public abstract class ScriptTestBase {
    protected static final Path SCRIPTS = Path.of("config", "fabricsk", "scripts");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream original;

    @BeforeEach
    void emptyFolderAndCaptureOutput() throws IOException {
        Files.createDirectories(SCRIPTS);
        try (Stream<Path> files = Files.list(SCRIPTS)) {
            for (Path file : files.toList()) Files.delete(file);
        }
        original = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(original);
    }

    protected static void script(String name, String text) throws IOException {
        Files.writeString(SCRIPTS.resolve(name), text);
    }

    /**
     * What the stand-ins have printed so far, a line each, and clears it.
     */
    protected List<String> printed() {
        System.out.flush();
        List<String> lines = out.toString(StandardCharsets.UTF_8).lines().toList();
        out.reset();
        return lines;
    }
}
