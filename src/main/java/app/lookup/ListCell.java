/*
 * A cell of a NodeList. next and previous are cyclic: they wrap at the ends of the list.
 */
package app.lookup;

public class ListCell {
    private Object value;
    ListCell next;
    ListCell previous;

    public ListCell(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object getItem() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setItem(Object value) {
        this.value = value;
    }

    public ListCell next() {
        return next;
    }

    public ListCell previous() {
        return previous;
    }
}
