/*
 * Shows a fixed layout and adds no behaviour of its own.
 */
package it.rcf.vsaremotecontrol;

import android.app.Activity;
import android.os.Bundle;

public class VSASecondPage extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vsasecondpage_view);	
	}	 
 
}
