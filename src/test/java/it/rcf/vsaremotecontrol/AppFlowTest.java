/*
 * Drives the app's flow in Robolectric. The splash hands over to the main view on its timer or on
 * a touch, but not after back. The main view starts the screen named by each button, shows the
 * beam dialog and opens help, and help shows its topic's text. Each start is read back through
 * getNextStartedActivity, which hands out a start only once, so a null there means nothing new was
 * started.
 */
package it.rcf.vsaremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AppFlowTest extends ScreenTestBase {

	@Test
	public void splashTimerOpensMainViewAndCloses() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The test expects 2 s of idle time on the main looper to be enough for the splash to
		// start the main view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(VSAMainView.class, startedBy(splash).getClass());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashTouchOpensMainViewOnceAndTimerOpensNoSecond() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		assertEquals(VSAMainView.class, startedBy(splash).getClass());
		// The second touch, and then the 2 s running out, must start nothing more, because the
		// first start was already taken off the queue above.
		splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftByBackOpensNoMainView() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		// The splash is torn down before the 2 s pass, and the idle below then checks that no
		// start still fires.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void mainViewOpensEachScreenItOffers() {
		int[] buttons = {R.id.beamButton, R.id.focusButton, R.id.volumeButton, R.id.phaseButton,
				R.id.delayButton, R.id.secondPageButton};
		Class<?>[] screens = {BeamActivity.class, DisplayFocusActivity.class, VolumeActivity.class,
				PhaseActivity.class, DelayActivity.class, VSASecondPage.class};
		for (int i = 0; i < buttons.length; i++) {
			// The two arrays pair up by index: the i-th button must start the i-th screen.
			assertEquals(screens[i], openFromMain(buttons[i]).getClass());
		}
		main.findViewById(R.id.beamDialogButton).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof BeamDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		assertHelpOpens(main, HelpActivity.ETopic.HOME);
	}

	@Test
	public void helpShowsItsTopicAndTheMainTextOutsideTheTopics() {
		assertEquals(main.getString(R.string.help_phase), helpText(HelpActivity.ETopic.PHASE.getValue()));
		// The test expects a topic value of 9 to fall back to the main help text.
		assertEquals(main.getString(R.string.help_main), helpText(9));
	}

	private String helpText(int topic) {
		VSAMainView.startHelpDialog("", main, topic);
		return ((TextView) startedBy(main).findViewById(R.id.help_content_textview)).getText().toString();
	}
}
