/*
 * Tests the rules: the move lists from FoxgameHelper, validation, and what State.makeMove does.
 * makeMove must remove jumped sheep and a fox left with no moves, and keep a board history that
 * detects a repeated board. The tests also cover the win conditions and the text round trip of
 * Move. Most positions are built by hand with an empty history.
 */
package net.fennorio.foxgame.util;

import static net.fennorio.foxgame.util.FoxgameHelper.helper;
import static net.fennorio.foxgame.util.Move.move;
import static net.fennorio.foxgame.util.Pos.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RulesTest {

    private static State state(List<Pos> foxes, List<Pos> sheep, Role player) {
        // Starting from an empty history, only boards reached in the test can repeat.
        return new DefaultState(new ListBoard(foxes, sheep), player, ListBoardHistory.of());
    }

    private static Set<Move> moves(State state) {
        // A set makes the comparison ignore order and duplicates.
        return new HashSet<>(helper.possibleMoves(state));
    }

    @Test
    void openingMoves() {
        State initial = helper.initialState();
        // The fox moves first. Each fox of row 1 has three moves: sideways, down and diagonal.
        assertEquals(Set.of(
                move(pos(3, 1), pos(4, 1)), move(pos(3, 1), pos(3, 2)), move(pos(3, 1), pos(4, 2)),
                move(pos(5, 1), pos(4, 1)), move(pos(5, 1), pos(5, 2)), move(pos(5, 1), pos(4, 2))),
                moves(initial));

        // Each sheep of row 4 steps up to row 3, diagonally too where lines cross.
        State sheepTurn = initial.makeMove(move(pos(3, 1), pos(3, 2)));
        // After the fox's opening move the sheep have 13 moves.
        assertEquals(13, moves(sheepTurn).size());
        assertTrue(moves(sheepTurn).stream().allMatch(m -> m.from().y() == 4 && m.to().y() == 3));
    }

    @Test
    void sheepNeverMoveToAHigherY() {
        State state = state(List.of(pos(4, 1)), List.of(pos(4, 4)), Role.SHEEP);
        // The sheep at (4,4) has five moves: two sideways, one straight up and two diagonals up.
        assertEquals(Set.of(
                move(pos(4, 4), pos(3, 4)), move(pos(4, 4), pos(5, 4)), move(pos(4, 4), pos(3, 3)),
                move(pos(4, 4), pos(4, 3)), move(pos(4, 4), pos(5, 3))),
                moves(state));
        // A step down, to y = 5, is refused.
        assertFalse(helper.isValidMove(move(pos(4, 4), pos(4, 5)), state));
    }

    @Test
    void jumpChainsRemoveTheJumpedSheep() {
        // The fox at (3,3) can jump (4,3) to land on (5,3), then jump (5,4) to land on (5,5).
        List<Pos> sheep = List.of(pos(4, 3), pos(5, 4), pos(3, 4), pos(3, 5));
        State state = state(List.of(pos(3, 3)), sheep, Role.FOX);
        Move partial = move(pos(3, 3), pos(5, 3));
        Move chain = move(pos(3, 3), pos(5, 3), pos(5, 5));

        // A chain may stop after its first hop, so both the partial move and the full chain are
        // valid.
        assertTrue(helper.isValidMove(partial, state));
        assertTrue(helper.isValidMove(chain, state));
        // The landing of a jump must be empty.
        assertFalse(helper.isValidMove(move(pos(3, 3), pos(3, 5)), state));

        State afterChain = state.makeMove(chain);
        // The chain removes both sheep it jumped, (4,3) and (5,4).
        assertEquals(List.of(pos(5, 5)), new ArrayList<>(afterChain.foxPositions()));
        assertEquals(Set.of(pos(3, 4), pos(3, 5)), new HashSet<>(afterChain.sheepPositions()));
        // The partial jump removes only (4,3).
        assertEquals(Set.of(pos(5, 4), pos(3, 4), pos(3, 5)),
                new HashSet<>(state.makeMove(partial).sheepPositions()));
    }

    @Test
    void aFoxWithNoMoveIsRemoved() {
        // The sheep surround the fox at (3,1) except for the jump landing (5,3). The fox at (1,3)
        // still has moves.
        List<Pos> sheep = List.of(pos(4, 1), pos(5, 1), pos(3, 2), pos(4, 2), pos(3, 3), pos(5, 4));
        State state = state(List.of(pos(3, 1), pos(1, 3)), sheep, Role.SHEEP);
        // (3,1) can still jump over (4,2) to (5,3) until a sheep takes (5,3).
        assertEquals(List.of(pos(1, 3)),
                new ArrayList<>(state.makeMove(move(pos(5, 4), pos(5, 3))).foxPositions()));
    }

    @Test
    void aRepeatedBoardIsADeadlock() {
        // The fox goes out and back, and the sheep at (1,5) steps sideways to (2,5). The board now
        // differs from the start only in that sheep.
        State state = state(List.of(pos(3, 1)), List.of(pos(1, 5), pos(1, 4)), Role.FOX)
                .makeMove(move(pos(3, 1), pos(4, 1)))
                .makeMove(move(pos(1, 5), pos(2, 5)))
                .makeMove(move(pos(4, 1), pos(3, 1)));
        // Three moves in, no board has repeated yet.
        assertFalse(state.isDeadlock());
        // The sheep's return rebuilds the starting board with the fox to move, which is a repeat.
        State repeated = state.makeMove(move(pos(2, 5), pos(1, 5)));
        assertTrue(repeated.isDeadlock());
        assertTrue(FoxgameHelper.gameOver(repeated));

        // A forward sheep move or a jump can never be undone, so the history starts anew.
        assertEquals(4, state.boardHistory().size());
        // (1,4) to (1,3) lowers y, which is a forward sheep move, so the history keeps only the
        // new board.
        assertEquals(1, state.makeMove(move(pos(1, 4), pos(1, 3))).boardHistory().size());
        State jumped = state(List.of(pos(3, 2)), List.of(pos(3, 4), pos(1, 4)), Role.FOX)
                .makeMove(move(pos(3, 2), pos(3, 3)))
                .makeMove(move(pos(1, 4), pos(2, 4)));
        // A fox step and a sideways sheep step keep the start, giving three boards.
        assertEquals(3, jumped.boardHistory().size());
        // The fox jumps (3,4) to land on (3,5), so the history restarts at one board.
        assertEquals(1, jumped.makeMove(move(pos(3, 3), pos(3, 5))).boardHistory().size());
    }

    @Test
    void winConditions() {
        // Nine sheep, all on rows 5 to 7 and none in the pen.
        List<Pos> rows = List.of(pos(3, 6), pos(4, 6), pos(5, 6), pos(3, 7), pos(4, 7), pos(5, 7),
                pos(1, 5), pos(2, 5), pos(3, 5));
        State nine = state(List.of(pos(4, 1)), rows, Role.FOX);
        assertFalse(FoxgameHelper.gameOver(nine));
        // subList(0, 8) drops one sheep, and eight sheep is a fox win.
        assertTrue(FoxgameHelper.isFoxWin(state(List.of(pos(4, 1)), rows.subList(0, 8), Role.FOX)));

        // A board with no fox is a sheep win.
        assertTrue(FoxgameHelper.isSheepWin(state(List.of(), rows, Role.FOX)));

        List<Pos> pen = new ArrayList<>(FoxgameHelper.penPositions);
        // A full pen is a sheep win even with a fox on the board. Taking (4,2) out of it undoes
        // that.
        assertTrue(FoxgameHelper.isSheepWin(state(List.of(pos(1, 3)), pen, Role.FOX)));
        pen.remove(pos(4, 2));
        assertFalse(FoxgameHelper.isSheepWin(state(List.of(pos(1, 3)), pen, Role.FOX)));
    }

    @Test
    void movesAsText() {
        Move chain = move(pos(3, 3), pos(5, 3), pos(5, 5));
        // toString and Move.of must round-trip a chain with two hops.
        assertEquals(chain, Move.of(chain.toString()));
        // A single step cannot be extended with plus.
        assertThrows(IllegalArgumentException.class, () -> move(pos(3, 3), pos(4, 3)).plus(pos(5, 3)));
        // (5,3) to (5,4) is a one-square step, not a jump, so plus refuses it as the next hop of a
        // chain.
        assertThrows(IllegalArgumentException.class, () -> move(pos(3, 3), pos(5, 3)).plus(pos(5, 4)));
    }

}
