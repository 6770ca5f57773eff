/*
 * Lets the user pick a loudspeaker beam preset in one of two tabs and sends it as a PRESET command
 * through MessageManager. In the Easy Beam tab, clicking a height refills the coverage list from a
 * per-height string array. Clicking a coverage item then looks up a byte in a jagged matrix
 * indexed by height and coverage, and sends it. In the Free Beam tab, clicking a tilt chooses
 * which beam list is shown, and clicking a beam computes the preset number arithmetically from
 * both indices. The four index fields are the shared state: click listeners write them, and the
 * update and send methods read them.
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
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.Toast;

public class BeamActivity extends ActionBarActivity {

    private Spinner easyBeamHsp;
    private Spinner easyBeamABsp;

    private Spinner freeBeamTsp;
    private Spinner freeBeamBsp;

	/**
	 * Row index into easyBeamPresetMatrix; it also selects which coverage string array is shown.
	 */
	private int easyBeamHindex;
	/**
	 * Column index into the selected matrix row, written only by a coverage click.
	 */
	private int easyBeamABindex;

	/**
	 * Replaced with a new adapter each time the height changes.
	 */
	ArrayAdapter<CharSequence> easyBeamABadapter;

	/**
	 * Chooses both the beam string array and the formula used in SendFreeBeamPreset.
	 */
	private int freeBeamTindex;
	private int freeBeamBindex;

	ArrayAdapter<CharSequence> freeBeamBadapter;

	////////////////////////////////
	// Preset matrix for Easy Beam
	byte easyBeamPresetMatrix[][];

	
	/****************************
	 * LOCAL METHODS ************
	 ****************************/
	private void setupEasyBeamH() {
	    ListView lv = (ListView) findViewById(R.id.easyBeamH_listView);

	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.heasy_array, R.layout.my_list_item_view);
	    lv.setAdapter(adapter);

	    // item click listener
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            Toast.makeText(parent.getContext(),
	                "Height: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();

	            // The index must be stored before the update, because updateEasyBeamABListView
	            // reads the field rather than taking a parameter.
	            easyBeamHindex = position;

	            updateEasyBeamABListView();
	        }
	    });
	}

	private void setupEasyBeamAB() {
	    ListView lv = (ListView) findViewById(R.id.easyBeamAB_listView);

	    // item click listener
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            Toast.makeText(parent.getContext(),
	                "Coverage: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();

	            // Set before SendEasyBeamPreset reads it as the matrix column.
	            easyBeamABindex = position;

	            SendEasyBeamPreset();
	        }
	    });
	}

	private void setupFreeBeamT() {
	    ListView lv = (ListView) findViewById(R.id.freeBeamT_listView);

	    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.freeT_array, R.layout.my_list_item_view);
	    lv.setAdapter(adapter);

	    // item click listener
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            Toast.makeText(parent.getContext(),
	                "Tilt: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();

	            // Stored first so updateFreeBeamBListView picks the beam list for this tilt.
	            freeBeamTindex = position;

	            updateFreeBeamBListView();
	        }
	    });
	}

	private void setupFreeBeamB() {
	    ListView lv = (ListView) findViewById(R.id.freeBeamB_listView);

	    // item click listener
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            Toast.makeText(parent.getContext(),
	                "Beam: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_SHORT).show();

	            // Combined with the current tilt index in SendFreeBeamPreset to form the preset
	            // number.
	            freeBeamBindex = position;

	            SendFreeBeamPreset();
	        }
	    });
	}

	private void updateEasyBeamABListView() {
		// Height positions 0–7 each map to their own coverage array; any other value leaves the
		// previous adapter in place.
		switch(easyBeamHindex){
		case 0:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy10_array, R.layout.my_list_item_view);
			break;
		case 1:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy15_array, R.layout.my_list_item_view);
			break;
		case 2:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy20_array, R.layout.my_list_item_view);
			break;
		case 3:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy25_array, R.layout.my_list_item_view);
			break;
		case 4:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy30_array, R.layout.my_list_item_view);
			break;
		case 5:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy40_array, R.layout.my_list_item_view);
			break;
		case 6:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy50_array, R.layout.my_list_item_view);
			break;
		case 7:
			easyBeamABadapter = ArrayAdapter.createFromResource(this, R.array.heasy60_array, R.layout.my_list_item_view);
			break;
		}
			
	    // This is the same ListView that setupEasyBeamAB gives a click listener; swapping the
	    // adapter keeps that listener.
	    ListView lv = (ListView) findViewById(R.id.easyBeamAB_listView);	    
	    lv.setAdapter(easyBeamABadapter);
	}

	private void updateFreeBeamBListView() {		
		// Tilt 0 uses freeB1, tilts 1–4 use freeB2 and tilts 5–7 use freeB3, matching the three
		// formula groups in SendFreeBeamPreset.
		switch(freeBeamTindex){
		case 0:
			freeBeamBadapter = ArrayAdapter.createFromResource(this, R.array.freeB1_array, R.layout.my_list_item_view);
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			freeBeamBadapter = ArrayAdapter.createFromResource(this, R.array.freeB2_array, R.layout.my_list_item_view);
			break;
		case 5:
		case 6:
		case 7:
			freeBeamBadapter = ArrayAdapter.createFromResource(this, R.array.freeB3_array, R.layout.my_list_item_view);
			break;			
		}
	    ListView lv = (ListView) findViewById(R.id.freeBeamB_listView);	    
	    lv.setAdapter(freeBeamBadapter);
	}

	////////////////////////////////////////////////////////////////////////////////////	
	// Preset matrix for easy Beam: row = height index, column = coverage index
	////////////////////////////////////////////////////////////////////////////////////	
	private void PopulateEasyBeamPresetMatrix(){
		
		// Rows have lengths 5, 8, 8, 8, 8, 8, 7 and 6. A coverage position beyond its row's length
		// makes SendEasyBeamPreset throw ArrayIndexOutOfBoundsException, so each row must hold as
		// many entries as its height's coverage array.
		easyBeamPresetMatrix = new byte[8][];
		easyBeamPresetMatrix[0] = new byte[5];
		easyBeamPresetMatrix[0][0] = 14;
		easyBeamPresetMatrix[0][1] = 8;
		easyBeamPresetMatrix[0][2] = 5;
		easyBeamPresetMatrix[0][3] = 0;
		easyBeamPresetMatrix[0][4] = 1;
		easyBeamPresetMatrix[1] = new byte[8];
		easyBeamPresetMatrix[1][0] = 14;
		easyBeamPresetMatrix[1][1] = 13;
		easyBeamPresetMatrix[1][2] = 8;
		easyBeamPresetMatrix[1][3] = 2;
		easyBeamPresetMatrix[1][4] = 6;
		easyBeamPresetMatrix[1][5] = 1;
		easyBeamPresetMatrix[1][6] = 5;
		easyBeamPresetMatrix[1][7] = 0;
		easyBeamPresetMatrix[2] = new byte[8];
		easyBeamPresetMatrix[2][0] = 14;
		easyBeamPresetMatrix[2][1] = 13;
		easyBeamPresetMatrix[2][2] = 8;
		easyBeamPresetMatrix[2][3] = 7;
		easyBeamPresetMatrix[2][4] = 2;
		easyBeamPresetMatrix[2][5] = 6;
		easyBeamPresetMatrix[2][6] = 1;
		easyBeamPresetMatrix[2][7] = 0;
		easyBeamPresetMatrix[3] = new byte[8];
		easyBeamPresetMatrix[3][0] = 14;
		easyBeamPresetMatrix[3][1] = 13;
		easyBeamPresetMatrix[3][2] = 9;
		easyBeamPresetMatrix[3][3] = 8;
		easyBeamPresetMatrix[3][4] = 7;
		easyBeamPresetMatrix[3][5] = 6;
		easyBeamPresetMatrix[3][6] = 1;
		easyBeamPresetMatrix[3][7] = 0;
		easyBeamPresetMatrix[4] = new byte[8];
		easyBeamPresetMatrix[4][0] = 15;
		easyBeamPresetMatrix[4][1] = 14;
		easyBeamPresetMatrix[4][2] = 13;
		easyBeamPresetMatrix[4][3] = 10;
		easyBeamPresetMatrix[4][4] = 9;
		easyBeamPresetMatrix[4][5] = 7;
		easyBeamPresetMatrix[4][6] = 1;
		easyBeamPresetMatrix[4][7] = 0;
		easyBeamPresetMatrix[5] = new byte[8];
		easyBeamPresetMatrix[5][0] = 14;
		easyBeamPresetMatrix[5][1] = 13;
		easyBeamPresetMatrix[5][2] = 10;
		easyBeamPresetMatrix[5][3] = 9;
		easyBeamPresetMatrix[5][4] = 8;
		easyBeamPresetMatrix[5][5] = 3;
		easyBeamPresetMatrix[5][6] = 7;
		easyBeamPresetMatrix[5][7] = 2;
		easyBeamPresetMatrix[6] = new byte[7];
		easyBeamPresetMatrix[6][0] = 15;
		easyBeamPresetMatrix[6][1] = 14;
		easyBeamPresetMatrix[6][2] = 13;
		easyBeamPresetMatrix[6][3] = 10;
		easyBeamPresetMatrix[6][4] = 9;
		easyBeamPresetMatrix[6][5] = 8;
		easyBeamPresetMatrix[6][6] = 3;
		easyBeamPresetMatrix[7] = new byte[6];
		easyBeamPresetMatrix[7][0] = 15;
		easyBeamPresetMatrix[7][1] = 14;
		easyBeamPresetMatrix[7][2] = 13;
		easyBeamPresetMatrix[7][3] = 10;
		easyBeamPresetMatrix[7][4] = 9;
		easyBeamPresetMatrix[7][5] = 8;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beam);
		
		// Set indices
		easyBeamHindex = 0;
		// Starting at zero makes the initial update calls show the coverage list for the first
		// height and the beam list for the first tilt.
		easyBeamABindex = 0;

		freeBeamTindex = 0;
		freeBeamBindex = 0;		

		// Access tabhost
		TabHost myTabHost = (TabHost)findViewById(R.id.tabhostBeam);
		// on Activity create. setup must be called first of all
		myTabHost.setup();

		// Set TAB: Easy Beam
		TabHost.TabSpec tabSpec = myTabHost.newTabSpec("EasyBeamTab");
		// The tab content views are looked up by id inside the activity_beam layout already set
		// above.
		tabSpec.setContent(R.id.easyBeamLayoutNew);
		tabSpec.setIndicator("Easy Beam"); // Title of the tab
		myTabHost.addTab(tabSpec);

		// Set TAB: FreeBeam
		tabSpec = myTabHost.newTabSpec("FreeBeamTab");
		tabSpec.setContent(R.id.freeBeamLayoutNew);
		tabSpec.setIndicator("Free Beam"); // Title of the tab
		myTabHost.addTab(tabSpec);

		
		//Populate the easy beam presets matrix
		PopulateEasyBeamPresetMatrix();
		
	    // Order matters: the height list and its listener come first, then the coverage list is
	    // filled for height 0, then its listener is attached. The matrix is populated beforehand,
	    // so any coverage click can read it.
	    setupEasyBeamH();
	    updateEasyBeamABListView();
	    setupEasyBeamAB();

	    setupFreeBeamT();
	    updateFreeBeamBListView();
	    setupFreeBeamB();
	}

	/**
	 * Thin wrapper that passes this activity as the context for MessageManager.
	 */
	private void SendSignal(BufferManager.VSACOMMANDS cmd, byte data) {

		MessageManager.SendSignal(this, cmd, data);
	}

	private void SendFreeBeamPreset() {
		// The initial 4 is the tilt 0, beam 0 preset. It also remains the result when the tilt or
		// beam position falls outside the cases below.
		int preset = 4;
		
		switch(freeBeamTindex){
		case 0:
			switch(freeBeamBindex){
			case 0:
				preset = 4;				
				break;
			case 1:
				preset = 12;
				break;
			case 2:
				preset = 16;
				break;			
			case 3:
				preset = 17;
				break;			
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			// Tilts 1–4 step by 5 per beam. For example, tilt 2 with beam 3 gives 2 + 15 - 1 = 16,
			// and tilt 1 with beam 0 gives 0.
			preset = freeBeamTindex + 5 * freeBeamBindex - 1;	 			
			break;
		case 5:
		case 6:
		case 7:
			// Tilts 5–7 step by 4 per beam. For example, tilt 5 with beam 2 gives 5 + 8 + 4 = 17,
			// and tilt 7 with beam 0 gives 11.
			preset = freeBeamTindex + 4 * freeBeamBindex + 4;			
			break;
		}

		// The int preset is narrowed to a byte for the command payload.
		SendSignal(BufferManager.VSACOMMANDS.PRESET, (byte) preset);
	}
	
	private void SendEasyBeamPreset() {
		// For example, height index 2 with coverage index 3 yields 7. The matrix must already be
		// populated, which onCreate does before any listener can fire.
		byte preset = easyBeamPresetMatrix[easyBeamHindex][easyBeamABindex];
				
		SendSignal(BufferManager.VSACOMMANDS.PRESET, preset);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_beam, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean ret;

		// Only the help item is handled here, by opening the help dialog on the BEAM topic. Every
		// other item goes to the superclass so its default handling still applies.
		if (id == R.id.action_help) {
			VSAMainView.startHelpDialog("BEAM", this,HelpActivity.ETopic.BEAM.getValue());
			ret = true;
		} else {
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}
}
