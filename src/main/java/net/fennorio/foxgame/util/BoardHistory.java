/*
 * The boards seen so far, extended through plus, with a flag marking a repeated board.
 */
package net.fennorio.foxgame.util;

import java.util.Collection;

public interface BoardHistory {
    boolean deadlock();
    BoardHistory plus(Board board);
    BoardHistory empty();
    Collection<Board> boards();
    default int size() {
        return boards().size();
    }
}
