package unnamed;

/**
 * Pairs a TouchResult with a flag. Both fields are public and mutable.
 */
public final class FlaggedRef {
	   public boolean flag;
	   public TouchResult target;

	   public FlaggedRef(TouchResult touchResult, boolean flagValue) {
	      this.flag = flagValue;
	      this.target = touchResult;
	   }
	}
