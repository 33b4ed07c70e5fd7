/*
 * Fixed screen that only inflates the give-success layout; it reads no intent data and sets no
 * listeners.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;

import com.valdatro.magician.R;

public class GiveSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_success);
    }
}
