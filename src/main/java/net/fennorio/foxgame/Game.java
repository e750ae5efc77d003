/*
 * Plays one game between two random agents from the initial state and prints the result line with
 * its wall-clock time. The loop in play asks the agent whose role matches the state's current
 * player for a move and validates it. It then applies the move to the state and passes the same
 * move to both agents, so their own views stay in step with the shared state. The loop ends with a
 * text result on disqualification, a win, a draw or a deadlock.
 */
package net.fennorio.foxgame;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.ai.Agents;
import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public class Game {

    public static void main(String[] args) {
        Game game = new Game();
        State initialState = Game.getInitialState();

        Agent foxAgent = Agents.random(Role.FOX);
        Agent sheepAgent = Agents.random(Role.SHEEP);

        long start = System.nanoTime();
        String result = game.play(foxAgent, sheepAgent, initialState);
        long end = System.nanoTime();

        System.out.println(result);
        // Elapsed nanoseconds divided by 1,000,000 gives whole milliseconds, truncated.
        System.out.println("after " + (end - start)/1000000 + " ms");
    }

    private String play(Agent foxAgent, Agent sheepAgent, State initialState) {
        State state = initialState;
        int counter = 0;
        while (!FoxgameHelper.helper.gameOver(state)) {
            // Counts the moves whose resulting state is not a deadlock; a zero count only prints a
            // warning and play continues.
            long possibleMoves = FoxgameHelper.helper.possibleMoves(state).stream()
                .map(state::makeMove)
                .filter(s -> !s.isDeadlock()).count();
            if (possibleMoves == 0) {
                System.out.println("Deadlock detected!");
            }

            Role currentPlayer = state.currentPlayer();

            // switch players
            Agent currentAgent = switchPlayers(foxAgent, sheepAgent, currentPlayer);

            // A fixed budget of 1000 is passed to the agent; nothing in this loop measures how
            // long the agent takes.
            Move agentMove = currentAgent.getAction(1000);

            boolean validMove = FoxgameHelper.helper.isValidMove(agentMove, state);
            if (!validMove) {
                return "Turn " + counter + ": " + currentPlayer.next() + " wins because " +
                    currentPlayer + " was disqualified";
            }

            state = state.makeMove(agentMove);
            foxAgent.updateState(agentMove);
            sheepAgent.updateState(agentMove);

            if (!validMove) {
                return "Invalid move: " + agentMove;
            }

            boolean foxWin = FoxgameHelper.helper.isFoxWin(state);
            boolean sheepWin = FoxgameHelper.helper.isSheepWin(state);
            // Both conditions can hold after one move; that case is reported as a draw before
            // either single win is checked.
            if (foxWin && sheepWin) {
                return "Turn " + counter + ": " + "Draw";
            }
            if (foxWin) {
                return "Turn " + counter + ": " + "Fox wins";

            }
            if (sheepWin) {
                return "Turn " + counter + ": " + "Sheep wins";
            }
            // The role to move in the deadlocked state is named the winner.
            if (state.isDeadlock()) {
                return "Turn " + counter + ": " + state.currentPlayer() + " wins because " +
                    currentPlayer + " caused a Deadlock";
            }
            counter++;
        }
        return null;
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
