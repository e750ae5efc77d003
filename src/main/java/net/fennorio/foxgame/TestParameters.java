/*
 * Immutable settings for one batch of matches: the factories for the fox and sheep sides, the role
 * whose wins are counted, the per-move timeout and the match count.
 */
package net.fennorio.foxgame;

import net.fennorio.foxgame.adapters.AgentFactory;
import net.fennorio.foxgame.util.Role;

public final class TestParameters {
    public final AgentFactory fox;
    public final AgentFactory sheep;
    public final Role role;
    public final long timeout;
    public final int matches;

    public TestParameters(AgentFactory fox, AgentFactory sheep, 
            Role role, long time, int matches) {
        // The constructor rejects null factories or a null role and a non-positive timeout or
        // match count, so every built instance holds usable values.
        if (fox == null) {
            throw new IllegalArgumentException("null fox factory");
        }
        if (sheep == null) {
            throw new IllegalArgumentException("null sheep factory");
        }
        if (role == null) {
            throw new IllegalArgumentException("null role");
        }
        if (time <= 0) {
            throw new IllegalArgumentException("timeout must be positive");
        }
        if (matches <= 0) {
            throw new IllegalArgumentException("number of matches must be positive");
        }

        this.fox = fox;
        this.sheep = sheep;
        this.role = role;
        this.timeout = time;
        this.matches = matches;
    }
}

// vim: ts=4:sw=4:expandtab
