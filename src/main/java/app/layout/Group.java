package app.layout;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;

/**
 * Collects edges alongside a count and a limit that callers set on their own; count is not derived
 * from the stored edges.
 */
public class Group {
    private EdgeList items;
    private int count;
    private Integer limit;

    public Group() {
        // limit stays 10 until setLimit replaces it.
        this.limit = new Integer(10);
        items = new EdgeList();
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void add(Edge entry) {
        items.add(entry);
    }

    public EdgeCursor iterator() {
        return items.cursor();
    }

    public int realSize() {
        return items.size();
    }

    public String toString() {
        String result = "";
        for (final EdgeCursor iter = this.iterator(); iter.hasNext();) {
            final Edge e = iter.current();
            result = result + e + " ";
            iter.advance();
        }
        // With edges a and b, count 3 and limit 10, the result is "a b =3[10]".
        result += "=" + count + "[" + limit + "]";
        return result;
    }
}
