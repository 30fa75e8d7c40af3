/*
 * Copies the rows of a JDBC ResultSet into a chart series. fillShapes first matches each value
 * list of the series, and the series' X and Y titles, to a column by name, then walks the cursor
 * once and adds one point per row. tryFillShapes is the entry point: it takes the series' data
 * source and reports whether loading succeeded.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/** methods for loading data from an SQL ResultSet into a series.
 */
public class ResultSetLoader
{
	public static void fillShapes(ChartSeries series, ResultSet result) throws SQLException
	{
		int t;
		ValueList2 nulo;

		int x;
		int y;
		String l;
		TeeColor c=TeeColor.AUTOMATIC;
		ValueList2 tmpX;
		ValueList2 tmpY;
		ValueListCollection allV=series.getValueLists();
		// Column positions, in the same order as the value lists, are resolved once before the row
		// loop; findColumn throws SQLException for a name the result set lacks.
		int[] indexes=new int[allV.size()];
		boolean errorValue=false;

		// -1 marks a value list without a column in the result set
		for (t=0;t<allV.size();t++)
		{
			String tmp = allV.getList(t).getLabel();
			if(tmp.equals(""))
				indexes[t]=-1;
			else
				indexes[t]=result.findColumn(tmp);
		}

	    if(series.getXTitle().equals(""))
	    	x=-1;
	    else
	    	x=result.findColumn(series.getXTitle());

	    if(series.getYTitle().equals(""))
	    	y=-1;
	    else
	    	y=result.findColumn(series.getYTitle());

	    tmpX=series.getXValues();
	    tmpY=series.getYValues();
	    nulo=series.getSortedValues();
	    l="";

	    while(result.next())
	    {
	        // The column named by the Y title gives each row's ARGB colour and the X title's
	        // column gives its label; without them the colour stays AUTOMATIC and the label "".
	        if (y!=-1)
	        	c=TeeColor.fromArgb(result.getInt(y));
	        if (x!=-1)
	        	l=result.getString(x);

	        for(t=0;t < allV.size(); t++)
	        {
	        	ValueList2 v=allV.getList(t);

	        	// A list without a column still gets a value: the sorted-values list takes the
	        	// current point count, so rows number 0, 1, 2 in arrival order, and any other list
	        	// takes 0.
	        	if(indexes[t]==-1)
	        		if(v==nulo)
	        			v.tempValue = series.getCount();
	        		else
	        			v.tempValue = 0;
	        	else
	        	{
	        		// Visible lists are read as timestamps in milliseconds, with null giving 0;
	        		// hidden lists are read as plain doubles.
	        		if( v.isVisible() )
	        		{
	        			Timestamp stamp=result.getTimestamp(indexes[t]);
	        			v.tempValue=stamp==null ? 0 : stamp.getTime();
	        		}
	        		else
	        			v.tempValue=result.getDouble(indexes[t]);

	        		// Once any column read in this row was SQL NULL, the flag stays set until it
	        		// is cleared after the row.
	        		if(!errorValue)errorValue=result.wasNull();
	        	}
	        }

	        // rows with a null value become null points, which keep their slot but are not drawn
	        if(!errorValue)
	        	series.addValue(tmpX.tempValue, tmpY.tempValue, l, c);
	        else
	        	series.addNullValue();

	       errorValue=false;
	    }
	}

	/**
	 * Returns false when the data source is not a ResultSet or when loading throws; the stack
	 * trace is printed, and rows added before the failure are not removed here.
	 */
	public static boolean tryFillShapes(ChartSeries ts)
	{
		boolean result=true;
		Object resultSet=ts.getDataSource();

		if (resultSet instanceof ResultSet)
			try
			{
				fillShapes(ts,(ResultSet)resultSet);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				result = false;
			}
		else
			result = false;

		return result;
	}
}
