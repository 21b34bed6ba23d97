package com.torteren.sim.locationinfo.activities;

import android.os.Bundle;

import com.torteren.sim.locationinfo.R;

/**
 * Shows the privacy policy text; back returns to the home screen.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setUpToolbar();
    }
}
