package unnamed;

/**
 * What a chart can call on a series. Types are as declared: addValueList takes a ValueList2,
 * associatedToAxis takes an Axis, and getTopAxis and getBottomAxis return ValueList2 values.
 */
public interface SeriesView {
    /** Adds a value list (X, Y or another) to the series. */
    public void addValueList(ValueList2 newVal);
    
    /** Whether the series is drawn against the axis. */
    public boolean associatedToAxis(Axis aSeries);

    public boolean matchesKey(Object aObject);
    
    public ValueList2 getXValues();
    
    public ValueList2 getYValues();
    
    public boolean isReversed();
    
    public int getStartIndex();
    
    public int getFirstVisibleIndex();

    public int getLastVisibleIndex();

    /** The last point in view. */
    default int getEndIndex() {
        return getLastVisibleIndex();
    }
    
    public int getCount();
    
    public Swapper getBounds();
    
    public void invalidate();
    
    public Chart getChart2();
    
    public void refresh();
    
    public boolean isLocked();
    
    public int getInnerLeft();
    
    public int getInnerTop();
    
    public int getInnerRight();
    
    /** The series' colour. */
    public TeeColor getColor();
    
    /** The number of points. */
    default int getSeriesCount() {
        return getCount();
    }
    
    public MarksSeries getMarks();
    
    public ValueList2 getTopAxis();
    
    public ValueList2 getBottomAxis();

    /** The mandatory value list (Y for a vertical series): the values a function reads. */
    default ValueList2 getDisplayedValues() {
        return getTopAxis();
    }

    /** The list the points are ordered by (X for a vertical series). */
    default ValueList2 getSortedValues() {
        return getBottomAxis();
    }

    /** True while the Y values are the mandatory list. */
    default boolean isFlipped() {
        return isLocked();
    }

    public String getTitle();
    
    public boolean isEnabled();
    
    public String getValueFormat();

    public String formatPercent(double value);

    public boolean isUseColors();

    /** The depth range of the series. */
    public double getMinZ();

    public double getMaxZ();
    
    public void selectIndex(int index);
   
    public String formatValue(double aValue);

    public String getLabelText(int index);
    
    public double getValueAt(int index);
    
    public TeeColor getColorAt(int index);
    
    public double getMinimum();

    public double getMaximum();
    
    public double getScaled(int aValue);
    
    public boolean isHorizontal();

    public boolean isActive();

    /** The point labels. */
    public StringList getLabels();

    /** True while the Y values are the mandatory list. */
    default boolean isYMandatory() {
        return isLocked();
    }

    /** Whether the series has a third (Z) value list; plain series have none. */
    default boolean hasZValues() {
        return false;
    }

    default double getMinZValue() {
        return 0;
    }

    /** The depth slot of the series among the chart's series. */
    default double getZOrder() {
        return 0;
    }
}
