/*
 * Callback that turns an int and a string into label text.
 */
package unnamed;

public interface LabelFormatter
{
  String format(final int p0, final String p1);
}
