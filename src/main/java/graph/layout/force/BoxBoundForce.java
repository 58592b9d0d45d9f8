/*
 * Models a soft rectangular boundary given by a corner, a width and a height, with a band as wide
 * as stiffness running along each side. applyForce measures the particle's offset from the cached
 * box center, shifted by its radius, and picks one case: outside the box, inside the inner region,
 * near one side, or in a corner. Every setter that moves an edge recomputes the center.
 */
package graph.layout.force;

/**
 *  A class that modells a soft axis-parallel rectanglular box.
 */
class BoxBoundForce
        implements Force {
    private double stiffness = 50f;
    private double boxWidth;
    private double boxHeight;
    private double boxX;
    private double boxY;
    /**
     * Initializers run while the box values are still zero, so the center starts at 0,0 until a
     * setter or the bounds constructor updates it.
     */
    private double centerX = boxX + boxWidth / 2f;
    private double centerY = boxY + boxHeight / 2f;

    public void setBounds(double x, double y, double width, double height) {
        boxX = x;
        boxY = y;
        boxWidth = width;
        boxHeight = height;
        centerX = boxX + boxWidth / 2f;
        centerY = boxY + boxHeight / 2f;
    }

    public double getStiffness() {
        return stiffness;
    }

    public void setStiffness(double stiffness) {
        this.stiffness = stiffness;
    }

    public double getBoxHeight() {
        return boxHeight;
    }

    public void setBoxHeight(double boxHeight) {
        this.boxHeight = boxHeight;
        centerY = boxY + boxHeight / 2f;
    }

    public double getBoxWidth() {
        return boxWidth;
    }

    public void setBoxWidth(double boxWidth) {
        this.boxWidth = boxWidth;
        centerX = boxX + boxWidth / 2f;
    }

    public double getBoxX() {
        return boxX;
    }

    public void setBoxX(double boxX) {
        this.boxX = boxX;
        centerX = boxX + boxWidth / 2f;
    }

    public double getBoxY() {
        return boxY;
    }

    public void setBoxY(double boxY) {
        this.boxY = boxY;
        centerY = boxY + boxHeight / 2f;
    }

    /**
     *  Constructor.
     */
    public BoxBoundForce() {
    }

    /**
     *  Constructor.
     *
     *  @param x box left
     *  @param y box upper
     *  @param width the box's width
     *  @param height the box's height
     *  @param stiffness the stiffness
     */
    public BoxBoundForce(double x, double y, double width, double height, double stiffness) {
        setBounds(x, y, width, height);
        this.stiffness = stiffness;
    }

    public Position applyForce
            (ForceNode p, ForceContext context, ForceVector fv) {
        Position pos = p.getPosition();
        // A box without positive width and height leaves the vector unchanged.
        if (boxWidth <= 0 || boxHeight <= 0) return fv;
        // The inner region is the box shrunk by stiffness on each side; for example, width 400 and
        // stiffness 50 give innerWidth 300, so the border band spans offsets 150 to 200 from the
        // center.
        double innerWidth = boxWidth - 2f * stiffness;
        double innerHeight = boxHeight - 2f * stiffness;
        double radius = p.getRadius();
        // The radius is subtracted on both axes, which shifts the measured point by radius toward
        // lower x and y.
        double vX = pos.getX() - centerX - radius;
        double vY = pos.getY() - centerY - radius;
        /**
         *  Return no force if the node lies outside the box
         */
        if (Math.abs(vX) > boxWidth / 2f || Math.abs(vY) > boxHeight / 2f) {
            // Clearing discards whatever the vector already held.
            fv.clear();
            return fv;
        }

        /**
         *  Inside the inner region, return the unit vector away from the center.
         */
        if (Math.abs(vX) <= innerWidth / 2f && Math.abs(vY) <= innerHeight / 2f) {
            // The offset is added to the existing vector and the sum is normalized to unit length.
            fv.addXYZ(vX, vY, 0);
            fv.normalize();
            return fv;
        }
        /**
         *  Axis parallel force if only one border is near.
         */
        double vToX = 0f;
        double vToY = 0f;
        if (vX > innerWidth / 2f) {
            // vToX is the signed distance left to the side; for example, boxWidth 400, stiffness
            // 50 and vX 180 give vToX 20 and an x component of 20 / 50 = 0.4.
            vToX = boxWidth / 2f - vX;
            // The force is along x only while y is inside the inner band; otherwise control goes
            // on to the y checks and then the corner case, with vToX kept.
            if (Math.abs(vY) <= innerHeight / 2f) {
                fv.addXYZ(vToX / stiffness, 0, 0);
                return fv;
            }
        } else if (vX < -innerWidth / 2f) {
            vToX = -boxWidth / 2f - vX;
            if (Math.abs(vY) <= innerHeight / 2f) {
                fv.addXYZ(vToX / stiffness, 0, 0);
                return fv;
            }
        }
        if (vY > innerHeight / 2f) {
            vToY = boxHeight / 2f - vY;
            if (Math.abs(vX) <= innerWidth / 2f) {
                fv.addXYZ(0, vToY / stiffness, 0);
                return fv;
            }
        } else if (vY < -innerHeight / 2f) {
            vToY = -boxHeight / 2f - vY;
            if (Math.abs(vX) <= innerWidth / 2f) {
                fv.addXYZ(0, vToY / stiffness, 0);
                return fv;
            }
        }
        /**
         *  Return interpolated roll-off vector
         */
        double dX = (stiffness - Math.abs(vToX));
        double dY = (stiffness - Math.abs(vToY));
        double r = Math.sqrt(dX * dX + dY * dY);
        // Points whose corner distance r exceeds stiffness get a cleared vector.
        if (r > stiffness) {
            fv.clear();
            return fv;
        }
        double s = 1f - r / stiffness;
        fv.addXYZ(vToX, vToY, 0);
        fv.normalize();
        fv.scale(s);
        return fv;
    }

}
