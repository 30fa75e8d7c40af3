/*
 * Mutable pair of an amount and the colour it is shown in.
 */
package unnamed;

public final class ColoredValue
{
	public double amount;
	public TeeColor color;

	public ColoredValue(double amount, TeeColor color)
	{
		this.amount = amount;
		this.color = color;
	}
}
