/*
 * Declares access to four nodes in a fixed order, first through fourth.
 */
package app.layout;

import app.lookup.Node;

/**
 * Provides four nodes.
 */
interface Anchors
{
	Node first();


	Node second();


	Node third();


	Node fourth();
}
