/*
 * An immutable board kept as sorted fox and sheep lists, with the empty squares derived from the
 * valid positions. makeMove applies a full move: it removes jumped sheep, relocates the mover and
 * then removes pinned foxes. simulate relocates a fox and removes jumped sheep without the
 * pinned-fox step, so the move generator can expand multi-jump paths one hop at a time.
 */
package net.fennorio.foxgame.util;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class ListBoard implements Board {

    public static final Board initial = new ListBoard(
            FoxgameHelper.helper.initialFoxPositions(),
            FoxgameHelper.helper.initialSheepPositions() );

    private final List<Pos> foxes;
    private final List<Pos> sheep;
    private final List<Pos> empty;


    public ListBoard(Board board) {
        this(board.foxPositions(), board.sheepPositions());
    }


    public ListBoard(Collection<Pos> foxes, Collection<Pos> sheep) {
        // Sorting gives a canonical order, so equals and hashCode can work on the lists directly.
        this.foxes = Util.sorted(foxes);
        this.sheep = Util.sorted(sheep);
        // Empty is every valid position held by neither a fox nor a sheep.
        empty = Util.immutable(FoxgameHelper.helper.validPositions().stream()
                .filter(p -> !this.foxes.contains(p) && !this.sheep.contains(p))
                .collect(Collectors.toList()) );
    }


    @Override
    public List<Pos> foxPositions() {
        return foxes;
    }


    @Override
    public List<Pos> sheepPositions() {
        return sheep;
    }


    @Override
    public List<Pos> emptyPositions() {
        return empty;
    }


    @Override
    public Role occupantAt(Pos position) {
        if (foxes.contains(position)) return Role.FOX;
        if (sheep.contains(position)) return Role.SHEEP;
        return Role.NONE;
    }


    @Override
    public Board makeMove(Move move) {
        Pos from = move.from();
        Pos to = move.to();
        Role occupant = getAt(from);
        List<Pos> newSheep = Util.mutableCopy(sheep);
        // skippedPositions is empty for a single step, so only jumps remove sheep.
        newSheep.removeAll(FoxgameHelper.helper.skippedPositions(move));

        List<Pos> newFoxes = Util.mutableCopy(foxes);
        // The occupant of the start square decides which list is moved; a fox moves within
        // newFoxes and anything else moves within newSheep.
        List<Pos> moved = (occupant == Role.FOX ? newFoxes : newSheep);
        moved.remove(from);
        moved.add(to);

        // The emptiness must be recomputed after the move, because pinned-fox detection needs the
        // squares free right now.
        List<Pos> newEmpty = FoxgameHelper.helper.validPositions().stream()
                .filter(p -> !newFoxes.contains(p) && !newSheep.contains(p))
                .collect(Util.mutableList());

        // A fox is removed when no neighbor is empty and no jump over a sheep lands on an empty
        // square. This happens whichever side moved.
        newFoxes.removeAll(FoxgameHelper.helper.pinnedFoxes(newFoxes, newSheep, newEmpty));

        return new ListBoard(newFoxes, newSheep);
    }


    @Override
    public Board simulate(Move move) {
        Pos from = move.from();
        Pos to = move.to();
        Role occupant = getAt(from);
        // Only fox jumps are simulated; this check stops a sheep or an empty square from being
        // moved.
        if (!occupant.equals(Role.FOX))
            throw new IllegalStateException("Can only simulate FOX moves.");

        List<Pos> newSheep = Util.mutableCopy(sheep);
        newSheep.removeAll(FoxgameHelper.helper.skippedPositions(move));

        List<Pos> newFoxes = Util.mutableCopy(foxes);
        List<Pos> moved = (occupant == Role.FOX ? newFoxes : newSheep);
        moved.remove(from);
        moved.add(to);

        return new ListBoard(newFoxes, newSheep);
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Board))
            return false;
        Board other = (Board) o;
        // Sorting the other board's lists lets this compare equal to any Board with the same
        // positions in any order.
        if (!foxes.equals(Util.sorted(other.foxPositions())))
            return false;
        if (!sheep.equals(Util.sorted(other.sheepPositions())))
            return false;
        return true;
    }


    @Override
    public int hashCode() {
        // This is computed from the sorted lists; it is not the set-based Board.hashCode.
        return foxes.hashCode() ^ sheep.hashCode();
    }


    @Override
    public String toString() {
        return Board.toString(this);
    }

}
