/*
 * Mutable holder of a found flag, an index and a handle number.
 */
package unnamed;

final class HitState
{
    boolean found;
    int index;
    int handle;
}
