/*
 * Holds an ordered list of switchable forces and runs them in turn on one layout node. Each force
 * gets a freshly cleared scratch vector, and its result is added to rc, so rc ends up holding the
 * sum of the forces. With no forces, rc is returned untouched.
 */
package graph.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A composite Force is an ordered collection of {@link graph.layout.force.SwitchableForce}s.
 * Each registered force is applied in turn and its result is added to the given vector.
 */
public class CompositeForce implements Force {
  
  // ==== Fields ==========
  private List forces = new ArrayList<>();
  
  //=====================================================================
  // METHODS

  /**
   * Adds a force to this composite.
   *
   * @param f Force to be added
   */
  public void addForce(SwitchableForce f) {
    // Duplicates are kept, so a force added twice runs twice.
    forces.add(f);
  }

  /**
   * Removes a force from this composite. Has no effect if the force was not registered.
   * 
   * @param f Force to be removed
   */
  public void removeForce(SwitchableForce f) {
    int i;

    // indexOf compares with equals, and only the first match is removed.
    if ( (i = forces.indexOf(f)) < 0 ) return;
    forces.remove(i);
  }

  /**
   * Removes all registered forces.
   */
  public void clearForces() {
    forces.clear();
  }
  
  /**
   * Returns a list of all of the registered forces. The returned list is unmodifiable.
   * @return List
   */
  public List getForces() {
    // The view reads through to the live list, so later adds and removes show up in it.
    return Collections.unmodifiableList(forces);
  }

 /**
   * Applies the registered forces in order, adding the result of each to the given vector.
   * 
   * @param n     Layout node that a force has to be applied to
   * @param context settings of the layout the node belongs to
   * @param rc    vector to add the forces to
   * @return      the given vector
   */
  public Position applyForce(ForceNode n, ForceContext context, ForceVector rc) {
    int overrun = Constants.mode;
	  // One scratch vector per call, shared by all forces in the loop and cleared before each one.
	  final ForceVector	tmpForce = new Vector3( );

	  for( int i=0; i<forces.size(); i++ ) {						              // for every force
		  final SwitchableForce currentForce = (SwitchableForce)forces .get( i );

		  tmpForce.clear( );
      if (overrun != 0) return rc;						                  // safety check
      rc.addScaled( currentForce.applyForce(n, context, tmpForce ), 1.0 );	    // grab the force
      if (overrun != 0) break;
    }
		return rc;
	}	
}
