/*
 * A doubly-linked list of objects whose cells are linked in a cycle.
 */
package app.lookup;

import graph.lookup.NodeIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Holds objects in ListCells joined next and previous in a ring, where head is the first cell and
 * head.previous the last, so work at either end touches only neighbouring cells. values() walks
 * exactly size cells from head, and iteration, cursors, toArray, reverse and sort all work from
 * that ordered copy.
 */
public class NodeList implements Iterable<Object> {
    private ListCell head;
    private int size;

    public NodeList() {
    }

    public NodeList(NodeList other) {
        addAll(other);
    }

    public void add(Object o) {
        addCell(new ListCell(o));
    }

    public void addAll(NodeList other) {
        for (Object o : other.values()) {
            add(o);
        }
    }

    /** Appends the cell, unlinking it first when it is in the list already. */
    public void addCell(ListCell cell) {
        // removeCell clears previous, so a cell with a previous link is still in the ring and is
        // unlinked first rather than linked in twice.
        if (cell.previous != null) {
            removeCell(cell);
        }
        if (head == null) {
            head = cell;
            cell.next = cell;
            cell.previous = cell;
        } else {
            // The new cell goes between tail and head and so becomes the last: with A,B present,
            // adding C sets B.next to C, C.next to A and A.previous to C.
            ListCell tail = head.previous;
            cell.previous = tail;
            cell.next = head;
            tail.next = cell;
            head.previous = cell;
        }
        size++;
    }

    public NodeIterator cursor() {
        return new Walk(values().toArray());
    }

    public Iterator<Object> iterator() {
        return values().iterator();
    }

    public ListCell first() {
        return head;
    }

    public ListCell peekFirst() {
        return head;
    }

    public ListCell lastCell() {
        return head == null ? null : head.previous;
    }

    /** Removes the head and returns its value, or null when empty. */
    public Object removeFirst() {
        if (head == null) {
            return null;
        }
        Object value = head.getValue();
        removeCell(head);
        return value;
    }

    public Object pop() {
        return removeFirst();
    }

    public Object pollFirst() {
        return removeFirst();
    }

    public Object removeLast() {
        if (head == null) {
            return null;
        }
        ListCell tail = head.previous;
        removeCell(tail);
        return tail.getValue();
    }

    /** Unlinks the cell; it keeps its old successor as next, so a walk can go on from it. */
    public void removeCell(ListCell cell) {
        if (size == 1) {
            // A lone cell is its own neighbour, so only head needs clearing.
            head = null;
        } else {
            cell.previous.next = cell.next;
            cell.next.previous = cell.previous;
            if (head == cell) {
                head = cell.next;
            }
        }
        // A null previous is what addCell tests to tell that a cell is no longer linked.
        cell.previous = null;
        size--;
    }

    /** Shifts the cycle so that cell becomes the head. */
    public void rotate(ListCell cell) {
        // Only head moves and the ring stays as it is, so A,B,C rotated to B reads B,C,A.
        head = cell;
    }

    public void reverse() {
        List<Object> values = values();
        java.util.Collections.reverse(values);
        // refill writes the reordered values back into the existing cells in ring order, so the
        // cells keep their places and only their values change.
        refill(values);
    }

    public void sort(Comparator c) {
        List<Object> values = values();
        values.sort(c);
        refill(values);
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public Object[] toArray(Object[] a) {
        Object[] values = values().toArray();
        // A too-short array is replaced by a copy of length size with the same component type, so
        // a Node[] argument still yields a Node[].
        Object[] result = a.length >= size ? a : Arrays.copyOf(a, size);
        System.arraycopy(values, 0, result, 0, size);
        return result;
    }

    /** The values from head to tail. */
    List<Object> values() {
        List<Object> values = new ArrayList<>(size);
        ListCell cell = head;
        for (int i = 0; i < size; i++) {
            values.add(cell.getValue());
            cell = cell.next;
        }
        return values;
    }

    private void refill(List<Object> values) {
        ListCell cell = head;
        for (Object o : values) {
            cell.setValue(o);
            cell = cell.next;
        }
    }

    /** A cursor over a snapshot of the values. */
    static class Walk implements NodeIterator {
        final Object[] items;
        int pos;

        Walk(Object[] items) {
            this.items = items;
        }

        public boolean ok() {
            return pos < items.length;
        }

        public void next() {
            pos++;
        }

        public Object current() {
            return items[pos];
        }

        public int size() {
            return items.length;
        }
    }
}
