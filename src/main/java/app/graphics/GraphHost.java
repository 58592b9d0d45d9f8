/*
 * What a displayed graph is shown in.
 */
package app.graphics;

public interface GraphHost {
}
