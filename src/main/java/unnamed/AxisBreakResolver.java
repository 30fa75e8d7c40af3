/*
 * Plugs an AxisBreaksTool into axis label resolution: tick values pass through unchanged, and each
 * label's text goes to the owner's filterLabel, which may return it blanked.
 */
package unnamed;

class AxisBreakResolver implements AxisLabelResolver {
	final AxisBreaksTool owner;

	AxisBreakResolver(AxisBreaksTool ownerRef) {
		this.owner = ownerRef;
	}

	@Override
	public ValueHolder resolveTick(Axis axis, int index, ValueHolder value) {
		return value;
	}

	@Override
	public String formatLabel(Axis axis, SeriesView series, int index, String text) {
		text = owner.filterLabel(axis, series, index, text);
		return text;
	}
}
