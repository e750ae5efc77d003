/*
 * Expands a state into pairs of a move and its resulting state.
 */
package net.fennorio.foxgame.ai;

import java.util.Collection;

import net.fennorio.foxgame.util.State;

@FunctionalInterface
public interface SuccessorFunction {
    public Collection<Successor> successors(State state);
}
