package mg.mirror.photo.reflection;

/**
 * Four-way: the top-right quarter mirrored into the other three.
 */
public class Hright extends ReflectionActivity {

	public Hright() {
		// Right-half columns and top-half rows are kept; the rest mirror them.
		super(SECOND, FIRST);
	}
}
