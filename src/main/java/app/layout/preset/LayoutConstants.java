/*
 * Flags shared by the preset configurators. alternateFlow is false: every branch of the
 * configurators is written for that case.
 */
package app.layout.preset;

class LayoutConstants {
   static boolean alternateFlow = false;
}
