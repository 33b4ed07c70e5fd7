/*
 * Shows a pay type selection panel listing every entry in the pay-type map shared through
 * PayCommitStore. The list and its adapter are built once in the constructor, and show() only
 * makes the panel visible and registers it as the activity's back callback. Item clicks go to
 * PayTypeItemClickListener with the adapter. Closing the panel or going back hides it and shows
 * the parent selector again.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PayTypeAdapter;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.bean.PayTypeBean;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;

import java.util.ArrayList;

public class PayTypePopup implements PopBackCallback {
	View view;
	private RelativeLayout container;
	private Context context;
	PayOrderSelectView parent;

	public PayTypePopup(Context context, RelativeLayout container,
			PayOrderSelectView parent) {
		this.context = context;
		this.container = container;
		this.parent = parent;
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.pay_type_select, container, false);
		container.addView(view);
		bindViews(view, container);
	}

	@Override
	public void popbackFunc() {
		view.setVisibility(View.GONE);
		parent.show();
	}

	public void show() {
		view.setVisibility(View.VISIBLE);
		((PayByProjActivity) context).RegisterCallback(this);
	}

	private void bindViews(View v, View layout) {
		ListView typeList = (ListView) view.findViewById(R.id.type_list_id);
		ArrayList<PayTypeBean> types = new ArrayList<PayTypeBean>();
		// Entries appear in the iteration order of the map's key set; a null map throws here.
		for (String key : PayCommitStore.getInstance(AppLoader.getInstance())
				.getNewdatas().getPaycommitInfo().getPayTypeList().keySet()) {
			types.add(PayCommitStore
					.getInstance(AppLoader.getInstance()).getNewdatas()
					.getPaycommitInfo().getPayTypeList().get(key));
		}
		PayTypeAdapter adapter = new PayTypeAdapter(context, types);
		typeList.setAdapter(adapter);
		// member card pay types start out checked
		for (int i = 0; i < adapter.getmList().size(); i++) {
			if (adapter.getmList().get(i).getTitle().contains("会员卡")) {
				adapter.getmList().get(i).setCheck(true);
			}
		}
		typeList.setOnItemClickListener(new PayTypeItemClickListener(this, adapter));
		Button closeBut = (Button) view.findViewById(R.id.close_but_id);
		closeBut.setOnClickListener(new HideAndShowClickListener(this));
	}

}
