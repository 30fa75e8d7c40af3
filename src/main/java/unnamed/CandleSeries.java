/*
 * Holds candlestick points, with x as the date and y as the close, plus three more value lists for
 * open, high and low that addCandle fills with each point. getExtreme scans all four lists, so the
 * range reported by getMaxYValue and getYMin covers the full high and low and not only the closes.
 * addSampleValues builds a random walk of candles in which each candle opens near the previous
 * close, and computeCandle shapes each one.
 */
package unnamed;

public class CandleSeries extends LineSeriesBase
{
    protected ValueList2 highAxis;
    protected ValueList2 lowAxis;
    protected ValueList2 openAxis;

    public CandleSeries()
    {
        this(null);
    }

    public CandleSeries(Chart chart)
    {
        super(chart);
    	
        // The x list is flagged through kind and named with the date message, so getDateAxis and
        // getCloseAxis simply return the inherited x and y lists.
        getXValues().kind = true;
        getXValues().name = Messages.getString("ValuesDate");
        getYValues().name = Messages.getString("ValuesClose");
        highAxis = new ValueList2(this, Messages.getString("ValuesHigh"));
        lowAxis = new ValueList2(this, Messages.getString("ValuesLow"));
        openAxis = new ValueList2(this, Messages.getString("ValuesOpen"));
    }

    /**
     * Builds a random close around the open d, with the swing scaled by d1. Example: d 100, d1
     * 2000 and a draw of 0.75 give i = 5, close = 80 * 0.75 + 100 - 40 = 120 and d2 = 2 * 3 = 6.
     * High is then 126 plus up to 5 random steps, and low is 94 minus up to 5.
     */
    private static Vector3 computeCandle(RandomGenerator random, double d, double d1)
    {
        Vector3 vector3 = new Vector3();
        int i = Math.abs(ChartUtils.round(d1 / 400D));
        vector3.close = ChartUtils.round(d1 / 25D) * random.nextValue() + d - d1 / 50D;
        double d2 = ChartUtils.round(Math.abs(vector3.close - d) / 10D) * 3;
        // High sits above the larger of open and close, and low sits below the smaller, so the
        // wick always encloses the body.
        if(vector3.close > d)
        {
            vector3.high = vector3.close + d2 + (double)i * random.nextValue();
            vector3.low = d - d2 - (double)i * random.nextValue();
        } else
        {
            vector3.high = d + d2 + (double)i * random.nextValue();
            vector3.low = vector3.close - d2 - (double)i * random.nextValue();
        }
        return vector3;
    }

    public ValueList2 getDateAxis()
    {
        return getXValues();
    }

    public ValueList2 getCloseAxis()
    {
        return getYValues();
    }

    public ValueList2 getOpenAxis()
    {
        return openAxis;
    }

    public ValueList2 getHighAxis()
    {
        return highAxis;
    }

    public ValueList2 getLowAxis()
    {
        return lowAxis;
    }

    @Override
    protected double getExtreme(boolean findMin)
    {
        // Stays 0 when no point qualifies, so an empty or fully hidden series reports 0 for both
        // extremes.
        double d = 0.0D;
        boolean first = true;
        for(int i = 0; i < getCount(); i++)
            if(!isHidden(i) || getStacking() == Alignment2.DIAGONAL)
            {
                double t;
                if(findMin)
                    t = Math.min(Math.min(Math.min(getCloseAxis().getValue(i), getHighAxis().getValue(i)), getLowAxis().getValue(i)), getOpenAxis().getValue(i));
                else
                    t = Math.max(Math.max(Math.max(getCloseAxis().getValue(i), getHighAxis().getValue(i)), getLowAxis().getValue(i)), getOpenAxis().getValue(i));
                if(first)
                {
                    d = t;
                    first = false;
                }
                else
                if(findMin)
                    d = Math.min(d, t);
                else
                    d = Math.max(d, t);
            }
        return d;
    }

	
    public int addCandle(double x, double open, double high, double low, double close)
    {
        // High, low and open are staged in each list's tempValue before addValue(x, close) runs,
        // so they must be set before that call.
        highAxis.tempValue = high;
        lowAxis.tempValue = low;
        openAxis.tempValue = open;
        return addValue(x, close);
    }

    public int addCandleAt(NumberFormatter date, double open, double high, double low, double close)
    {
        return addCandle(date.toDouble(), open, high, low, close);
    }
    
	
    @Override
    protected void addSampleValues(int i)
    {
        RandomGenerator randomGenerator = createGenerator(i);
        // The first open comes from the generator's spread plus a random share of its sum. The
        // generator's minimum field serves as the running x, stepped by its maximum field.
        double d1 = randomGenerator.spread + (double)ChartUtils.round(randomGenerator.sum * randomGenerator.nextValue());
        for(int k = 1; k <= i; k++)
        {
            Vector3 vector = computeCandle(randomGenerator, d1, randomGenerator.sum);
            addCandle(randomGenerator.minimum, d1, vector.high, vector.low, vector.close);
            randomGenerator.minimum += randomGenerator.maximum;
            // The next candle opens at this close shifted by 10 * nextValue - 5, so consecutive
            // candles join up.
            d1 = vector.close + 10D * randomGenerator.nextValue() - 5D;
        }
        
    }

    @Override
    public double getMaxYValue()
    {
        return getExtreme(false);
    }

    @Override
    public double getYMin()
    {
        return getExtreme(true);
    }

    @Override
    protected int getDefaultCount()
    {
        return 40;
    }
}
