/*
 * Plays Minimax and MinimaxAi on hand-built positions. The fox must capture to win, the sheep must
 * fill the pen, and the fox must escape a pin. The results must hold for several evaluations and
 * with and without pruning.
 */
package net.fennorio.foxgame.ai;

import static net.fennorio.foxgame.util.Move.move;
import static net.fennorio.foxgame.util.Pos.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fennorio.foxgame.util.DefaultState;
import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.ListBoard;
import net.fennorio.foxgame.util.Pos;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

class MinimaxTest {

    private static State state(List<Pos> foxes, List<Pos> sheep, Role player) {
        // The history is an empty one of the kind the initial state uses, so no earlier board can
        // count as a repeat.
        return new DefaultState(new ListBoard(foxes, sheep), player,
                FoxgameHelper.helper.initialState().boardHistory().empty());
    }

    // Nine sheep: eight fill the pen but for (5,3), and one more waits at (4,4).
    private static final List<Pos> sheep = List.of(
            pos(3, 1), pos(4, 1), pos(5, 1), pos(3, 2), pos(4, 2), pos(5, 2),
            pos(3, 3), pos(4, 3), pos(4, 4));

    @Test
    void foxCapturesToWin() {
        // The fox at (5,4) jumps over (4,4) to (3,4). That leaves eight sheep, which
        // RulesTest.winConditions shows is a fox win.
        State state = state(List.of(pos(5, 4)), sheep, Role.FOX);
        // The three evaluations, including SimpleEval salted with seed 1, must all find the same
        // winning jump.
        for (Eval eval : List.of(new WinLoseEval(), new SimpleEval(), SaltEval.salt(new SimpleEval(), 1))) {
            assertEquals(move(pos(5, 4), pos(3, 4)), new Minimax(eval).getAction(state));
            // MinimaxAi is given a 1000 ms limit and must match the plain search.
            assertEquals(move(pos(5, 4), pos(3, 4)), new MinimaxAi(eval).getAction(state, 1000));
        }
    }

    @Test
    void sheepFillThePen() {
        State state = state(List.of(pos(5, 4)), sheep, Role.SHEEP);
        for (boolean pruning : new boolean[] {true, false}) {
            // Moving (4,4) to (5,3) completes the pen. A search of depth 3 must find it whether or
            // not pruning is on.
            assertEquals(move(pos(4, 4), pos(5, 3)), new Minimax(new SimpleEval(), 3, pruning).getAction(state));
        }
    }

    @Test
    void foxEscapesAPin() {
        // Unless the fox at (1,4) steps to (2,4), the sheep pin it there with (2,5) (2,4).
        State state = state(List.of(pos(4, 1), pos(1, 4)), List.of(
                pos(1, 3), pos(1, 5), pos(2, 5), pos(3, 4), pos(3, 5), pos(4, 5), pos(5, 5),
                pos(3, 6), pos(4, 6), pos(5, 6)), Role.FOX);
        // Uses the constructor without an explicit depth.
        assertEquals(move(pos(1, 4), pos(2, 4)), new Minimax(new SimpleEval()).getAction(state));
    }

}
