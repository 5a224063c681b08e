package mg.mirror.photo.reflection;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the manifest's launcher activity, then the screen that the
 * splash opens. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The manifest's launcher intent. It is null if the package declares no launcher activity,
		// and then open fails.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("mg.mirror.photo.reflection");
		Activity splash = open(launch);
		// Gives the splash real time to start its next screen. If it has not, the next intent is
		// null and open throws.
		Thread.sleep(3500);
		open(shadowOf(splash).getNextStartedActivity());
	}

	/**
	 * The intent must name a component, whose class is loaded by name and built with this intent.
	 */
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println("Screen: " + activity.getClass().getName());
		return activity;
	}
}
