package unnamed;

/**
 * Tool that draws a draggable line across an axis at a given value.
 */
public class ColorLineTool extends ChartAxisTool {
  /**
   * Gates every touch event; when false, processTouch returns the incoming cursor unchanged.
   */
  private boolean enabled = true;

  /**
   * When true, a drag stores the new position through setValue instead of repainting the lines
   * directly.
   */
  private boolean inverted = false;
  /**
   * When false, a drag is clamped to the value range between the axis minPixel and maxPixel.
   */
  private boolean unclamped = false;
  private boolean showBase = true;
  private boolean showLimit = false;
  private ColorLineMode mode = ColorLineMode.FIXED;
  private double value = 0;
  /**
   * Set when a press lands on the line and cleared by event id 4; a drag only moves the line while
   * it is true.
   */
  private boolean hovered = false;

  public ColorLineTool() {
    this((Chart)null);
  }

  public ColorLineTool(Chart owner) {
    super(owner);
  }

  /**
   * useClip true draws the line across the full chart rectangle; false draws the plain variant,
   * and draws nothing in 2D while hovered and not inverted.
   */
  private void drawLines(boolean useClip) {
    Canvas2 can = chart.getGraphics();
    Rect2 r = chart.getChartRect();

    if (!can.getPen().isVisible())
      can.getPen().color = TeeColor.AUTOMATIC;

    int z = chart.getAspect().getWidth3D();
    int y = axis.calcPosValue(getModeValue());

    if (useClip) {
      if (axis.isHorizontal()) {
        if (showBase)
          can.zLine3D(y, r.getBottom(), 0, z);
        if (showBase || showLimit) {
          can.verticalLine3D(y, r.y, r.getBottom(), z);
        }
      }
      else {
        if (showBase)
          can.zLine3D(r.x, y, 0, z);
        if (showBase || showLimit) {
          can.horizontalLine3D(r.x, r.getRight(), y, z);
        }
      }
    }
    else {
      // In 2D, the line is skipped while it is being dragged unless inverted.
      if (this.chart.getAspect().getView3D() || !hovered || inverted) {
        if (axis.isHorizontal()) {
          if (showBase)
            can.zLine3D(y, r.y, 0, z);
          if (!showLimit)
            can.verticalLine3D(y, r.y, r.getBottom(), 0);
        }
        else {
          if (showBase)
            can.zLine3D(r.getRight(), y, 0, z);
          if (!showLimit)
            can.horizontalLine3D(r.x, r.getRight(), y, 0);
        }
      }
    }
  }

  @Override
  public TouchResult processTouch(TouchEvent e, TouchResult cursorResult)
  {
    if (enabled) {
      if (axis == null) return cursorResult;

      // Event id 4 ends the hover and notifies change listeners before anything else.
      if (e.getId() == 4) {
        hovered = false;
        if (!inverted)
          invalidate();
        fireBeforeChange();
      }
      else if (e.getId() != 5 && e.getId() != 29) {
        // Hit testing happens only on event id 3 and only if not already hovered, so a drag keeps
        // the line it grabbed.
        if (e.getId() == 3 && !hovered)
        {
          hovered = isHit(e.getX(), e.getY());
          this.chart.setCancelMouse(hovered);
        }
      }
      else if (hovered)
      {
        double pos;
        int ym2;
        boolean changed;
        if (!inverted)
          invalidate();
        ym2 = (axis.isHorizontal()) ? e.getX() : e.getY();
        pos = getAxis().calcValue(ym2);

        // Clamp to the axis range. On a vertical axis maxPixel maps to the lower value, so the
        // bounds are swapped.
        if (!unclamped) // clamped by default
          if (axis.isHorizontal()) {
            if (pos < axis.calcValue(axis.minPixel)) {
              pos = axis.calcValue(axis.minPixel);
            }
            else if (pos > axis.calcValue(axis.maxPixel)) {
              pos = axis.calcValue(axis.maxPixel);
            }
          }
          else {
            if (pos < axis.calcValue(axis.maxPixel)) {
              pos = axis.calcValue(axis.maxPixel);
            }
            else if (pos > axis.calcValue(axis.minPixel)) {
              pos = axis.calcValue(axis.minPixel);
            }
          }

        changed = false;
        if (inverted)
          setValue(pos);
        else {
          // The line is redrawn only when the value really moves, which avoids repainting on every
          // event.
          changed = value != pos;
          if (changed) {
            chart.getGraphics().setPen(getBrush());
            drawLines(true); // Remove old
            drawLines(false); // Paint new
            value = pos;
          }
        }
        // A drag always reports a split cursor and cancels further mouse handling, even when the
        // value did not change.
        cursorResult = axis.isHorizontal() ? TouchResult.HSPLIT : TouchResult.VSPLIT;

        this.chart.setCancelMouse(true);
        fireAfterChange();
        if (changed) {
          drawLines(true); // Remove old
          drawLines(false); // Paint new
        }
      }
      else {
        // Without a drag, the cursor shows a split style only while the pointer is over the line.
        if (isHit(e.getX(), e.getY())) {
          cursorResult = axis.isHorizontal() ? TouchResult.HSPLIT : TouchResult.VSPLIT;
          this.chart.setCancelMouse(true);
        }
        else
          cursorResult = TouchResult.DEFAULT;
      }
    }
    return cursorResult;
  }

  /**
   * Sets the position of the line, in axis units.
   * @param value - the new value
   */
  public void setValue(double value) {
    this.value = changed(this.value, value);
  }

  @Override
  public void onChartEvent(ChartEvent e) {
    super.onChartEvent(e);
    if (axis != null) {
      // Event type 54874549 at stage 3 draws with useClip true; type 54874550 at stage 1 draws
      // with useClip false.
      if (((e.getId() == 54874549 &&
          e.getStage() == 3)
          || (e.getId() == 54874550 &&
          e.getStage() == 1))) {
        chart.getGraphics().setPen(getBrush());
        drawLines(e.getId() == 54874549 && e.getStage() == 3);
      }
    }
  }

  public void addListener(ChartEventListener listener) {
	  listeners.add(ChartEventListener.class, listener);
  }

  public boolean isHovered() {
    return hovered;
  }

  /**
   * @param x
   *         the horizontal coordinate of a test point.
   * @param y
   *         the vertical coordinate of a test point.
   * @return
   *         true if the specified point is near the draggable mark.
   */
  public boolean isHit(int x, int y) {
    int pos = 0;
    if (axis.isHorizontal())
      pos = x;
    else
      pos = y;
    if (Math.abs(pos - (axis.calcPosValue(getModeValue()))) < defaultPriority) {
      Rect2 r = chart.getChartRect();
      if (axis.isHorizontal())
        return (y >= r.y && y <= r.getBottom());
      else
        return (x >= r.x && x <= r.getRight());
    }
    return false;
  }

  /**
   * If inverted, dragging the mark does not repaint the lines, it sets
   * the Value instead.
   * By default inverted = false.
   * @param value
   *         inverted property.
   */
  public void setInverted(boolean value) {
    inverted = changedFlag(inverted, value);
  }

  /**
   * MIN, MID and MAX ignore value and follow the axis limits. For example, minimum 0 and maximum
   * 10 give 5 for MID.
   */
  protected double getModeValue() {
    return mode == ColorLineMode.MIN ? axis.getMinimum() :
      (mode == ColorLineMode.MID ? (axis.getMinimum() + axis.getMaximum()) * .5
          : (mode == ColorLineMode.MAX ? axis.getMaximum() : value));
  }

  /**
   * Set to true to draw a ColorLine through the selected position on an
   * Axis. Default is true.
   * @param value
   *        showBase property to set.
   */
  public void setShowBase(boolean value) {
    showBase = changedFlag(showBase, value);
  }

  /**
   * Notifies change listeners, while fireAfterChange notifies layout listeners.
   */
  protected void fireBeforeChange() {
    ToolEvent e = new ToolEvent(this);
    fireChangeListeners(e);
  }

  public void setShowLimit(boolean value) {
    showLimit = changedFlag(showLimit, value);
  }

  public void setHovered(boolean value) {
    hovered = value;
  }

  protected void fireAfterChange() {
    ToolEvent e = new ToolEvent(this);
    fireLayoutListeners(e);
  }

  @Override
  public String getToolName() {
    return Messages.getString("ColorLineTool");
  }

  /**
   * See Inverted property.
   * @return
   *         if inverted.
   */
  public boolean isInverted() {
    return inverted;
  }

  /**
   * Value of mark in Axis units, if Mode = FIXED.
   * @return
   *         value.
   */
  public double getValue() {
    return value;
  }
}
