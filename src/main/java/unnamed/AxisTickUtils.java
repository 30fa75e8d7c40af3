/*
 * Computes evenly spaced axis ticks between two bounds and converts boxed number lists to
 * primitive arrays. generateTicks gets a start, an end and a signed step from computeTickRange,
 * whose step niceNumber rounds to 1, 2 or 5 times a power of ten. It then walks from start to end,
 * rounding each value through the shared NumberFormat, so ticks run in the order the bounds were
 * given.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AxisTickUtils {
	
	private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();
	
	/**
	 * Scales range to a mantissa f in [1, 10) and raises it to 2, 5 or 10, keeping exactly 1 as 1.
	 * Example: 0.3 gives exponent -1 and f = 3, so 5 * 0.1 = 0.5.
	 */
	private static double niceNumber(double range) {
        double expv = (int) Math.floor(Math.log10(range));
        double f = range * Math.pow(10, -expv);
        double nf = 5;
        if (f > 5.0) {
            nf = 10.0;
        } else if (f > 2.0) {
            nf = 5.0;
        } else if (f > 1.0) {
            nf = 2.0;
        } else {
            nf = f;
        }
        return nf * Math.pow(10, expv);
    }

	/**
	 * Example: bounds 0 and 10 with maxTicks 5 give step 2 and ticks 0, 2, 4, 6, 8, 10. Bounds 10
	 * and 0 give the same ticks in falling order. Elements are boxed Doubles.
	 */
	public static List generateTicks(double val1, double val2, int maxTicks) {
		numberFormat.setMaximumFractionDigits(5);
		
		List ticks = new ArrayList();
		double[] vals = computeTickRange(val1, val2, maxTicks);

		// Equal bounds give step 0, so 0/0 is NaN, which rounds to 0: one tick.
		int tickCount = (int) Math.round((vals[1] - vals[0]) / vals[2]) + 1;
		for (int i = 0; i < tickCount; i++) {
			double tickVal = vals[0] + (i * vals[2]);
			try {
				// Formatting to five fraction digits and parsing back trims floating error, so 0.1
				// * 3 becomes 0.3. A parse failure keeps the unrounded value.
				tickVal = numberFormat.parse(numberFormat.format(tickVal)).doubleValue();
			} catch (ParseException e) {}
			ticks.add(tickVal);
		}
		return ticks;
	}
	
    /**
     * Every element must be a Float. A Double, such as those from generateTicks, throws
     * ClassCastException.
     */
    public static float[] toFloatArray(List list) { 
        int length = list.size();
        float[] array = new float[length];
        for (int i = 0; i < length; i++) {
            // manual unbox
            array[i] = ((Float) list.get(i)).floatValue();
        }
        return array;
    }
	
	/**
	 * Returns {start, end, step}. After the swap, val1 is the larger bound. The smaller bound is
	 * rounded up and the larger one down to a step multiple, so ticks stay inside the range:
	 * bounds 1 and 9 with maxTicks 4 give step 2, start 2 and end 8.
	 */
	private static double[] computeTickRange(double val1, double val2, int maxTicks) {
		if (Math.abs(val1 - val2) < 1.0E-7F) {
			double[] output = {val1, val1, 0};
			return output;
		}
		boolean hasReversedValues = false;
		if (val1 > val2) {
			hasReversedValues = true;
		} else {
			double tmp = val2;
			val2 = val1;
			val1 = tmp;
		}

		double n = niceNumber(Math.abs(val2 - val1) / (double) maxTicks);
		double nicemax = Math.ceil(val2 / n) * n;
		double nicemin = Math.floor(val1 / n) * n;
		if (hasReversedValues) {
			double[] output = {nicemin, nicemax, -1 * n};
			return output;
		}

		double[] output = {nicemax, nicemin, n};
		return output;
	}
	
    public static double[] toDoubleArray(List list) { 
        final int length = list.size();
        double[] array = new double[length];
        for (int i = 0; i < length; i++) {
            // manual unbox
            array[i] = ((Double) list.get(i)).doubleValue();
        }
        return array;
    }
}
