/*
 * A StateCommand between two path items: copyState copies visibility, path, line color and both
 * end points from source onto target, and clear only hides target without changing its other
 * state.
 */
package app.graphics.print;

final class StateCopier implements StateCommand {
    private final PathItem target;
    private final PathItem source;

    public StateCopier(PathItem target, PathItem source) {
        this.target = target;
        this.source = source;
    }

    public void clear() {
        target.setVisible(false);
    }

    public void copyState() {
        target.setVisible(source.isVisible());
        target.setPath(source.getPath());
        target.setLineColor(source.getLineColor());
        target.setSourcePoint(source.getSourcePoint());
        target.setTargetPoint(source.getTargetPoint());
    }
}
