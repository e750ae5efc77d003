/*
 * Builds AgentFactory instances for the difficulty levels and for the suicide, random and minimax
 * agent kinds. Each factory owns one Random, seeded once, and draws a fresh seed from it for every
 * agent it creates. Agents from one factory therefore differ from each other, while the same seed
 * and the same order of requests repeat the same agents.
 */
package net.fennorio.foxgame.adapters;

import java.util.Random;

import net.fennorio.foxgame.ai.Agents;

public final class Factories {

    public static AgentFactory level(int level) {
        // Seeds from the current time cut down to an int, so separate calls normally get different
        // sequences.
        return level(level, (int)System.currentTimeMillis());
    }

    public static AgentFactory level(int level, int seed) {
        // Levels map as in Agents.level: 0 is the suicide agent, 1 random, 2 minimax of depth 1, 3
        // minimax of depth 3; each label includes the seed.
        if (level == 0)
            return DescribedAgentFactoryAdapter.describe(suicide(seed), "level 0 (" + seed + ")");
        else if (level == 1)
            return DescribedAgentFactoryAdapter.describe(random(seed), "level 1 (" + seed + ")");
        else if (level == 2)
            return DescribedAgentFactoryAdapter.describe(simple(1, seed), "level 2 (" + seed + ")");
        else if (level == 3)
            return DescribedAgentFactoryAdapter.describe(simple(3, seed), "level 3 (" + seed + ")");
        // Any other level, including negatives, is rejected.
        throw new IllegalArgumentException("Unsupported level: " + level);
    }

    public static AgentFactory suicide(int seed) {
        Random rng = new Random(seed);
        return role -> Agents.suicide(role, rng.nextInt());
    }

    public static AgentFactory random() {
        return random((int)System.currentTimeMillis());
    }

    public static AgentFactory random(int seed) {
        Random rng = new Random(seed);
        return role -> Agents.random(role, rng.nextInt());
    }

    public static AgentFactory simple(int depth, int seed) {
        Random rng = new Random(seed);
        return role -> Agents.simple(role, depth, rng.nextInt());
    }

}
