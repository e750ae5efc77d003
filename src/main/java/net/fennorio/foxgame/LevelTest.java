/*
 * Plays a fixed number of matches between agents drawn fresh from a fox factory and a sheep
 * factory, logs the duration and outcome of each, and returns the outcomes in play order. The
 * static run builds a single-use instance holding the settings, and runTest loops over the
 * matches. Before every match, runMatch asks each factory for a new agent, so no agent state
 * carries from one match to the next.
 */
package net.fennorio.foxgame;

import java.util.ArrayList;
import java.util.List;

import net.fennorio.foxgame.adapters.AgentFactory;
import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.Role;

public class LevelTest {
    private final AgentFactory foxFactory;
    private final AgentFactory sheepFactory;
    private final int matches;
    private final long timeslice;

    private LevelTest(AgentFactory foxFactory, AgentFactory sheepFactory, 
            int matches, long timeslice) {
        this.foxFactory = foxFactory;
        this.sheepFactory = sheepFactory;
        this.matches = matches;
        this.timeslice = timeslice;
    }

    public static List<Outcome> run(AgentFactory foxFactory, 
            AgentFactory sheepFactory, int matches, long timeslice) {
        LevelTest test = new LevelTest(foxFactory, sheepFactory, matches, timeslice);
        return test.runTest();
    }

    private List<Outcome> runTest() {
        List<Outcome> outcomes = new ArrayList<>();
        int foxWins = 0;
        int sheepWins = 0;

        // With zero or negative matches the loop does not run and an empty list is returned.
        for (int i = 0; i < matches; i++) {
            log("Playing match " + (i+1) + " of " + matches + "...");
            long start = System.currentTimeMillis();
            Outcome outcome = runMatch();
            long time = System.currentTimeMillis() - start;
            log("Match outcome after " + time + " ms:");
            log(outcome);

            // A draw increments neither counter.
            if (outcome.foxWinner()) {
                foxWins++;
            }
            if (outcome.sheepWinner()) {
                sheepWins++;
            }
            outcomes.add(outcome);
        }

        log("Fox won " + foxWins + " out of " + matches + " matches");

        return outcomes;
    }

    private Outcome runMatch() {
        Agent fox = foxFactory.getAgent(Role.FOX);
        Agent sheep = sheepFactory.getAgent(Role.SHEEP);

        return Match.playMatch(fox, sheep, timeslice);
    }

    /**
     * Indents by two spaces; Match logs with four, so its lines nest under these.
     */
    private void log(Object msg) {
        System.out.println("  " + msg.toString());
    }
}

// vim: ts=4:sw=4:expandtab
