package it.rcf.vsaremotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here, as a phone's launcher does: the splash, its 2 s
 * timer, then the main view, whose buttons it prints and whose screen it writes to
 * target/main_view.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("it.rcf.vsaremotecontrol");
		// Built from the launcher intent, so the manifest decides that the splash comes first.
		Activity splash = ScreenTestBase.build(launch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		Activity main = ScreenTestBase.startedBy(splash);
		View screen = main.getWindow().getDecorView();
		printButtons(screen);

		// NATIVE graphics mode on the class is what makes draw put real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Written relative to the working directory; it throws if target does not exist.
		try (FileOutputStream out = new FileOutputStream("target/main_view.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/main_view.png");
	}

	/**
	 * Depth-first, so buttons print in layout order.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
