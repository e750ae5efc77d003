/*
 * Returns the win/lose score once the game is decided; otherwise it gives 50 points per fox, plus
 * the sheep's average row (truncated by integer division), minus one per sheep.
 */
package net.fennorio.foxgame.ai;

import net.fennorio.foxgame.util.Pos;
import net.fennorio.foxgame.util.State;

public class SimpleEval implements Eval {

    private final Eval eval = new WinLoseEval();

    @Override
    public int eval(State state) {
        int winLose = eval.eval(state);

        if (winLose != 0)
            return winLose;

        int foxes = state.foxPositions().size();
        int sheep = state.sheepPositions().size();

        // average row of the sheep
        int dist = state.sheepPositions().stream().mapToInt(Pos::y).sum() / sheep;

        // For example, 2 foxes and 10 sheep averaging row 4 score 100 + 4 - 10 = 94.
        return 50 * foxes + dist - sheep;
    }

}
