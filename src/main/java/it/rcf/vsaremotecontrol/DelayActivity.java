/*
 * Shows a list of delay choices and sends the tapped row's position as a DELAY command; the action
 * bar menu opens the DELAY help topic.
 */
package it.rcf.vsaremotecontrol;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class DelayActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delay);
		
		setupDelay();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_delay, menu);

		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean toReturn = true;
		switch (item.getItemId()) {
		case R.id.action_help:
			// Only the help item is handled here; other items are passed to the superclass.
			VSAMainView.startHelpDialog("DELAY", DelayActivity.this, HelpActivity.ETopic.DELAY.getValue());
			break;
		default:
			toReturn = super.onOptionsItemSelected(item);
		}
		return toReturn;
	}
	
	private void setupDelay() {
		ListView lv = (ListView) findViewById(R.id.delayListView);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.delay_array, R.layout.my_list_item_view);
		
		lv.setAdapter(adapter);

	    //Choose the item you want

	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	Toast.makeText(parent.getContext(), "Delay: " + parent.getItemAtPosition(position).toString(),Toast.LENGTH_SHORT).show();
	            	// The list position, not the row text, becomes the data byte; the cast keeps
	            	// only its low 8 bits.
	            	MessageManager.SendSignal(parent.getContext(), BufferManager.VSACOMMANDS.DELAY, (byte) position);
	            }
	    });
	}
}
