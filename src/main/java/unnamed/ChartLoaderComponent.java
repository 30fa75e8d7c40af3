package unnamed;

/**
 * <p>Component that gives access to a chart loader.</p>
 *
 */
public final class ChartLoaderComponent extends ChartComponent
{
    private ChartLoader loader;

    public ChartLoaderComponent(Chart chart)
    {
        super(chart);
    }

    public ChartLoader getLoader()
    {
        if (loader == null)
            loader = new ChartLoader(this);

        return loader;
    }
}
