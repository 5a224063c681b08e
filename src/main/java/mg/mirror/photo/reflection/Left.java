package mg.mirror.photo.reflection;

/**
 * Keeps the left half and mirrors it into the right.
 */
public class Left extends ReflectionActivity {

	public Left() {
		// Left-half columns are kept; every row stays as it is.
		super(FIRST, WHOLE);
	}
}
