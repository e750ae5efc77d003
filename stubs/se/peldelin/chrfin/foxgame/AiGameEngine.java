// Stand-in for the outside game framework's engine interface; only the members this project calls.
package se.peldelin.chrfin.foxgame;

import se.peldelin.chrfin.foxgame.com.GameStatus;

public interface AiGameEngine {
    String getMove(GameStatus status);
    void updateState(String move);
}
