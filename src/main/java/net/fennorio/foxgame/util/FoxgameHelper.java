package net.fennorio.foxgame.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static net.fennorio.foxgame.util.Move.move;
import static net.fennorio.foxgame.util.Pos.behind;
import static net.fennorio.foxgame.util.Pos.between;
import static net.fennorio.foxgame.util.Pos.pos;
import static net.fennorio.foxgame.util.Util.mutableList;

/**
 * Helper methods and fields for Foxgame.
 */
public class FoxgameHelper {

    /**
     * Shared instance; its methods use only static tables, so one instance suffices.
     */
    public static final FoxgameHelper helper = new FoxgameHelper();

    /**
     * Cross-shaped board of 33 points on a 7x7 grid; must agree with isValidPosition.
     */
    public static final Collection<Pos> validPositions = Arrays.asList(
            pos(3, 1), pos(4, 1), pos(5, 1),
            pos(3, 2), pos(4, 2), pos(5, 2),
            pos(1, 3), pos(2, 3), pos(3, 3), pos(4, 3), pos(5, 3), pos(6, 3), pos(7, 3),
            pos(1, 4), pos(2, 4), pos(3, 4), pos(4, 4), pos(5, 4), pos(6, 4), pos(7, 4),
            pos(1, 5), pos(2, 5), pos(3, 5), pos(4, 5), pos(5, 5), pos(6, 5), pos(7, 5),
                       pos(3, 6), pos(4, 6), pos(5, 6),
                       pos(3, 7), pos(4, 7), pos(5, 7) );

    /**
     * The four 2x2 corners of the 7x7 grid that lie outside the cross.
     */
    public static final Collection<Pos> invalidPositions = Arrays.asList(
            pos(1, 1), pos(2, 1),           pos(6, 1), pos(7, 1),
            pos(1, 2), pos(2, 2),           pos(6, 2), pos(7, 2),
            pos(1, 6), pos(2, 6),           pos(6, 6), pos(7, 6),
            pos(1, 7), pos(2, 7),           pos(6, 7), pos(7, 7) );

    /**
     * Nine points at the fox end (y 1..3, x 3..5); sheep win when none is empty.
     */
    public static final Collection<Pos> penPositions = Arrays.asList(
            pos(3, 1), pos(4, 1), pos(5, 1),
            pos(3, 2), pos(4, 2), pos(5, 2),
            pos(3, 3), pos(4, 3), pos(5, 3) );


    public static final Collection<Pos> initialFoxPositions = Arrays.asList(
            pos(3, 1), pos(5, 1) );


    /**
     * Every valid point with y above 3: 20 sheep filling rows 4 to 7.
     */
    public static final Collection<Pos> initialSheepPositions = Collections.unmodifiableCollection(
            validPositions.stream()
                    .filter(pos -> pos.y() > 3)
                    .collect(Collectors.toList()) );


    /**
     * Built once at class load from validPositions, so both tables must be declared after it.
     */
    private static final Map<Pos, Collection<Pos>> neighbors = getNeighbors();

    private static final Map<Pos, Collection<Pos>> validJumpDestinations = getValidJumpDestinations();


    // -------------------------------------------------------- //
    //                     Initial values                       //
    // -------------------------------------------------------- //

    public Board initialBoard() {
        return ListBoard.initial;
    }

    public State initialState() {
        return new DefaultState(
            initialBoard(),
            Role.FOX,
            ListBoardHistory.of() );
    }

    public Collection<Pos> validPositions() { return validPositions; }

    public Collection<Pos> initialFoxPositions() { return initialFoxPositions; }

    public Collection<Pos> initialSheepPositions() { return initialSheepPositions; }


    // -------------------------------------------------------- //
    //            Board topology-related information            //
    // -------------------------------------------------------- //

    /** All valid neighbors of a position.
     *
     * Includes only positions a single step away.
     *
     * @param pos the position
     * @return the neighbors of {@param pos}
     */
    public Collection<Pos> neighbors(Pos pos) {
        // Returns null for a position outside validPositions.
        return neighbors.get(pos);
    }


    /** All valid destinations to jump to from a position.
     *
     * This does not take into account which positions are empty or
     * which positions have sheep (therefore jumpable) and which do not.
     *
     * @param from the position to jump from
     * @return the valid jump destinations, or empty if there can be none.
     * @see #jumpDestinations(State, Pos)
     */
    public Collection<Pos> validJumpDestinations(Pos from) {
        // Returns null for a position outside validPositions.
        return validJumpDestinations.get(from);
    }


    /**
     * Keeps only landings that are empty and have a sheep on the skipped point.
     */
    public static Collection<Pos> jumpDestinations(State state, Pos from) {
        return getValidJumpDestinations(from).stream()
                .filter(to -> state.occupantAt(to) == Role.NONE)
                .filter(to -> state.occupantAt(between(from, to)) == Role.SHEEP)
                .collect(Collectors.toList());
    }


    private static Map<Pos, Collection<Pos>> getValidJumpDestinations() {
        Map<Pos, Collection<Pos>> result = new HashMap<>();
        validPositions.forEach(pos ->
                result.put(pos, getValidJumpDestinations(pos) ));
        return result;
    }


    /**
     * Jumps follow the same lines as steps, so diagonal jumps exist only from points with x and y
     * of equal parity.
     */
    private static Collection<Pos> getValidJumpDestinations(Pos position) {
        return Collections.unmodifiableCollection(getNeighbors(position).stream()
                .map(neighbor -> behind(position, neighbor))
                .filter(FoxgameHelper::isValidPosition)
                .collect(Collectors.toList()) );
    }


    private static Map<Pos, Collection<Pos>> getNeighbors() {
        Map<Pos, Collection<Pos>> result = new HashMap<>();
        validPositions.forEach(pos ->
                result.put(pos, getNeighbors(pos) ));
        return result;
    }


    private static Collection<Pos> getNeighbors(Pos position) {
        Collection<Pos> neighbors = new ArrayList<>(getStraightNeighbors(position));
        int x = position.x();
        int y = position.y();
        // Diagonal lines pass only through points where x and y have equal parity, e.g. (4,4) but
        // not (4,3).
        if (x % 2 == y % 2)
            neighbors.addAll(getDiagonalNeighbors(position));
        neighbors = neighbors.stream()
                .filter(FoxgameHelper::isValidPosition)
                .collect(Collectors.toList());
        return Collections.unmodifiableCollection(neighbors);
    }


    // -------------------------------------------------------- //
    //                      Move-related                        //
    // -------------------------------------------------------- //

    public Collection<Pos> skippedPositions(Move move) {
        // Each hop in a jump skips the midpoint of its two ends; a move (3,3) (5,3) (5,5) skips
        // (4,3) and (5,4).
        if (!move.isJump()) {
            return Collections.emptyList();
        } else {
            List<Pos> positions = move.positions();
            Collection<Pos> skipped = new ArrayList<>();
            for (int i = 1; i < positions.size(); ++i) {
                Pos from = positions.get(i - 1);
                Pos to = positions.get(i);
                skipped.add(between(from, to));
            }
            return skipped;
        }
    }


    /** The foxes with no possible moves.
     *
     * The returned foxes will be those with no moves, regardless of
     * which player's turn it is.  That is, the returned foxes should
     * immediately be removed from {@param foxes} regardless of which
     * player is making a move after it.
     *
     * @param foxes the current fox positions
     * @param sheep the current sheep positions
     * @param empty the current empty positions
     * @return the foxes which can't move
     */
    public Collection<Pos> pinnedFoxes(Collection<Pos> foxes,
                                       Collection<Pos> sheep,
                                       Collection<Pos> empty) {
        // Run after every move, so a fox that becomes stuck on the sheep's turn is removed too.
        return foxes.stream()
                .filter(fox -> !canMove(sheep, empty, fox))
                .collect(mutableList());
    }


    /** Helper for {@code pinnedFoxes(Collection<Pos>, Collection<Pos>, Collection<Pos>)}.
     *
     * This method tests whether a particular fox can move or not.  The
     * criteria for this is:
     *
     *  1.  If any neighbor is empty, this fox can move.
     *
     *  2.  Else, if any jump destination is empty and the position
     *      between it and the fox has a sheep, the fox can move.
     *
     * Note that, therefore, just the fact that a neighbor has a sheep
     * is not sufficient.  The position behind that sheep must also be
     * empty for it to be jumpable.
     *
     * @return true if {@param fox} has any possible moves
     */
    private boolean canMove(Collection<Pos> sheep, Collection<Pos> empty, Pos fox) {
        for (Pos neighbor : neighbors(fox)) {
            if (empty.contains(neighbor))
                return true;
        }
        for (Pos dest : validJumpDestinations(fox)) {
            if (empty.contains(dest)) {
                if(sheep.contains(between(fox, dest)))
                    return true;
            }
        }
        return false;
    }


    public boolean isValidMove(Move move, State state) {
        // Generates every legal move, so a jump must give all its landings to match.
        return possibleMoves(state).contains(move);
    }


    public Collection<Move> possibleMoves(State state) {
        if (state.currentPlayer().equals(Role.FOX))
            return possibleFoxMoves(state);
        else
            return possibleSheepMoves(state);
    }


    /**
     * Single steps and jumps are combined; jumps are never required over steps.
     */
    private Collection<Move> possibleFoxMoves(State state) {
        return Stream.concat(
                state.foxPositions().stream().flatMap(
                        position -> possibleSingleMovesFrom(state, position)),
                state.foxPositions().stream().flatMap(
                        position -> possibleJumpsFrom(state, position)))
                .collect(Collectors.toList());
    }


    /**
     * Sheep may move sideways or toward lower y, never to higher y.
     */
    private Collection<Move> possibleSheepMoves(State state) {
        return state.sheepPositions().stream()
                .flatMap(position -> possibleSingleMovesFrom(state, position))
                .filter(move -> move.to().y() <= move.from().y())
                .collect(Collectors.toList());
    }


    private Stream<Move> possibleSingleMovesFrom(State state, Pos from) {
        return neighbors(from).stream()
                .filter(to -> state.occupantAt(to).equals(Role.NONE))
                .map(to -> move(from, to));
    }


    /** All possible jumps starting from {@code position}.
     *
     * Uses {@code jumpContinuations(State, Move)} to extend a jump
     * from {@code position} into complete moves.
     *
     * @param state the state to make the moves in
     * @param position the position of the fox making the move(s)
     * @return a stream of moves where all moves start at {@code position}
     */
    private Stream<Move> possibleJumpsFrom(State state, Pos position) {
        // Yields each single jump and every longer chain built on it, so partial chains are legal
        // moves too.
        Collection<Move> jumps = jumpDestinations(state, position).stream()
                .map(to -> move(position, to))
                .collect(Collectors.toList());
        return Stream.concat(
                jumps.stream(),
                jumps.stream().flatMap(move ->
                        jumpContinuations(state.simulate(move), move)) );
    }


    /** All possible jumps starting from {@code move}.
     *
     * @param state the state to make the moves in
     * @param move a list representing some fox jumps
     * @return a stream of every possible continuation of {@code move}
     */
    private Stream<Move> jumpContinuations(State state, Move move) {
        Collection<Move> continuations = jumpDestinations(state, move.to()).stream()
                .map(pos -> move.plus(pos))
                .collect(Collectors.toList());
        return Stream.concat(
                continuations.stream(),
                continuations.stream().flatMap(m ->
                        jumpContinuations(state.simulate(move(m.get(-2), m.get(-1))), m) ) );
    }


    public static boolean gameOver(State state) {
        return isFoxWin(state) || isSheepWin(state) || state.isDeadlock();
    }



    // -------------------------------------------------------- //
    //                     Game over related                    //
    // -------------------------------------------------------- //

    /** If the fox has won.
     *
     * @param state the state to check
     * @return {@code true} if the foxes won, otherwise {@code false}
     */
    public static boolean isFoxWin(State state) {
        // Starting from 20 sheep, foxes win after capturing 12.
        return state.sheepPositions().size() < 9;
    }


    /** If the sheep have won.
     *
     * @param state the state to check
     * @return {@code true} if the sheep won, else {@code false}
     */
    public static boolean isSheepWin(State state) {
        return sheepKilledFoxes(state) || sheepFilledPen(state);
    }


    /** If sheep killed all fox(es)
     *
     * @param state the state to check
     * @return {@code true} if a kill-all win for the sheep, else {@code false}
     */
    public static boolean sheepKilledFoxes(State state) {
        return state.foxPositions().size() < 1;
    }


    /** If sheep filled the pen.
     *
     * @param state the state to check
     * @return {@code true} if a fill-pen win for the sheep, else {@code false}
     */
    public static boolean sheepFilledPen(State state) {
        // The pen counts as filled when no pen point is empty, by sheep or foxes.
        return penPositions.stream().noneMatch(state.emptyPositions()::contains);
    }


    // -------------------------------------------------------- //
    //                      Private methods                     //
    // -------------------------------------------------------- //

    /** Positions up, down, left and right.
     *
     * This method does not check validity.  Consider using {@code
     * getNeighbors()} in the case that validity is important.
     *
     * @param position the position to return neighboring positions for
     * @return a collection of {@code position}s straight-line neighbors
     */
    private static Collection<Pos> getStraightNeighbors(Pos position) {
        int x = position.x();
        int y = position.y();
        return Arrays.asList(pos(x - 1, y), pos(x + 1, y), pos(x, y - 1), pos(x, y + 1));
    }


    /** The four diagonal positions next to a point.
     *
     * This method does not check validity.  Consider using {@code
     * getNeighbors()} in the case that validity is important.
     *
     * @param position the position to return diagonal neighbors of
     * @return the points one step diagonally from {@code position}
     */
    private static Collection<Pos> getDiagonalNeighbors(Pos position) {
        int x = position.x();
        int y = position.y();
        return Arrays.asList(pos(x - 1, y - 1), pos(x + 1, y - 1), pos(x - 1, y + 1), pos(x + 1, y + 1));
    }


    // -------------------------------------------------------- //
    //                  Exposed utility methods                 //
    // -------------------------------------------------------- //

    public static boolean isValidPosition(Pos position) {
        int x = position.x();
        int y = position.y();
        // Union of the vertical 3-wide bar (x 3..5) and horizontal bar (y 3..5) of the cross.
        return (x > 2 && x < 6 && y > 0 && y < 8) || (y > 2 && y < 6 && x > 0 && x < 8);
    }

}
