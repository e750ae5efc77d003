/*
 * Runs one game between a fox and a sheep agent under a per-move time limit and turns its end into
 * an Outcome. Each pass of play refreshes the legal moves for the current state, times the current
 * agent's getAction and checks the move against the legal set. It then applies the move and tells
 * both agents about it unless the game is over. Any timeout, thrown error or illegal move ends the
 * match at once in favour of the other role. The instance holds the evolving state, turn counter
 * and last player, so each Match plays one game.
 */
package net.fennorio.foxgame;

import java.util.Collection;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public class Match {

    private final Agent foxAgent;
    private final Agent sheepAgent;
    private final long timeslice;
    /**
     * Turns are counted from 1, so a mistake on the opening move reports turn 1.
     */
    private int turnCounter = 1;
    private State state = FoxgameHelper.helper.initialState();
    private Collection<Move> possibleMoves = null;
    /**
     * Number of legal moves from the current state whose result is not a deadlock; set by
     * updatePossibleMoves and read when labelling a deadlock.
     */
    private long nonDeadlock = 0;
    private Role player;
    private final long latency;

    private Match(Agent foxAgent, Agent sheepAgent, long timeslice) {
        this.foxAgent = foxAgent;
        this.sheepAgent = sheepAgent;
        this.timeslice = timeslice;
        // Five percent of the timeslice, with integer division first: 500 gives 25, 150 gives 5,
        // and anything under 100 gives 0.
        latency = (timeslice/100)*5;
    }

    public static Outcome playMatch(Agent foxAgent, Agent sheepAgent, long timeslice) {
        return match(foxAgent, sheepAgent, timeslice).play();
    }

    public static Match match(Agent foxAgent, Agent sheepAgent, long timeslice) {
        return new Match(foxAgent, sheepAgent, timeslice);
    }

    public Outcome play(Agent foxAgent, Agent sheepAgent, long timeslice) {
        return play();
    }

    public Outcome play() {
        while (true) {
            // Requests garbage collection before the clock starts, so the collection's own time
            // falls outside the measured span.
            System.gc();
            player = state.currentPlayer();
            updatePossibleMoves();

            Move move = null;
            try {
                long start = System.currentTimeMillis();
                move = getMove();
                long end = System.currentTimeMillis();
                // The agent must answer within timeslice minus latency: with 500, an elapsed 476
                // ms or more loses and 475 passes.
                if ((timeslice - latency) < end - start) {
                    return getOutcomeForTimeout();
                }
            }
            catch (Throwable t) {
                return getOutcomeForExceptionDuringGet(t);
            }

            if (!possibleMoves.contains(move)) {
                return getOutcomeForIllegalMove(move);
            }

            state = state.makeMove(move);

            // The end check comes before updateState, so the agents are not told the final move.
            if (FoxgameHelper.helper.gameOver(state)) {
                return getOutcome();
            }

            try {
                updateState(move);
            }
            catch (Throwable t) {
                return getOutcomeForExceptionDuringUpdate(t);
            }

            turnCounter++;
        }
    }

    private Outcome getOutcomeForExceptionDuringGet(Throwable t) {
        String msg= player + " caused an exception while generating a move: " + t;
        return getOutcomeForMistake(msg);
    }

    private Outcome getOutcomeForExceptionDuringUpdate(Throwable t) {
        String msg= player + " caused an exception while updating its state: " + t;
        return getOutcomeForMistake(msg);
    }

    private Outcome getOutcomeForIllegalMove(Move move) {
        String msg = player + " made illegal move " + move + " in state: " + state;
        return getOutcomeForMistake(msg);
    }

    private Outcome getOutcomeForTimeout() {
        String msg = player + " exceeded the timeslice.";
        return getOutcomeForMistake(msg);
    }

    private Outcome getOutcomeForMistake(String msg) {
        Role winner = player.next();
        return getOutcomeWithTurnstamp(winner, msg);
    }

    private Outcome getOutcome() {
        if (state.isDeadlock()) {
            return getOutcomeForDeadlock();
        }

        boolean foxWin = FoxgameHelper.helper.isFoxWin(state);
        boolean sheepWin = FoxgameHelper.helper.isSheepWin(state);
        if (foxWin && sheepWin) { // draw
            return getOutcomeWithTurnstamp(Role.NONE, "draw.");
        }
        if (foxWin) {
            return getOutcomeWithTurnstamp(Role.FOX, "not enough sheep.");
        }

        // Concatenates each sheep win reason that holds, separated by a comma.
        String msg = "";
        if (FoxgameHelper.helper.sheepKilledFoxes(state)) {
            msg += "not enough foxes";
        }
        if (FoxgameHelper.helper.sheepFilledPen(state)) {
            msg += (msg.length() > 0 ? ", " : "") + "sheep reached the goal.";
        }
        return getOutcomeWithTurnstamp(Role.SHEEP, msg);
    }

    private Outcome getOutcomeForDeadlock() {
        // The role to move in the deadlocked state wins; nonDeadlock, counted before the move,
        // labels the deadlock avoidable when it is above zero.
        Role winner = state.currentPlayer();
        String mod = nonDeadlock > 0 ? "(avoidable)" : "(unavoidable)";
        String msg = player + " caused an " + mod +  " deadlock.";
        return getOutcomeWithTurnstamp(winner, msg);
    }

    private Outcome getOutcomeWithTurnstamp(Role winner, String msg) {
        // Losses are measured from a start of 2 foxes and 20 sheep: 2 foxes and 14 sheep left give
        // 0 and 6.
        int foxesLost = 2 - state.foxPositions().size();
        int sheepLost = 20 - state.sheepPositions().size();
        return Outcome.of(winner, msg, turnCounter, foxesLost, sheepLost);
    }

    private Move getMove() {
        Agent agent = getCurrentAgent();
        return agent.getAction(timeslice);
    }

    private void updateState(Move move) {
        foxAgent.updateState(move);
        sheepAgent.updateState(move);
    }

    private void updatePossibleMoves() {
        possibleMoves = FoxgameHelper.helper.possibleMoves(state);
        nonDeadlock = possibleMoves.stream()
            .map(m -> state.makeMove(m))
            .filter(s -> !s.isDeadlock())
            .count();
        if (nonDeadlock == 0) {
            log("Warning: Deadlock imminent!");
        }
    }

    private Agent getCurrentAgent() {
        if (state.currentPlayer() == Role.FOX) {
            return foxAgent;
        } else {
            return sheepAgent;
        }
    }

    private void log(Object msg) {
        System.out.println("    " + msg.toString());
    }

}
