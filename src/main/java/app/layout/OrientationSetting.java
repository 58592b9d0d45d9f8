/*
 * A layout orientation, 0 to 3 in quarter turns, and whether it is mirrored.
 */
package app.layout;

public class OrientationSetting {
    private final byte orientation;
    private final boolean reversed;

    public OrientationSetting(byte orientation, boolean reversed) {
        this.orientation = orientation;
        this.reversed = reversed;
    }

    public byte getOrientation() {
        return orientation;
    }

    /** Whether the given orientation is the stored one and is mirrored. */
    public boolean isReversed(byte orientation) {
        return reversed && orientation == this.orientation;
    }
}
