package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Move;

/**
 * A player that is told every move, its own included, and asked for its next move when it is its
 * turn.
 */
public interface Agent {
    // Return the move.
    public Move getAction(long timeout);

    // Tell the Agent that one of the players have played a move.
    public void updateState(Move move);
}
