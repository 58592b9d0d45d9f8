/*
 * Exercises the print package's interaction helpers one at a time: drag transfer and drag end,
 * timed auto-scrolling, listeners for graph and layout events, path state copying, item ordering
 * and the pending-edge walk. Each test builds its own objects. Where a call must be counted, it
 * overrides a hook such as updateView or update with a counter, and it sets package-visible fields
 * directly to put an object into the state under test.
 */
package app.graphics.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.layout.LayoutGraph;
import app.lookup.Node;
import d.layout.LayoutEvent;
import graph.base.GraphEvent;
import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JPanel;

import org.junit.Test;

public class InteractionTest {
  @Test
  public void dragTransfersThePayloadAndEndsOnlyItsOwnDrag() throws Exception {
    DataFlavor flavor = ItemDragSupport.getItemFlavor();
    TransferPayload payload = new TransferPayload();
    SingleObjectTransferable t = new SingleObjectTransferable(payload);
    assertSame(flavor, t.getTransferDataFlavors()[0]);
    // Each call returns a fresh array, with the item flavor first.
    assertNotSame(t.getTransferDataFlavors(), t.getTransferDataFlavors());
    assertSame(payload, t.getTransferData(flavor));
    assertFalse(t.isDataFlavorSupported(DataFlavor.stringFlavor));
    // Only the item flavor is supported, and asking for any other throws
    // UnsupportedFlavorException.
    try {
      t.getTransferData(DataFlavor.stringFlavor);
      fail();
    } catch (UnsupportedFlavorException expected) {
    }

    ItemDragSupport support = new ItemDragSupport();
    Item dragged = new Item(0, null);
    ItemDragSupport.setDraggedItem(support, dragged);
    ItemDragSupport.setDragPayload(support, payload);
    // A handler for a different item leaves the drag untouched. Only the handler holding the
    // dragged item clears both the dragged item and the payload.
    new DragEndHandler(support, new Item(0, null)).dragDropEnd(null);
    assertSame(dragged, ItemDragSupport.getDraggedItem(support));
    new DragEndHandler(support, dragged).dragDropEnd(null);
    assertNull(ItemDragSupport.getDraggedItem(support));
    assertNull(support.dragPayload);
  }

  @Test
  public void autoScrollMovesTheViewAndReplaysTheMouseAsADrag() {
    JPanel canvas = new JPanel();
    final List<MouseEvent> drags = new ArrayList<>();
    canvas.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        drags.add(e);
      }
    });
    final int[] updates = new int[1];
    // updateView is overridden to count its calls, so each auto-scroll tick can be checked.
    GraphView view = new GraphView(canvas, 2) {
      void updateView() {
        updates[0]++;
      }
    };
    view.setCenter(100, 100);
    DragEventDispatcher d = new DragEventDispatcher(new AutoScrollSupport(view));
    // With offsets 30 and -60, one tick moves the centre from (100, 100) to (105, 90). No mouse
    // event is stored yet, so nothing is replayed.
    d.offsetX = 30;
    d.offsetY = -60;
    d.actionPerformed(new ActionEvent(canvas, 0, null, 1234, 0));
    assertEquals(new Point2D.Double(105, 90), view.getCenter());
    assertEquals(1, updates[0]);
    assertTrue(drags.isEmpty());

    // Once a last mouse event is stored, the next tick moves the centre again, to (110, 80). It
    // also resends that event as MOUSE_DRAGGED at the same x, y and button, stamped with the
    // action event's time 1234.
    d.lastMouseEvent = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 6, 1,
        false, MouseEvent.BUTTON1);
    d.actionPerformed(new ActionEvent(canvas, 0, null, 1234, 0));
    assertEquals(new Point2D.Double(110, 80), view.getCenter());
    assertEquals(1, drags.size());
    MouseEvent e = drags.get(0);
    assertEquals(MouseEvent.MOUSE_DRAGGED, e.getID());
    assertEquals(Arrays.asList(5, 6, 1234L, MouseEvent.BUTTON1),
        Arrays.asList(e.getX(), e.getY(), e.getWhen(), e.getButton()));
    assertFalse(AutoScrollSupport.usesLegacyMouseEvents());
  }

  @Test
  public void listenersReactToTheirEventTypes() {
    LayoutGraph g = new LayoutGraph();
    Node selected = g.createNode();
    NodeSelection selection = new NodeSelection();
    selection.currentNode = selected;
    NodeRemovalListener removal = new NodeRemovalListener(selection);
    // Only a type 3 event for the selected node clears the selection. A type 2 event for it, or a
    // type 3 event for another node, leaves the selection as it is.
    removal.onGraphEvent(new GraphEvent(2, selected));
    removal.onGraphEvent(new GraphEvent(3, g.createNode()));
    assertSame(selected, selection.currentNode);
    removal.onGraphEvent(new GraphEvent(3, selected));
    assertNull(selection.currentNode);

    NodeGeometry geometry = new NodeGeometry();
    ToggleListener toggle = new ToggleListener(geometry);
    // Events 3 and 5 leave the geometry active, and event 4 switches it off.
    toggle.onEvent(new LayoutEvent(3));
    toggle.onEvent(new LayoutEvent(5));
    assertTrue(geometry.active);
    toggle.onEvent(new LayoutEvent(4));
    assertFalse(geometry.active);

    final int[] updates = new int[1];
    ViewUpdateListener update = new ViewUpdateListener(null, new ViewGraph() {
      void update() {
        updates[0]++;
      }
    });
    // Of these two events, only one leads to an update call.
    update.onEvent(new LayoutEvent(3));
    update.onEvent(new LayoutEvent(4));
    assertEquals(1, updates[0]);
  }

  @Test
  public void stateCopierCopiesThePathStateAndClearHidesOnly() {
    PathItem source = new PathItem();
    PathItem target = new PathItem();
    GeneralPath path = new GeneralPath();
    source.setVisible(true);
    source.setPath(path);
    source.setLineColor(Color.red);
    source.setSourcePoint(new Point2D.Double(1, 2));
    source.setTargetPoint(new Point2D.Double(3, 4));
    StateCopier copier = new StateCopier(target, source);
    // The target gets the source's own path object, not a copy.
    copier.copyState();
    assertTrue(target.isVisible());
    assertSame(path, target.getPath());
    assertEquals(new Point2D.Double(1, 2), target.getSourcePoint());
    assertEquals(new Point2D.Double(3, 4), target.getTargetPoint());
    // clear only hides the target; the line colour stays red.
    copier.clear();
    assertFalse(target.isVisible());
    assertEquals(Color.red, target.getLineColor());
  }

  @Test
  public void itemsAreOrderedByTheirKeys() {
    Item a = new Item(3, null);
    Item b = new Item(1, null);
    Item c = new Item(2, null);
    List<Item> items = new ArrayList<>(Arrays.asList(a, b, c));
    ItemComparator order = new ItemComparator(null);
    // Items sort by ascending key, so keys 3, 1, 2 come out as 1, 2, 3; comparing an item with a
    // non-item throws ClassCastException.
    items.sort(order);
    assertEquals(Arrays.asList(b, c, a), items);
    try {
      order.compare(a, "x");
      fail();
    } catch (ClassCastException expected) {
    }
  }

  @Test
  public void pendingWalkPausesOnWorkAndEndsWithout() {
    // c has incoming edges from a and b and an outgoing edge to a, and only b is marked visited
    // below.
    DisplayGraph g = new DisplayGraph();
    Node a = g.createNode();
    Node b = g.createNode();
    Node c = g.createNode();
    g.createEdge(a, c);
    g.createEdge(b, c);
    app.lookup.Edge ca = g.createEdge(c, a);
    // An edge selected through Selections is taken although its source was not visited.
    Selections.selectedEdges(g).setBool(ca, true);
    PendingQueue queue = new PendingQueue();
    queue.visited.set(b.getKey());
    // Each hasNext call queues one step of work. First comes only the edge from b, since a was not
    // visited; once that edge is taken, the selected edge ca follows. With the queue emptied and
    // nothing left, hasNext returns false and adds nothing.
    PendingItemsIterator walk = new PendingItemsIterator(queue, c);
    assertTrue(walk.hasNext());
    assertEquals(1, queue.pending.size());
    assertSame(b, ((app.lookup.Edge) queue.pending.removeFirst()).getSource());
    assertTrue(walk.hasNext());
    assertEquals(Arrays.asList(ca), queue.pending);
    queue.pending.clear();
    assertFalse(walk.hasNext());
    assertTrue(queue.pending.isEmpty());
  }
}
