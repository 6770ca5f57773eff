/*
 * Lists the phase choices from a string array resource. On each tap it shows the chosen label and
 * sends a PHASE command whose data byte is the tapped position, so the first entry sends 0, the
 * second 1 and so on.
 */
package it.rcf.vsaremotecontrol;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class PhaseActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phase);
		
		// setupPhase looks up the list view by id, so it must run after setContentView.
		setupPhase();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_phase, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean bret = true;
		// The help item opens the phase help topic and counts as handled; other items go to the
		// superclass.
		if (item.getItemId() == R.id.action_help) {
		    VSAMainView.startHelpDialog("PHASE",this,HelpActivity.ETopic.PHASE.getValue());
		} else {
			bret = super.onOptionsItemSelected(item);
		}
		return bret;
	}
	
	private void setupPhase(){
		
		ListView lv = (ListView)findViewById(R.id.phaseListView);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.phase_array, R.layout.my_list_item_view);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener( new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When clicked, show a toast with the item text
                Toast.makeText(parent.getContext(), "Phase: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                // The order of entries in phase_array fixes which value each label sends, and
                // MessageManager shows a toast if the signal could not be played.
                MessageManager.SendSignal(parent.getContext(), BufferManager.VSACOMMANDS.PHASE, (byte)position);
            }
        });
	}
}
