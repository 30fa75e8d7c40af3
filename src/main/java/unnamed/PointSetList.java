package unnamed;

import java.util.ArrayList;

/**
 * The contour lines of one level, as SeriesPoint holds them.
 */
public class PointSetList extends ArrayList {
    public PointSet getItem(int index) {
        return (PointSet) get(index);
    }
}
