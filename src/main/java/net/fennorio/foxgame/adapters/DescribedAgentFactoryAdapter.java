/*
 * Wraps an AgentFactory so that toString returns a fixed description, while every agent request is
 * passed unchanged to the wrapped factory.
 */
package net.fennorio.foxgame.adapters;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.Role;

public class DescribedAgentFactoryAdapter implements AgentFactory {

    private final AgentFactory factory;
    private final String description;

    private DescribedAgentFactoryAdapter(AgentFactory factory, String description) {
        this.factory = factory;
        this.description = description;
    }

    public static AgentFactory describe(AgentFactory factory, String description) {
        return new DescribedAgentFactoryAdapter(factory, description);
    }

    @Override
    public Agent getAgent(Role role) {
        return factory.getAgent(role);
    }

    @Override
    public String toString() {
        // The description replaces the wrapped factory's own toString; Factories.level, for
        // instance, labels its factories like "level 2 (seed)".
        return description;
    }

}
