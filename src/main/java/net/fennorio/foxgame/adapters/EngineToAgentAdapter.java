/*
 * Wraps an AiGameEngine as an Agent, remembering the last reported move so that each GameStatus it
 * builds carries that move together with the role and the timeout.
 */
package net.fennorio.foxgame.adapters;

import net.fennorio.foxgame.ai.Agent;
import net.fennorio.foxgame.util.Move;
import net.fennorio.foxgame.util.Role;

import se.peldelin.chrfin.foxgame.AiGameEngine;
import se.peldelin.chrfin.foxgame.com.GameStatus;

public class EngineToAgentAdapter implements Agent {

    private final AiGameEngine engine;
    private final Role role;

    /**
     * Null until the first updateState call; after that, it holds the latest move passed in,
     * whichever player made it.
     */
    private Move lastMove = null;

    private EngineToAgentAdapter(AiGameEngine engine, Role role) {
        this.engine = engine;
        this.role = role;
    }

    public static Agent adapt(AiGameEngine engine, Role role) {
        return new EngineToAgentAdapter(engine, role);
    }

    @Override
    public Move getAction(long timeout) {
        // Before any move has been reported, the status carries a null move.
        String move = (lastMove == null) ? null : lastMove.toString();
        GameStatus status = new GameStatus(move, role.toString(), timeout);
        return Move.of(engine.getMove(status));
    }

    @Override
    public void updateState(Move move) {
        lastMove = move;
        engine.updateState(move.toString());
    }

}
