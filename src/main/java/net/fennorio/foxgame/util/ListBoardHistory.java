/*
 * An immutable list of boards in play order. plus returns a new history whose deadlock flag is
 * true only when the added board had already appeared. Histories compare as sets of boards,
 * ignoring order, repeats and the flag.
 */
package net.fennorio.foxgame.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

class ListBoardHistory implements BoardHistory {

    private final List<Board> history;
    private final boolean deadlock;

    /**
     * This single shared empty instance is returned by every reset and by of().
     */
    private static final ListBoardHistory empty =
            new ListBoardHistory(Util.list(), false);

    private ListBoardHistory(List<Board> boards, boolean deadlock) {
        this.history = boards;
        this.deadlock = deadlock;
    }


    public static BoardHistory of(BoardHistory boardHistory) {
        return of(boardHistory.boards());
    }


    public static BoardHistory of() {
        return empty;
    }


    public static BoardHistory of(Board... boards) {
        return of(Util.list(boards));
    }


    /**
     * Boards are replayed through plus, so the result's flag reflects only whether the last board
     * repeated an earlier one.
     */
    public static BoardHistory of(Collection<Board> boards) {
        BoardHistory tmp = empty;
        for (Board board : boards) {
            tmp = tmp.plus(board);
        }
        return tmp;
    }


    @Override
    public BoardHistory empty() {
        return empty;
    }


    @Override
    public Collection<Board> boards() {
        return history;
    }


    @Override
    public boolean deadlock() {
        return deadlock;
    }


    @Override
    public BoardHistory plus(Board board) {
        // Detection relies on Board.equals. Repeating any earlier board, not just the previous
        // one, marks a deadlock.
        boolean duplicate = history.contains(board);
        return new ListBoardHistory(Util.conj(history, board), duplicate);
    }


    @Override
    public String toString() {
        return history.toString();
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BoardHistory))
            return false;
        BoardHistory other = (BoardHistory) o;
        // The deadlock flag takes no part in equality, so two histories with the same boards
        // compare equal even if only one is marked deadlocked.
        return new HashSet<>(this.boards()).equals(new HashSet<>(other.boards()));

    }


    @Override
    public int hashCode() {
        return new HashSet<>(this.boards()).hashCode();
    }

}
