package app.core;

/**
 * A node of the layout tree; LayoutState keeps the parent of the pass it describes.
 */
public final class LayoutNode {
}
