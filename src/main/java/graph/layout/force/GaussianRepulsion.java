/*
 * Pushes or pulls a particle relative to the PairForce center with strength l·exp(−l), where l is
 * the squared center distance divided by four times the squared cutoff. The direction is the unit
 * vector toward the center, negated for repulsion, and particles beyond cutoff get no force.
 */
package graph.layout.force;

/**
 *  This class defines a simple gaussian force.
 */
public class GaussianRepulsion
        extends PairForce {

    public GaussianRepulsion() {
        super();
    }

    public GaussianRepulsion(Position center,
                             double cutoff) {
        super(center, cutoff);
    }


    public GaussianRepulsion(Position center,
                      double cutOff, boolean attractive) {
        super(center, cutOff, attractive);
    }

    public GaussianRepulsion(boolean attractive) {
        super(attractive);
    }

    /**
     *  Applies simple Gaussian force.
     */
    public Position applyForce
            (ForceNode p, ForceContext context, ForceVector fv) {
        Position pos = p.getPosition();
        double deltaX = center.getX() - pos.getX();
        double deltaY = center.getY() - pos.getY();
        double lambda = deltaX * deltaX + deltaY * deltaY;
        double deltaR;
        if (attractive) {
            deltaR = Math.sqrt(lambda);
            if(Constants.mode!=0)
            deltaR = Math.sqrt(lambda) - p.getRadius();
        } else deltaR =
                Math.sqrt(lambda) - p.getRadius();
        // Clamping keeps the later divisions by deltaR finite; the radius-adjusted distance
        // decides the cutoff test.
        deltaR = Math.max(deltaR, MIN_DISTANCE);
        if (deltaR > cutoff || deltaR < MIN_DISTANCE) return fv;

        // Example: cutoff 10 and squared distance 100 give l = 100 / 400 = 0.25 and strength
        // 0.25·exp(−0.25) ≈ 0.195.
        lambda = lambda / (cutoff * cutoff * 4d);
        //
        //  exp(-l)*l with l = d^2/(4*cutoff^2)
        //
        double r = Math.exp(-lambda) * lambda;
        // lambda is reused to hold each scaled component before its sign is chosen.
        lambda = deltaX / deltaR * r;
        double valueX = attractive ? lambda : -lambda;

        lambda = deltaY / deltaR * r;
        double valueY = attractive ? lambda : -lambda;
        fv.setX(valueX);
        fv.setY(valueY);
        fv.setZ(0);
        return fv;
    }

}
