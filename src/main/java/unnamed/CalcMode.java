/*
 * Enumerates two calculation modes, OFF as 0 and ON as 1, counting instances as they are built.
 */
package unnamed;

public final class CalcMode extends IntEnum
{
	private static int instances = 0;

	public static final CalcMode OFF = new CalcMode(0);
	public static final CalcMode ON = new CalcMode(1);

	private CalcMode(int value)
	{
		super(value);
		CalcMode.instances++;
	}
}
