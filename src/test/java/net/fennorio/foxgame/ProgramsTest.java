/*
 * Runs the main methods of Game and RandomPerformance with System.out captured, and matches the
 * printed text against a pattern.
 */
package net.fennorio.foxgame;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ProgramsTest {

    private static String output(Runnable main) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush writes each println straight into the buffer.
        System.setOut(new PrintStream(bytes, true));
        try {
            main.run();
        } finally {
            // Restored in finally, so a main that throws does not leave System.out redirected for
            // later tests.
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    void gamePrintsTheResultAndTheTime() {
        String printed = output(() -> Game.main(new String[0]));
        // (?s) lets .* span lines. Any earlier lines are optional; the last two lines must hold
        // the result and the elapsed time.
        assertTrue(printed.matches("(?s)(.*\\n)?Turn \\d+: (Fox wins|Sheep wins|Draw|\\w+ wins because .*)\\n"
                + "after \\d+ ms\\n"), printed);
    }

    @Test
    void randomPerformancePrintsTheTotalTime() {
        String printed = output(() -> RandomPerformance.main(new String[0]));
        // Exactly 100 dots must appear between the heading and the time.
        assertTrue(printed.matches("Playing 1000 games \\.{100} \\d+ ms\\n"), printed);
    }

}
