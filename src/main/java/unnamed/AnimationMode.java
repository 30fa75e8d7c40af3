package unnamed;

/** Hook a CalendarTool asks before it takes a new date; the date it returns is the one shown. */
public interface AnimationMode {
    NumberFormatter adjust(CalendarTool tool, NumberFormatter date);
}
