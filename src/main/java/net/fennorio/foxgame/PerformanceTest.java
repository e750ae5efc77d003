/*
 * Checks an agent factory against reference agents at several levels, seeds and timeouts, either
 * as a pass/fail test or as an average score. Each configuration method returns a new instance
 * with one setting replaced, starting from the defaults in test. getTests expands the settings
 * into one TestParameters per timeout, reference agent and role, placing the tested factory on the
 * fox or sheep side by role. runTests and score both hand each of these to LevelTest.run and read
 * back the outcomes.
 */
package net.fennorio.foxgame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fennorio.foxgame.adapters.AgentFactory;
import net.fennorio.foxgame.adapters.EngineFactory;
import net.fennorio.foxgame.adapters.EngineFactoryAdapter;
import net.fennorio.foxgame.adapters.Factories;
import net.fennorio.foxgame.util.Role;

public final class PerformanceTest {

    /**
     * With these defaults getTests yields 3 levels times 1 seed, so 3 reference agents, times 2
     * timeouts and 2 roles: 12 tests of 10 matches each.
     */
    private static final int defaultMatches = 10;
    private static final List<Integer> defaultLevels = Arrays.asList(0, 1, 2);
    private static final List<Integer> defaultSeeds = Arrays.asList(1);
    private static final List<Long> defaultTimeouts = Arrays.asList(500L, 300L);
    private static final List<Role> defaultRoles = Arrays.asList(Role.FOX, Role.SHEEP);
    private static final List<AgentFactory> defaultFactories = Arrays.asList();

    private final AgentFactory testFactory;
    private final int matches;
    private final List<Integer> levels;
    private final List<Integer> seeds;
    private final List<Long> timeouts;
    private final List<Role> roles;
    private final List<AgentFactory> factories;

    private PerformanceTest(AgentFactory factory,
            List<Integer> levels, 
            List<Integer> seeds,
            List<Long> timeouts,
            int matches,
            List<Role> roles,
            List<AgentFactory> factories) {

        this.testFactory = factory;
        this.levels = levels;
        this.matches = matches;
        this.seeds = seeds;
        this.timeouts = timeouts;
        this.roles = roles;
        this.factories = factories;
    }

    public static PerformanceTest test(EngineFactory factory) {
        return test(EngineFactoryAdapter.adapt(factory));
    }

    public static PerformanceTest test(AgentFactory factory) {
        return new PerformanceTest(factory, defaultLevels, defaultSeeds, 
                defaultTimeouts, defaultMatches, defaultRoles, defaultFactories);
    }

    /**
     * Replaces the extra reference agents, adapting each EngineFactory; the list given here takes
     * the place of any set earlier rather than adding to it.
     */
    public PerformanceTest agents(EngineFactory... factories) {
        List<AgentFactory> tmp = new ArrayList<>();
        for (EngineFactory e : factories) {
            tmp.add(EngineFactoryAdapter.adapt(e));
        }
        return new PerformanceTest(testFactory, levels, seeds, timeouts, 
                matches, roles, tmp);
    }

    public PerformanceTest agents(AgentFactory... factories) {
        List<AgentFactory> tmp = new ArrayList<>();
        for (AgentFactory e : factories) {
            tmp.add(e);
        }

        return new PerformanceTest(testFactory, levels, seeds, timeouts, 
                matches, roles, tmp);
    }

    @Deprecated
    public PerformanceTest seeds(int... seeds) {
        return random(seeds);
    }

    public PerformanceTest random(int... seeds) {
        List<Integer> tmp = new ArrayList<>();
        for (int e : seeds) {
            tmp.add(e);
        }
        // With no seeds given, one seed is taken from the current time in milliseconds, narrowed
        // to int.
        if (seeds.length < 1) {
            tmp.add((int)System.currentTimeMillis());
        }
        return new PerformanceTest(testFactory, levels, tmp, timeouts, 
                matches, roles, factories);
    }

    public PerformanceTest levels(int... levels) {
        List<Integer> tmp = new ArrayList<>();
        for (int e : levels) {
            // Fails on the first level outside 0 to 4, before any new instance is made.
            if (e < 0 || e > 4) {
                throw new IllegalArgumentException("levels must be in [0,4]");
            }
            tmp.add(e);
        }
        return new PerformanceTest(testFactory, tmp, seeds, timeouts, 
                matches, roles, factories);
    }

    public PerformanceTest roles(Role... roles) {
        List<Role> tmp = new ArrayList<>();
        for (Role e : roles) {
            tmp.add(e);
        }
        return new PerformanceTest(testFactory, levels, seeds, timeouts, 
                matches, tmp, factories);
    }

    /**
     * No arguments leave the list empty, so getTests yields no tests; run then returns true and
     * score throws, since average of an empty stream has no value. A non-positive timeout is only
     * rejected when TestParameters is built in getTests.
     */
    public PerformanceTest timeouts(long... timeouts) {
        List<Long> tmp = new ArrayList<>();
        for (long e : timeouts) {
            tmp.add(e);
        }
        return new PerformanceTest(testFactory, levels, seeds, tmp, 
                matches, roles, factories);
    }

    public PerformanceTest matches(int matches) {
        if (matches < 1) {
            throw new IllegalArgumentException("must play at least 1 match");
        }
        return new PerformanceTest(testFactory, levels, seeds, timeouts, 
                matches, roles, factories);
    }

    // 79% win ratio
    public boolean run() {
        // With 10 matches a ratio of 0.79 needs 8 wins, since 7/10 is 0.7 and 8/10 is 0.8.
        return run(0.79);
    }

    public boolean run(double winRatio) {
        return runTests(winRatio);
    }

    public static boolean runTest(EngineFactory factory) {
        return test(factory).run();
    }

    public static boolean runTest(EngineFactory factory, double winRatio) {
        return test(factory).run(winRatio);
    }

    private List<TestParameters> getTests() {
        List<TestParameters> tests = new ArrayList<>();

        List<AgentFactory> agentFactories = new ArrayList<>();
        // Reference agents per level: one built-in agent per seed, then every extra factory; the
        // extras are appended inside the level loop, once for each level.
        for (int level : levels) {
            for (int seed : seeds) {
                agentFactories.add(Factories.level(level, seed));
            }
            agentFactories.addAll(factories);
        }

        for (long time : timeouts) {
            for (AgentFactory ref : agentFactories) {
                for (Role role : roles) {
                    // The tested factory takes the side named by role and the reference takes the
                    // other side.
                    if (role.equals(Role.FOX)) {
                        tests.add(new TestParameters(testFactory, ref, role, time, matches));
                    }
                    else {
                        tests.add(new TestParameters(ref, testFactory, role, time, matches));
                    }
                }
            }
        }

        return tests;
    }

    private boolean runTests(double winRatio) {
        if (winRatio < 0 || winRatio > 1) {
            String msg = "Win ratio " + winRatio + " not in [0,1]";
            throw new IllegalArgumentException(msg);
        }

        for (TestParameters params : getTests()) {
            System.out.println("fox vs sheep: " + params.fox + " vs " + params.sheep
                    + ", timeout: " + params.timeout);
            // Stops at the first failing configuration; later ones are not played.
            if (!passes(params, winRatio)) {
                return false;
            }
        }
        return true;
    }

    private boolean passes(TestParameters params, double winRatio) {
        int wins = LevelTest.run(params.fox, params.sheep, params.matches, 
                params.timeout).stream().mapToInt(o -> o.winner().equals(params.role) ? 1 : 0).sum();
        System.out.println("Your agent won " + wins + " out of " + 
                params.matches + " matches ");
        return ((double)wins / params.matches) >= winRatio;
    }

    public double score() {
        // Averages the per-match scores over every match of every test, so each test weighs by its
        // match count.
        return getTests().stream().flatMapToInt(params -> {
            return LevelTest.run(params.fox, params.sheep, 
                    params.matches, params.timeout).stream().mapToInt(o -> outcomeToScore(o, params.role));
            }).average().getAsDouble();
    }

    private double score(TestParameters params) {
        return LevelTest.run(params.fox, params.sheep, params.matches, params.timeout)
            .stream().mapToInt(o -> outcomeToScore(o, params.role)).average().getAsDouble();
    }
    private static int outcomeToScore_(Outcome outcome, Role role) {
        int foxesLost = outcome.foxesLost();
        int sheepLost = outcome.sheepLost();
        if (role.equals(Role.FOX)) {
            int base = 1000 + sheepLost - 10 * foxesLost;
            if (outcome.foxWinner()) {
                return base - outcome.turns();
            }
            else {
                return base + outcome.turns();
            }
        }
        else {
            int base = 1000 - sheepLost + 10 * foxesLost;
            if (outcome.sheepWinner()) {
                return base - outcome.turns();
            }
            else {
                return base + outcome.turns();
            }
        }
    }

    private static int outcomeToScore(Outcome outcome, Role role) {
        int foxesLost = outcome.foxesLost();
        int sheepLost = outcome.sheepLost();
        int turns = outcome.turns();
        boolean foxPlayer = role.equals(Role.FOX);

        // The base rises for the fox and falls for the sheep with sheepLost - 10 * foxesLost;
        // turns are then subtracted on a win and added otherwise. Example: with 12 sheep and 0
        // foxes lost and the fox winning at turn 40, the fox side scores 972 and the sheep side
        // 1028.
        int base = 1000 + (foxPlayer?1:-1)*(sheepLost - 10*foxesLost);
        return base - (outcome.winner().equals(role)?1:-1)*turns;
    }
}

// vim: ts=4:sw=4:expandtab
