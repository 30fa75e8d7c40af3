/*
 * LabelFormatter that returns the text unchanged and ignores the series index.
 */
package unnamed;

class IdentityLabelFormatter
  implements LabelFormatter
{
  @Override
  public String format(final int seriesIndex, final String text) {
    return text;
  }
}
