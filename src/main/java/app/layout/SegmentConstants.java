/*
 * Holds numeric codes for segment state, direction, bend type, on/off flags and sides. The groups
 * reuse the same small values, so a code has meaning only alongside the field it came from.
 */
package app.layout;

public interface SegmentConstants {
    public static final short STATE_NONE = 0;
    public static final short STATE_NEW = 1;
    public static final short STATE_ACTIVE = 2;
    public static final short STATE_DONE = 3;
    public static final short STATE_REMOVED = 4;
    
    /**
     * The flip rules test only FORWARD and BACKWARD.
     */
    public static final short DIRECTION_FORWARD = 0;
    public static final short DIRECTION_BACKWARD = 1;

    public static final short DIRECTION_UP = 2;
    public static final short DIRECTION_DOWN = 3;
    public static final short DIRECTION_NONE = 4;
    
    public static final short BEND_NONE = 0;
    public static final short BEND_SINGLE = 1;
    public static final short BEND_DOUBLE = 2;
    
    public static final short FLAG_OFF = 0;
    public static final short FLAG_ON = 1;
    
    public static final int SIDE_TOP = 0;
    public static final int SIDE_RIGHT = 1;
    public static final int SIDE_BOTTOM = 2;
    public static final int SIDE_LEFT = 3;
}
