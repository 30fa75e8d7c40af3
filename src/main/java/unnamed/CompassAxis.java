/*
 * A LineSeries2 with the circle enabled and the angle set to 90 degrees, whose labels name compass
 * directions.
 */
package unnamed;

public class CompassAxis extends LineSeries2 {
	
  public CompassAxis() {
    this(null);
  }
  
  public CompassAxis(Chart chart) {

    super(chart);

    setCircleEnabled(true);
    setAngleDegrees(90);
  }
  
      /**
       * Rounds the value with ChartUtils.round and maps multiples of 15 from 0 to 345 to a
       * direction text, so 45 gives NW and 270 gives E; values such as 50 or 360 fall to the
       * default and give an empty label.
       */
      @Override
	protected String formatLabel(double value, int index) {

		String Dir;

        switch (ChartUtils.round(value)) {
		case 0:
			Dir = "N";
			break;
        case 15:
			Dir = "NNNW";
			break;
		case 30:
			Dir = "NNW";
			break;
		case 45:
			Dir = "NW";
			break;
		case 60:
			Dir = "NWW";
			break;
		case 75:
			Dir = "NWWW";
			break;
		case 90:
			Dir = "W";
			break;
        case 105:
			Dir = "SWWW";
			break;
		case 120:
			Dir = "SWW";
			break;
		case 135:
			Dir = "SW";
			break;
		case 150:
			Dir = "SSW";
			break;
		case 165:
			Dir = "SSSW";
			break;
		case 180:
			Dir = "S";
			break;
        case 195:
			Dir = "SSSE";
			break;
		case 210:
			Dir = "SSE";
			break;
		case 225:
			Dir = "SE";
			break;
		case 240:
			Dir = "SEE";
			break;
		case 255:
			Dir = "SEEE";
			break;
		case 270:
			Dir = "E";
			break;
        case 285:
			Dir = "NEEE";
			break;
		case 300:
			Dir = "NEE";
			break;
		case 315:
			Dir = "NE";
			break;
		case 330:
			Dir = "NNE";
			break;
		case 345:
			Dir = "NNNE";
			break;	
		default:
			Dir = "";
		}
        return Dir;
	}
  
}
