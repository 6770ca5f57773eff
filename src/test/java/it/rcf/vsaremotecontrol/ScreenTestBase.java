package it.rcf.vsaremotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * Test helper: opens screens as the app does, from the main view's buttons, and reads back what
 * they send and start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	WrittenSignal signal;
	VSAMainView main;

	@Before
	public void openMainView() {
		// Created before the main view, so its listener is registered before anything is written.
		signal = new WrittenSignal();
		main = Robolectric.buildActivity(VSAMainView.class).setup().get();
	}

	/** Builds the activity that the last start asked for, with its intent. */
	static Activity startedBy(Activity from) {
		// Throws if nothing was started, since the intent is then null.
		return build(shadowOf(from).getNextStartedActivity());
	}

	/** Builds and shows the activity that the intent names, as the system would. */
	static Activity build(Intent intent) {
		try {
			// The intent is passed on, so the built activity sees its extras, such as the help
			// topic.
			return Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	Activity openFromMain(int buttonId) {
		main.findViewById(buttonId).performClick();
		return startedBy(main);
	}

	static void clickRow(Activity screen, int listId, int position) {
		// Rows exist only once pending layout passes have run.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) screen.findViewById(listId);
		// getChildAt counts visible rows only, so the position must be on screen.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
	}

	void assertSent(BufferManager.VSACOMMANDS command, int data) {
		int[] bytes = signal.bytes();
		// Masking makes negative data such as -1 compare as 0xFF, as decode reads bytes unsigned.
		assertArrayEquals(new int[] {0xFF, command.getCmdCode() & 0xFF, data & 0xFF,
				(command.getCmdCode() ^ data) & 0xFF}, bytes);
	}

	/** The screen's help item, from its inflated menu, opens HelpActivity on the topic. */
	static void assertHelpOpens(Activity screen, HelpActivity.ETopic topic) {
		// The screen fills the menu itself, so the help item comes from its own menu resource.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(R.id.action_help));
		Intent help = shadowOf(screen).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// The -1 default makes a missing topic fail.
		assertEquals(topic.getValue(), help.getIntExtra("it.rcf.vsaremotecontrol.TOPIC", -1));
	}
}
