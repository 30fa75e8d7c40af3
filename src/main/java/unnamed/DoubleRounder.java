package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Rounding helpers that go through DecimalFormat text and parse it back.
 */
public class DoubleRounder {

	/**
	 * Return a double which has been rounded to 2 decimal places
	 *
	 * @param d
	 *            Input double
	 * @return Double with 2 decimal places.
	 */
	public static double roundToTwoDecimals(double d) {
		try {
			// Uses DecimalFormat's default HALF_EVEN rounding, e.g. 3.14159 becomes "3.14" and
			// then 3.14.
			DecimalFormat twoDForm = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ROOT));
			return Double.parseDouble(twoDForm.format(d));
		} 
		catch (Exception e) 
		{
			// If the formatted text cannot be parsed, the input comes back unrounded.
			return d;
		}
	}
	
	public static double roundToInteger(double d) {
		try {
			// HALF_EVEN, so 2.5 gives 2 and 3.5 gives 4.
			DecimalFormat twoDForm = new DecimalFormat("#0");
			return Double.parseDouble(twoDForm.format(d));
		} 
		catch (Exception e) 
		{
			return d;
		}
	}

}
