package net.fennorio.foxgame.util;

import java.util.Collection;

public interface State {

    /** All fox positions.
     *
     * @return A collection of the positions of all foxes
     */
    default Collection<Pos> foxPositions() {
        return board().foxPositions();
    }

    /** All sheep positions.
     *
     * The returned collection will contain all positions that have sheep
     *
     * @return A collection of the positions of all sheep
     */
    default Collection<Pos> sheepPositions() {
        return board().sheepPositions();
    }


    /** All empty positions.
     *
     * The returned collection will contain all positions that have
     * neither sheep nor foxes.
     *
     * @return A collection of all empty positions
     */
    default Collection<Pos> emptyPositions() {
        return board().emptyPositions();
    }


    /** The occupant of the specified position.
     *
     * @param position the position to query
     * @return the role occupying {@code position}, or {@code Role.NONE} if
     *         the position is unoccupied
     */
    default Role occupantAt(Pos position) {
        return board().occupantAt(position);
    }


    /** If the game is in a deadlock.
     *
     * @return true if state is a deadlock
     */
    default boolean isDeadlock() {
        // True only when the latest board repeated one since the last pruning move.
        return boardHistory().deadlock();
    }


    Board board();


    Role currentPlayer();


    BoardHistory boardHistory();


    /** Simulates the play of a move.
     *
     * This method provides support for simulating fox moves that have just
     * been put into the state.
     *
     * @param move the fox move to simulate
     * @return a new state with updated positions and no changes in turn.
     */
    State simulate(Move move);


    /** Returns the resulting state of making a move.
     *
     * @param move the move made.  If the move involves jumps, it begins
     *             with the start position, followed by every position
     *             that the jumping fox lands on before reaching its
     *             destination.  The last position is therefore the
     *             destination.
     * @return a new state with updated positions, where the turn has
     *         passed to the next player
     */
    State makeMove(Move move);

}
