/*
 * Pairs a cursor and hit flag returned by DrawLineTool's hit test.
 */
package unnamed;

final class HitResult
{
    final DrawLineTool owner;
    TouchResult cursor;
    boolean hit;

    HitResult(DrawLineTool owner)
    {
        this.owner = owner;
    }
}
