/*
 * Checks the adapters and the reference levels. An agent wrapped as an engine and back must play
 * the same moves as the same agent used directly. Levels 0 to 3 must make legal moves, and levels
 * outside that range are refused. Levels 2 and 3 must choose different moves in one prepared
 * position.
 */
package net.fennorio.foxgame.adapters;

import static net.fennorio.foxgame.util.FoxgameHelper.helper;
import static net.fennorio.foxgame.util.Move.move;
import static net.fennorio.foxgame.util.Pos.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.ai.Agents;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

class AdaptersTest {

    @Test
    void anAgentCrossesAsAnEngineAndBack() {
        // Engines name their role as a String, which Role.valueOf turns back into a Role.
        EngineFactory engines = role -> AgentToEngineAdapter.adapt(Agents.level(Role.valueOf(role), 1, 4));
        Agent fox = EngineFactoryAdapter.adapt(engines).getAgent(Role.FOX);
        Agent sheep = EngineFactoryAdapter.adapt(engines).getAgent(Role.SHEEP);
        // The twin has the same level and seed 4 but no adapters, so any change the round trip
        // makes to the seeded choice shows up as a mismatch.
        Agent twin = Agents.level(Role.FOX, 1, 4);
        for (int turn = 0; turn < 6; turn++) {
            Move move = (turn % 2 == 0 ? fox : sheep).getAction(1000);
            // Only fox turns are compared, because the sheep has no twin.
            if (turn % 2 == 0)
                assertEquals(twin.getAction(1000), move);
            // Every agent gets every move, its own included, so all their boards stay the same.
            fox.updateState(move);
            sheep.updateState(move);
            twin.updateState(move);
        }
    }

    @Test
    void referenceLevelsMakeLegalMoves() {
        for (int level = 0; level <= 3; level++) {
            Agent fox = Agents.level(Role.FOX, level, 1);
            // The sheep comes through Factories.level with seed 2, which also exercises that path.
            Agent sheep = Factories.level(level, 2).getAgent(Role.SHEEP);
            State state = helper.initialState();
            for (int turn = 0; turn < 4; turn++) {
                Move move = (turn % 2 == 0 ? fox : sheep).getAction(1000);
                // Moves are checked against a State that is kept separately from the agents' own
                // boards.
                assertTrue(helper.isValidMove(move, state), "level " + level + ": " + move);
                state = state.makeMove(move);
                fox.updateState(move);
                sheep.updateState(move);
            }
        }
        assertThrows(IllegalArgumentException.class, () -> Agents.level(Role.FOX, 4, 1));
        // The two-argument form, without a seed, also refuses level -1.
        assertThrows(IllegalArgumentException.class, () -> Agents.level(Role.SHEEP, -1));
        assertThrows(IllegalArgumentException.class, () -> Factories.level(4, 1));
    }

    @Test
    void levelsTwoAndThreeSearchToDepthsOneAndThree() {
        // After six random turns the sheep threaten to pin the fox at (1,4) with (2,5) (2,4).
        Agent randomFox = Agents.random(Role.FOX, 3);
        // With seeds 3 and 1003, six random turns lead to the threatened pin described above.
        Agent randomSheep = Agents.random(Role.SHEEP, 1003);
        Agent level2 = Agents.level(Role.FOX, 2, 1);
        Agent level3 = Agents.level(Role.FOX, 3, 1);
        for (int turn = 0; turn < 6; turn++) {
            Move move = (turn % 2 == 0 ? randomFox : randomSheep).getAction(1000);
            for (Agent agent : new Agent[] {randomFox, randomSheep, level2, level3})
                agent.updateState(move);
        }
        // Level 2 moves the other fox, from (3,1) to (4,1), and leaves the one at (1,4) open to
        // the pin. Level 3 steps it to (2,4), as in MinimaxTest.foxEscapesAPin.
        assertEquals(move(pos(3, 1), pos(4, 1)), level2.getAction(1000));
        assertEquals(move(pos(1, 4), pos(2, 4)), level3.getAction(1000));
    }

}
