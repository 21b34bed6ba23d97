package com.torteren.sim.locationinfo.activities;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.torteren.sim.locationinfo.R;

/**
 * Common parent of the app's screens; each sets its own Toolbar as the action bar.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Colours the status bar (API 21 and up) and makes the layout's toolbar the action bar, with
     * ic_menu as its overflow icon.
     */
    protected void setUpToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colortoolbar));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_menu));
        setSupportActionBar(toolbar);
    }
}
