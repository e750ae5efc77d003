/*
 * A board is a set of fox positions, a set of sheep positions and the empty squares left over.
 * Moves return new boards instead of changing this one. The static helpers give implementations an
 * order-insensitive toString, equals and hashCode to delegate to.
 */
package net.fennorio.foxgame.util;

import java.util.Collection;
import java.util.HashSet;

public interface Board {

    Collection<Pos> foxPositions();
    Collection<Pos> sheepPositions();
    Collection<Pos> emptyPositions();

    Role occupantAt(Pos position);

    Board makeMove(Move move);
    Board simulate(Move move);

    default Role getAt(Pos position) {
        return occupantAt(position);
    }

    static String toString(Board board) {
        return "(" + board.foxPositions() + ", " + board.sheepPositions() + ")";
    }


    /**
     * Both position lists are copied into sets, so order and repeats are ignored. Empty squares
     * are not compared because they follow from the other two.
     */
    static boolean equals(Board self, Object o) {
        if (!(o instanceof Board))
            return false;
        Board other = (Board) o;
        if (!new HashSet<>(self.foxPositions()).equals(new HashSet<>(other.foxPositions())))
            return false;
        if (!new HashSet<>(self.sheepPositions()).equals(new HashSet<>(other.sheepPositions())))
            return false;
        return true;
    }


    /**
     * XOR of the two set hashes stays consistent with equals above, since equal sets always hash
     * alike.
     */
    static int hashCode(Board self) {
        return (
            new HashSet<>(self.foxPositions()).hashCode()
            ^
            new HashSet<>(self.sheepPositions()).hashCode()
        );
    }

}
