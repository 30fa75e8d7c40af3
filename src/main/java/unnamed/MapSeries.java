/*
 * Loads map shapes from bundled resources and keeps only those of the chosen region. setChart
 * calls loadIfReady, which turns off the 3D view and, while loaded is false, runs loadAllRegions:
 * loadMapInto fills shapes from one resource, loadRegion labels and marks the shapes named in a
 * region list, and unmarked shapes are removed. Displayed values serve as the marker during the
 * load and are reset to 0 afterwards.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MapSeries extends LabelledPointSeries {

	private MapTool mapTool = null;
	private ShapeFileReader mapLoader;
	private MapRegion region = MapRegion.EUROPE;
	private boolean loaded = false;

	public MapSeries() {
		this((Chart) null);
	}

	public MapSeries(Chart chart) {
		super(chart);
	}

	/**
	 * Reads a text resource under the maps folder as lines; an IOException is logged and gives
	 * null, and the stream is closed either way.
	 */
	private String[] loadMapData(String mapName) {

		InputStream is = getClass().getResourceAsStream(
				"/com/talverex/teechart/styles/maps/" + mapName + ".txt");

		try {
			return readLines(is);
		} catch (IOException ex) {

			Logger.getLogger(MapSeries.class.getName()).log(Level.SEVERE, null,
					ex);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException ex2) {
				Logger.getLogger(MapSeries.class.getName()).log(Level.SEVERE,
						null, ex2);
			}
		}
	}

	/**
	 * Takes the number before the first space, so "7 Name" gives 7; a line without a space makes
	 * substring throw.
	 */
	private int parseIndex(String s) {
		int p = s.indexOf(' ');
		return Integer.parseInt(s.substring(0, p));
	}

	private String parseName(String s) {
		int p = s.indexOf(' ');
		return s.substring(p + 1);
	}

	private void loadRegion(String aMap) {
		String[] lines = loadMapData(aMap);

		for (int t = 0; t < lines.length; t++) {
			int n = parseIndex(lines[t]);

			String name = parseName(lines[t]);

			this.getLabels().set(n, name);

			// 12345678 marks index n as part of the region so the filter in loadAllRegions keeps
			// it; for WORLD the mark is skipped and nothing is filtered.
			if (ensureStops() != MapRegion.WORLD) {
				getDisplayedValues().setValue(n, 12345678);
			}
		}
	}

	private void loadAllRegions() throws IOException {

		beginUpdate();

		try {

			clearAllLists();

			// Picks the shape resource: USA for both US regions, Spain for SPAIN, World for any
			// other region.
			switch (ensureStops().getOrdinal()) {
			case 0: // WORLD
			default:
				loadMapInto(this, "World");
				break;
			case 12: // USA
			case 13: // USA_HAWAII_ALASKA
				loadMapInto(this, "USA");
				break;
			case 8: // SPAIN
				loadMapInto(this, "Spain");

				break;
			}

			// Then reads the region list that labels and marks the wanted shapes; for WORLD each
			// line of the World list is itself passed to loadRegion as a list name.
			switch (ensureStops().getOrdinal()) {
			case 0: // WORLD

				String[] lines = loadMapData("World");

				for (int t = 0; t < lines.length; t++) {
					loadRegion(lines[t]);
				}
				break;
			case 1: // AFRICA
				loadRegion("Africa");
				break;
			case 2: // ASIA
				loadRegion("Asia");
				break;
			case 3: // AUSTRALIA
				loadRegion("AustraliaNewZealand");
				break;
			case 4: // CENTRAL_AMERICA
				loadRegion("CentralAmerica");
				break;
			case 5: // EUROPE
				loadRegion("Europe");
				break;
			case 6: // EUROPE_EC15
				loadRegion("Europe_EC15");
				break;
			case 7: // EUROPE_EC27
				loadRegion("Europe_EC27");
				break;
			case 8: // SPAIN
				loadRegion("Spain");
				break;
			case 9: // MIDDLE_EAST
				loadRegion("MiddleEast");
				break;
			case 10: // NORTH_AMERICA
				loadRegion("NorthAmerica");
				break;
			case 11: // SOUTH_AMERICA
				loadRegion("SouthAmerica");
				break;
			case 12: // USA
				loadRegion("USA");
				break;
			case 13: // USA_HAWAII_ALASKA
				loadRegion("USAHawaiiAlaska");
				break;
			default:
				break;
			}

			// keep only the shapes marked by the region lists
			if (ensureStops() != MapRegion.WORLD) {
				int t = 0;
				// t advances only when a shape is kept, because removeAt shifts the next shape
				// into position t; kept shapes are re-indexed to their new position.
				while (t < getPoints().size()) {
					if (getDisplayedValues().getValue(t) == 12345678) {
						getPoints().getSeries(t).setIndex(t);
						t++;
					} else {
						removeAt(t);
					}
				}
			}

			for (int t = 0; t < getPoints().size(); t++) {
				getDisplayedValues().setValue(t, 0);
			}
		} finally {
			// endUpdate runs even when a resource fails, balancing beginUpdate.
			endUpdate();
		}
	}

	private void loadIfReady() throws IOException {
		if (getChart2() != null) {
			getChart2().getView3D().setEnabled(false);
			if (!loaded) {
				// The series constructor attaches the chart before ValuesSeries makes the z list, so
				// it is made here, before the shapes add their points.
				getZValues();
				loadAllRegions();
			}
		}
	}

	@Override
	public void fillSampleValues(int max) {

		beginUpdate();

		try {
			addSampleValues(max);

			finishUpdate();
		} finally {
			endUpdate();
		}
		needsRedraw = false;
	}

	@Override
	public void setChart(Chart chart) {
		super.setChart(chart);
		// Any Exception from loading is logged rather than thrown to the caller; Java needs the
		// narrower catches first.
		try {
			loadIfReady();
		} catch (FileNotFoundException ex) {
			Logger.getLogger(MapSeries.class.getName()).log(Level.SEVERE, null,
					ex);
		} catch (IOException ex) {
			Logger.getLogger(MapSeries.class.getName()).log(Level.SEVERE, null,
					ex);
		} catch (Exception ex) {
			Logger.getLogger(MapSeries.class.getName()).log(Level.SEVERE, null,
					ex);
		}
	}

	public void loadMapInto(LabelledPointSeries aSeries, String aMap)
			throws IOException {
		if (mapLoader == null) {
			mapLoader = new ShapeFileReader();
		}

		mapLoader.loadFromResources(aSeries, aMap, true);
	}

	/**
	 * Collects every line and splits on newlines; split drops trailing empty lines, and an empty
	 * stream gives one empty string.
	 */
	public String[] readLines(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line;

		StringBuilder out = new StringBuilder();

		while ((line = reader.readLine()) != null) {
			out.append(line + "\n");
		}

		reader.close();
		return out.toString().split("\n");
	}

	/**
	 * Only stores the region: 8 selects SPAIN and unknown presets select WORLD. No shapes are
	 * reloaded here.
	 */
	@Override
	public void executeCommand(int preset) {
		region = MapRegion.fromIndex(preset);

	}

	@Override
	public void copyFrom(ChartSeries s) {
		super.copyFrom(s);
		if (s instanceof MapSeries) {
			MapSeries sm = (MapSeries) s;
			isFirstOfGroup().copyFrom(sm.isFirstOfGroup());
			region = sm.region;
		}
	}

	@Override
	protected void drawAllValues() {

		// Labels are drawn only for shapes whose tool is enabled, has points and fits the bounds;
		// each is first shifted by the map tool offsets.
		if (isFirstOfGroup().isReady()) {

			Canvas2 canvas = getChart2().getCanvas();

			for (int t = 0; t < getPoints().size(); t++) {

				if (getPoints().getSeries(t).getTool().isEnabled()
						&& (getPoints().getSeries(t).getTool()
								.getCount() > 0)
						&& getPoints().getSeries(t).fitsBounds()) {

					getPoints()
							.getSeries(t)
							.offset(isFirstOfGroup().getOffsetX(),
									isFirstOfGroup().getOffsetY());

					getPoints().getSeries(t).drawLabel(canvas, t);
				}
			}
		}

		super.drawAllValues();
	}

	@Override
	protected void addSampleValues(int max) {

		// Without loaded, each existing shape gets a random walk value: with rg.sum 100 the step
		// range is 25, so mean 10 and nextValue 0.2 give |10 + 5 - 12.5| = 2.5; the count comes
		// from getCount, not max.
		if (loaded) {
			super.addSampleValues(max);
		} else {
			RandomGenerator rg = createGenerator(max);

			double countChange = rg.sum * 0.25;

			for (int t = 0; t < getCount(); t++) {

				rg.mean = Math.abs(rg.mean + (rg.nextValue() * countChange)
						- (0.5 * (countChange)));
		
				getDisplayedValues().setValue(t, rg.mean);
			}
		}
	}

	/**
	 * A null region falls back to EUROPE, the field's start value.
	 */
	public MapRegion ensureStops() {
		if (region == null) {
			region = MapRegion.EUROPE;
		}

		return region;
	}

	public MapTool isFirstOfGroup() {
		if (mapTool == null) {
			mapTool = new MapTool(getChart2());
		}

		return mapTool;
	}
}
