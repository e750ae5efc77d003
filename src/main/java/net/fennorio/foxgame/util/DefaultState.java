/*
 * A game state holds the board, the player to move and the history of boards used for deadlock
 * detection. Each transition builds a new instance. The constructor always appends the given board
 * to the history, so the history includes the current board. Equality covers all three parts.
 */
package net.fennorio.foxgame.util;

public class DefaultState implements State {

    private final Board board;
    private final Role currentPlayer;
    private final BoardHistory boardHistory;


    public DefaultState(Board board, Role currentPlayer, BoardHistory boardHistory) {
        this.board = board;
        this.currentPlayer = currentPlayer;
        // A board already in the history sets the deadlock flag, through plus.
        this.boardHistory = boardHistory.plus(board);
    }


    @Override
    public State makeMove(Move move) {
        // A sheep move that lowers y, or any fox jump, can never be undone. Earlier boards then
        // cannot recur, so the history restarts; for a SHEEP move from y 5 to y 4, pruning is
        // true.
        boolean pruning =
            (currentPlayer == Role.SHEEP && move.to().y() < move.from().y())
            ||
            move.isJump();
        Board newBoard = board.makeMove(move);
        Role newRole = currentPlayer.next();
        // On an empty history, the constructor leaves only newBoard in it.
        BoardHistory newHistory = pruning ? boardHistory.empty() : boardHistory;
        return new DefaultState(newBoard, newRole, newHistory);
    }


    @Override
    public State simulate(Move move) {
        Board newBoard = board.simulate(move);
        Role newRole = currentPlayer;
        // Simulation keeps the same player and uses a fresh history. Intermediate jump boards
        // therefore never count toward a deadlock.
        BoardHistory newHistory = boardHistory.empty();
        return new DefaultState(newBoard, newRole, newHistory);
    }


    @Override
    public BoardHistory boardHistory() {
        return boardHistory;
    }


    @Override
    public Board board() {
        return board;
    }


    @Override
    public Role currentPlayer() {
        return currentPlayer;
    }


    @Override
    public boolean equals(Object o) {
        // Any State implementation can compare equal, not only DefaultState.
        if (!(o instanceof State))
            return false;
        State other = (State) o;
        if(!currentPlayer.equals(other.currentPlayer()))
            return false;
        if (!boardHistory.equals(other.boardHistory()))
            return false;
        if (!board.equals(other.board()))
            return false;
        return true;
    }


    @Override
    public int hashCode() {
        return (
            currentPlayer.hashCode()
            + 31 * boardHistory.hashCode()
            + 127 * board.hashCode()
        );
    }


    @Override
    public String toString() {
        return "("
            + board.toString() + ", "
            + currentPlayer + ", "
            + boardHistory.size() + ")";
    }

}
