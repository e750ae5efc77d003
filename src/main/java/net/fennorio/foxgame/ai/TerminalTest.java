/*
 * Decides whether a state ends the search; Minimax stops expanding there.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.State;

@FunctionalInterface
public interface TerminalTest {
    public boolean terminal(State state);
}
