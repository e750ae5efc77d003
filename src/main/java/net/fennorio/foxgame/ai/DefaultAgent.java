/*
 * Agent that keeps its own game state, replacing it with the result of each reported move, and
 * asks its Ai for a move when the state says its role is to play.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public class DefaultAgent implements Agent {

    private State state;
    private Role role;
    private Ai ai;

    public DefaultAgent(State state, Role role, Ai ai) {
        this.state = state;
        this.role = role;
        this.ai = ai;
    }

    @Override
    public Move getAction(long timeout) {

        // If getAction is called before the opponent's last move has been reported through
        // updateState, the state is still on the wrong player and this check fails.
        if (!state.currentPlayer().equals(role))
            throw new IllegalStateException("Wrong player!");

        return ai.getAction(state, timeout);

    }

    @Override
    public void updateState(Move move) {
        state = state.makeMove(move);
    }

}
