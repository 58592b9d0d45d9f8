/*
 * The four sides of a node, named as the compass: NORTH and SOUTH are opposite, and so are EAST
 * and WEST; their letters are N, E, S and W. Each side also stands for one side of a box
 * (app.layout.Side), so that a lane list read by rules of both kinds links alike: NORTH is BOTTOM,
 * EAST is RIGHT, SOUTH is TOP and WEST is LEFT.
 */
package app.layout.ortho.model;

public enum Side {
    NORTH('N', app.layout.Side.BOTTOM),
    EAST('E', app.layout.Side.RIGHT),
    SOUTH('S', app.layout.Side.TOP),
    WEST('W', app.layout.Side.LEFT);

    private final char letter;
    private final app.layout.Side boxSide;

    Side(char letter, app.layout.Side boxSide) {
        this.letter = letter;
        this.boxSide = boxSide;
    }

    public boolean is(Side side) {
        return this == side;
    }

    public boolean matches(Side side) {
        return is(side);
    }

    public boolean contains(app.layout.Side side) {
        return boxSide == side;
    }

    public boolean hasSide(app.layout.Side side) {
        return contains(side);
    }

    public char toChar() {
        return letter;
    }

    public Side opposite() {
        return values()[(ordinal() + 2) % 4];
    }

    /** The side of the letter, or null for any other character. */
    public static Side forChar(char c) {
        for (Side side : values()) {
            if (side.letter == c) {
                return side;
            }
        }
        return null;
    }

    public static Side fromChar(char c) {
        return forChar(c);
    }
}
