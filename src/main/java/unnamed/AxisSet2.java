/*
 * Holds four public axis references, one for each chart side.
 */
package unnamed;

public class AxisSet2 {

    public Axis leftAxis;
    public Axis rightAxis;
    public Axis topAxis;
    public Axis bottomAxis;
}
