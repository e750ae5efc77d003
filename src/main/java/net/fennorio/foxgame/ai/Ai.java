/*
 * Chooses a move for a state, given a timeout an implementation may ignore.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.State;

@FunctionalInterface
public interface Ai {
    public Move getAction(State state, long timeout);
}
