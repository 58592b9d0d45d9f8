/*
 * Pushes or pulls a particle relative to the PairForce center with a strength that falls linearly
 * from 1 at the center to 0 at the cutoff distance, directed along the line between them.
 */
package graph.layout.force;

/**
 *  This class defines a force whose strength falls off
 *  linearly with the distance to the center.
 */
public class ShortRangeRepulsion
        extends PairForce {

    public ShortRangeRepulsion() {
        super();
    }

    public ShortRangeRepulsion(Position center, double cutoff) {
        super(center, cutoff);
    }

    public ShortRangeRepulsion(boolean attractive) {
        super(attractive);
    }


    public ShortRangeRepulsion(Position center, double cutOff, boolean attractive) {
        super(center, cutOff, attractive);
    }

    /**
     *  Applies the force.
     */
    public Position applyForce
            (ForceNode p, ForceContext context, ForceVector fv) {
        Position pos = p.getPosition();

        double deltaX = center.getX() - pos.getX();
        double deltaY = center.getY() - pos.getY();
        double deltaR;
        double r;
        if (attractive) {
            deltaR = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
            if(Constants.mode!=0)
            deltaR = Math.sqrt(deltaX * deltaX + deltaY * deltaY) - p.getRadius();
        } else deltaR =
                Math.sqrt(deltaX * deltaX + deltaY * deltaY) - p.getRadius();

        // Clamping to 0.001 keeps the divisions by deltaR finite; particles farther than cutoff
        // get the vector back unchanged.
        deltaR = Math.max(deltaR, MIN_DISTANCE);
        if (deltaR > cutoff || deltaR < MIN_DISTANCE) return fv;

        // Example: with cutoff 100 and deltaR 25, r = 0.75, which then scales the unit direction
        // (deltaX/deltaR, deltaY/deltaR).
        r = 1d - (deltaR / cutoff);
        double valueX = r * (deltaX / deltaR);
        double valueY = r * (deltaY / deltaR);

        // Attractive forces point toward the center; repulsive ones are negated so they point away
        // from it.
        double x = attractive ? valueX : -valueX;
        fv.setX(x);
        double y = attractive ? valueY : -valueY;
        fv.setY(y);
        fv.setZ(0);
        return fv;
    }

}
