package mg.mirror.photo.reflection;

/**
 * Keeps the bottom half and mirrors it upside down into the top.
 */
public class Bottom extends ReflectionActivity {

	public Bottom() {
		// Every column is kept; rows come from the bottom half, mirrored upward.
		super(WHOLE, SECOND);
	}
}
