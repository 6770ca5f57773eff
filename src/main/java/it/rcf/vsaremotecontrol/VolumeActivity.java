/*
 * Wires four buttons to VOLUME and MUTE commands. Each click shows a short toast naming the
 * action, then sends the command through MessageManager, which adds a second toast only if the
 * signal could not be played. The data byte carries the action: -1 and 1 step the volume down and
 * up, and 1 and 0 turn mute on and off.
 */
package it.rcf.vsaremotecontrol;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class VolumeActivity extends ActionBarActivity {
	
	
	
	/**
	 * Must run after setContentView, because each button is looked up by id in the inflated
	 * layout; a null result would make setOnClickListener throw.
	 */
	public void SetupVolumeCmd(){
		
		Button vdb = (Button)findViewById(R.id.volDownButton);
		
		vdb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
			     CharSequence text = "Volume Down!";
			     int duration = Toast.LENGTH_SHORT;

			    Toast toast = Toast.makeText(context, text, duration);
			   toast.show();
			     
			     MessageManager.SendSignal(context, BufferManager.VSACOMMANDS.VOLUME,(byte)-1);
			}
		});
		
		Button vub = (Button)findViewById(R.id.volUpButton);
		
		vub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
			     CharSequence text = "Volume Up!";
			     int duration = Toast.LENGTH_SHORT;

			    Toast toast = Toast.makeText(context, text, duration);
			   toast.show();
			     
			     MessageManager.SendSignal(context, BufferManager.VSACOMMANDS.VOLUME,(byte)1);
			}
		});
		
		Button vmb = (Button)findViewById(R.id.muteButton);
		
		vmb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 Context context = getApplicationContext();
			     CharSequence text = "Mute ON!";
			     int duration = Toast.LENGTH_SHORT;

			    Toast toast = Toast.makeText(context, text, duration);
			     toast.show();
			     
			     MessageManager.SendSignal(context, BufferManager.VSACOMMANDS.MUTE,(byte)1);
			}
		});
		
		Button vumb = (Button)findViewById(R.id.unmuteButton);
		
		vumb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
			     CharSequence text = "Mute OFF!";
			     int duration = Toast.LENGTH_SHORT;

			    Toast toast = Toast.makeText(context, text, duration);
			     toast.show();
			     
			     // Unmute reuses the MUTE command with data 0 rather than a separate command.
			     MessageManager.SendSignal(context, BufferManager.VSACOMMANDS.MUTE,(byte)0);
			    
			}
		});
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_volume);
		
		SetupVolumeCmd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_volume, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bret = true;
		// The help item opens the volume help topic and returns true; other items go to the
		// superclass.
		if (item.getItemId() == R.id.action_help) {
		    VSAMainView.startHelpDialog("VOLUME",this,HelpActivity.ETopic.VOLUME.getValue());
		} else {
			bret = super.onOptionsItemSelected(item);
		}
		return bret;
	}
}
