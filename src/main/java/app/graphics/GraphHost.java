package app.graphics;

/**
 * What a displayed graph is shown in.
 */
public interface GraphHost {
}
