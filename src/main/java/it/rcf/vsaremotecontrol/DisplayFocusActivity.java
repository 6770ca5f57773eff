/*
 * Lets the user pick a height from one list and a focus from another, and sends the combined easy
 * focus preset as a PRESET command each time either list is tapped. Both click handlers store
 * their chosen position in a shared index field and then call SendEasyFocusPreset, which reads
 * both fields. A tap on one list is therefore paired with the last choice made in the other. Both
 * indexes start at 0, so the first tap is paired with the first entry of the untouched list.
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
import android.widget.Spinner;
import android.widget.Toast;

public class DisplayFocusActivity extends ActionBarActivity {
	
	private Spinner easyFocusHsp;
	private boolean easyFocusHflag;
	private int easyFocusHindex;
	
	private Spinner easyFocusFsp;
	private boolean easyFocusFflag;
	private int easyFocusFindex;
	
	private void setupEasyFocusH(){
		
		ListView lv = (ListView)findViewById(R.id.easyFocusH_listView);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.heasyfocus_array, R.layout.my_list_item_view);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener( new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When clicked, show a toast with the item text
                Toast.makeText(parent.getContext(), "Height: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
                // Stored before sending, so SendEasyFocusPreset sees the new height together with
                // the current focus.
                easyFocusHindex = position;
                SendEasyFocusPreset();
                view.setSelected(true);
            }
        });
	}
	
	private void setupEasyFocusF(){
		
		ListView lv = (ListView)findViewById(R.id.easyFocusF_listView);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.feasyfocus_array,R.layout.my_list_item_view);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener( new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	 Toast.makeText(parent.getContext(), "Focus: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();
            	 easyFocusFindex = position;
            	 SendEasyFocusPreset();
            }
        });
        
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_focus);
		
		easyFocusHindex = 0;
		easyFocusFindex = 0;
		
		setupEasyFocusH();
		
		setupEasyFocusF();
		
	}
	
	// Easy focus presets start at 18, four focus entries per height
	private void SendEasyFocusPreset(){
		// Worked example: height index 1 and focus index 2 give 1*4 + 18 + 2 = 24.
		byte preset = (byte)(easyFocusHindex*4 + 18 + easyFocusFindex);
		// The context overload of SendSignal shows a toast when the signal could not be played.
		MessageManager.SendSignal(this, BufferManager.VSACOMMANDS.PRESET,preset);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_display_focus, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean bret = true;
		// The help item opens the focus help topic and the event counts as handled; any other item
		// goes to the superclass.
		if (item.getItemId() == R.id.action_help) {
		    VSAMainView.startHelpDialog("FOCUS",this,HelpActivity.ETopic.FOCUS.getValue());
		} else {
		  bret = super.onOptionsItemSelected(item);
		}
		return bret;
	}
}
