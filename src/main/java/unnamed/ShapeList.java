/*
 * Keeps a list of Axis objects; setOwner moves every element onto the given chart.
 */
package unnamed;

import java.util.ArrayList;

public final class ShapeList extends ArrayList
{
	private transient Chart owner;

    public Axis getShape(int index)
    {
        return (Axis)get(index);
    }

    public void setOwner(Chart o)
    {
		owner = o;

		for (int t=0; t<size(); t++)
			getShape(t).setChart(owner);
    }
}
