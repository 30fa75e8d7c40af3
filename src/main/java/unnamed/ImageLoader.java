/*
 * The static load method returns null for any URL and second argument.
 */
package unnamed;

import java.net.URL;

public class ImageLoader {

	public static Measurable load(URL url, Object o) {
		Measurable result = null;
		return result;
	}

}
