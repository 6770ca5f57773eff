package it.rcf.vsaremotecontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * Main view opened by the splash: one button for each screen, and the help item.
 */
public class VSAMainView extends ActionBarActivity {

	/**
	 * Opens the help screen on a topic, one of HelpActivity.ETopic's values. The title is not
	 * shown: the help screen has its own.
	 */
	public static void startHelpDialog(String title, Context context, int topic){
		Intent intent = new Intent(context, HelpActivity.class);
		intent.putExtra("it.rcf.vsaremotecontrol.TOPIC", topic);
		context.startActivity(intent);
	}

	/**
	 * Must run after setContentView, because each findViewById would return null before the layout
	 * is set.
	 */
	private void setupScreenButton(int buttonId, final Class<?> screen){
		
		Button b = (Button)findViewById(buttonId);
		
		// Each click starts a new instance of the screen, since the intent carries no flags.
		b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(VSAMainView.this, screen));
			}
		});
	}

	/**
	 * Must follow setContentView, like setupScreenButton, or findViewById returns null.
	 */
	public void SetupMainCmd(){
		
		setupScreenButton(R.id.beamButton, BeamActivity.class);
		setupScreenButton(R.id.focusButton, DisplayFocusActivity.class);
		setupScreenButton(R.id.volumeButton, VolumeActivity.class);
		setupScreenButton(R.id.phaseButton, PhaseActivity.class);
		setupScreenButton(R.id.delayButton, DelayActivity.class);
		setupScreenButton(R.id.secondPageButton, VSASecondPage.class);
		
		Button bdb = (Button)findViewById(R.id.beamDialogButton);
		
		bdb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click builds and shows a new dialog.
				new BeamDialog(VSAMainView.this).show();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vsamain_view);
		
		// The waveforms and the preamble must exist before any screen sends a command.
		BufferManager.BurstGenerator();
		
		// Runs after BurstGenerator, so no button can send before the waveforms exist.
		SetupMainCmd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_vsamain_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for help so the item counts as handled; any other item goes to the
		// superclass.
		boolean bret = true;
		if (item.getItemId() == R.id.action_help) {
		    startHelpDialog("HOME",this,HelpActivity.ETopic.HOME.getValue());
		} else {
			bret = super.onOptionsItemSelected(item);
		}
		return bret;
	}
}
