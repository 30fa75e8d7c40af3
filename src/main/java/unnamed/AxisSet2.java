package unnamed;

public class AxisSet2 {

    public AxisBase leftAxis;
    public AxisBase rightAxis;
    public AxisBase topAxis;
    public AxisBase bottomAxis;
}
