/*
 * Shows one help text, chosen by the integer topic that the launching intent passes under the
 * "it.rcf.vsaremotecontrol.TOPIC" extra. The ETopic values 0 to 8 map one to one onto the switch
 * cases in onCreate.
 */
package it.rcf.vsaremotecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class HelpActivity extends ActionBarActivity {
	

	/**
	 * Callers pass getValue() as the topic number, so each value must match its case in onCreate.
	 */
	public static enum ETopic { 
		HOME(0), FOCUS(1), BEAM(2), VOLUME(3), EQUALIZER(4), PHASE(5), DELAY(6), INPUT(7), LOCK(8);
		private final int value;
		private ETopic(int val){ value = val; }
		public int getValue(){ return value; }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		TextView TV = (TextView)findViewById(R.id.help_content_textview);
		Intent intent = getIntent();
		// A missing extra reads as 0, which shows the main help.
		int topic = intent.getIntExtra("it.rcf.vsaremotecontrol.TOPIC", 0);
		switch(topic){
			case 0: //Home
				TV.setText(R.string.help_main);
				break;
			case 1: //Focus
				TV.setText(R.string.help_focus);
				break;
			case 2: //Beam
				TV.setText(R.string.help_beam);
				break;
			case 3: //Volume
				TV.setText(R.string.help_volume);
				break;
			case 4: //equalizer
				TV.setText(R.string.help_equalizer);
				break;
			case 5: //phase
				TV.setText(R.string.help_phase);
				break;	
			case 6: //delay
				TV.setText(R.string.help_delay);
				break;	
			case 7: //input
				TV.setText(R.string.help_input);
				break;
			case 8: //lock
				TV.setText(R.string.help_lock);
				break;
			// Any number outside 0 to 8 also falls back to the main help.
			default:
				TV.setText(R.string.help_main);
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The help screen has no menu items
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
}
