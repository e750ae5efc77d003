/*
 * Turns an EngineFactory into an AgentFactory: each requested agent is a fresh engine, obtained
 * for the role's string form and wrapped by EngineToAgentAdapter.
 */
package net.fennorio.foxgame.adapters;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.Role;

public final class EngineFactoryAdapter implements AgentFactory {

    private final EngineFactory factory;

    private EngineFactoryAdapter(EngineFactory factory) {
        this.factory = factory;
    }

    public static AgentFactory adapt(EngineFactory factory) {
        return new EngineFactoryAdapter(factory);
    }

    public static AgentFactory adapt(EngineFactory factory, String description) {
        // Same adaptation, but toString then returns the given description instead of the engine
        // factory's text.
        return DescribedAgentFactoryAdapter.describe(adapt(factory), description);
    }

    @Override
    public Agent getAgent(Role role) {
        return EngineToAgentAdapter.adapt(factory.getEngine(role.toString()), role);
    }

    @Override
    public String toString() {
        // Without a description, the label comes from the engine factory's own toString.
        return factory.toString();
    }

}
