/*
 * Activity that only inflates the activity_mod_indent layout in onCreate and has no other
 * behavior.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valdatro.magician.R;

public class ModIndentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_indent);
    }
}
