/*
 * An untyped list whose getList casts stored items to ValueList2.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueListCollection extends ArrayList {
    public ValueList2 getList(int index) {
        return (ValueList2) super.get(index);
    }
}
