package unnamed;

import java.util.EventObject;

/**
 * A change in the chart's drawing: an id telling which step (before or after a draw) and a type
 * telling which part (3 for a series). getCode, getKind, getPhase, getStage and getValue are the
 * names other callers use for the id and the type.
 */
public class ChartEvent extends EventObject {
    public static final int BEFORE_DRAW = 54874549;
    public static final int AFTER_DRAW = 54874550;

    private static final Object NO_SOURCE = new Object();
    private final int id;
    private final int type;

    public ChartEvent() {
        this(NO_SOURCE, 0, 0);
    }

    public ChartEvent(Object source, int id, int type) {
        super(source);
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getKind() {
        return type;
    }

    public int getPhase() {
        return type;
    }

    public int getStage() {
        return type;
    }

    public int getValue() {
        return type;
    }
}
