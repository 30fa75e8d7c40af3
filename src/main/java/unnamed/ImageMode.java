package unnamed;

/**
 * How an image fills a rectangle: NORMAL at its own size from the top left, CENTER at its own
 * size in the middle, STRETCH and TILE left to the painter, DEFAULT over the whole rectangle.
 */
public enum ImageMode {
    NORMAL, STRETCH, TILE, CENTER, DEFAULT
}
