/*
 * A shape series whose points carry an extra offset value held in a third value list. addOffset
 * places the offset in that list's tempValue and then calls addValue. getStackValue returns the
 * offset whatever the max flag, and getValueAt adds the offset to the base value. In NONE or SIDE
 * stacking, the Y range widens to take in the largest offset, and for negative offsets y plus
 * offset.
 */
package unnamed;

public class OffsetSeries extends ShapeSeries {
    private ValueList2 offsetValues;

    public OffsetSeries () {
    	this( (Chart) null );
    }
    
    public OffsetSeries (Chart chart) {
    	super( chart );
    	this.offsetValues = new ValueList2(this, Messages.getString("ValuesOffset"));
    }
    
    @Override
    public double getStackValue(int index, boolean max) {
        return this.offsetValues.values[index];
    }

    public int addOffset(double x, double y, double offset) {
        return addOffset(x, y, offset, "", TeeColor.AUTOMATIC);
    }

    public int addOffset(double x, double y, double offset, String text, TeeColor color) {
        this.offsetValues.tempValue = offset;
        return addValue(x, y, text, color);
    }

    @Override
    protected void addSampleValues(int maxArrows) {
        RandomGenerator rand = createGenerator(maxArrows);
        for (int i = 1; i <= maxArrows; i++) {
            // mean serves as scratch for each Y, which becomes 10 plus the absolute value of sum
            // times a random value. X advances by maximum for each point. The offset is the
            // absolute value of sum / (1 + 5 times a random value).
            rand.mean = rand.sum * rand.nextValue();
            addOffset(rand.minimum, 10.0d + Math.abs(rand.mean), Math.abs(rand.sum / (1.0d + (5.0d * rand.nextValue()))));
            rand.minimum += rand.maximum;
        }
    }

    @Override
    public double getMaxYValue() {
        double result = super.getMaxYValue();
        if (this.stacking == ShapeStyle.NONE || this.stacking == ShapeStyle.SIDE) {
            result = Math.max(result, this.offsetValues.getMaximum());
        }
        return result;
    }

    @Override
    public double getMinYValue() {
        double result = super.getMinYValue();
        if (this.stacking == ShapeStyle.NONE || this.stacking == ShapeStyle.SIDE) {
            // Only negative offsets can lower the minimum. Example: y 4 with offset -6 gives -2.
            for (int i = 0; i < getCount(); i++) {
                if (this.offsetValues.values[i] < 0.0d) {
                    result = Math.min(result, this.yValues.values[i] + this.offsetValues.values[i]);
                }
            }
        }
        return result;
    }

    @Override
    public double getValueAt(int index) {
        return super.getValueAt(index) + this.offsetValues.values[index];
    }

    @Override
    protected boolean hasStackingStyles() {
        return false;
    }
}
