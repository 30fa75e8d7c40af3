package unnamed;

// Base abstract class for objects that draw shapes on a canvas.
public abstract class ShapeRenderer
{
	/**
	 * Subclasses draw on this canvas, which setCanvas must set first.
	 */
	protected SeriesView canvas;

	public void setCanvas(SeriesView canvas)
	{
		this.canvas = canvas;
	}

	public abstract void draw();
}
