/*
 * Help screen built on BaseWebActivity. It sets its layout and start URL before calling
 * super.onCreate, then wires the back arrow to HelpCloseClickListener and sets the title to 帮助中心
 * (help centre).
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.valdatro.magician.R;

public class HelpActivity extends BaseWebActivity {
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewId(R.layout.activity_help);
        setCurrentUrl("http://mssblog.vendor.example:60818/wordpress/autologon.php?cat=2", 1);
        super.onCreate(savedInstanceState);

        findViewById(R.id.iv_my_back).setOnClickListener(new HelpCloseClickListener(this));
        TextView title = (TextView) findViewById(R.id.tv_my_title);
        title.setText("帮助中心");
    }
}
