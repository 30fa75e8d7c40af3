/*
 * Reads one serialized chart object from the caller's stream and casts it to a scroll chart.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * <p>This utility class loads a serialized chart from a stream.</p>
 *
 */
public final class ChartLoader
{
    final ChartLoaderComponent component;

    public ChartLoader(ChartLoaderComponent c)
    {
        component = c;
    }

    public ScrollChart load(InputStream s)
    throws IOException, ClassNotFoundException
    {
        final ObjectInputStream input = new ObjectInputStream(s);
        try
        {
            // load chart
            return (ScrollChart) input.readObject();
        }
        finally
        {
            // Closing the object stream also closes the wrapped stream, and the finally block does
            // this even when reading fails.
            input.close();
        }
    }
}
