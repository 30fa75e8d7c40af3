/*
 * Five line dash patterns, ordinals 0 to 4, each carrying a mutable dash width from which
 * getIntervals builds the on/off lengths for Pen's dash path effect.
 */
package unnamed;

public final class DashStyle extends IntEnum {
	   public static final DashStyle SOLID = new DashStyle(0);
       public static final DashStyle DASH = new DashStyle(1);
       public static final DashStyle DOT = new DashStyle(2);
       public static final DashStyle DASH_DOT = new DashStyle(3);
       public static final DashStyle DASH_DOT_DOT = new DashStyle(4);
       /**
        * Starts at 1; it lives on the shared constant, so a change reaches every user of that
        * style.
        */
       private int dashWidth = 1;

       private DashStyle(int ordinal) {
           super(ordinal);
       }

       public int getDashWidth() {
           return dashWidth;
       }

       public void setDashWidth(int value) {
           dashWidth = value;
       }

       public float[] getIntervals() {
           float[] result;
           // Lengths scale with dashWidth: at width 2, DASH gives {6, 2} and DASH_DOT_DOT gives
           // {6, 2, 2, 2, 2, 2}, while SOLID falls to the default.
           switch (getOrdinal()) {
               case 1:
                   result = new float[]{dashWidth * 3, dashWidth};
                   break;
               case 2:
                   result = new float[]{dashWidth, dashWidth};
                   break;
               case 3:
                   result = new float[]{dashWidth * 3, dashWidth, dashWidth, dashWidth};
                   break;
               case 4:
                   result = new float[]{dashWidth * 3, dashWidth, dashWidth, dashWidth, dashWidth, dashWidth};
                   break;
               default:
                   result = new float[]{1f};
                   break;
           }
           return result;
       }
}
