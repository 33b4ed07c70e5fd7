package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.valdatro.magician.R;

public class PackageOrderDetailsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_package_order_detials);
    }
}
