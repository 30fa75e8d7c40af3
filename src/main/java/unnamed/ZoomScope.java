/*
 * Two zoom scopes; ZoomTool starts with INCHART.
 */
package unnamed;

public enum ZoomScope {
    INCHART, FULLCHART
}
