/*
 * String helpers: formatting with MessageFormat, a title-and-value label, and splitting on a
 * literal delimiter.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.ArrayList;

public class Strings {

	public static String format(String format, int p1, int p2) {

		// The ints are passed as strings, so MessageFormat inserts them without digit grouping,
		// e.g. 1000 stays "1000".
		return formatMessage(format, new Object[] { Integer.toString(p1), Integer.toString(p2) });
	}

	public static String formatValue(String format, String seriesTitle, double value, String symbol) {

		return seriesTitle+" "+Double.toString(value);
	}

	public static String formatMessage(String message, Object[] arguments) {

	    return MessageFormat.format(message, arguments);
	}

	public static String[] split(String toTest, String delim) {
		ArrayList result = new ArrayList();
		int index = 0;

		// Splits at each literal occurrence of delim and drops only a trailing empty piece, e.g.
		// ",a,,b," gives "", "a", "", "b".
		do {
			index = toTest.indexOf(delim);
			if (index != -1) {
				result.add(toTest.substring(0, index));
				toTest = toTest.substring(index + delim.length());
			}
		} while (index != -1);
		if (toTest.length() > 0) {
			result.add(toTest);
		}

		return (String[]) result.toArray(new String[result.size()]);
	}
}
