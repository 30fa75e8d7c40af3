/*
 * Holds attribute-id arrays for custom view styleables, together with index constants that give
 * each attribute's position in its array.
 */
package unnamed;

/**
 * Attribute arrays and attribute indices of the styleables used by custom views.
 */
public final class ViewStyleables {
	/**
	 * LabelView_text, LabelView_textColor and LabelView_textSize are positions 0, 1 and 2 of the
	 * LabelView array below, so the arrays and the indices must stay in the same order.
	 */
	public static final int LabelView_text = 0;
	public static final int LabelView_textColor = 1;
	public static final int LabelView_textSize = 2;

	public static final int[] LabelView = new int[] {      
		2130771968,          
		2130771969,
		2130771970
	};

	/**
	 * The DraggableDot indices map to the three entries of the DraggableDot array in the same way.
	 */
	public static final int DraggableDot_radius = 0;
	public static final int DraggableDot_legend = 1;
	public static final int DraggableDot_anr = 2;

	public static final int[] DraggableDot = new int[] {      
		2130771971,
		2130771972,
		2130771973 
	};

	/**
	 * Each single-entry array below is read at index 0.
	 */
	public static final int TogglePrefAttrs_android_preferenceLayoutChild = 0;

	public static final int[] TogglePrefAttrs = new int[] {
		16842900
	};

	public static final int FragmentArguments_android_label = 0;

	public static final int[] FragmentArguments = new int[] {
		16842753
	};
	
	public static final int Gallery1_android_galleryItemBackground = 0;

	public static final int[] Gallery1 = new int[] {
		16842828
	};
}
