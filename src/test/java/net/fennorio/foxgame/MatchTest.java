/*
 * Tests Match.playMatch and LevelTest.run. Matches between reference agents must end with readable
 * outcome text. An agent that throws, makes an illegal move or overruns its timeslice must lose to
 * the other side. A level test must return one outcome per match, in match order. The failing
 * wrapper lets a seeded random agent play normally up to a chosen move and then passes that move
 * through a fault function.
 */
package net.fennorio.foxgame;

import static net.fennorio.foxgame.util.Move.move;
import static net.fennorio.foxgame.util.Pos.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

import net.fennorio.foxgame.adapters.AgentFactory;
import net.fennorio.foxgame.adapters.Factories;
import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.ai.Agents;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;

class MatchTest {

    /** A seeded random agent whose move number {@code at} goes through {@code fault}. */
    static Agent failing(Role role, int at, UnaryOperator<Move> fault) {
        // The wrapped agent gets every updateState call, so its board stays in step with the
        // match; only its answers are altered.
        Agent agent = Agents.random(role, 5);
        return new Agent() {
            int moves = 0;

            public Move getAction(long timeout) {
                Move move = agent.getAction(timeout);
                // The count is pre-incremented. With at = 1 the very first move goes through
                // fault; with at = 2 the first move is normal and the second is faulty.
                return ++moves < at ? move : fault.apply(move);
            }

            public void updateState(Move move) {
                agent.updateState(move);
            }
        };
    }

    static Move broken(Move move) {
        // Never returns, so the wrapped getAction throws instead of answering.
        throw new IllegalStateException("broken agent");
    }

    static Move late(Move move) {
        try {
            // 200 ms is longer than the 100 ms timeslice that the late match below is given, so
            // the move arrives after its deadline.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // Rethrown unchecked, because a UnaryOperator may not throw InterruptedException.
            throw new IllegalStateException(e);
        }
        return move;
    }

    @Test
    void aMatchBetweenReferenceAgentsEnds() {
        Outcome outcome = Match.playMatch(Agents.level(Role.FOX, 1, 1), Agents.level(Role.SHEEP, 1, 2), 5000);
        assertTrue(outcome.turns() > 1);
        assertTrue(outcome.toString().matches("at turn \\d+: winner: (FOX|SHEEP|NONE), because: .+"), outcome.toString());
    }

    @Test
    void anAgentThatFailsLoses() {
        Agent fox = Agents.random(Role.FOX, 1);
        Agent sheep = Agents.random(Role.SHEEP, 2);
        Outcome thrown = Match.playMatch(failing(Role.FOX, 2, MatchTest::broken), sheep, 5000);
        assertEquals(Role.SHEEP, thrown.winner());
        // The fox's first move is turn 1 and the sheep's reply is turn 2. The fox's second move,
        // at turn 3, throws, so the outcome is dated at turn 3.
        assertEquals(3, thrown.turns());
        assertTrue(thrown.toString().contains("FOX caused an exception while generating a move"), thrown.toString());

        // The sheep's first move is swapped for a fixed one that the match must reject. The
        // expected text shows that Move.toString joins positions with a space.
        Outcome illegal = Match.playMatch(fox, failing(Role.SHEEP, 1, m -> move(pos(4, 7), pos(4, 6))), 5000);
        assertEquals(Role.FOX, illegal.winner());
        assertTrue(illegal.toString().contains("SHEEP made illegal move (4,7) (4,6)"), illegal.toString());

        // The 100 ms timeslice is shorter than the 200 ms sleep in late.
        Outcome late = Match.playMatch(failing(Role.FOX, 1, MatchTest::late), sheep, 100);
        assertEquals(Role.SHEEP, late.winner());
        assertTrue(late.toString().contains("FOX exceeded the timeslice"), late.toString());
    }

    @Test
    void levelTestGivesOneOutcomePerMatchInOrder() {
        // A one-element array lets the lambda change the counter. The n-th fox made fails at its
        // own n-th move.
        int[] made = {0};
        AgentFactory foxes = role -> failing(role, ++made[0], MatchTest::broken);
        List<Outcome> outcomes = LevelTest.run(foxes, Factories.random(3), 3, 5000);
        // Turns 1, 3 and 5 come out only if the fox factory is asked for one agent per match, in
        // match order. Fox n fails at its n-th move, which is turn 2n - 1.
        assertEquals(List.of(1, 3, 5), outcomes.stream().map(Outcome::turns).toList());
    }

}
