/*
 * Builds DefaultAgent instances that pair the starting game state with a chosen Ai: a minimax that
 * aims for the worst outcome, a random mover, or a salted minimax of a given depth. Level numbers
 * 0 to 3 select among these, and the seeded variants repeat their choices for the same seed.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public final class Agents {

    /**
     * Every agent starts from this one object; each DefaultAgent then replaces its own reference
     * with the result of makeMove.
     */
    private static final State state = FoxgameHelper.helper.initialState();

    public static Agent level(Role role, int level) {
        return level(role, level, (int)System.currentTimeMillis());
    }

    public static Agent level(Role role, int level, int seed) {
        if (level == 0)
            return suicide(role, seed);
        else if (level == 1)
            return random(role, seed);
        else if (level == 2)
            return simple(role, 1, seed);
        else if (level == 3)
            return simple(role, 3, seed);
        // Levels outside 0 to 3 throw.
        throw new IllegalArgumentException("Unsupported level: " + level);
    }

    public static Agent suicide(Role role, int seed) {
        // Negates SimpleEval so minimax seeks the worst moves, adds 3 percent salt, and relies on
        // Minimax's default depth of 3.
        return new DefaultAgent(state, role, new MinimaxAi(SaltEval.salt(new SuicideEval(new SimpleEval()), seed, 3)));
    }

    public static Agent random(Role role) {
        return random(role, (int)System.currentTimeMillis());
    }

    public static Agent random(Role role, int seed) {
        return new DefaultAgent(state, role, new RandomAi(seed));
    }

    public static Agent simple(Role role, int depth, int seed) {
        // depth is the search depth, and also the salt level in percent.
        return new DefaultAgent(state, role, new MinimaxAi(SaltEval.salt(new SimpleEval(), seed, depth), depth));
    }

}
