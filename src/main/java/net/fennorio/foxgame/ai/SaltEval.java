package net.fennorio.foxgame.ai;

import java.util.Random;

import net.fennorio.foxgame.util.State;

/**
 * Adds some control salt around the incoming evaluation. The level
 * is in given in percentage. So if the level is 0, the resulting
 * value is the same as the incoming evaluation. If the level is 50, the
 * resulting value may the same as the incoming, the half of the incoming,
 * but also up to 50% higher than the incoming.
 *
 * The rng is created with a certain seed.
 *
 */
public final class SaltEval implements Eval {

    private final Eval eval;

    private final Random rng;

    private final int level;

    private SaltEval(Eval eval, int seed, int level) {
        this.eval = eval;
        this.level = level;

        rng = new Random(seed);
    }

    public static Eval salt(Eval eval) {
        return salt(eval, (int)System.currentTimeMillis());
    }

    public static Eval salt(Eval eval, int seed) {
        return salt(eval, seed, 10);
    }

    public static Eval salt(Eval eval, int seed, int level) {
        return new SaltEval(eval, seed, level);
    }

    @Override
    public int eval(State state) {
        int utility = eval.eval(state);

        // With utility 200 and level 10, fudge is 20, and the result lies in 180 to 220 in steps
        // of 2.
        int fudge = Math.abs(utility * level/100);

        // Zero utility gives zero fudge, so zero scores are returned unchanged.
        return utility + fudge - 2*rng.nextInt(fudge + 1);
    }

}
