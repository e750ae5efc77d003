/*
 * Immutable result of one match: the winning role, a reason text, the turn reached, and how many
 * foxes and sheep were lost. Instances come only from the static of factory, which rejects a null
 * winner. A draw uses Role.NONE, so foxWinner and sheepWinner both return false for it.
 */
package net.fennorio.foxgame;

import net.fennorio.foxgame.util.Role;

public final class Outcome {
    private final Role winner;
    private final String reason;
    private final int turns;
    private final int foxesLost;
    private final int sheepLost;

    public static Outcome of(Role winner, String reason, 
            int turns, int foxesLost, int sheepLost) {
        return new Outcome(winner, reason,  turns, foxesLost, sheepLost);
    }

    private Outcome(Role winner, String reason, 
            int turns, int foxesLost, int sheepLost) {
        if (winner == null) {
            throw new IllegalArgumentException("Null winner not allowed!");
        }
        this.winner = winner;
        this.reason = reason;
        this.turns = turns;
        this.foxesLost = foxesLost;
        this.sheepLost = sheepLost;
    }

    public boolean foxWinner() {
        return Role.FOX.equals(winner);
    }

    public boolean sheepWinner() {
        return Role.SHEEP.equals(winner);
    }

    public int turns() { return turns; }
    public int foxesLost() { return foxesLost; }
    public int sheepLost() { return sheepLost; }
    public Role winner() { return winner; }

    @Override
    public String toString() {
        // Renders turn, winner and reason; the loss counts are left out.
        return "at turn " + turns + ": winner: " + winner + ", because: " + reason;
    }
}


// vim: ts=4:sw=4:expandtab
