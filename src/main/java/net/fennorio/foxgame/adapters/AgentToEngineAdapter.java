/*
 * Wraps an Agent so it can serve as an AiGameEngine, converting between the engine's string moves
 * and Move objects.
 */
package net.fennorio.foxgame.adapters;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.Move;

import se.peldelin.chrfin.foxgame.AiGameEngine;
import se.peldelin.chrfin.foxgame.com.GameStatus;

public class AgentToEngineAdapter implements AiGameEngine {

    private final Agent agent;

    private AgentToEngineAdapter(Agent agent) {
        this.agent = agent;
    }

    public static AiGameEngine adapt(Agent agent) {
        return new AgentToEngineAdapter(agent);
    }

    @Override
    public String getMove(GameStatus status) {
        // The status's time slice becomes the agent's timeout, and the chosen Move is returned in
        // its string form.
        return agent.getAction(status.timeSlice).toString();
    }

    @Override
    public void updateState(String move) {
        // Parses the engine's move string with Move.of before handing it to the agent.
        agent.updateState(Move.of(move));
    }

    public String getPlayerName() {
        return "not implemented";
    }

}
