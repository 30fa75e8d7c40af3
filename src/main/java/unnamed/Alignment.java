/*
 * Three positions, Start, Center and End; BarSeries2 keeps one for its labels.
 */
package unnamed;

public enum Alignment
{
    Start(),
    Center(),
    End();

    private Alignment() {
    }
}
