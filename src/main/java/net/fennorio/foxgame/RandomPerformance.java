/*
 * Times 1000 games between random fox and sheep agents and prints the summed play time. Each game
 * gets fresh agents with fixed seeds 123 and 234 and a new initial state, and only the play call
 * is inside the timed span. play alternates agents by current role, applies each move and informs
 * both agents until the game is over, with no validity or timeout checks.
 */
package net.fennorio.foxgame;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.ai.Agents;
import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public class RandomPerformance {

    public static void main(String[] args) {
        int iterations = 1000;
        long total = 0L;
        RandomPerformance game = new RandomPerformance();
        System.out.print("Playing " + iterations + " games ");
        for (int i = 0; i < iterations; i++) {
            // One dot per 10 games, so 100 dots for the 1000 iterations.
            if (i % 10 == 0) {
                System.out.print(".");
            }

            State initialState = RandomPerformance.getInitialState();

            Agent foxAgent = Agents.random(Role.FOX, 123);
            Agent sheepAgent = Agents.random(Role.SHEEP, 234);

            long start = System.currentTimeMillis();
            game.play(foxAgent, sheepAgent, initialState);
            long end = System.currentTimeMillis();
            // Uses a millisecond clock per game, so a game shorter than its resolution may add 0.
            total += end - start;
        }
        System.out.println(" " + total + " ms");
    }

    private void play(Agent foxAgent, Agent sheepAgent, State initialState) {
        State state = initialState;
        int counter = 0;
        while (!FoxgameHelper.helper.gameOver(state)) {

            Role currentPlayer = state.currentPlayer();

            // switch players
            Agent currentAgent = switchPlayers(foxAgent, sheepAgent, currentPlayer);

            Move agentMove = currentAgent.getAction(1000);
            state = state.makeMove(agentMove);
            foxAgent.updateState(agentMove);
            sheepAgent.updateState(agentMove);
        }
    }

    private static Agent switchPlayers(Agent foxAgent, Agent sheepAgent,
            Role currentPlayer) {
        if (currentPlayer == Role.FOX) {
            return foxAgent;
        } else {
            return sheepAgent;
        }
    }

    private static State getInitialState() {
        return FoxgameHelper.helper.initialState();
    }

}
