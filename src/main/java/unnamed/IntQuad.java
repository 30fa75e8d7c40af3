package unnamed;

/** Two integer corners, (x1, y1) and (x2, y2). */
public class IntQuad {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
}
