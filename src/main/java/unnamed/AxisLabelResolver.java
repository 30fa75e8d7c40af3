package unnamed;

/**
 * Lets a tool change axis ticks and labels: resolveTick may shift a tick value, formatLabel may
 * replace a label's text.
 */
public interface AxisLabelResolver {
    ValueHolder resolveTick(Axis axis, int index, ValueHolder value);

    String formatLabel(Axis axis, SeriesView series, int index, String text);
}
