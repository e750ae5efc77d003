// Stand-in for the outside game framework's game status; only the members this project uses.
package se.peldelin.chrfin.foxgame.com;

public class GameStatus {
    public final long timeSlice;

    public GameStatus(String move, String role, long timeSlice) {
        this.timeSlice = timeSlice;
    }
}
