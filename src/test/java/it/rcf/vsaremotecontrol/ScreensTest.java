/*
 * Opens each screen from the main view and acts on it one step at a time. After each step it
 * checks both the toast the screen shows and the packet it writes, and last that its help item
 * opens its own topic.
 */
package it.rcf.vsaremotecontrol;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Volume, Phase, Delay and Display Focus, each opened from the main view.
 */
public class ScreensTest extends ScreenTestBase {

	@Test
	public void volumeButtonsSendVolumeStepsAndMute() {
		Activity volume = openFromMain(R.id.volumeButton);
		int[] buttons = {R.id.volDownButton, R.id.volUpButton, R.id.muteButton, R.id.unmuteButton};
		String[] toasts = {"Volume Down!", "Volume Up!", "Mute ON!", "Mute OFF!"};
		BufferManager.VSACOMMANDS[] commands = {BufferManager.VSACOMMANDS.VOLUME, BufferManager.VSACOMMANDS.VOLUME,
				BufferManager.VSACOMMANDS.MUTE, BufferManager.VSACOMMANDS.MUTE};
		// Volume down sends -1, which assertSent masks to the data byte 0xFF, and the check byte
		// is masked the same way.
		int[] data = {-1, 1, 1, 0};
		for (int i = 0; i < buttons.length; i++) {
			volume.findViewById(buttons[i]).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertSent(commands[i], data[i]);
		}
		assertHelpOpens(volume, HelpActivity.ETopic.VOLUME);
	}

	@Test
	public void phaseRowSendsItsPosition() {
		Activity phase = openFromMain(R.id.phaseButton);
		// Row 1 is 180°, and the row's position itself is the PHASE data.
		clickRow(phase, R.id.phaseListView, 1);
		assertEquals("Phase: 180°", ShadowToast.getTextOfLatestToast());
		assertSent(BufferManager.VSACOMMANDS.PHASE, 1);
		assertHelpOpens(phase, HelpActivity.ETopic.PHASE);
	}

	@Test
	public void delayRowSendsItsPosition() {
		Activity delay = openFromMain(R.id.delayButton);
		clickRow(delay, R.id.delayListView, 3);
		assertEquals("Delay: 3 ms", ShadowToast.getTextOfLatestToast());
		assertSent(BufferManager.VSACOMMANDS.DELAY, 3);
		assertHelpOpens(delay, HelpActivity.ETopic.DELAY);
	}

	@Test
	public void focusListsSendPresetOfHeightAndLastFocus() {
		Activity focus = openFromMain(R.id.focusButton);
		clickRow(focus, R.id.easyFocusF_listView, 3);
		assertEquals("Focus: Focus 4", ShadowToast.getTextOfLatestToast());
		// Before any height click the preset is 18 + focus index, here 18 + 3 = 21.
		assertSent(BufferManager.VSACOMMANDS.PRESET, 18 + 3);
		clickRow(focus, R.id.easyFocusH_listView, 2);
		assertEquals("Height: 20 m", ShadowToast.getTextOfLatestToast());
		// The height click keeps focus 3, so the preset is 18 + 4 * height + focus = 18 + 8 + 3 =
		// 29.
		assertSent(BufferManager.VSACOMMANDS.PRESET, 18 + 4 * 2 + 3);
		assertHelpOpens(focus, HelpActivity.ETopic.FOCUS);
	}
}
