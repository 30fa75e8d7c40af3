/*
 * An Axis that starts visible but disabled, and whose maxLabelWidth always returns true.
 */
package unnamed;

public class ToggleShape extends Axis
{
    private boolean drawDesign=true;

    public ToggleShape(boolean isHorizontal, boolean isOtherSide, Chart c)
    {
        super(isHorizontal, isOtherSide, c);
        visible=true;
        enabled=false;
    }

    public boolean maxLabelWidth()
    {
        return drawDesign;
    }
}
