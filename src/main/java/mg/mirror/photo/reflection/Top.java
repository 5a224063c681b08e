package mg.mirror.photo.reflection;

/**
 * Keeps the top half and mirrors it upside down into the bottom.
 */
public class Top extends ReflectionActivity {

	public Top() {
		// Every column is kept; rows come from the top half, mirrored downward.
		super(WHOLE, FIRST);
	}
}
