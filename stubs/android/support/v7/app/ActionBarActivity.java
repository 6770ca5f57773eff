/*
 * Stand-in for the old Android support library's ActionBarActivity, which no registry reachable
 * here serves. The screens call nothing that android.app.Activity lacks, and the platform theme
 * gives them their action bar, so it adds no member.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support class, this has no getSupportActionBar.
 */
public class ActionBarActivity extends Activity {
}
