// Stand-in for zxing's camera scanner com.google.zxing.client.android.CaptureActivity (zxing "android" app
// module, not served). Plain Activity: no camera; the code is typed in and handed back as the scan result
// ("SCAN_RESULT", RESULT_OK), as the scanner does; back cancels.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        codeEdit = new EditText(this);
        codeEdit.setSingleLine(true);
        codeEdit.setHint("扫描结果");
        root.addView(codeEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("SCAN_RESULT", code);
                if (getIntent().hasExtra("MONEY_DATA")) { // a payment scan shows and hands back its amount
                    result.putExtra("money", "￥" + getIntent().getFloatExtra("MONEY_DATA", 0));
                }
                setResult(RESULT_OK, result);
                finish();
            }
        });
        root.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
