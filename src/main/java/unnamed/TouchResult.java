package unnamed;

/**
 * What a touch handler asks the view to show or report: the cursor kind over a chart part
 * (DEFAULT, HAND, HSPLIT, VSPLIT, MOVE, HANDLE, HOVER, RESIZE) or that the touch hit something
 * (HIT) or was consumed (CONSUMED). NONE means nothing was hit.
 */
public enum TouchResult {
    DEFAULT, NONE, HAND, HSPLIT, VSPLIT, MOVE, HANDLE, HOVER, RESIZE, HIT, CONSUMED
}
