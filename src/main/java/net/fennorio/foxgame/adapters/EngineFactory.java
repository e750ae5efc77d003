/*
 * Creates an AiGameEngine for a role given in string form.
 */
package net.fennorio.foxgame.adapters;

import se.peldelin.chrfin.foxgame.AiGameEngine;

@FunctionalInterface
public interface EngineFactory {
    public AiGameEngine getEngine(String role);
}
