/*
 * Taps the privacy-policy icon on the home screen and opens the activity that the tap started.
 * Then checks that the policy text view is shown and holds the privacy_policy_text string resource
 * unchanged.
 */
package com.torteren.sim.locationinfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torteren.sim.locationinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Test
    public void iconOpensThePolicy() throws Exception {
        PrivacyPolicyActivity policy = Screens.open(Screens.tap(Screens.home(), R.id.ivPrivacyPolicy), PrivacyPolicyActivity.class);
        TextView text = policy.findViewById(R.id.tvPrivacyPolicy);
        // isShown needs every ancestor to be visible as well as the text view itself.
        assertTrue(text.isShown());
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
    }
}
