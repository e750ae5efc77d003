/*
 * Scores a state from the fox's side, higher being better for the fox; decided games score MAX or
 * MIN.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.State;

@FunctionalInterface
public interface Eval {
    public static final int MAX = 10_000;
    public static final int MIN = -10_000;
    public int eval(State state);
}
