/*
 * Abstract series that keeps a third value list, zValues, alongside x and y. A point's z is set as
 * the list's tempValue just before addValue. The z values then drive mark placement through the
 * front wall axis, the reported minimum and maximum, and the value list given to dateTime axes.
 */
package unnamed;

public abstract class ValuesSeries
                extends ChartSeries
{
    /**
     * Created in the constructor and again lazily in getZValues, so getZValues never returns null.
     */
    protected ValueList2 zValues; 
    
    private int labelCount = 3;

    protected ValuesSeries()
    {
        this(null);
    }

    protected ValuesSeries(Chart ownerChart)
    {
        super(ownerChart);

        // New series start selected and unsortable, with no sort order on refresh.
        this.selected = true;

        this.sortable = false;
        refresh.setSortOrder(SortOrder.NONE);

        if (zValues == null)
        {
            zValues = new ValueList2(this, Messages.getString("ValuesZ"));
        }
    }
    
    public int addPoint(double x, double y, double z) {
        return addPointWithLabel(x, y, z, "", TeeColor.AUTOMATIC);
    }

    public int addPointWithLabel(double x, double y, double z, String label, TeeColor color)
    {
    	getZValues().tempValue = z;
        return addValue(x, y, label, color);
    }

    /**
     * Converts point valueIndex's z value to a pixel on the front wall axis.
     */
    protected int getZColor(int valueIndex)
    {
        return chart.getAxes().getFrontWall().calcPosValue(getZValues().values[valueIndex]);
    }

    @Override
    protected void placeLabel(int valueIndex, String text, MarkPlacement style)
    {
        getMarks().setIndex(getZColor(valueIndex));
        super.placeLabel(valueIndex, text, style);
    }
    
    @Override
	protected void prepareBrush(Canvas2 canvas, int valueIndex, TeeColor color, ShapeBrush paintStyle){
		super.prepareBrush(canvas, valueIndex, color, paintStyle);
		if( chart.getLegend().getSymbol().getHidePen() )
	           canvas.getPen().setVisible(false);
	}
    
    @Override
    public boolean acceptsSeries(ChartSeries series2)
    {
        return  (series2 instanceof ValuesSeries);
    }

    @Override
    public ValueList2 valueListFor(Axis axis)
    {
        // dateTime axes read z values; all other axes use the parent's list.
        return (axis.dateTime) ? getZValues() : super.valueListFor(axis);
    }

    @Override
    public void assignIndex()
    {
        super.assignIndex();
        // After index assignment the chart's maximum z order is set to labelCount, which is 3.
        chart.setMaxZOrder(labelCount);
    }

    @Override
    public double getMinimum()
    {
        return getZValues().getMinimum();
    }

    @Override
    public double getMaximum()
    {
        return getZValues().getMaximum();
    }
    
    public ValueList2 getZValues()
    {
        if (zValues == null)
        {
            zValues = new ValueList2(this, Messages.getString("ValuesZ"));
        }

        return zValues;
    }
}
