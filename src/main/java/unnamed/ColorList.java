package unnamed;

import java.util.ArrayList;

/** Information about colors. */

public final class ColorList extends ArrayList
{
	/** Constructs a new instance of the ColorList class with the given initial
	* capacity. */
	public ColorList(int size)
	{
		super(size);
	}

	/* Returns the number of the elements in the list.
	* returns Integer. The number of the elements in the list. */
	public int count()
	{
		return size();
	}

	/** Gets a color from the list of the instance by index.
	* index  ... An index of the element.
	* returns TeeColor. The color corresponding the index, or AUTOMATIC when the
	* index is past the end of the list. */
	public TeeColor getColor(int index)
	{
		return index < count() ? (TeeColor)(get(index)) : TeeColor.AUTOMATIC;
	}

	/** Swaps two defined values in the collection.
	* index  ...Specifies the index of the first element.
	* index2  ...Specifies the index of the second element. */
	void swap(int index, int index2)
	{
		// Either index may lie past the end; it reads as AUTOMATIC and setColor pads the list, so
		// a swap can grow it.
		TeeColor aux = this.getColor(index);
		this.setColor(index, this.getColor(index2));
		this.setColor(index2, aux);
	}

	/** Sets the color to the list of the instance by index, padding the list
	* with AUTOMATIC colors as needed.
	* index  ... An index of the element.
	* value  ... The value to be set. */
	public void setColor(int index, TeeColor color)
	{
		// Setting index 5 on an empty list leaves AUTOMATIC at 0 to 4; a negative index skips
		// padding and set throws.
		while(this.count() <= index)
			this.add(TeeColor.AUTOMATIC);
		this.set(index, color);
	}

	/* Removes the elements from start up to, not including, the end index count. */
	@Override public void removeRange(int start, int count)
	{
		super.removeRange(start, count);
	}
}
