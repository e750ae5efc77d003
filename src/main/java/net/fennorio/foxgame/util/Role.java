/*
 * next alternates between FOX and SHEEP; NONE, which marks empty squares, maps to itself.
 */
package net.fennorio.foxgame.util;

public enum Role {
    FOX, SHEEP, NONE;

    public Role next() {
        if (this == FOX) {
            return SHEEP;
        } else if (this == SHEEP) {
            return FOX;
        } else {
            return NONE;
        }
    }
}
