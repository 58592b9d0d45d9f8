/*
 * A map whose getBool answers false for any object; it holds the owner it was built with.
 */
package app.layout;

import app.util.PropertyMapBase;

class FalseBoolMapper extends PropertyMapBase{
  /**
   * Returns false for every object.
   */

  FalseBoolMapper(LayoutOwner owner){
    this.owner = owner;
  }

  private final LayoutOwner owner;

  public boolean getBool(Object o){ return false;}
}
