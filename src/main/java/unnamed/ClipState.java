package unnamed;

/** The canvas' current clip mode. */
public class ClipState {
    public ClipMode mode = ClipMode.DEFAULT;
}
