/*
 * Renders points around a centre through the chart's start and end event hooks. fireStartEvent
 * lets the first visible polar series reserve a border for outside degree labels, then draw the
 * centre, spokes and rings. Each point then passes through selectIndex, updateLast and
 * updatePoint, which trace the outline and fill a wedge from the previous point to the centre,
 * closing back to point 0 when closed is set. lastX and lastY carry the previous pixel between
 * those calls, so points must arrive in index order from firstIndex. drawAllValues adds marker
 * shapes afterwards, and fireEndEvent draws the grid when the chart axes are hidden.
 */
package unnamed;

import com.talverex.teechart.drawing.Point;

/**
 * Polar series drawn on a circular area. Angles come from the x values and radii from y values
 * mapped through the right axis. Spokes, rings and centre are drawn only by the first visible
 * polar series in the chart.
 */
public class PolarSeries extends CircularGauge {
  
  public PolarSeries() {
    this(null);
  }

  public PolarSeries (Chart c) {
	  super(c);
  }
  
  /**
   * Pixel position of the previously drawn point; drawMarker starts each filled wedge there, and
   * updatePoint compares against it to skip zero-length steps.
   */
  private int lastX;
  private int lastY;
  
  /**
   * When set, adjustStyle asks it for each point's marker shape; when null, the shape from
   * labelFormat2 is used unchanged.
   */
  private transient StyleProvider styler;

  /**
   * Zero draws rings and the centre as ellipses and lets drawAxes lay out the left, right and
   * bottom axis labels; a positive count draws them as polygons with that many sides.
   */
  protected int divisions = 0;
  private TextFont ringPen;
    private Pen secondaryPen;
      
  /**
   * Turns on the degree labels drawn by drawAngleGrid; with labels outside, it also makes
   * fireStartEvent shrink the chart rect to leave room for them.
   */
  private boolean showLabels2 = false;
  /**
   * Returned by layoutLabels; when true, labels are pulled inward by a text width and height, and
   * fireStartEvent reserves no border for them.
   */
  private boolean labelInside = false;
 /**
  * When true, drawLabel draws each label turned to its angle instead of level with alignment
  * chosen by quadrant.
  */
 private boolean rotateLabels = false;
  
  /**
   * Only formatLabel reads it; the label then shows 360 minus the angle.
   */
  private boolean counterClockwise = false;
  
  /**
   * When true, updatePoint draws from the last point back to point 0, and hitTest also checks that
   * closing segment.
   */
  private boolean closed = true;  
  
  /**
   * DIAGONAL draws and marks every point, hidden ones included; other values skip hidden points,
   * and HORIZONTAL also moves the pen on to the next point.
   */
  protected Alignment2 fillMode = Alignment2.DIAGONAL;
  
  /**
   * Marker shape drawn over each point after the lines in drawAllValues; it is also used by
   * paintPoint, and its radii are used by hitTest.
   */
  protected ChartShape labelFormat2 = new ChartShape(chart, this);
  
  /**
   * Font used for the degree labels and for measuring the border that fireStartEvent reserves.
   */
  private TextFont gridPen = new TextFont(chart);
 /**
  * Pen for the outline of the centre area drawn by drawCenter.
  */
 private Pen gridBrush = new Pen(chart, TeeColor.DEFAULT_TEXT);
  
  /**
   * Draws one ring per right-axis step, walking the value downward by dStep. It starts at the
   * minimum, first snapped to a multiple of the step when the axis is rounded, steps past the
   * minimum, then draws while the value stays beyond the maximum. With minimum 100, maximum 0,
   * step 20 and no rounding, the start of 100 becomes 80 and rings are drawn at 80, 60, 40 and 20.
   */
  private void drawRingGrid() {
	  if (getRightAxisField().getGrid().isVisible()) {
		  double dStep = getRightAxisField().getStep();
		  if (dStep>0) {
			  applyAxisFormat(getRightAxisField());
			  double iStartAt = getRightAxisField().getMinimum() / dStep;
			  // Skips drawing when the start index would not fit an int or the range spans 10000
			  // or more steps, which bounds both loops below.
			  if (Math.abs(iStartAt) < 2147483647 &&
		              Math.abs((getRightAxisField().getMinimum() - getRightAxisField().getMaximum()) / dStep) < 10000) {
				  double dIter;
				  
				  if (getRightAxisField().getChartSettings().isRounded()) {
					  // The cast truncates toward zero, so minimum 105 with step 20 gives 5.25,
					  // then 5, then a start of 100.
					  dIter = (int) iStartAt * dStep;
				  } else {
					  dIter = getRightAxisField().getMinimum();	  
				  }
				  
				  if (getRightAxisField().getChartSettings().isReversed()) {
					  // Reversed axes move down until at or below the minimum, then draw
					  // inclusively down to the maximum.
					  while (dIter > getRightAxisField().getMinimum()) {
						  dIter -= dStep;
					  }
					  while (dIter >= getRightAxisField().getMaximum()) {
						  drawValueMarker(dIter, getMarginBottom());
						  dIter -= dStep;
					  }
				  } else {
					  while (dIter >= getRightAxisField().getMinimum()) {
			              dIter -= dStep;
			          }  
			            while (dIter > getRightAxisField().getMaximum()) {
			                drawValueMarker(dIter, getMarginBottom());
			                dIter -= dStep;
			            }
				  }				  
			  }			  
		  }
	  }
  }
  
  /**
   * Walks angles from 0 up to but not including 360, using the left-axis increment as the step, or
   * 10 when that is not positive. At each angle it draws a label when showLabels2 is set and a
   * spoke when the left grid is visible; an increment of 45 gives eight, at 0, 45 and so on to
   * 315.
   */
  private void drawAngleGrid() {
	    if (getLeftAxisField().getGrid().isVisible() || showLabels2) {
	        double dStep = getLeftAxisField().getIncrement();
	        double dIter = 0;
	         int iIndex = 0;
	        if (dStep <= 0) {
	            dStep = 10;
	        }
	        
	        applyAxisFormat(getLeftAxisField());
	        
	        while (dIter < 360) {
	            if (showLabels2) {
					drawLabel(dIter, iIndex);   
				}
	            
	            if (getLeftAxisField().getGrid().isVisible()) {
	                // 0.017453292519943295 is pi/180 and converts degrees to radians; the spoke
	                // ends at the full rim radius.
	                Point p = polarToPoint(0.017453292519943295 * dIter, getRadiusX(), getRadiusY());
	                chart.getCanvas().line(adjustToAspect(), p, getMarginBottom());
	            }
	            
	            dIter += dStep;
	            iIndex++;
	        }
	    }
	}
  
  /**
   * The spokes and rings are drawn even when the chart axes are hidden, which is how fireEndEvent
   * can draw the grid alone.
   */
  private void drawAxes() {
	    drawAngleGrid();
	    drawRingGrid();
	    
	    if (chart.getAxes().isVisible()) {
	        Axis bottomAxis = chart.getAxes().getBottomAxis();
	        Axis leftAxis = chart.getAxes().getLeftAxis();
	        Axis topAxis = chart.getAxes().getTopAxis();
	        Axis rightAxis = chart.getAxes().getRightAxis();
	
	        // Top
	        if (topAxis.isAutomaticLabels()) {
				// Top, left and right all take their range and increment from the bottom axis, and
				// each is given one radius as its span; the top axis uses centreY minus radiusY up
				// to centreY and is laid out whatever divisions is.
				topAxis.setRangeTemporarily(getCenterX() + topAxis.getTotalSpacing(), 
						getCenterX() + topAxis.getTotalSpacing() + topAxis.getLabelsHeight(), 
						getCenterX(), false, bottomAxis.getMaximum(), bottomAxis.getMinimum(), 
						bottomAxis.getIncrement(), getCenterY() - getRadiusY(), getCenterY());
			}
	        
	        // Left, Right, Bottom
	        if (divisions == 0) {
	            if (bottomAxis.isAutomaticLabels()) {
	                // The axis is switched visible only around applyLayout and hidden again right
	                // after.
	                bottomAxis.setVisible(true);
	                bottomAxis.applyLayout(getCenterX() - bottomAxis.getTotalSpacing(), 
	                        getCenterX() - bottomAxis.getTotalSpacing() - bottomAxis.getLabelsHeight(), getCenterX(), 
	                        false, getCenterY(), getCenterY() + getRadiusY());
	                
	                bottomAxis.setVisible(false);
	            }
	            
	            if (leftAxis.isAutomaticLabels()) {
	                // The left axis spans from centreX minus radiusX to centreX, and like the
	                // bottom axis it is shown only for this call.
	                leftAxis.setVisible(true);
	                leftAxis.setRangeTemporarily(getCenterY() - leftAxis.getTotalSpacing(), 
	                        getCenterY() - leftAxis.getTotalSpacing() - leftAxis.getLabelsHeight(), 
	                        getCenterY(), false, bottomAxis.getMaximum(), bottomAxis.getMinimum(), 
	                        bottomAxis.getIncrement(), getCenterX() - getRadiusX(), getCenterX());
	                 
	                leftAxis.setVisible(false);
	            }
	
	            if (rightAxis.isAutomaticLabels()) {
	                // The right axis keeps its current visibility and spans from centreX to
	                // centreX plus radiusX.
	                rightAxis.setRangeTemporarily(getCenterY() + rightAxis.getTotalSpacing(), 
	                        getCenterY() + rightAxis.getTotalSpacing() + rightAxis.getLabelsHeight(),
	                        getCenterY(), false, bottomAxis.getMaximum(), bottomAxis.getMinimum(),
	                        bottomAxis.getIncrement(), getCenterX(), getCenterX() + getRadiusX());
	            }
	        }
	    }
	}
  
  /**
   * Fills and outlines the whole plot area at depth getMarginBottom. The fill is hidden when the
   * value style is automatic and no label format exists; otherwise the brush is made visible and
   * automatic and takes its colour and gradient from series state. The outline always uses
   * gridBrush.
   */
  private void drawCenter() {
	Canvas2 g = chart.getCanvas();
	
	if (getValueStyle().isAutomatic() && getLabelFormatOrNull() == null) {
		g.getBrush().setVisible(false);	
	} else {
		g.getBrush().setVisible(true);
		g.getBrush().setAutomatic(true);
		g.getBrush().setColor(isFirstOfGroup());
		g.getBrush().setGradient(getLabelFormat());
	}
	
	g.setPen(getGridBrushValue());
	drawCircle(getWidth()/2, getHeight()/2, getMarginBottom());
	}
  
  /**
   * Maps the point's y value to a distance from the centre as (y - max) / (min - max) times the
   * given radius, so y equal to max sits at the centre and y equal to min at the full radius. With
   * min 100, max 0, radius 200 and y 25, the distance is 25 * 200 / 100 = 50 pixels.
   */
  private Point pointAt(int index, double angle) {
	    double dRange = this.getRightAxisField().getMinimum() - this.getRightAxisField().getMaximum();
	    double dDelta = yValues.values[index] - this.getRightAxisField().getMaximum();
	    Point p = new Point();
	    
	    // A zero range would divide by zero, and values on the far side of the maximum are placed
	    // at the centre as well.
	    if (dRange == 0 || dDelta < 0) {
	    	p.x = getCenterX();
	        p.y = getCenterY();
	    } else {
	        double dLen = dDelta * angle / dRange;
	        // Both radii get the same length, so points sit on a circle of that length even when
	        // radiusX and radiusY differ.
	        p = polarToPoint(0.017453292519943295 * getAngle(index), dLen, dLen);
	    }
	    
	    return p;
	}
  
  /**
   * Filled triangle from the segment to the centre with the pen hidden. The dash style and the
   * pen visibility are saved and restored after the call.
   */
  private void drawSegment(int x1, int y1, int x2, int y2, int z) {
	  DashStyle old = chart.getCanvas().getPen().getDashStyle();
	  boolean oldVisible = chart.getCanvas().getPen().isVisible();
	  // With the pen hidden the wedge edges are not outlined; outlines come separately from
	  // lineTo3D in updatePoint and drawCircle.
	  chart.getCanvas().getPen().setVisible(false);

	  chart.getCanvas().triangle3D(new Point(x1, y1),
			  new Point(x2, y2), new Point(getCenterX(), getCenterY()), z);
	  
	  chart.getCanvas().getPen().setDashStyle(old);
	  chart.getCanvas().getPen().setVisible(oldVisible);
  }
 
  /**
   * Draws one degree label at the rim for a grid angle. The anchor is placed at the radius, pulled
   * inward when labels are inside. The angle is offset by getAngleDegrees to decide how the text
   * is nudged and aligned. The text is then either rotated along its radius or drawn level.
   */
  private void drawLabel(double angle, int index) {
	    Canvas2 g = chart.getCanvas();
	    g.setFont(gridPen);
	    int margin = g.getTextMargin();
	    
	    // Wraps one turn only, so 370 becomes 10; formatLabel then receives the wrapped angle.
	    if (angle >= 360) {
			angle -= 360;
		}
	    
	    String sText = formatLabel(angle, index);
	    int x = getRadiusX();
	    int y = getRadiusY();
	    
	    if (layoutLabels()) {
	        // Moves the anchor inward by the width of three spaces horizontally and one text
	        // height vertically.
	        x -= ChartUtils.round(g.getTextWidth("   "));
	        y -= ChartUtils.round(g.getTextHeight(sText));
	    }
	    
	    Point point = polarToPoint(0.017453292519943295 * angle, x, y);
	    
	    // dAngle can exceed 360 by the start-angle offset until it is wrapped once further down,
	    // so the two nudge tests here see the unwrapped value.
	    double dAngle = getAngleDegrees() + angle;
	    double dRadians = 0.017453292519943295 * dAngle;
	    
	    if (rotateLabels) {
	        // Shifts the anchor by half the margin times the sine in x and the cosine in y, with
	        // the sign flipped for angles between 90 and 270.
	        if (dAngle > 90 && dAngle < 270) {
				point.x = point.x + (int) (0.5 * margin * Math.sin(0.017453292519943295 * dAngle));
			} else {
				point.x = point.x - (int) (0.5 * margin * Math.sin(dRadians));
			}
	        
	        if (dAngle > 90 && dAngle < 270) {
				point.y = point.y + (int) (0.5 * margin * Math.cos(0.017453292519943295 * dAngle));
			} else {
				point.y = point.y - (int) (0.5 * margin * Math.cos(dRadians));
			}
	    }
	    
	    if (dAngle >= 360) {
			dAngle -= 360;
		}
	    
	    if (rotateLabels) {
	        if (dAngle > 90 && dAngle < 270) {
				g.setTextAlign(ClipMode.RIGHT);
			} else {
				g.setTextAlign(ClipMode.LEFT);
			}
	        
	        // Between 90 and 270 the text is turned a further 180 degrees and right-aligned, so it
	        // reads upright and still ends at its anchor.
	        if (dAngle > 90 && dAngle < 270) {
				dAngle += 180;
			}
	        
	        g.rotatedText3D(point.x, point.y, getMarginBottom(), sText, dAngle);
	    } else {
	        // Level labels at exactly 0 and 180 are raised half a margin, those strictly between 0
	        // and 180 a full margin, and the rest stay put.
	        if ((dAngle == 0) || (dAngle == 180)) {
				point.y -= margin / 2;
			} else if ((dAngle > 0) && (dAngle < 180)) {
				point.y -= margin;
			}
	        
	        // Exactly 90 and 270 centre the text on its anchor; elsewhere the half of the circle
	        // picks left or right alignment, and labelInside swaps the two.
	        if ((dAngle == 90) || (dAngle == 270)) {
				g.setTextAlign(ClipMode.CENTER);
			} else {
				if (labelInside) {
					if ((dAngle > 90) && (dAngle < 270)) {
						g.setTextAlign(ClipMode.LEFT);
					} else {
						g.setTextAlign(ClipMode.RIGHT);
					}
				} else {
					if ((dAngle > 90) && (dAngle < 270)) {
						g.setTextAlign(ClipMode.RIGHT);
					} else {
						g.setTextAlign(ClipMode.LEFT);
					}
				}
			}
	        
	        int w = ChartUtils.round(g.getTextWidth("0") / 2);
	        // Labels at exactly 0 and 180 shift by half the width of a '0', right at 0 and left at
	        // 180.
	        if (dAngle == 0) {
				point.x += w;
			} else if (dAngle == 180) {
				point.x -= w;
			}
	        
	        g.textOut(point.x, point.y, getMarginBottom(), sText);
	    }
	}
  
  /**
   * With divisions 0, draws an ellipse of radii rx and ry around the centre. Otherwise it draws a
   * polygon starting at angle 0 and visits divisions + 1 vertices so the last closes on the first;
   * for example, divisions 6 steps by pi/3. When the canvas brush is visible, each side is also
   * filled as a wedge to the centre.
   */
  private void drawCircle(int rx, int ry, int z) {
	    if (divisions == 0) {
			chart.getCanvas().ellipse3D(getCenterX() - rx, getCenterY() - ry, 
					getCenterX() + rx, getCenterY() + ry, z);
		} else {
			
	        double increment = 2 * Math.PI / divisions;
	        Point last = polarToPoint(0, rx, ry);
	        chart.getCanvas().moveToPoint3D(last, z);
	        
	        for (int i=0; i<=divisions; i++) {
	            Point p = polarToPoint(i * increment, rx, ry);
	            if (chart.getCanvas().getBrush().isVisible()) {
					drawSegment(last.x, last.y, p.x, p.y, z);
				}
	            chart.getCanvas().lineToPoint3D(p, z);
	            last = p;
	        }
	    }
	}
  
  /**
   * Fills the wedge from (lastX, lastY) to (x, y) in the point's colour when styleData is visible,
   * then sets the outline pen for the point.
   */
  private void drawMarker(int index, int x, int y) {
	    if (getStyleData().isVisible()) {
	        chart.applyColors(getColorAt(index), getStyleData(), getStyleData().getColor());
	        drawSegment(lastX, lastY, x, y, getHorizontalOffset());
	        setupPointer(index);
	    }
	}
  
  /**
   * Prepares the canvas for grid lines with no fill and the axis grid pen, switching to the shadow
   * colour when that pen's colour is automatic.
   */
  private void applyAxisFormat(Axis a) {
	    Canvas2 g = chart.getCanvas();
	    g.getBrush().setVisible(false);
	    g.setPen(a.getGrid());
	    
	    if (g.getPen().getDisplayColor().isAutomatic()) {
			g.getPen().setColor(TeeColor.DEFAULT_SHADOW);
		}	    
	}
  
  /**
   * Hidden points in DIAGONAL mode take the default colour for their index when isUseColors is
   * set, or the series colour otherwise; all other points keep their own colour.
   */
  private TeeColor getPointColor(int index) {
	    TeeColor c = getColorAt(index);
	    
	    if (isHidden(index) && fillMode == Alignment2.DIAGONAL) {
	        if (isUseColors()) {
				c = defaultColorAt(index);
			} else {
				c = getColor();
			}
	    }
	    
	    return c;
	}
  
  /**
   * lastX and lastY must be updated after updatePoint, which still needs the previous position to
   * draw the wedge and line to this one.
   */
  private void updateLast(int index) {
	    int tmpX = getXPosition(index);
	    int tmpY = getYPosition(index);
	    setupPointer(index);
	    updatePoint(index, tmpX, tmpY);
	    lastX = tmpX;
	    lastY = tmpY;
  }
  
  /**
   * Index -1 takes the series colour; otherwise an automatic second-pen colour gives way to the
   * point's colour. With the second pen hidden, the canvas pen is hidden, so no outline is drawn.
   */
  private void setupPointer(int index) {
	  if (getSecondPen().isVisible()) {
		TeeColor pCol = (index == -1) ? getColor() : 
		(getSecondPen().getDisplayColor().isAutomatic() ? 
		getColorAt(index) : getSecondPen().getDisplayColor());
		
		chart.getCanvas().setPen(getSecondPen());
		chart.getCanvas().getPen().setColor(pCol);
	} else {
		chart.getCanvas().getPen().setVisible(false);
	}
  }
  
  @Override
  public ShapeBrush getStyleData() {
	    return styleData;
	}
  
  /**
   * Centre of the plot, used as the inner end of every spoke.
   */
  public Point adjustToAspect() {
	    return new Point(getCenterX(), getCenterY());
	}
  
  public boolean layoutLabels() {
    return labelInside;
  }

 public Pen getGridBrushValue() {
    return gridBrush;
  }

  public boolean isClosed() {
    return closed;
  }

  /**
   * Created on first use, so callers never get null; setChart rebinds it only once it exists.
   */
  public Pen getSecondPen() {
    if (secondaryPen == null) {
      secondaryPen = new Pen(chart, TeeColor.DEFAULT_TEXT);
    }
    
    return secondaryPen;
  }
  
  /**
   * Used only when the parent reports no hit. It returns a point whose position equals (x, y)
   * exactly; otherwise it returns the start index of a segment near the unprojected click, a point
   * whose marker radii contain the click, or lastIndex for the closing segment. pNext holds the
   * previous point's position between passes.
   */
  @Override
  public int hitTest(int x, int y) {
	    int iResult = super.hitTest(x, y);
	    if (iResult == -1 && firstIndex > -1 && lastIndex > -1) {
	        Point pOrigin = new Point(x, y);
	        Point pCoord = new Point(0,0);
	        Point pNext = new Point(0,0);
	        if (chart != null) {
				// The click is unprojected to the series depth for the segment tests, while the
				// exact and marker-radius tests still compare raw x and y.
				pOrigin = chart.getCanvas().unproject(x, y, getHorizontalOffset());
			}
	         
	        for (int iNum = firstIndex; iNum <= lastIndex; iNum++) {
	            pCoord.x = getXPosition(iNum);
	            pCoord.y = getYPosition(iNum);
	            
	            if ((pCoord.x == x) && (pCoord.y == y)) {
					return iNum;
				}

	            // With no active marker shape, or with STYLE_9, points are found by their
	            // segments; otherwise a box of the marker's horizontal and vertical radii is
	            // tested around each point.
	            if (!getLabelStyle().isActive() || getLabelStyle().getShapeStyle() == ShapeStyle2.STYLE_9) {
	                // The first pass has no previous point in pNext, so it is skipped; a hit
	                // returns the index where the segment starts.
	                if (iNum > firstIndex && 
							isNearSegment(pOrigin, pCoord, pNext)) {
						return iNum - 1;
					}
	            } else if (Math.abs(pCoord.x - x) < getLabelStyle().getHorizontalRadius() && 
	                    Math.abs(pCoord.y - y) < getLabelStyle().getVerticalRadius()) {			          
	                return iNum;
	            }	        
	            // keep a copy, pCoord is overwritten on the next pass
	            pNext = new Point(pCoord.x, pCoord.y);
	        } 
	        
	        // After the loop pCoord holds the last point, so testing it against point firstIndex
	        // covers the closing segment, which needs at least two points.
	        if (iResult == -1 && isClosed() && (lastIndex > firstIndex)) {          
	          pNext.x = getXPosition(firstIndex);
	          pNext.y = getYPosition(firstIndex);
	          
	          if (isNearSegment(pOrigin, pCoord, pNext)) {
				return lastIndex;
			} 
	        }  
	    } 
	    return iResult;
	}
  
  protected ShapeStyle2 adjustStyle(int i, ShapeStyle2 defaultStyle) {
	       if (styler != null) {
	     	return styler.styleFor(this, i, defaultStyle);
	     }	
	    return defaultStyle;
	}
  
  /**
   * Double.toString keeps a decimal, so 45 prints as 45.0 followed by the degree symbol text. In
   * counter-clockwise mode, 0 becomes 360, and 360 is printed as 0, so the label still reads 0.0.
   */
  protected String formatLabel(double angle, int index) {
	    if (counterClockwise) {
			angle = 360 - angle;
		}
	    return Double.toString(((angle == 360) ? 0 : angle)) + 
	    		Messages.getString("POLAR_DEGREE_SYMBOL"); 
	}
  
  /**
   * Does nothing without a chart; otherwise it builds the axes when the left axis field is
   * missing, then sets the increment that drawAngleGrid uses as the spoke spacing.
   */
  public void setAngleIncrement(double angleIncrement) {
	    if (chart != null) {
	        if (getLeftAxisField() == null) {
				updateAxes();
			} 
	        getLeftAxisField().setIncrement(angleIncrement);
	    }
	}
  
  /**
   * At firstIndex it only moves the pen. Later points fill a wedge and draw the outline from lastX
   * and lastY, skipping steps of zero length. On lastIndex of a closed series it also draws back
   * to point 0.
   */
  protected void updatePoint(int index, int x, int y) {
	  Canvas2 g = chart.getCanvas();
	  if (index == firstIndex) {
       g.moveTo3D(x, y, getHorizontalOffset());
     } else {
       if (x != lastX || y != lastY) {
         drawMarker(index, x, y);
         g.lineTo3D(x, y, getHorizontalOffset());
       }
       if (index == lastIndex && closed) {
         // With per-point colours and visible fill, the second pen is set to point 0's colour
         // before the closing segment, and it keeps that colour afterwards.
         if ((isUseColors()) && (styleData.isVisible())) {
				getSecondPen().setColor(getColorAt(0));
			}
         
         // The current point becomes the wedge start, so the closing wedge runs from here to point
         // 0.
         lastX = x;
         lastY = y;
         int tmpX = getXPosition(0);
         int tmpY = getYPosition(0);
         drawMarker(index, tmpX, tmpY);
         g.lineTo3D(tmpX, tmpY, getHorizontalOffset());
         tmpX = lastX;
         tmpY = lastY;
       }
     }
	}
  
  /**
   * The placement returned by shiftForLayout replaces the argument before the parent positions the
   * label.
   */
  @Override
  protected void placeLabel(int valueIndex, String valueText, MarkPlacement mark) {
	  mark = getMarks().shiftForLayout(mark);
	  super.placeLabel(valueIndex, valueText, mark);
  }
  
  /**
   * Each owned pen, font and shape is rebound to the chart after the parent call; the null checks
   * skip objects not yet created, such as the lazy second pen.
   */
  @Override
  public void setChart(Chart tmpChart) {
	    super.setChart(tmpChart);
	    
	     if (labelFormat2 != null) {
			labelFormat2.setChart(chart);
		}
	    
	    if (chart != null && chart.isBusy()) {
			chart.getPanel().setVisible(false);
		}
	    
	    if (ringPen != null) {
			ringPen.setChart(chart);
		}
	    
	    if (secondaryPen != null) {
			secondaryPen.setChart(chart);
		}
	    
	    if (gridBrush != null) {
			gridBrush.setChart(chart);
		}
	    
	    if (gridPen != null) {
			gridPen.setChart(chart);
		}
	}
  
  /**
   * Also copies the colour to the second pen, creating that pen if it does not exist yet.
   */
  @Override
  public void setColor(TeeColor value) {
	  super.setColor(value);	  
	  getSecondPen().setColor(value);	  
  }
  
  /**
   * Draws the sample for one point inside r. When the second pen is visible it draws a line
   * through the middle of r, then the marker shape if active; the parent's sample is used only
   * when neither applies.
   */
  @Override
  protected void paintPoint(Canvas2 g, int valueIndex, Rect2 r) {
	    if (getSecondPen().isVisible()) {
	        setupPointer(valueIndex);
	        g.lineTo(r.x, r.getRight(), (r.y + r.getBottom()) / 2);
	    }
	    
	    if (labelFormat2.isActive()) {
	        TeeColor c = (valueIndex == -1) ? getColor() : getColorAt(valueIndex);
	        labelFormat2.drawInRect(g, c, r, getSecondPen().isVisible());
	    } else if (!getSecondPen().isVisible()) {
			super.paintPoint(g, valueIndex, r);
		}
	}
  
  /**
   * True when the fill is visible and Graphics3DBase places first inside the triangle given by
   * next and last, or when the second pen is visible and first lies on the segment from next to
   * last with tolerance 0.
   */
  protected boolean isNearSegment(Point first, Point next, Point last) {
	    return (getStyleData().isVisible() && Graphics3DBase.isPointInTriangle(first, next.x, next.y, last.x, 
	    		last.y)) || (getSecondPen().isVisible() && 
	    				Graphics3DBase.isPointNearSegment(first, next, last, 0));
	}
  
  /**
   * Uses the same mapping as pointAt: with min 100, max 0 and value 40, each radius is scaled by
   * 0.4. A zero range draws nothing.
   */
  public void drawValueMarker(double dMarkerValue, int zPos) {
	    double dRange = getRightAxisField().getMinimum() - getRightAxisField().getMaximum();
	    if (dRange != 0) {
	        double dPercent = (dMarkerValue - getRightAxisField().getMaximum()) / dRange;
	        drawCircle(ChartUtils.round(getRadiusX() * dPercent), ChartUtils.round(getRadiusY() * dPercent) , zPos);
	    }
	}
  
  /**
   * Markers are drawn after the parent's pass, so they sit over the lines and wedges; hidden
   * points get markers only in DIAGONAL mode.
   */
  @Override
  protected void drawAllValues() {
	    super.drawAllValues();
	    
	    if (labelFormat2.isActive()) {
	        TeeColor pColor;
	        ShapeStyle2 iStyle;
	        
	        for (int iPoint = firstIndex; iPoint <= lastIndex; iPoint++) {
	            if ((fillMode == Alignment2.DIAGONAL) || !isHidden(iPoint)) {
	                pColor = getPointColor(iPoint);
	                labelFormat2.applyStyle(chart.getCanvas(), pColor);
	                iStyle = adjustStyle(iPoint, labelFormat2.getShapeStyle());
	                labelFormat2.drawAt(getXPosition(iPoint), getYPosition(iPoint), pColor, iStyle);
	            } 
	        } 
	    }
	}
  
  /**
   * DIAGONAL draws every point. Other modes skip hidden points; in HORIZONTAL mode the pen also
   * jumps to the next point, wrapping to 0 after the last, so the outline resumes there without a
   * line across the hidden one.
   */
  @Override
  public void selectIndex(int index) {
	  if (fillMode == Alignment2.DIAGONAL) {
		  updateLast(index);
	  } else {
		  if (isHidden(index)) {
			  if (fillMode == Alignment2.HORIZONTAL) {
				  int iNextIndex = index + 1;
				  if (iNextIndex == getCount()) {
					  iNextIndex = 0;
				  }
				  
				  lastX = getXPosition(iNextIndex);
				  lastY = getYPosition(iNextIndex);
				  Canvas2 g = chart.getCanvas();
				  g.moveTo3D(lastX, lastY, getHorizontalOffset());
			  } 
		  } else {
			  updateLast(index);
		  } 
	  }
  }
  
  /**
   * Sets showLabels2 through changedFlag.
   */
  public void setCircleEnabled(boolean b) {
	  showLabels2 = changedFlag(this.showLabels2,  b);
  }
  
  /**
   * The x value is read as degrees; pointAt converts it to radians.
   */
  protected double getAngle(int index) {
	    return getXValues().values[index];
	}
  
  /**
   * Both position getters compute the whole point through pointAt, scaled by the horizontal
   * radius.
   */
  @Override
  public int getXPosition(int index) {
	  return pointAt(index, getRadiusX()).x;
  }
  
  @Override
  public int getYPosition(int index) {
	  return pointAt(index, getRadiusX()).y;
  }
  
  /**
   * Both scans walk the series list up to this series and track whether a visible polar series
   * comes earlier, so only the first visible one acts. The scan before the parent event shrinks
   * the chart rect for outside labels. The scan after it draws the centre, plus the grid and axes
   * when chart axes are visible.
   */
  @Override
  protected void fireStartEvent() {
	  int iIndex = 0;
  	boolean bPreviousPolar = false;
  	
  	while (iIndex < chart.getSeriesCount()) {
  		if (chart.getSeries(iIndex).isVisible()) {
  			if (chart.getSeries(iIndex) instanceof PolarSeries) {
  				if (chart.getSeries(iIndex) == this) {
  					if (!bPreviousPolar && showLabels2 && !labelInside) {
  						Canvas2 g = chart.getCanvas();
  						g.setFont(gridPen);
  						int line = g.getTextMargin() + 2;
  						Rect2 r = new Rect2();
  						Rect2 chartRect = chart.getChartRect();
  						// With a text margin of 4, line is 6, so the top moves down 6 and the
  						// height shrinks by 12; the sides then shrink by the width of '360'.
  						chartRect.y += line;
  						chartRect.height -= line * 2;
  						line = ChartUtils.round(chart.getCanvas().getTextWidth("360"));
  						chartRect.x += line;
  						chartRect.width -= line * 2;
  						chart.setChartRect(chartRect);
  					}
  					break;
  				} else {
  					bPreviousPolar = true;
  				}
  			}
  		}
  		iIndex++;
  	}
  	
  	super.fireStartEvent();
  	
  	iIndex = 0;
      bPreviousPolar = false;
      
      while (iIndex < chart.getSeriesCount()) {
      	if (chart.getSeries(iIndex).isVisible()) {
      		if (chart.getSeries(iIndex) instanceof PolarSeries) {
      			if (chart.getSeries(iIndex) == this) {
      				if (!bPreviousPolar) {
      					drawCenter();
      					
      	            if (chart.getAxes().isVisible()) {
						drawAxes();
					}
      	            
          			}
      	         break;
  				} else {
  					bPreviousPolar = true;
  				}
          	}
      	}
      	iIndex++;
      }
}
   
/**
 * When chart axes are hidden, fireStartEvent drew no grid, so the last polar series in the list
 * draws it here. The scan ignores visibility, so any later polar series defers the grid.
 */
@Override
protected void fireEndEvent() {
     boolean bNextPolar = false;
     
     if (chart.getAxes().isVisible() == false) {
         int iIndex = chart.indexOf(this) + 1;
         
         while (iIndex < chart.getSeriesCount() && bNextPolar == false) {
             if (chart.getSeries(iIndex) instanceof PolarSeries) {
                 bNextPolar = true;
             }
            iIndex++;
         } 
         if (bNextPolar == false) {
			drawAxes();
		}
     }
     super.fireEndEvent();
 }
  
  public ChartShape getLabelStyle() {
	    return labelFormat2;
	}
}
