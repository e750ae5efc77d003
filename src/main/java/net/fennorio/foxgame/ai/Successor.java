/*
 * Pairs a move with the state reached by making it, as produced by DefaultSuccessorFunction and
 * read by Minimax and RandomAi.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.State;

public class Successor {
    private final Move action;
    private final State state;

    public Successor(Move action, State state) {
        this.action = action;
        this.state = state;
    }

    public Move action() {
        return action;
    }

    public State state() {
        return state;
    }

}
