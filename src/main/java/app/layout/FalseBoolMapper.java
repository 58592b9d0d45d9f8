/*
 * BoolMapper whose getBool answers false for any object; it holds the owner it was built with.
 */
package app.layout;

import app.core.BoolMapper;

class FalseBoolMapper extends BoolMapper{
  /**
   * Returns false for every object.
   */

  FalseBoolMapper(LayoutOwner owner){
    this.owner = owner;
  }

  private final LayoutOwner owner;

  public boolean getBool(Object o){ return false;}
}
