package mg.mirror.photo.reflection;

/**
 * Four-way: the top-left quarter mirrored into the other three.
 */
public class Hleft extends ReflectionActivity {

	public Hleft() {
		// Left-half columns and top-half rows are kept; the rest mirror them.
		super(FIRST, FIRST);
	}
}
