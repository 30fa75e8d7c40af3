/*
 * Draws one error-bar whisker with a perpendicular cap on a Canvas2, using fields that
 * ErrorBarSeries2 sets just before each call; drawTopCap runs the whisker along x, drawBottomCap
 * along y.
 */
package unnamed;

final class ErrorBarDrawer {
    int x;
    int y;
    int width;
    int capSize;
    boolean horizontal;
    Canvas2 canvas;
    final ErrorBarSeries2 owner;

    ErrorBarDrawer(ErrorBarSeries2 owner) {
        this.owner = owner;
    }

    final void drawTopCap(int topErrorY) {
        if (this.horizontal) {
            this.canvas.horizontalLineZ(this.x, topErrorY, this.y, this.width);
            // The cap spans y ± capSize/2 with integer division, so capSize 7 gives y-3 to y+3;
            // when horizontal is set, the Z calls take width as their extra argument.
            this.canvas.verticalLineZ(topErrorY, this.y - this.capSize / 2, this.y + this.capSize / 2, this.width);
        } else {
            this.canvas.horizontalLine(this.x, topErrorY, this.y);
            this.canvas.verticalLine(topErrorY, this.y - this.capSize / 2, this.y + this.capSize / 2);
        }

    }

    final void drawBottomCap(int bottomErrorY) {
        if (this.horizontal) {
            this.canvas.verticalLineZ(this.x, this.y, bottomErrorY, this.width);
            this.canvas.horizontalLineZ(this.x - this.capSize / 2, this.x + this.capSize / 2, bottomErrorY, this.width);
        } else {
            this.canvas.verticalLine(this.x, this.y, bottomErrorY);
            this.canvas.horizontalLine(this.x - this.capSize / 2, this.x + this.capSize / 2, bottomErrorY);
        }

    }
}
