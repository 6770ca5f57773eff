package it.rcf.vsaremotecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.TextView;

public class SplashActivity extends Activity {
	
	/**
	 * Delay in milliseconds before the main view opens by itself.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 2000;
	boolean done = false;
	private final Handler handler = new Handler();
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.activity_splash);
		    
		    TextView tv = (TextView)findViewById(R.id.version);
		    tv.setText("1.2");
		    
		    handler.postDelayed(new Runnable() { 
			    public void run() { 
			    	
			    	// The flag stops a second main view from opening when a touch has already
			    	// opened one; the splash still closes when the timer fires.
			    	if(!done) startMain();
			    	SplashActivity.this.finish();
			    } 
			}, SPLASH_DISPLAY_LENGTH); 
		    
		}
		@Override 
		public boolean onTouchEvent(MotionEvent evt) { 
		   final int action = evt.getAction(); 
		   switch (action) { 
			   case MotionEvent.ACTION_DOWN: 
			     
				   // Setting the flag before startMain makes the pending timer and later touches skip
				   // their own start.
				   if(done) break;
				   done = true;
				   startMain();
			     
			   break; 
		   } 
		   return super.onTouchEvent(evt); 
		} 
		@Override
		protected void onDestroy() {
			// Leaving the splash early cancels the timer, so no main view opens after the user left.
			handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		void startMain(){
			
			Intent mainIntent = new Intent(SplashActivity.this, VSAMainView.class); 
	    	SplashActivity.this.startActivity(mainIntent);  //apre la main view
		}
}
