/*
 * Chooses a move by depth-limited minimax with optional alpha-beta pruning, where the fox
 * maximizes the evaluation and the sheep minimize it. getAction picks the side from the current
 * player, and the root step scores each child in parallel with a full window, keeping the best.
 * getMin and getMax call each other alternately, stopping at terminal states or at the depth
 * limit, where the evaluator's score is returned.
 */
package net.fennorio.foxgame.ai;

import java.util.Comparator;

import net.fennorio.foxgame.util.FoxgameHelper;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;
import net.fennorio.foxgame.util.State;

public class Minimax {

    private final SuccessorFunction successorFunction = new DefaultSuccessorFunction();
    private final TerminalTest terminalTest = FoxgameHelper::gameOver;

    private final int depthLimit;
    private final boolean pruning;

    private final Eval evaluator;

    public Minimax(Eval evaluator) {
        // Defaults are a depth limit of 3 with pruning on.
        this(evaluator, 3, true);
    }

    public Minimax(Eval evaluator, int depth) {
        this(evaluator, depth, true);
    }

    public Minimax(Eval evaluator, int depthLimit, boolean pruning) {
        this.evaluator = evaluator;
        this.depthLimit = depthLimit;
        this.pruning = pruning;
    }

    public Move getAction(State state) {
        Successor result;
        if (state.currentPlayer().equals(Role.FOX))
            result = getMaxSuccessor(state);
        else if (state.currentPlayer().equals(Role.SHEEP))
            result = getMinSuccessor(state);
        else
            throw new IllegalStateException("Illegal current player");

        state.makeMove(result.action());

        return result.action();
    }


    /**
     * Root children are searched at depth 1. With depthLimit 3, getMin expands at 1, getMax
     * expands at 2, and getMin evaluates at 3, so scores come from states three plies ahead; with
     * depthLimit 1 each child is scored directly. Siblings run independently in parallel and share
     * no bounds.
     */
    public Successor getMaxSuccessor(State state) {
        return successorFunction.successors(state).stream().parallel()
            .map(successor -> new Child(successor, getMin(successor.state(), 1, Integer.MIN_VALUE, Integer.MAX_VALUE)))
            .max(Comparator.comparing(Child::utility)).get().successor;
    }

    public Successor getMinSuccessor(State state) {
        return successorFunction.successors(state).stream().parallel()
            .map(successor -> new Child(successor, getMax(successor.state(), 1, Integer.MIN_VALUE, Integer.MAX_VALUE)))
            .min(Comparator.comparing(Child::utility)).get().successor;
    }

    /**
     * Minimizing layer: returns the smallest child score. It starts at Integer.MAX_VALUE, so a
     * non-terminal node with no successors returns that value.
     */
    public int getMin(State state, int depth, int alpha, int beta) {

        if (terminalTest.terminal(state) || depth >= depthLimit)
            return evaluator.eval(state);

        int bestValue = Integer.MAX_VALUE;

        for (Successor successor : successorFunction.successors(state)) {

            // Checked before each child: once the best is at or below alpha, the maximizing parent
            // already has a choice at least as good, so the remaining children cannot change its
            // result.
            if (pruning && bestValue <= alpha) {
                break;
            }

            int value = getMax(successor.state(), depth + 1, alpha, beta);

            bestValue = Math.min(value, bestValue);
            // The tighter upper bound is passed to the maximizing searches of later children.
            beta = Math.min(beta, bestValue);
        }

        return bestValue;
    }

    public int getMax(State state, int depth, int alpha, int beta) {

        if (terminalTest.terminal(state) || depth >= depthLimit)
            return evaluator.eval(state);

        int bestValue = Integer.MIN_VALUE;

        for (Successor successor : successorFunction.successors(state)) {

            // Mirror cutoff: a value at or above beta would never be chosen by the minimizing
            // parent.
            if (pruning && bestValue >= beta) {
                break;
            }

            int value = getMin(successor.state(), depth + 1, alpha, beta);

            bestValue = Math.max(value, bestValue);
            // Raising alpha lets deeper minimizing nodes stop once they fall to this bound.
            alpha = Math.max(alpha, bestValue);

        }

        return bestValue;
    }

    /**
     * Pairs a root successor with its minimax score, so the stream can compare by score and still
     * return the move.
     */
    class Child {
        public final Successor successor;
        public final int utility;

        Child(Successor successor, int utility) {
            this.successor = successor;
            this.utility = utility;
        }

        public int utility() {
            return utility;
        }
    }

}
