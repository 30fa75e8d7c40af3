/*
 * List of sub-chart holders belonging to a chart tool. addChart appends a SubChartHolder built
 * with the stored Context, sets its chart's header to the title and returns that chart. The
 * Context stays null unless the two-argument constructor is used.
 */
package unnamed;

import android.content.Context;

import com.talverex.teechart.TChart;

import java.util.ArrayList;

public final class ChartList extends ArrayList {
	private ChartTool chart;
	private Context context;
	
	public ChartTool getChart() {
		return chart;
	}
	
	public TChart addChart(String title) {
		add(new SubChartHolder(this, context));
		SubChartHolder holder = (SubChartHolder) get(size() - 1);
		holder.getChart4().getHeader().setText(title);
		return holder.getChart4();
	}


	public ChartList(ChartTool chart) {
		this.chart = chart;
	}
	
	public ChartList(ChartTool chart, Context context) {
		this(chart);
		this.context = context;
	}
	
	public ChartList() {
		this(null);
	}

}
