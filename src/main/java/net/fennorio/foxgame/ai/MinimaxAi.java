package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.State;

/**
 * Uses minimax with default settings; the timeout is ignored.
 */
public class MinimaxAi implements Ai {

    private final Minimax minimax;

    public MinimaxAi(Eval eval) {
        minimax = new Minimax(eval);
    }

    @Override
    public Move getAction(State state, long timeout) {
        return minimax.getAction(state);
    }

}
