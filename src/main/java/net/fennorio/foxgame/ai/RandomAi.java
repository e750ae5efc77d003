/*
 * Picks a random legal move, choosing among moves whose resulting state is not deadlocked whenever
 * any exist.
 */
package net.fennorio.foxgame.ai;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.State;
import net.fennorio.foxgame.util.Util;

public class RandomAi implements Ai {

    private final Random rng;
    private final SuccessorFunction successorFunction = new DefaultSuccessorFunction();

    public RandomAi() {
        rng = new Random();
    }

    public RandomAi(int seed) {
        rng = new Random(seed);
    }

    @Override
    public Move getAction(State state, long timeout) {
        List<Successor> successors = successorFunction.successors(state).stream()
                .filter(successor -> !state.makeMove(successor.action()).isDeadlock())
                .collect(Collectors.toList());

        if (!successors.isEmpty()) {
            // Shuffling with the seeded rng and taking the first element gives a uniform pick that
            // repeats for the same seed and inputs.
            Collections.shuffle(successors, rng);
            return successors.get(0).action();
        }

        // If every move deadlocks, it falls back to all moves, made into a mutable list because
        // Collections.shuffle reorders in place. With no moves at all, get(0) throws
        // IndexOutOfBoundsException.
        successors = Util.mutableList(successorFunction.successors(state));
        Collections.shuffle(successors, rng);

        return successors.get(0).action();
    }

}
