package unnamed;

/**
 * What a chart can call on a series. Types are as declared: setAxis takes a ValueList2,
 * acceptsSeries takes an Axis, and getTopAxis and getBottomAxis return ValueList2 values.
 */
public interface SeriesView {
    public void setAxis(ValueList2 newVal);
    
    public boolean acceptsSeries(Axis aSeries);

    public boolean matchesKey(Object aObject);
    
    public ValueList2 getXValues();
    
    public ValueList2 getYValues();
    
    public boolean isReversed();
    
    public int getStartIndex();
    
    public int getEndIndex();
    
    public int getCount();
    
    public Swapper getBounds();
    
    public void invalidate();
    
    public Chart getChart2();
    
    public void refresh();
    
    public boolean isLocked();
    
    public int getInnerLeft();
    
    public int getInnerTop();
    
    public int getInnerRight();
    
    public TeeColor getPalette();
    
    public int getSeriesCount();
    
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
    
    public StringList getLegend();
    
    public void selectIndex(int index);
   
    public String formatValue(double aValue);

    public String getLabelText(int index);
    
    public double getValueAt(int index);
    
    public TeeColor getColorAt(int index);
    
    public double getMinimum();

    public double getMaximum();
    
    public double getScaled(int aValue);
    
    public boolean isHorizontal();
}
