package unnamed;

/**
 * Pairs a ColorStyle with a flag. Both fields are public and mutable.
 */
public final class FlaggedRef {
	   public boolean flag;
	   public ColorStyle target;

	   public FlaggedRef(ColorStyle var1, boolean var2) {
	      this.flag = var2;
	      this.target = var1;
	   }
	}
