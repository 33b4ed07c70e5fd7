/*
 * Store picker screen that fills its list with six sample stores. The back icon is hidden, and the
 * right title text becomes the confirm button. Taps on rows go to StoreChooseItemListener.
 * Confirming starts MainActivity and finishes this screen, so pressing back from the main screen
 * does not return here.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.StoreSelectAdapter;
import com.valdatro.magician.bean.StroeSelectItemBean;

import java.util.ArrayList;

public class StroeChooseActivity extends BaseActivity implements View.OnClickListener {
	ListView listView;
	private StoreSelectAdapter adapter;

	private void initView() {
		setTitleText("选择门店");
		getLeftImageVew().setVisibility(View.GONE);
		getRightTextView().setVisibility(View.VISIBLE);
		getRightTextView().setText("确定");
		getRightTextView().setTextColor(getResources().getColor(R.color.gridview_item_color_pressed));
		getRightTextView().setOnClickListener(this);
		listView = ((ListView) findViewById(R.id.list_id));
		ArrayList<StroeSelectItemBean> beans = new ArrayList();
		// The three colours repeat down the rows by index modulo 3: rows 0 and 3 share the first,
		// rows 1 and 4 the second, and rows 2 and 5 the third.
		int[] arr = { -1286582, -25787, -13189175 };
		for (int i = 0; i < 6; i++) {
			StroeSelectItemBean bean = new StroeSelectItemBean();
			bean.setTitle("示例门店" + i);
			bean.setIscheck(false);
			bean.setColor(arr[(i % 3)]);
			beans.add(bean);
		}
		adapter = new StoreSelectAdapter(beans, this);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new StoreChooseItemListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the right title text is registered with this listener, and any other id is ignored.
		if (v.getId() == getRightTextView().getId()) {
			startActivity(new Intent(StroeChooseActivity.this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stroe_choose);

		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
