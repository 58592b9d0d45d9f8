/*
 * Static rendering helpers: shared scratch buffers, and a per-Graphics2D antialiasing level stored
 * under a private rendering-hint key. The increase and decrease calls step that level by one. They
 * switch the standard antialiasing hints on when the level rises above zero and off when it drops
 * to zero or below, so paired calls balance out.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Utility class providing static methods and properties.
 */
public final class RenderHints
{
    /**
     * Scratch objects shared by every caller; each use overwrites what the previous one left.
     */
    public static float[] floatBuffer2;
    public static float[] floatBuffer6;
    public static double[] doubleBuffer;
    public static Point2D scratchPoint;
    public static AffineTransform scratchTransform;
    public static final double EPSILON = 1.0E-6D;
    private static final RenderingHints.Key hintKey;
    private static final int OFFSET = 8;
    private static final AntialiasLevel[] levels;

    static
    {
        RenderHints.floatBuffer2 = new float[2];
        RenderHints.floatBuffer6 = new float[6];
        RenderHints.doubleBuffer = new double[2];
        RenderHints.scratchPoint = new Point2D.Double();
        RenderHints.scratchTransform = new AffineTransform();

        hintKey = new AntialiasKey();
    
        // OFFSET << 1 gives 16 cached levels; entry i holds level i - 8, covering -8 to 7.
        levels = new AntialiasLevel[(OFFSET << 1)];

            for (int i = 0; i < RenderHints.levels.length; ++i)
            {
                RenderHints.levels[i] = new AntialiasLevel(i - OFFSET);
            }
    }

    private RenderHints()
    {
        super();
    }

    /**
     * Without a stored level, this starts at levels[9], which is level 1, so the first call turns
     * antialiasing on. Otherwise it moves to index level + 9; from level 7 that is 16, beyond the
     * table, so a new level-8 object is made.
     */
    public static void increaseAntialiasing(Graphics2D gfx)
    {
        AntialiasLevel level = (AntialiasLevel)gfx.getRenderingHint(RenderHints.hintKey);

        if (level == null)
        {
            level = RenderHints.levels[9];
            gfx.setRenderingHint(RenderHints.hintKey,level);
        }
        else
        {
            int i = level.level + OFFSET + 1;

            level = (i > -1) && (i < RenderHints.levels.length) ? RenderHints.levels[i] : new AntialiasLevel(level.level + 1);
            gfx.setRenderingHint(RenderHints.hintKey,level);
        }

        // Only switches hints on; at level zero or below, the current hints are left as they are.
        if (level.level > 0)
        {
            gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
            gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
    }

    public static void decreaseAntialiasing(Graphics2D gfx)
    {
        AntialiasLevel level = (AntialiasLevel)gfx.getRenderingHint(RenderHints.hintKey);

        if (level == null)
        {
            // A missing level becomes levels[7], level -1, which turns antialiasing off. From
            // level 1, one call reaches level 0 and also turns it off.
            level = RenderHints.levels[7];
            gfx.setRenderingHint(RenderHints.hintKey,level);
        }
        else
        {
            int i = level.level + OFFSET - 1;

            level = (i > -1) && (i < RenderHints.levels.length) ? RenderHints.levels[i] : new AntialiasLevel(level.level - 1);
            gfx.setRenderingHint(RenderHints.hintKey,level);
        }

        if (level.level <= 0)
        {
            gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
            gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
    }

    /**
     * Exposes the ThreadLocal held by ThreadLocalHolder, which is separate from the hint key used
     * above.
     */
    public static ThreadLocal getRenderingHintKey()
    {
        return ThreadLocalHolder.threadLocal;
    }
}
