package unnamed;

/*
The mouse action that shows the marks tip.
*/
public final class MarksTipMode extends IntEnum {
    private MarksTipMode(int value) {
        super(value);
    }

    /**
     * The int values only keep the two modes distinct.
     */
    public static final MarksTipMode click = new MarksTipMode(0);
    public static final MarksTipMode move = new MarksTipMode(1);
}
