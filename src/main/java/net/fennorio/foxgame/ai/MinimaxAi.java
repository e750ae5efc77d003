package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.State;

/**
 * Uses minimax with default settings or a given depth limit; the timeout is ignored.
 */
public class MinimaxAi implements Ai {

    private final Minimax minimax;

    public MinimaxAi(Eval eval) {
        minimax = new Minimax(eval);
    }

    public MinimaxAi(Eval eval, int depth) {
        minimax = new Minimax(eval, depth);
    }

    @Override
    public Move getAction(State state, long timeout) {
        return minimax.getAction(state);
    }

}
