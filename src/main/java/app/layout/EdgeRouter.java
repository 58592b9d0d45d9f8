/*
 * Owns the combiner rules: it keeps the links they add in two groups, the primary (horizontal)
 * links, which Rule and PatternRuleA call the left layer, and the secondary (vertical) ones, the
 * right layer, and it steps through the lane list's cells for them.
 */
package app.layout;

import app.lookup.ListCell;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.List;

class EdgeRouter {
    private final List primaryLinks = new ArrayList();
    private final List secondaryLinks = new ArrayList();

    List getPrimaryLinks() {
        return primaryLinks;
    }

    List getSecondaryLinks() {
        return secondaryLinks;
    }

    static List primaryGroupOf(EdgeRouter router) {
        return router.primaryLinks;
    }

    static List horizontal(EdgeRouter router) {
        return router.primaryLinks;
    }

    static List getLeftLayer(EdgeRouter router) {
        return router.primaryLinks;
    }

    static List secondaryGroupOf(EdgeRouter router) {
        return router.secondaryLinks;
    }

    static List vertical(EdgeRouter router) {
        return router.secondaryLinks;
    }

    static List getRightLayer(EdgeRouter router) {
        return router.secondaryLinks;
    }

    /** The cell after cell in the cyclic list; a cell just removed still gives its old successor. */
    static ListCell neighbourCell(ListCell cell, NodeList list) {
        return cell.next();
    }
}
