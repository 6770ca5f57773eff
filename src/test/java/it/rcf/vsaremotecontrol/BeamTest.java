/*
 * Checks that each Beam choice ends in a PRESET packet carrying the expected preset. On the
 * activity a choice is made by clicking list rows, and in the dialog by setting spinner selections
 * and then idling the looper so their listeners run. Each test gets a fresh WrittenSignal, which
 * keeps only the last packet, so every assertSent reads the choice just made.
 */
package it.rcf.vsaremotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Beam screen's two tabs and the older BeamDialog, each opened from the main view.
 */
public class BeamTest extends ScreenTestBase {

	@Test
	public void easyBeamHeightFillsCoveragesWhoseLastRowSendsTheLastPresetOfItsRow() {
		Activity beam = openFromMain(R.id.beamButton);
		TabHost tabs = (TabHost) beam.findViewById(R.id.tabhostBeam);
		// EasyBeamTab is the tab shown first, before any tab is chosen.
		assertEquals("EasyBeamTab", tabs.getCurrentTabTag());
		assertEquals(R.id.easyBeamLayoutNew, tabs.getCurrentView().getId());

		// Each coverage list is as long as its row of easyBeamPresetMatrix.
		int[] lastPresets = {1, 0, 0, 0, 0, 2, 3, 8};
		for (int height = 0; height < lastPresets.length; height++) {
			clickRow(beam, R.id.easyBeamH_listView, height);
			ListView coverage = (ListView) beam.findViewById(R.id.easyBeamAB_listView);
			// Clicking the last coverage row under each height picks that row's last preset, for
			// example height 7 sends 8.
			clickRow(beam, R.id.easyBeamAB_listView, coverage.getAdapter().getCount() - 1);
			assertSent(BufferManager.VSACOMMANDS.PRESET, lastPresets[height]);
		}
		assertHelpOpens(beam, HelpActivity.ETopic.BEAM);
	}

	@Test
	public void freeBeamTiltAndBeamSendTheTablePresetOrTheirGroupsFormula() {
		Activity beam = openFromMain(R.id.beamButton);
		TabHost tabs = (TabHost) beam.findViewById(R.id.tabhostBeam);
		tabs.setCurrentTabByTag("FreeBeamTab");
		assertEquals(R.id.freeBeamLayoutNew, tabs.getCurrentView().getId());

		// Tilt 0 by table, tilts 1-4 as tilt + 5*beam - 1, tilts 5-7 as tilt + 4*beam + 4.
		int[][] tiltBeamBeamsPreset = {{0, 2, 4, 16}, {4, 2, 3, 13}, {5, 1, 2, 13}};
		for (int[] c : tiltBeamBeamsPreset) {
			clickRow(beam, R.id.freeBeamT_listView, c[0]);
			// The beam list is rebuilt for each tilt: 4 beams at tilt 0, 3 at tilt 4 and 2 at tilt
			// 5.
			assertEquals(c[2], ((ListView) beam.findViewById(R.id.freeBeamB_listView)).getAdapter().getCount());
			clickRow(beam, R.id.freeBeamB_listView, c[1]);
			assertSent(BufferManager.VSACOMMANDS.PRESET, c[3]);
		}
	}

	@Test
	public void dialogSendsNothingOnOpeningAndThenEachChoice() {
		main.findViewById(R.id.beamDialogButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing is written when the dialog opens, even after its posted work has run.
		assertNull(signal.last);

		((Spinner) dialog.findViewById(R.id.easyBeamAB_spinner)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertSent(BufferManager.VSACOMMANDS.PRESET, 8);

		TabHost tabs = (TabHost) dialog.findViewById(R.id.tabhost1);
		tabs.setCurrentTabByTag("EasyFocusTab");
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) dialog.findViewById(R.id.easyFocusF_spinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertSent(BufferManager.VSACOMMANDS.PRESET, 18 + 2);
	}
}
