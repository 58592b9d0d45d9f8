/*
 * Listener with one callback that receives a LayoutEvent describing a changed layout node.
 */
package graph.layout.force;

import java.util.EventListener;

public interface LayoutListener
extends EventListener {

	public void layoutChanged	( LayoutEvent e	);

	}
