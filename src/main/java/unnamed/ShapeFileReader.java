package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Random;

// Reads shape files (.shp) together with their index files (.shx), as used in
// Geographical Information Systems (GIS) applications, into map series.
public class ShapeFileReader
{
	private int shapeType;
	private int lastPartIndex;
	private Random random = new Random();

	/** Returns the number of records from the file length in the header */
	private int readLength(ShapeHeader header)
	{
		// The header was read little endian, so bytes[0] holds the highest byte of the stored big
		// endian length.
		short[] bytes=unpackInt(header.fileLength);
		int tmp=bytes[3]+256*bytes[2]+256*256*bytes[1]+256*256*256*bytes[0];
		// The length counts 16-bit words, so twice it gives bytes. Subtracting the 100-byte header
		// and dividing by 8 gives the number of 8-byte index records. Example: length 70 gives
		// (140-100)/8 = 5. For the main file this number is not a record count, and load replaces
		// it with the index file's count.
		return ((2*tmp)-100) / 8;
	}

	/** Find the sidecar file: the file name with its extension replaced.
	 *	Returns an empty string if that file does not exist.
	 */
	private String findSidecar(String file, String newExtension)
	{
		String result;

		new File(file).exists();

		// The name is cut at the first dot of the file name, so "map.v2.shp" becomes "map.shx".
		final int dotIndex = file.indexOf(".", Math.max(file.lastIndexOf('/'), file.lastIndexOf(File.separatorChar)) + 1);

		if (dotIndex == -1)
		{
			result = file + newExtension;
		}
		else
		{
			result = file.substring(0, dotIndex) + newExtension;
		}

		final File sidecarFile = new File(result);

		// An empty result makes new FileInputStream("") throw FileNotFoundException in load.
		if (!sidecarFile.exists())
		{
			result = "";
		}

		return result;
	}

	/**
	 *	Check the file code in the first four bytes of the file (9994 or 9997).
	 */
	private void checkHeader(int fileCode, String file)
	{
		try
		{
			// The code was read little endian, so its bytes come out reversed: 39*256+10 = 9994
			// and 39*256+13 = 9997.
			short[] bytes=unpackInt(fileCode);
			if ((bytes[0]!=0) || (bytes[1]!=0) || (bytes[2]!=39) || ((bytes[3]!=10) && (bytes[3]!=13)) )
				throw new Exception("Invalid file: "+file);
		}
		catch(Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/** Sets the double header field with the given index.
	 */
	private void setDoubleField(ShapeHeader header, int index, double value)
	{
		switch (index)
		{
			case 0: header.xMin=value;break;
			case 1: header.yMin=value;break;
			case 2: header.xMax=value;break;
			case 3: header.yMax=value;break;
			case 4: header.zMin=value;break;
			case 5: header.zMax=value;break;
			case 6: header.mMin=value;break;
			case 7: header.mMax=value;break;
		}
	}

	/** Sets the integer header field with the given index.
	 */
	private void setIntField(ShapeHeader header, int index, int value)
	{
		switch (index)
		{
			case 0: header.fileCode=value;break;
			case 1: header.unused1=value;break;
			case 2: header.unused2=value;break;
			case 3: header.unused3=value;break;
			case 4: header.unused4=value;break;
			case 5: header.unused5=value;break;
			case 6: header.fileLength=value;break;
			case 7: header.version=value;break;
			case 8: header.shapeType=value;break;
		}
	}

	/** Sets the record field with the given index.
	 */
	private void setIndexField(ShapeIndexRecord record, int index, int value)
	{
		switch (index)
		{
			case 0: record.recordOffset=value;break;
			case 1: record.recordLength=value;break;
		}
	}

	/** Read the 100-byte file header
	 */
	private void readHeader(ByteBuffer bytes, ShapeHeader header)
	{
		int t;
		// 9 integer (4-bytes) values followed by 8 double (8-bytes) values

		for (t=0;t<9;t++)
			setIntField(header,t,bytes.getInt());
		for (t=0;t<8;t++)
			setDoubleField(header,t,bytes.getDouble());
	}

	/** Reads the 8 bytes [offset,length] of a record, stored in big endian order.
	 */
	private void readIndex(ByteBuffer bytes, ShapeIndexRecord record)
	{
		for (int t=0;t<2;t++)
			setIndexField(record,t,bytes.getInt());
 		// Offset and length are stored big endian in the file, while the buffer reads little
 		// endian.
 		record.recordOffset = readBigEndianInt(record.recordOffset);
		record.recordLength = readBigEndianInt(record.recordLength);
	}

	private void readPartsShape(ByteBuffer bytes, LabelledPointSeries series, String labelXField, String labelYField, int index)
	{
		try
        {
			double[] bounds=new double[4]; // xMin,yMin,xMax,yMax
			// parts[h] is the index of the first point of part h.
			int[] parts=new int[10000];
			int nParts,nPoints,h;
			SeriesElement aPoint ;

			switch (shapeType)
	        {
				case 5: // polygon
				case 3: // line
				{
					// The bounds must be read to move past them, even though they are not used
					// here.
					bounds[0]=bytes.getDouble();
					bounds[1]=bytes.getDouble();
					bounds[2]=bytes.getDouble();
					bounds[3]=bytes.getDouble();
					nParts=bytes.getInt();
					nPoints=bytes.getInt();

					if (nParts > 10000 )
	                    throw new Exception("Maximum number of parts exceeded: "+nParts);

					for (h=0;h<nParts;h++)
						parts[h]=bytes.getInt();

					// random value shared by all parts of this shape
					double offset = (double)1000000 * random.nextDouble();
					// readPoints reads from lastPartIndex up to the given end, so this must be
					// reset for each shape.
					lastPartIndex = 0;

					// Read the points of each part
					for (h=1;h<=nParts;h++) {
	                    aPoint = new SeriesElement(series.getPoints(), series.getChart2());
	                    // Part h ends where part h+1 starts; the last part ends at nPoints.
	                    // Example: nParts=2, parts={0,4}, nPoints=10 reads 4 points, then 6.
	                    if ( h == nParts ) {
	                        readPoints(bytes, aPoint, nPoints);
	                    } else {
	                        readPoints(bytes, aPoint, parts[h]);
	                    }
	                    int add;
						add = series.getPoints().addSeries(aPoint);
						// Only polygons (type 5) are filled; lines are not.
						series.getPoints().getSeries(add).setFilled(shapeType == 5);
						series.getPoints().getSeries(add).setValue(offset);
						series.getPoints().getSeries(add).setTitle("");
	                }
	                break;
	            }
	        default:
	            throw new Exception("Invalid ShapeType "+shapeType);
	        }
	    }
		catch(Throwable e)
		{
			throw sneakyThrow(e);
		}
	}

	/** Read a set of x,y values (coordinates) a shape.
	 */
	private void readPoints(ByteBuffer bytes, SeriesElement aPoint, int total)
	{
		int t;
		double x,y;
		aPoint.getTool().beginUpdate();
		// Reads total-lastPartIndex points, that is 16 bytes per point.
		for(t=0;t<(total-lastPartIndex);t++)
		{
			x=bytes.getDouble();
			y=bytes.getDouble();
			aPoint.indexAt(x,y);
		}
		lastPartIndex=total;
		aPoint.getTool().endUpdate();
	}

	/** Reads everything in the given inputstream, and returns the bytes.
	 */
	private byte[] readAll(InputStream is) throws IOException
	{
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int readBytes = -1;
		final byte[] buffer = new byte[16 * 1024];

		while ((readBytes = is.read(buffer, 0, buffer.length)) != -1)
		{
			bos.write(buffer, 0, readBytes);
		}
		return bos.toByteArray();
	}

	/** Split bytes from an integer variable.
	 */
	private short[] unpackInt(int input)
	{
		// Index 0 holds the least significant byte.
		return unpackBytes(new byte[]{(byte)input, (byte)(input >>> 8), (byte)(input >>> 16), (byte)(input >>> 24)}, input);
	}

	/** Split bytes of int into bytes array, and prepare to pack into short.
	 */
	private short[] unpackBytes(byte[] src, int input)
	{
		short[] regressed = new short[4];
		for (short index=0;index<4;index++)
		{
			if (src[index] >= 0) { // positive byte value
				regressed[index] = (short)src[index];
			} else { // negative byte value
				regressed[index] = (short)(src[index] & 0xFF);
			}
		}
		return regressed;
	}

	/** Converts an int stored in big endian order that was read in little endian order.
	 */
	private int readBigEndianInt(int input2int)
	{
		final short[] bytes = unpackInt(input2int);
		// Example: stored bytes 00 00 00 32 read little endian give 0x32000000; bytes[3] is 50, so
		// the result is 50.
		return (256*256*256*bytes[0])+(256*256*bytes[1])+(256*bytes[2])+bytes[3];
	}

	/** Reads the shapes of the main file, using the index file, into the given series.
	 */
	protected void load(LabelledPointSeries aMap, String filename, String labelXField, String labelYField, String newFormatString, boolean fromResources) throws IOException
	{
		// One header and one record object are reused for both files and for every record.
		final ShapeHeader header = new ShapeHeader(this);
		final ShapeIndexRecord record = new ShapeIndexRecord(this);
		InputStream fileOrResources = null;
		final String mainFile=findSidecar(filename,".shp"); // get the main file full path
		if (fromResources) {
			// Resources are found by the bare name plus ".shp"; findSidecar is used only for
			// files.
			fileOrResources = this.getClass().getResourceAsStream("/com/talverex/teechart/styles/maps/" + filename + ".shp");
		} else {
			fileOrResources = new BufferedInputStream(new FileInputStream(mainFile));
		}
		try
		{
			final ByteBuffer bytes = ByteBuffer.wrap(readAll(fileOrResources));
			// Header doubles and the shape type are little endian; the big endian fields are swapped
			// by hand.
			bytes.order(ByteOrder.LITTLE_ENDIAN);
			bytes.position(0); // start read from beginning
			readHeader(bytes,header);
			// The header must be read before the file code can be checked.
			checkHeader(header.fileCode,mainFile);
			int bufferLength=readLength(header);
			// now let get the index file full path
			final String indexFile=findSidecar(filename,".shx");

			InputStream indexStream = null;
			if (fromResources) {
				indexStream = this.getClass().getResourceAsStream("/com/talverex/teechart/styles/maps/" + filename + ".shx");
			} else {
				indexStream = new BufferedInputStream(new FileInputStream(indexFile));
			}

			try
			{
				final ByteBuffer indexBytes = ByteBuffer.wrap(readAll(indexStream));
				indexBytes.order(ByteOrder.LITTLE_ENDIAN);
				indexBytes.position(0); // start read from beginning

				readHeader(indexBytes, header);
				checkHeader(header.fileCode,indexFile);
				// The record count comes from the index file and replaces the one from the main
				// file.
				bufferLength=readLength(header);

				aMap.clearAllLists();
				aMap.beginUpdate();
				boolean prevEnabled;
				if (aMap.getChart2() != null)
				{
					prevEnabled = aMap.getChart2().isAutoRepaint();
					// Auto-repaint is turned off while shapes are added, then set back to its
					// earlier value.
					aMap.getChart2().setAutoRepaint(false);
				}
				else
				{
					prevEnabled = true;
				}
				try
				{
					int t;
					for (t=1;t<=bufferLength;t++)
					{
						readIndex(indexBytes,record);
						// This moves past the 8-byte record header of the main file. It overwrites the
						// values just read from the index.
						readIndex(bytes,record);
						bytes.position();
						// The shape type must be read before readPartsShape, which uses it.
						shapeType=bytes.getInt();
						readPartsShape(bytes,aMap,labelXField,labelYField,t-1);
					}
				}
				finally
				{
					aMap.endUpdate();
					if (aMap.getChart2() != null) {
						aMap.getChart2().setAutoRepaint(prevEnabled);
					}
				}
	        }
			finally
			{
				indexStream.close();
			}
		}
		finally
		{
			fileOrResources.close();
		}
	}
	
	/** Reads a shape into the given series, from a file or from the bundled map resources.
     * @param aMap the LabelledPointSeries where the shape will be draw.
     * @param filename the filename of the shape.
     * @param fromResources
     * @throws IOException For some reason the file could not be read.
     */
    public void loadFromResources(LabelledPointSeries aMap, String filename, boolean fromResources) throws IOException
    {
        load(aMap,filename,null,null,null,fromResources);
    }

	/** Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T)thrown;
	}
}
