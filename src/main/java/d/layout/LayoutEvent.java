/*
 * A change of a layout run: 3 when it becomes active, 4 when it ends and the view is to be updated.
 */
package d.layout;

public class LayoutEvent {
    private final int type;

    public LayoutEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
