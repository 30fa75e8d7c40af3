package unnamed;

/**
 * Plain holder of three coordinates with package-visible fields.
 */
public final class Vector3 {
    double x;

    double y;
    double z;
}
