/*
 * Only shows the package order detail layout; it adds no behaviour of its own on top of
 * BaseActivity.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;

import com.valdatro.magician.R;

public class PackageOrderDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_order_detials);
    }
}
