/*
 * Holds one chart's view and drawing settings as plain fields. Each setter passes the old and new
 * value to changedFlag or changedInt from ChartComponent and stores whatever comes back, while
 * assign copies the whole set and then calls invalidate once. Several getters are aliases that
 * read the same field. One shared instance, built at class load with no chart, carries the seed
 * for sample values.
 */
package unnamed;

/**
 * The chart's aspect: 2D or 3D view, depth, rotation, elevation, tilt, perspective, zoom and
 * offsets, plus drawing flags (smoothing, clipping, draw order). Graphics3DBase projects with it.
 */
public class ChartSettings extends ChartComponent {
    /**
     * Starts false, so a new chart is flat until setView3D(true); isFlat, isClip3D and isRotated
     * all read this flag.
     */
    private boolean view3D;
    private boolean orthogonal = true;
    private boolean smoothing = true;
    private boolean clipPoints = true;
    private boolean zoomText = true;
    private boolean inverted;
    private boolean enabled = true;
    private boolean groupingSeries;
    private boolean shadow;
    private boolean enableBrush = true;
    private boolean enableColor = true;
    private boolean rotationEnabled = true;
    private int depth = 15;
    /**
     * Rotation and elevation both default to 345; isRotated compares them against 360.
     */
    private int rotation = 345;
    private int elevation = 345;
    private int tilt;
    private int perspective = 15;
    private int zoom = 100;
    /**
     * Scale, the offsets, width3D, height3D, zoomText, groupingSeries and shadow have no setter in
     * this class, so only assign changes them here.
     */
    private int scale = 100;
    private int offsetX;
    private int offsetY;
    private int width3D = 15;
    private int height3D = 15;
    private long randomSeed;
    /**
     * Built through the no-argument constructor, so it belongs to no chart.
     */
    private static final ChartSettings SHARED = new ChartSettings();

    public ChartSettings() {
        // The cast gives the null a type, which selects the Chart overload of the super
        // constructor.
        super((Chart) null);
    }

    /** The settings charts share where none of their own is at hand (sample values' seed). */
    public static ChartSettings getInstance() {
        return SHARED;
    }

    /** The seed of the sample values' random numbers, so samples repeat from run to run. */
    public long getRandomSeed() {
        return randomSeed;
    }

    public void setRandomSeed(long value) {
        randomSeed = value;
    }

    public ChartSettings(Chart chart) {
        super(chart);
    }

    /** Copies every setting from s. */
    public void assign(ChartSettings s) {
        view3D = s.view3D;
        orthogonal = s.orthogonal;
        smoothing = s.smoothing;
        clipPoints = s.clipPoints;
        zoomText = s.zoomText;
        inverted = s.inverted;
        enabled = s.enabled;
        groupingSeries = s.groupingSeries;
        shadow = s.shadow;
        enableBrush = s.enableBrush;
        enableColor = s.enableColor;
        rotationEnabled = s.rotationEnabled;
        depth = s.depth;
        rotation = s.rotation;
        elevation = s.elevation;
        tilt = s.tilt;
        perspective = s.perspective;
        zoom = s.zoom;
        scale = s.scale;
        offsetX = s.offsetX;
        offsetY = s.offsetY;
        width3D = s.width3D;
        height3D = s.height3D;
        // Called once after every field is set, rather than once per field as the setters would.
        invalidate();
    }

    public boolean isView3D() {
        return view3D;
    }

    /**
     * is3D, isThreeD and getView3D all return the same flag as isView3D.
     */
    public boolean is3D() {
        return view3D;
    }

    public boolean isThreeD() {
        return view3D;
    }

    public boolean getView3D() {
        return view3D;
    }

    public void setView3D(boolean value) {
        view3D = changedFlag(view3D, value);
    }

    public boolean isOrthogonal() {
        return orthogonal;
    }

    public void setOrthogonal(boolean value) {
        orthogonal = changedFlag(orthogonal, value);
    }

    public boolean isPerspective() {
        // With the defaults (orthogonal true, perspective 15) this is false. After
        // setOrthogonal(false) it is true, and a perspective of 0 makes it false again.
        return !orthogonal && perspective > 0;
    }

    public boolean isSmoothing() {
        return smoothing;
    }

    public void setSmoothing(boolean value) {
        smoothing = changedFlag(smoothing, value);
    }

    public boolean isClipPoints() {
        return clipPoints;
    }

    public boolean isClipping() {
        return clipPoints;
    }

    public boolean isClip3D() {
        // True only when clipping is on and the view is 3D, so a flat chart never clips in 3D.
        return clipPoints && view3D;
    }

    public boolean isZoomText() {
        return zoomText;
    }

    /** True when series are drawn last to first. */
    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean value) {
        inverted = changedFlag(inverted, value);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = changedFlag(enabled, value);
    }

    public boolean isGroupingSeries() {
        return groupingSeries;
    }

    public boolean hasShadow() {
        return shadow;
    }

    /**
     * This setter, like setEnableColor and setRotationEnabled, stores the value directly without
     * going through changedFlag.
     */
    public void setEnableBrush(boolean value) {
        enableBrush = value;
    }

    public void setEnableColor(boolean value) {
        enableColor = value;
    }

    public void setRotationEnabled(boolean value) {
        rotationEnabled = value;
    }

    public boolean isRotated() {
        // With view3D true, orthogonal false and the default rotation of 345, this is true. It is
        // false only when rotation and elevation both equal 360.
        return view3D && !orthogonal && (rotation != 360 || elevation != 360);
    }

    public boolean isFlat() {
        return !view3D;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int value) {
        depth = changedInt(depth, value);
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int value) {
        rotation = changedInt(rotation, value);
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int value) {
        elevation = changedInt(elevation, value);
    }

    public int getTilt() {
        return tilt;
    }

    public int getTiltAngle() {
        return tilt;
    }

    /**
     * Returns the rotation field, not tilt, and getTiltY returns elevation, so only getTilt and
     * getTiltAngle read tilt.
     */
    public int getTiltX() {
        return rotation;
    }

    public int getTiltY() {
        return elevation;
    }

    public void setTilt(int value) {
        tilt = changedInt(tilt, value);
    }

    public int getPerspective() {
        return perspective;
    }

    public void setPerspective(int value) {
        perspective = changedInt(perspective, value);
    }

    public int getZoom() {
        return zoom;
    }

    public int getZoomPercent() {
        return zoom;
    }

    public void setZoom(int value) {
        zoom = changedInt(zoom, value);
    }

    public int getScale() {
        return scale;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getWidth3D() {
        return width3D;
    }

    public int getHeight3D() {
        return height3D;
    }
}
