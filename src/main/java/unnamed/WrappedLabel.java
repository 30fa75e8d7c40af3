package unnamed;

public class WrappedLabel extends LabelText {
    public WrappedLabel(Chart c) { super(c); }
}
