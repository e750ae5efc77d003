package net.fennorio.foxgame.util;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A sequence of {@code Pos}es.
 *
 * A move may be a single step or one or more jumps, therefore this
 * class represents both single positions as well as sequences of such
 * positions.  The list of positions are immutable.
 */
public final class Move {

    private final List<Pos> positions;


    private Move(List<Pos> positions) {
        this.positions = Util.immutable(positions);
    }


    /** Creates a move between two positions.
     *
     * @param from the position to move from
     * @param to the position to move to
     * @return a move between two positions
     */
    public static Move move(Pos from, Pos to) {
        return new Move(Util.list(from, to));
    }


    /** Creates a longer move.
     *
     * Longer moves are useful for when a fox is jumping over more than
     * one sheep.  This method is an alternative to {@code plus(Pos)}
     * if many jumps needs to be a part of the same move.
     *
     * @param from the start position
     * @param to the first destination
     * @param rest the subsequent destinations
     * @return a move with the given destination(s)
     * @see #plus(Pos)
     */
    public static Move move(Pos from, Pos to, Pos... rest) {
        Move m = move(from, to);
        for (Pos pos : rest) {
            m = m.plus(pos);
        }
        return m;
    }


    /** Creates a Move from a textual representation.
     *
     * A valid Move-string is made up of a series of {@code Pos}
     * textual representations, separated by a single space ' ':
     *
     *     move ::= pos (' ' pos)+
     *
     * @param moveString a text representing a Move
     * @return the Move represented by the input string
     * @see Pos#of(String)
     */
    public static Move of(String moveString) {
        // Needs at least two space-separated positions, otherwise get(1) throws.
        List<Pos> positions = Stream.of(moveString.split(" "))
                .map(Pos::of)
                .collect(Collectors.toList());
        Move m = move(positions.get(0), positions.get(1));
        for (int i = 2; i < positions.size(); ++i) {
            m = m.plus(positions.get(i));
        }
        return m;
    }


    public List<Pos> positions() {
        return positions;
    }


    /** If this is a jump move or not.
     *
     * @return true if the move skips positions, otherwise false
     */
    public boolean isJump() {
        // Judged only by the first hop; a distance of 2 on either axis counts as a jump.
        return jump(getAt(0), getAt(1));
    }


    public Pos from() { return getAt(0); }
    public Pos to() { return getAt(-1); }

    /** Gets the position at {@param index}.
     *
     * To be consistent with other data structures such as lists and
     * arrays, elements of this move can be reached using both positive
     * and negative indices.
     *
     * @param index either positive or negative index; the latter count
     *              from the last element ({@code -1}) and upwards.
     * @return the element located at {@param index}
     * @deprecated Use {@code Move.getAt} instead.
     */
    @Deprecated
    public Pos get(int index) {
        return getAt(index);
    }


    /** Returns all positions separated by a space.
     *
     * @return all positions, separated by a space
     */
    @Override
    public String toString() {
        return positions.stream().map(Pos::toString)
                .collect(Collectors.joining(" "));
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Move))
            return false;
        return positions.equals(((Move)o).positions());
    }

    @Override
    public int hashCode() {
        return positions.hashCode();
    }


    /**
     * Negative indices count from the end: -1 is the last position, -2 the one before.
     */
    public Pos getAt(int index) {
        if (index >= 0)
            return positions.get(index);
        else
            return positions.get(positions.size() + index);
    }


    /**
     * Both the existing move and the new hop must be jumps, so steps cannot be chained.
     */
    public Move plus(Pos pos) {
        if (!isJump())
            throw new IllegalArgumentException("Can only extend a jump move!");
        if (!jump(to(), pos))
            throw new IllegalArgumentException("Can only extend by more jumps!");

        return new Move(Util.conj(positions, pos));
    }



    // -------------------------------------------------------- //
    //                    Private helpers                       //
    // -------------------------------------------------------- //

    private static boolean jump(Pos from, Pos to) {
        return (Math.abs(from.x() - to.x()) == 2)
                || (Math.abs(from.y() - to.y()) == 2);
    }

}
