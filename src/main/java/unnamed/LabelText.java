package unnamed;

public class LabelText extends ChartComponent {
    public LabelText(Chart c) { super(c); }
}
