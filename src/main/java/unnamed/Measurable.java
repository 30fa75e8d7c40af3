package unnamed;

import android.graphics.Bitmap;

/**
 * An image the chart draws: an android Bitmap with its size. A width or height of -1 would mean
 * the size is not known yet; a bitmap always knows it.
 */
public class Measurable {
    public Bitmap bitmap;

    /** A blank ARGB image of the given size; control is the view it is made for. */
    public Measurable(int width, int height, Object control) {
        this.bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    public int measureWidth(Object observer) {
        return this.bitmap == null ? 0 : this.bitmap.getWidth();
    }

    public int measureHeight(Object observer) {
        return this.bitmap == null ? 0 : this.bitmap.getHeight();
    }

    /** Sets one pixel to an ARGB colour; cells outside the image are ignored. */
    public void setCell(int x, int y, int argb) {
        if (x >= 0 && y >= 0 && x < this.bitmap.getWidth() && y < this.bitmap.getHeight()) {
            this.bitmap.setPixel(x, y, argb);
        }
    }
}
