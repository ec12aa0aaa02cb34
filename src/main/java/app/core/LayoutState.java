/*
 * Mutable record of one layout's values plus links to a parent node and a raw child list; it has
 * no behaviour.
 */
package app.core;

import java.util.ArrayList;

public final class LayoutState {
	public int lineCount;
	public int minSize;
	public int maxSize;
	public boolean wrapped;
	public int spacing;
	public int[] sizes = null;
	public int gravity;
	public int start = 0;
	public int end = 0;
	public LayoutNode parent;
	public final ArrayList children = new ArrayList();
}
