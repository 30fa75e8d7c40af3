/*
 * An ArrayList whose getPoint casts the element at an index to ColoredValue.
 */
package unnamed;

import java.util.ArrayList;

public class ValueList extends ArrayList
{

    public ColoredValue getPoint(int index){
        return (ColoredValue)get(index);
    }

}
