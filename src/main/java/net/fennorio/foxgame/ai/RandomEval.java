package net.fennorio.foxgame.ai;

import java.util.Random;

import net.fennorio.foxgame.util.State;

/**
 * This is an evaluation function which simply generates a
 * random number, doesn't really evaluate the state at all.
 */
class RandomEval implements Eval {

    private final Random rng;

    public RandomEval(int seed) {
        rng = new Random(seed);
    }

    @Override
    public int eval(State state) {
        // Returns a value from 0 to 9,999, unrelated to the state.
        return rng.nextInt(MAX);
    }

}
