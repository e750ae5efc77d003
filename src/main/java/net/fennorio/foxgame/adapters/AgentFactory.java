/*
 * Creates a new Agent that will play the given Role.
 */
package net.fennorio.foxgame.adapters;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.Role;

@FunctionalInterface
public interface AgentFactory {
    public Agent getAgent(Role role);
}
