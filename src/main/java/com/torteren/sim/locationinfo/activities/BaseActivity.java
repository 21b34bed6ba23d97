package com.torteren.sim.locationinfo.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Common parent of the app's screens; each sets its own Toolbar as the action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
