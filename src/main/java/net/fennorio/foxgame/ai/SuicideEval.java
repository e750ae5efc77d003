package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.State;

/**
 * An evaluation function which negates the wrapped evaluation,
 * aiming for the worst outcome.
 */
public class SuicideEval implements Eval {

    /**
     * Any evaluator can be negated, for example a salted SimpleEval.
     */
    private final Eval eval;

    public SuicideEval(Eval eval) {
        this.eval = eval;
    }

    @Override
    public int eval(State state) {
        return -eval.eval(state);
    }

}
