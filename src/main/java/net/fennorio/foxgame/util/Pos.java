package net.fennorio.foxgame.util;

/**
 * A point (x, y) of the 7x7 grid; any ints are allowed, so points off the board can be built and
 * then checked with {@code FoxgameHelper.isValidPosition}.
 */
public final class Pos implements Comparable<Pos> {

    private final int x;
    private final int y;


    /**
     * Private, so every Pos is built through pos.
     */
    private Pos(int x, int y) {
        this.x = x;
        this.y = y;
    }


    public static Pos pos(int x, int y) {
        return new Pos(x, y);
    }


    /** Reads back the text of {@code toString}, such as "(3,1)".
     *
     * @param posString a text representing a Pos
     * @return the Pos represented by the input string
     */
    public static Pos of(String posString) {
        // Expects exactly "(x,y)": the first and last characters are cut, then the rest is split
        // at the comma, so "(3,1)" gives 3 and 1. A space or a missing bracket makes parseInt
        // throw NumberFormatException.
        String[] xy = posString.substring(1, posString.length() - 1).split(",");
        return pos(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
    }


    /**
     * The point midway between the two ends of one jump hop.
     */
    public static Pos between(Pos a, Pos b) {
        // Integer division, so this is the midpoint only when both coordinates differ by an even
        // amount, as in a hop: (3,3) and (5,3) give (4,3).
        return pos((a.x + b.x) / 2, (a.y + b.y) / 2);
    }


    /**
     * The point one more step past {@code neighbor}, seen from {@code from}.
     */
    public static Pos behind(Pos from, Pos neighbor) {
        // Mirrors from through neighbor: from (3,3) past (4,3) gives (5,3).
        return pos(2 * neighbor.x - from.x, 2 * neighbor.y - from.y);
    }


    public int x() { return x; }
    public int y() { return y; }


    /**
     * Row by row: by y, then by x.
     */
    @Override
    public int compareTo(Pos other) {
        if (y != other.y)
            return Integer.compare(y, other.y);
        return Integer.compare(x, other.x);
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pos))
            return false;
        Pos other = (Pos) o;
        return x == other.x && y == other.y;
    }


    @Override
    public int hashCode() {
        // Consistent with equals; for y in 0..30 distinct points get distinct hashes, which covers
        // the board.
        return 31 * x + y;
    }


    /**
     * Holds no space, since Move.toString joins positions with single spaces.
     */
    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }

}
