/*
 * Raw ArrayList of strings that reads an empty string for any index outside the list and pads with
 * empty strings when writing past its end.
 */
package unnamed;

import java.util.ArrayList;

public final class StringList extends ArrayList
{

	public StringList(int i)
	{
		super(i);
	}

	public int length()
	{
		return size();
	}

	public String getOrEmpty(int i)
	{
		return i >= length() || i <= -1 ? "" : (String)get(i);
	}

	/** The label of point i, "" when it has none. */
	public String getLabel(int i)
	{
		return getOrEmpty(i);
	}

	/**
	 * Swapping past the end grows the list to hold both indices.
	 */
	public void swap(int i, int j)
	{
		String s = getOrEmpty(i);
		setPadded(i, getOrEmpty(j));
		setPadded(j, s);
	}

	public void setPadded(int i, String s)
	{
		for(; length() <= i; add(""));
		set(i, s);
	}

	public void insertPadded(int i, String s)
	{
		for(; length() < i; add(""));
		super.add(i, s);
	}

	@Override
	public void removeRange(int i, int j)
	{
		super.removeRange(i, j);
	}
}
