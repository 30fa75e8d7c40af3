/*
 * Ordered store of a DrawLineTool's lines, searched by identity; owner links back so clear can
 * invalidate the tool.
 */
package unnamed;

import java.util.ArrayList;

public class LineList extends ArrayList
{
    protected DrawLineTool owner;

    /**
     * Appends even a line already present, returning its earlier index then, else the new last
     * index, for example 2 for a third line.
     */
    public int addLine(DrawnLine lineNew)
    {
        int result = indexOf(lineNew);
        super.add(lineNew);
        return result == -1 ? (size() - 1) : result;
    }

    public DrawnLine getLine(int index)
    {
        return (DrawnLine) get(index);
    }

    public int indexOf(DrawnLine item)
    {
        int result = -1;

        for (int i = 0; i < size(); i++)
        {
            if (get(i) == item)
            {
                result = i;
                break;
            }
        }

        return result;
    }

    /** Removes all lines, then invalidates the tool. */
    @Override
    public void clear()
    {
        super.clear();
        owner.invalidate();
    }
}
