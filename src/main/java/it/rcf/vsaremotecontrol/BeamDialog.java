/*
 * Builds the "BEAM" dialog, in which three tabs of spinners (Easy Beam, Easy Focus, Free Beam)
 * pick a speaker preset. The preset number is sent as a PRESET command through
 * MessageManager.SendSignal. Each spinner listener ignores its first callback, then stores the
 * chosen position in an index field. The listener then either sends a preset or refills the
 * dependent spinner. Easy Beam and Free Beam work in two steps: the first spinner (H or T) swaps
 * the item list of the second (AB or B), and only a pick on the second sends. Easy Focus sends
 * from either of its two spinners. Preset numbers come from arithmetic on the two indexes or, for
 * Easy Beam, from a lookup table.
 */
package it.rcf.vsaremotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.Toast;

public class BeamDialog extends Dialog {
	
	private AudioTrack audioTrack;
	/**
	 * Each flag starts false and is set by its spinner's first onItemSelected call, which does
	 * nothing else; only later calls store the index and act.
	 */
	private boolean easyBeamHflag = false;
	private boolean easyBeamABflag = false;
	private boolean easyFocusHflag = false;
	private boolean easyFocusFflag = false;
	private boolean freeBeamTflag = false;
	private boolean freeBeamBflag = false;
	/**
	 * Last positions picked on each spinner, all starting at 0; a preset is always built from the
	 * current value of both indexes in its tab, so one may still hold an earlier pick.
	 */
	private int easyBeamHindex = 0;
	private int easyBeamABindex = 0;
	private int easyFocusHindex = 0;
	private int easyFocusFindex = 0;
	private int freeBeamTindex = 0;
	private int freeBeamBindex = 0;
	/**
	 * Minimum buffer size for 8-bit stereo output at BufferManager.FS.
	 */
	public int bufSize = AudioTrack.getMinBufferSize(BufferManager.FS, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_8BIT) ;
	private final Spinner easyFocusHsp;
	private final Spinner easyFocusFsp;
	private final Spinner easyBeamHsp;
	private final Spinner easyBeamABsp;
	ArrayAdapter<CharSequence> easyBeamABadapter;
	private final Spinner freeBeamTsp;
	private final Spinner freeBeamBsp;
	ArrayAdapter<CharSequence> freeBeamBadapter;
	/**
	 * Jagged table indexed [Easy Beam H position][AB position] whose entry is the preset byte to
	 * send; rows have 5, 8, 8, 8, 8, 8, 7 and 6 entries.
	 */
	byte easyBeamPresetMatrix[][];
	
	
	public BeamDialog(Context c) {
		super(c);
		
		// Filled before any view or listener exists, so the table is ready before
		// SendEasyBeamPreset can read it.
		PopulateEasyBeamPresetMatrix();
		
	    setContentView(R.layout.activity_beamcontrol_view);
		setTitle("BEAM");
	    
	    TabHost myTabHost = (TabHost) findViewById(R.id.tabhost1);
	    // setup() has to run before addTab because this TabHost is taken from the layout rather
	    // than from a TabActivity.
	    myTabHost.setup();
	    
	    // Each tab shows one of the three child layouts of the content view; the tags only
	    // identify the tabs.
	    TabHost.TabSpec tabSpec = myTabHost.newTabSpec("EasyBeamTab");
	    tabSpec.setContent(R.id.easyBeamLayout);
	    tabSpec.setIndicator("Easy Beam");                            // sets the label of tab
	    myTabHost.addTab(tabSpec);                             // add a new tab
	   
	    tabSpec = myTabHost.newTabSpec("EasyFocusTab");
	    tabSpec.setContent(R.id.easyFocusLayout);
	    tabSpec.setIndicator("Easy Focus");                            // sets the label of tab
	    myTabHost.addTab(tabSpec);                             // add a new tab
	    
	    tabSpec = myTabHost.newTabSpec("FreeBeamTab");
	    tabSpec.setContent(R.id.freeBeamLayout);
	    tabSpec.setIndicator("Free Beam");                            // sets the label of tab
	    myTabHost.addTab(tabSpec);                             // add a new tab
	    
	    
		//set up spinners!!!
		
		//Easy Focus H spinner
		easyFocusHsp = (Spinner) findViewById(R.id.easyFocusH_spinner);
		// Easy Focus sends from either spinner, combining this H pick with the stored F index.
		easyFocusHsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int pos,
	                long id) {
	            //This flag is used to escape the first call that is initialized at startup
	            if(!easyFocusHflag){
	            	easyFocusHflag = true;
	            }else{
	            	Toast.makeText(parent.getContext(), 
	            		"OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
	            		Toast.LENGTH_SHORT).show();
	            	easyFocusHindex = pos;
	            	//send the selected preset
	            	SendEasyFocusPreset();
	            }
	         }
	         @Override
	         public void onNothingSelected(AdapterView<?> arg0) {
	         }
	    });
		
		//Easy Focus F spinner
		easyFocusFsp = (Spinner) findViewById(R.id.easyFocusF_spinner);
		// Same pattern as the H spinner; a change here resends using the stored H index.
		easyFocusFsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int pos,
	                long id) {
	            //This flag is used to escape the first call that is initialized at startup
	            if(!easyFocusFflag){
	            	easyFocusFflag = true;
	            }else{
	            	Toast.makeText(parent.getContext(), 
	            		"OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
	            		Toast.LENGTH_SHORT).show();
	            	easyFocusFindex = pos;
	            	//send the selected preset
	            	SendEasyFocusPreset();
	            }
	         }
	         @Override
	         public void onNothingSelected(AdapterView<?> arg0) {
	         }
	    });
		
		//Easy Beam H spinner
		easyBeamHsp = (Spinner) findViewById(R.id.easyBeamH_spinner);
		// Easy Beam H sends nothing itself; it only swaps the AB spinner's item list, and the
		// preset goes out when AB is picked.
		easyBeamHsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int pos,
	                long id) {
	            //This flag is used to escape the first call that is initialized at startup
	            if(!easyBeamHflag){
	            	easyBeamHflag = true;
	            }else{
	            	Toast.makeText(parent.getContext(), 
	            		"OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
	            		Toast.LENGTH_SHORT).show();
	            	easyBeamHindex = pos;
	            	//update AB spinner options
	            	updateEasyBeamABspinner();
	            }
	         }
	         @Override
	         public void onNothingSelected(AdapterView<?> arg0) {
	         }
	    });
		
		//Easy Beam AB spinner
		easyBeamABsp = (Spinner) findViewById(R.id.easyBeamAB_spinner);
		//default values
		easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy10_array, android.R.layout.simple_spinner_item);
		//Specify the layout to use when the list of choices appears
		easyBeamABadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
		//Apply the adapter to the spinner
		easyBeamABsp.setAdapter(easyBeamABadapter);
		// An AB pick sends the table entry for the current H index and this position.
		easyBeamABsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int pos,
	                long id) {
	            //This flag is used to escape the first call that is initialized at startup
	            if(!easyBeamABflag){
	            	easyBeamABflag = true;
	            }else{
	            	Toast.makeText(parent.getContext(), 
	            		"OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
	            		Toast.LENGTH_SHORT).show();
	            	easyBeamABindex = pos;
	            	//send the selected preset
	            	SendEasyBeamPreset();
	            }
	         }
	         @Override
	         public void onNothingSelected(AdapterView<?> arg0) {
	         }
	    });
		
		//Free Beam T spinner
		freeBeamTsp = (Spinner) findViewById(R.id.freeBeamT_spinner);
		// Free Beam T only swaps the B spinner's item list; sending waits for a B pick.
		freeBeamTsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int pos,
	                long id) {
	            //This flag is used to escape the first call that is initialized at startup
	            if(!freeBeamTflag){
	            	freeBeamTflag = true;
	            }else{
	            	Toast.makeText(parent.getContext(), 
	            		"OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
	            		Toast.LENGTH_SHORT).show();
	            	freeBeamTindex = pos;
	            	//update B spinner options
	            	updateFreeBeamBspinner();
	            }
	         }
	         @Override
	         public void onNothingSelected(AdapterView<?> arg0) {
	         }
	    });
		
		//Free Beam B spinner
		freeBeamBsp = (Spinner) findViewById(R.id.freeBeamB_spinner);
		//default dropdown
		freeBeamBadapter = ArrayAdapter.createFromResource(getContext(), R.array.freeB1_array, android.R.layout.simple_spinner_item);
		//Specify the layout to use when the list of choices appears
		freeBeamBadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
		//Apply the adapter to the spinner
		freeBeamBsp.setAdapter(freeBeamBadapter);
		// A B pick sends the preset computed from the stored T index and this position.
		freeBeamBsp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int pos,
	                long id) {
	            //This flag is used to escape the first call that is initialized at startup
	            if(!freeBeamBflag){
	            	freeBeamBflag = true;
	            }else{
	            	Toast.makeText(parent.getContext(), 
	            		"OnItemSelectedListener : " + parent.getItemAtPosition(pos).toString(),
	            		Toast.LENGTH_SHORT).show();
	            	freeBeamBindex = pos;
	            	//send the selected preset
	            	SendFreeBeamPreset();
	            }
	         }
	         @Override
	         public void onNothingSelected(AdapterView<?> arg0) {
	         }
	    });
		
	}
	
	/**
	 * Example: H index 1 and F index 2 give 18 + 4 + 2 = 24; F positions from 4 upward would
	 * produce the same numbers as the next H row.
	 */
	private void SendEasyFocusPreset(){
		byte preset = (byte) (18 + easyFocusHindex * 4 + easyFocusFindex);
		MessageManager.SendSignal(getContext(), BufferManager.VSACOMMANDS.PRESET, preset);
	}
	
	/**
	 * Maps the T/B index pair to a preset number; the T groups 0, 1–4 and 5–7 match the list
	 * groups chosen in updateFreeBeamBspinner.
	 */
	private void SendFreeBeamPreset(){
		byte preset = 0;
		
		switch (freeBeamTindex){
		case 0:
			switch (freeBeamBindex){
			// With T at 0, the four B positions map to fixed presets 4, 12, 16 and 17, and any
			// other B position falls back to 4.
			case 0: preset = 4;
					break;
			case 1: preset = 12;
					break;
			case 2: preset = 16;
					break;
			case 3: preset = 17;
					break;
			default: preset = 4;
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			// Example: T=2, B=1 gives 2 + 5 − 1 = 6.
			preset = (byte) (freeBeamTindex+freeBeamBindex*5-1);
			break;
		case 5:
		case 6:
		case 7:
			// Example: T=6, B=2 gives 6 + 8 + 4 = 18.
			preset = (byte) (freeBeamTindex+freeBeamBindex*4+4);
			break;
		default: preset = 4;		
		}
		MessageManager.SendSignal(getContext(), BufferManager.VSACOMMANDS.PRESET, preset);
	}
	
	/**
	 * Both indexes must lie inside the table; a row shorter than its AB list, or an H index of 8
	 * or more, throws ArrayIndexOutOfBoundsException.
	 */
	private void SendEasyBeamPreset(){
		byte preset = easyBeamPresetMatrix[easyBeamHindex][easyBeamABindex];
		MessageManager.SendSignal(getContext(), BufferManager.VSACOMMANDS.PRESET, preset);
	}		
	
	/**
	 * Replaces the AB adapter with the list for the current H position; easyBeamABindex is left
	 * unchanged until the next AB pick.
	 */
	private void updateEasyBeamABspinner(){
		//Specify the layout to use when the list of choices appears
		
		switch(easyBeamHindex){
		case 0:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy10_array, android.R.layout.simple_spinner_item);
			break;
		case 1:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy15_array, android.R.layout.simple_spinner_item);
			break;
		case 2:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy20_array, android.R.layout.simple_spinner_item);
			break;
		case 3:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy25_array, android.R.layout.simple_spinner_item);
			break;
		case 4:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy30_array, android.R.layout.simple_spinner_item);
			break;
		case 5:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy40_array, android.R.layout.simple_spinner_item);
			break;
		case 6:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy50_array, android.R.layout.simple_spinner_item);
			break;
		case 7:
			easyBeamABadapter = ArrayAdapter.createFromResource(getContext(), R.array.heasy60_array, android.R.layout.simple_spinner_item);
			break;
		// An H position outside 0–7 keeps the previous adapter, which is still reapplied below.
		default:
			
		}
		// The new adapter needs its own dropdown layout, because the one set in the constructor
		// belonged to the replaced adapter.
		easyBeamABadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
		//Apply the adapter to the spinner
		
		easyBeamABsp.setAdapter(easyBeamABadapter);
		}
		
		/**
		 * Chooses the B list from the T group: freeB1 for 0, freeB2 for 1–4 and freeB3 for 5–7;
		 * other positions keep the current adapter.
		 */
		private void updateFreeBeamBspinner(){
			//Specify the layout to use when the list of choices appears
			
			switch(freeBeamTindex){
			case 0:
				freeBeamBadapter = ArrayAdapter.createFromResource(getContext(), R.array.freeB1_array, android.R.layout.simple_spinner_item);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				freeBeamBadapter = ArrayAdapter.createFromResource(getContext(), R.array.freeB2_array, android.R.layout.simple_spinner_item);
				break;
			case 5:
			case 6:
			case 7:
				freeBeamBadapter = ArrayAdapter.createFromResource(getContext(), R.array.freeB3_array, android.R.layout.simple_spinner_item);
				break;
			default:
				
			}
			freeBeamBadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
			//Apply the adapter to the spinner
			
			freeBeamBsp.setAdapter(freeBeamBadapter);
			}
		
		/**
		 * Row i holds the presets for H position i, in AB spinner order; a row's length limits
		 * which AB positions are valid for that H.
		 */
		private void PopulateEasyBeamPresetMatrix(){
			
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

}
