package unnamed;

/**
 * Pairs a TouchResult with a flag. Both fields are public and mutable.
 */
public final class FlaggedRef {
	   public boolean flag;
	   public TouchResult target;

	   public FlaggedRef(TouchResult var1, boolean var2) {
	      this.flag = var2;
	      this.target = var1;
	   }
	}
