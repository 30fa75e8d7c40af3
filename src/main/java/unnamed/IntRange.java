/*
 * Mutable pair of margins that the margin calculations increase in place.
 */
package unnamed;

public class IntRange {
	public int left;
	public int right;
}
