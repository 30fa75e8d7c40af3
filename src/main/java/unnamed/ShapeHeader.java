package unnamed;

/** The 100-byte header of a shape file or its index file: nine integers, then eight doubles.
 */
public class ShapeHeader
{
	/** 9994 for a shape file, read byte-reversed; checkHeader tests it. */
	public int fileCode;
	public int unused1;
	public int unused2;
	public int unused3;
	public int unused4;
	public int unused5;
	/** The file length in 16-bit words, read byte-reversed; readLength turns it into a record count. */
	public int fileLength;
	public int version;
	public int shapeType;
	public double xMin;
	public double yMin;
	public double xMax;
	public double yMax;
	public double zMin;
	public double zMax;
	public double mMin;
	public double mMax;

	final ShapeFileReader reader;

	public ShapeHeader(ShapeFileReader r)
	{
		super();
		reader=r;
	}
}
