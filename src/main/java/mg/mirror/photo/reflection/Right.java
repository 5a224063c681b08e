package mg.mirror.photo.reflection;

/**
 * Keeps the right half and mirrors it into the left.
 */
public class Right extends ReflectionActivity {

	public Right() {
		// Right-half columns are kept; every row stays as it is.
		super(SECOND, WHOLE);
	}
}
