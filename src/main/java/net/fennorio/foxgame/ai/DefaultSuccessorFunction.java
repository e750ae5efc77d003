/*
 * Lists each legal move from a state, paired with the state it leads to, and lists nothing for a
 * deadlocked state.
 */
package net.fennorio.foxgame.ai;

import java.util.Collection;
import java.util.stream.Collectors;

import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.State;
import net.fennorio.foxgame.util.Util;

class DefaultSuccessorFunction implements SuccessorFunction {

    @Override
    public Collection<Successor> successors(State state) {

        // A deadlocked state prints a message and yields an empty list, so callers see no
        // children.
        if (state.isDeadlock()) {
            System.out.println("state: " + state + " is deadlocked");
            return Util.list();
        }

        return FoxgameHelper.helper.possibleMoves(state).stream()
                .map(move -> new Successor(move, state.makeMove(move)))
                .collect(Collectors.toList());
    }

}
