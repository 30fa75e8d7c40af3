/*
 * Three fixed integer-backed constants, numbered 0 to 2; the private constructor prevents any
 * other instances.
 */
package unnamed;

public final class Alignment2 extends IntEnum
{

    private Alignment2(int i)
    {
        super(i);
    }

 public static final Alignment2 HORIZONTAL = new Alignment2(0);
 public static final Alignment2 VERTICAL = new Alignment2(1);
 public static final Alignment2 DIAGONAL = new Alignment2(2);
}
