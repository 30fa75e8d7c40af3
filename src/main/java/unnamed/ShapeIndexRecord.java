package unnamed;

/** Offset and length of a shape record.
 */
public class ShapeIndexRecord
{
	/**
	 * After readIndex swaps the bytes, both values count 16-bit words, as the shapefile format
	 * defines them.
	 */
	public int recordOffset;
	public int recordLength;

	final ShapeFileReader reader;

	public ShapeIndexRecord(ShapeFileReader r)
	{
		super();
		reader=r;
	}
}
