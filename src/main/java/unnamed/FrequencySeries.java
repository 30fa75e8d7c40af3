/*
 * Shows one number as a boxed readout instead of a plotted series. The constructor builds three
 * text labels (value, unit and title), colors them from palette slots 4 and 20, and keeps them in
 * seriesCollection. updateBounds shrinks plotBounds into a box stacked by the series' position in
 * the chart, and prepareDraw clips to clip. afterDraw then sizes each enabled label to clip and
 * draws the value label with the series' minimum value truncated to two decimals.
 */
package unnamed;

public class FrequencySeries extends ThemedSeries{
    
    
    /**
     * Default palette with 24 slots, set in the constructor. Slots 4 and 20 are the ones passed to
     * wrapColor for the label colors.
     */
    public static TeeColor[] darkColors = new TeeColor[]{
    	TeeColor.fromRgb(40, 40, 40), TeeColor.fromRgb(50, 50, 50), TeeColor.fromRgb(100, 100, 100), 
    	TeeColor.fromRgb(170, 170, 130), TeeColor.fromRgb(170, 170, 130), TeeColor.fromRgb(170, 170, 130),
    	TeeColor.fromRgb(100, 40, 40), TeeColor.AUTOMATIC, TeeColor.fromRgb(100, 100, 100), 
    	TeeColor.fromRgb(100, 100, 100), TeeColor.AUTOMATIC, TeeColor.fromRgb(30, 200, 30), 
    	TeeColor.fromRgb(200, 115, 60), TeeColor.fromRgb(200, 115, 60), TeeColor.fromRgb(200, 115, 60),
    	TeeColor.fromRgb(150, 50, 10), TeeColor.fromRgb(130, 130, 130), TeeColor.fromRgb(130, 130, 130), 
    	TeeColor.AUTOMATIC, TeeColor.fromRgb(30, 30, 30), TeeColor.fromRgb(40, 40, 40), 
    	TeeColor.fromRgb(100, 100, 100), TeeColor.fromRgb(100, 100, 100), TeeColor.fromRgb(100, 100, 100)
    };
    
    /**
     * Differs from darkColors only in slots 0 to 5 and slot 20. For example, slot 4 is 10,10,10
     * here against 170,170,130 there, and slot 20 is 255,30,30 against 40,40,40.
     */
    public static TeeColor[] lightColors = new TeeColor[]{
    	TeeColor.fromRgb(5, 55, 125), TeeColor.fromRgb(10, 120, 200), TeeColor.fromRgb(5, 90, 160), 
    	TeeColor.fromRgb(10, 10, 10), TeeColor.fromRgb(10, 10, 10), TeeColor.fromRgb(10, 10, 10),
    	TeeColor.fromRgb(100, 40, 40), TeeColor.AUTOMATIC, TeeColor.fromRgb(100, 100, 100), 
    	TeeColor.fromRgb(100, 100, 100), TeeColor.AUTOMATIC, TeeColor.fromRgb(30, 200, 30), 
    	TeeColor.fromRgb(200, 115, 60), TeeColor.fromRgb(200, 115, 60), TeeColor.fromRgb(200, 115, 60),
    	TeeColor.fromRgb(150, 50, 10), TeeColor.fromRgb(130, 130, 130), TeeColor.fromRgb(130, 130, 130), 
    	TeeColor.AUTOMATIC, TeeColor.fromRgb(30, 30, 30), TeeColor.fromRgb(255, 30, 30), 
    	TeeColor.fromRgb(100, 100, 100), TeeColor.fromRgb(100, 100, 100), TeeColor.fromRgb(100, 100, 100)
    };
    
    /**
     * Public, so it can be replaced from outside; getSeriesCollection builds a new one when it is
     * null.
     */
    public TextLabelList seriesCollection;

    private TextLabel valueField;
    private TextLabel unitField; 
    private TextLabel titleField; 
    
    
    public FrequencySeries(){
    	this((ScrollChart)null);
    }
    
    public FrequencySeries(Chart chart) {
    	super(chart);
    	
    	seriesIndex = 0;
        setPalette(darkColors);
        
        maximum = Double.POSITIVE_INFINITY;
    	
    	setValueFormat("N");

        seriesCollection = new TextLabelList(chart);
        
        // The value label is size 36, centered and unclipped, and takes slot 20 and then slot 4.
        valueField = new TextLabel("", 36, LabelAlignment.CENTER, ClipMode.UNCLIPPED, ThemedSeries.wrapColor(20, getPalette()), ThemedSeries.wrapColor(4, getPalette()));
        seriesCollection.addLabel(valueField);
        
        unitField = new TextLabel("MHz", 18, LabelAlignment.RIGHT, ClipMode.CLIPPED, ThemedSeries.wrapColor(20, getPalette()), ThemedSeries.wrapColor(4, getPalette()));
        seriesCollection.addLabel(unitField);

        // The title passes the two slots in the opposite order to value and unit, so its colors
        // are inverted against theirs.
        titleField = new TextLabel("FREQ", 11, LabelAlignment.LEFT, ClipMode.CLIPPED, ThemedSeries.wrapColor(4, getPalette()), ThemedSeries.wrapColor(20, getPalette()));
        seriesCollection.addLabel(titleField);

        // A visible legend brush is what lets updateBounds turn plotBounds into the readout box.
        getLegendBrush().setVisible(true);
    }
    	
    
    @Override
    public void onChartAssigned() {
    	// Each label is detached before the base class handles the newly assigned chart.
    	for(int i=0; i<seriesCollection.size(); i++){
    		seriesCollection.getLabel(i).detach();
    	}
    	
    	super.onChartAssigned();
    }

    
    /**
     * Returns the value label; afterDraw compares each label against it to pick the one it fills
     * with text and draws.
     */
    public TextLabel applyStyle(){
    	return valueField;
    }
    
    public TextLabelList getSeriesCollection(){
        if(seriesCollection == null)
            seriesCollection = new TextLabelList(getChart2());
        return seriesCollection;
    }
    
    /**
     * When attached to a chart, the series draws without the chart's axes and is kept out of the
     * legend, while the colorizer and labels follow the new chart. A null chart skips all of this.
     */
    @Override
    public void setChart(Chart chart){
        super.setChart(chart);
        if(chart != null){
            axesUsed = false;
            setCheckFlag(false);
            showLabels = false;
            getColorizer().setChart(chart);
            getSeriesCollection().setChart2(chart);
        }
    }
    
    
    @Override
    protected void prepareDraw(Canvas2 canvas2) {
    	canvas2.clipTo(clip);
    }

    
    /**
     * Truncates toward zero through a float. Example: 3.14159 becomes 314.159, then 314, then
     * 3.14, and -1.239 becomes -1.23. The float step keeps only about seven significant digits.
     */
    public double roundTo2(double value){
    	Float f = new Float(value*100);
    	return (double)f.intValue()/100;
    }
    
    
    @Override
    protected void afterDraw(Canvas2 canvas) {
        // Every enabled tool in the collection is cast to TextLabel, so only TextLabel entries may
        // be added to it.
        for(int i = 0; i < seriesCollection.size(); i++){
            ChartTool label = seriesCollection.getTool(i);
            if(label.isEnabled()){
                TextLabel textLabel = (TextLabel)label;    
                // Each label gets its own copy of clip, so changing one label's bounds leaves clip
                // and the other labels untouched.
                textLabel.bounds = clip.copy();
                
                // Centered labels are recolored from the current palette on every draw, so a
                // palette swap shows up at once. The title keeps its inverted pair.
                if(textLabel.isCentered()){
                    if(textLabel == titleField){
    	            	textLabel.getLabel().getFont().setColor(ThemedSeries.wrapColor(4, getPalette()));
    	            	textLabel.getLabel().setColor(ThemedSeries.wrapColor(20, getPalette()));
                    }else{
    	            	textLabel.getLabel().getFont().setColor(ThemedSeries.wrapColor(20, getPalette()));
    	            	textLabel.getLabel().setColor(ThemedSeries.wrapColor(4, getPalette()));
                    }
                }

	            textLabel.getLabel().getFont().setName("Arial");

	            if(applyStyle() == textLabel){
    	        	// The text is rebuilt on each draw from getMinimumValue, so the readout tracks
    	        	// the data without any setter.
    	        	applyStyle().setText(Double.toString(roundTo2(getMinimumValue())));
                    applyStyle().draw((Graphics3DBase)canvas);
    	        }
    	    }
    	}
    }
    
    /**
     * With a visible frame, plotBounds shrinks to a value box one sixth of the width in from the left
     * and two thirds of the width wide. Its height is the smaller of half the plotBounds and one palette
     * slot, minus 3. Example: a 600x300 plotBounds with 3 palette entries gives a slot of 100, height
     * 97, width 400, x = plotBounds.x + 100, and for index 1, y = plotBounds.y + 100.
     */
    @Override
    protected void updateBounds(){
    	super.updateBounds();
    	
        if(getLegendBrush().isVisible()){
    	    // j is half the plot height, and i is one slot of the height shared evenly among all
    	    // chart series.
    	    int j = plotBounds.height/2;
	
	        int heightDiv = getChart2().getSeriesCount();
	        int index = getChart2().indexOf(this);
	        int borderThick = 3;
	        
    	    int i = plotBounds.height/heightDiv;
    	    
    	    boolean isFrequencySeriesBefore = true;
	    	// The plotBounds is reshaped only when the first heightDiv chart series are all
	    	// ThemedSeries.
	    	for(int k = 0; k < heightDiv; k++){
                if(!(super.getChart2().getSeries(k) instanceof ThemedSeries)){
                	isFrequencySeriesBefore = false;
                	break;
                }
	    	}
	    	
	    	int ratio = 3, ratioN = 6;
	    	// label height
	        int borderSpace = Math.min(j, i) - borderThick;
	        // label width
	        int fieldWidth = Math.round(plotBounds.width / ratio * 2);
	    	// label y coord
	    	int startPosFields;
	        // gap to the left of the label
            int gapFieldWidth = Math.round(plotBounds.width / ratioN);
            // label x coord
        	int midWidth = (plotBounds.x + gapFieldWidth);

        	if(isFrequencySeriesBefore){
                // With a single series the box starts a quarter of the height down; for example, a
                // height of 300 gives y + 75. With more series, each box sits in its own slot.
                if(heightDiv == 1){
                	startPosFields = plotBounds.y + (j/2);
                }else{
                	startPosFields = plotBounds.y + (i*index);
                }
                plotBounds = new Rect2(midWidth, startPosFields, fieldWidth, borderSpace);
            }
        }
    }
    
    @Override
    public Axis getAxis(){
    	// Reports the left axis even though setChart turns axes off for this series.
    	return super.getLeftAxisField();
    }
    
    
}
