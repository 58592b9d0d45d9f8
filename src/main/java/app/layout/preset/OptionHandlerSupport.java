/*
 * Final step of building an option sheet; the sheet needs nothing more and is returned as it is.
 */
package app.layout.preset;

import app.ui.OptionHandler;

class OptionHandlerSupport {
   static OptionHandler prepare(OptionHandler handler) {
      return handler;
   }
}
