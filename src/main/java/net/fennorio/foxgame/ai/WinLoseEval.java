/*
 * Scores only decided positions: MAX for a fox win, MIN for a sheep win, and 0 while undecided.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public class WinLoseEval implements Eval {

    @Override
    public int eval(State state) {

        Role player = state.currentPlayer();
        boolean deadlock = state.isDeadlock();

        if (deadlock) {
            // Checked before the win tests, a deadlock scores by who is to move: MAX when it is
            // the fox, MIN otherwise.
            return player.equals(Role.FOX) ? Eval.MAX : Eval.MIN;
        }

        if (FoxgameHelper.isFoxWin(state))
            return Eval.MAX;

        if (FoxgameHelper.isSheepWin(state))
            return Eval.MIN;

        return 0;
    }

}
