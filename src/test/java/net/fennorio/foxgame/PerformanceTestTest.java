/*
 * Tests PerformanceTest, which plays an engine or agent factory against reference levels and
 * passes it when run meets a threshold between 0 and 1. It also checks the mean score and that bad
 * settings are refused.
 */
package net.fennorio.foxgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fennorio.foxgame.adapters.AgentFactory;
import net.fennorio.foxgame.adapters.AgentToEngineAdapter;
import net.fennorio.foxgame.adapters.EngineFactory;
import net.fennorio.foxgame.ai.Agents;
import net.fennorio.foxgame.util.Role;

class PerformanceTestTest {

    /**
     * Each agent this factory makes throws at its first move, so it loses every match at once.
     */
    private static final AgentFactory broken = role -> MatchTest.failing(role, 1, MatchTest::broken);

    @Test
    void anEngineIsTestedAgainstTheReferenceLevels() {
        EngineFactory strong = role -> AgentToEngineAdapter.adapt(Agents.level(Role.valueOf(role), 2, 7));
        // A level-2 engine must meet the top threshold 1.0 against level 0 and against random(3).
        assertTrue(PerformanceTest.test(strong).levels(0).random(3).timeouts(5000).matches(2).run(1.0));

        EngineFactory failing = role -> AgentToEngineAdapter.adapt(broken.getAgent(Role.valueOf(role)));
        // runTest uses the default settings, and an engine that always throws must fall below even
        // 0.1.
        assertFalse(PerformanceTest.runTest(failing, 0.1));
    }

    @Test
    void anAgentIsPassedFailedAndScored() {
        PerformanceTest test = PerformanceTest.test(broken).levels(0, 1).timeouts(5000).matches(2);
        assertTrue(test.run(0.0));
        // Threshold 0.0 is met even with no wins, but 0.1 is not once the broken agent plays as
        // sheep.
        assertFalse(test.roles(Role.SHEEP).run(0.1));
        // Lost at once: as fox at turn 1 for 1000 + 1, as sheep at turn 2 for 1000 + 2.
        assertEquals(1001.5, test.score());
    }

    @Test
    void badSettingsAreRefused() {
        PerformanceTest test = PerformanceTest.test(broken);
        // Thresholds just outside the range 0 to 1 are refused.
        assertThrows(IllegalArgumentException.class, () -> test.run(1.01));
        assertThrows(IllegalArgumentException.class, () -> test.run(-0.01));
        // The 5 in levels(0, 5) is refused, as are the negative level and a match count of zero.
        assertThrows(IllegalArgumentException.class, () -> test.levels(0, 5));
        assertThrows(IllegalArgumentException.class, () -> test.levels(-1));
        assertThrows(IllegalArgumentException.class, () -> test.matches(0));
    }

}
