/*
 * What a dragged item carries.
 */
package app.graphics.print;

class TransferPayload {
}
