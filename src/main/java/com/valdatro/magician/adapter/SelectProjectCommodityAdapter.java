/*
 * Lists commodities for an order, each row showing the name, a duration in minutes, the price and
 * a select image or add/subtract counter. Selection state lives on the CommodityBean objects in
 * the shared list, and getView redraws from it. In single-select mode a row click tells the
 * handler the position and toggles the bean's selected flag. A new selection is refused while the
 * hosting activity already holds one. The clicked commodity is then broadcast together with a
 * service type id.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.ModifyOrderSelectProjectActivity;
import com.valdatro.magician.activities.OrderSelectProjectActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.fragments.ModifySelectProjectFragment;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CicleAddAndSubView;

import java.util.List;

public class SelectProjectCommodityAdapter extends BaseAdapter implements OnClickListener {

	/**
	 * When false, getView leaves the counter and select image as the layout defines them, and row
	 * clicks do nothing at all.
	 */
	private boolean singleSelect = true;
	private LayoutInflater inflater;
	private List<CommodityBean> commodities;

	private Handler handler;
	Context context;
	/**
	 * Set only by the three-argument constructor. onClick uses it to decide which service type id
	 * goes into the broadcast.
	 */
	Fragment fragment;

	private int selectedIndex = -1;

	public SelectProjectCommodityAdapter(Context context, List<CommodityBean> technicians) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.commodities = technicians;
	}

	@Override
	public int getCount() {
		return commodities == null ? 0 : commodities.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = null;
		SelectProjectViewHolder sph = null;
		if (convertView == null) {
			sph = new SelectProjectViewHolder();
			v = inflater.inflate(R.layout.select_project_item, null);
			sph.selectImage = (ImageView) v.findViewById(R.id.img_select);
			sph.nameText = (TextView) v.findViewById(R.id.tv_project_name);
			sph.durationText = (TextView) v.findViewById(R.id.tv_duration);
			sph.priceText = (TextView) v.findViewById(R.id.tv_price);
			sph.divider = v.findViewById(R.id.view_devider);
			sph.rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
			sph.addSubView = (CicleAddAndSubView) v.findViewById(R.id.addView);
			// The listener is set only once, when the row is inflated. The row position reaches it
			// through the tag, which is rewritten on every bind.
			sph.rootLayout.setOnClickListener(this);
			v.setTag(sph);
		} else {
			sph = (SelectProjectViewHolder) convertView.getTag();
			v = convertView;
		}


		CommodityBean commodityBean = commodities.get(position);
		// Single-select rows show the select image instead of the quantity counter.
		if (singleSelect) {
			sph.addSubView.setVisibility(View.GONE);
			sph.selectImage.setVisibility(View.VISIBLE);
		}

		sph.nameText.setText(commodityBean.getCommodity_name());
		// A positive duration is shown as minutes; zero or a negative value hides the field.
		if (commodityBean.getDuration() > 0) {
			sph.durationText.setVisibility(View.VISIBLE);
			sph.durationText.setText(commodityBean.getDuration() + "分钟");
		} else {
			sph.durationText.setVisibility(View.GONE);
		}

		// The money_sign resource is put in front of a two-decimal pattern, so a price of 88.5 is
		// shown as the sign followed by 88.50.
		sph.priceText.setText(String.format(context.getResources().getString(R.string.money_sign) + "%.2f", commodityBean.getPrice()));
		sph.addSubView.setNum(commodityBean.getSelectNum());

		//是否选中
		if (commodityBean.isSelected()) {
			sph.selectImage.setImageResource(R.mipmap.selected);
		} else {
			sph.selectImage.setImageResource(R.mipmap.unselect);
		}

		// A new listener is made on each bind and replaces the old one, so a recycled counter
		// always acts on the bean now shown in the row.
		sph.addSubView.setOnNumChangeListener(new CommodityNumChangeListener(this, commodityBean, sph));
		sph.rootLayout.setTag(position);
		return v;
	}

	@Override
	public void onClick(View v) {
		// The row position that getView stored on the root layout.
		Integer data = (Integer) v.getTag();

		if (singleSelect) {
			// The host that set a handler learns the chosen row's position.
			if (handler != null) {
				// The position is sent as the message's what value before any selection change. It
				// is sent even when the selection is then refused.
				handler.sendEmptyMessage(data);
			}
			CommodityBean commodityBean = commodities.get(data);
			boolean beSelect = commodityBean.isSelected();
			// Deselecting is always allowed, whatever the host activity holds.
			if (beSelect) {
				commodityBean.setIsSelected(!beSelect);
				notifyDataSetChanged();
			} else {
				// A new selection is made only when the host activity's selected list is empty. If
				// the context is neither of these two activities, the flag stays false but the
				// broadcast below is still sent.
				if (context instanceof ModifyOrderSelectProjectActivity) {
					if (((ModifyOrderSelectProjectActivity) context).getmSelectedCommodities().size() > 0) {
						ToastMessages.showCustomMessage("只能选择一个项目");
						return;
					}
					commodityBean.setIsSelected(!beSelect);
					notifyDataSetChanged();
				} else if (context instanceof OrderSelectProjectActivity) {
					if (((OrderSelectProjectActivity) context).getmSelectedCommodities().size() > 0) {
						ToastMessages.showCustomMessage("只能选择一个项目");
						return;
					}
					commodityBean.setIsSelected(!beSelect);
					notifyDataSetChanged();
				}
			}
			// The broadcast carries the bean as a Parcelable under commodityBean, and a
			// ServiceTypeId extra. That id is the ModifySelectProjectFragment's type id when the
			// fragment is one, and -1 otherwise. The broadcast is sent after a deselect as well.
			if (context != null) {
				Intent intent = new Intent("com.valdatro.magician.select_commodity");
				Bundle bundle = new Bundle();
				bundle.putParcelable("commodityBean", commodityBean);
				boolean isModify = fragment != null && fragment instanceof ModifySelectProjectFragment;
				int id = isModify ? ((ModifySelectProjectFragment) fragment).getmCommodityTypeId() : -1;

				intent.putExtra("ServiceTypeId", id);
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
			notifyDataSetChanged();
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	class SelectProjectViewHolder {
		RelativeLayout rootLayout;
		ImageView selectImage;
		TextView nameText;
		TextView durationText;
		TextView priceText;
		View divider;
		CicleAddAndSubView addSubView;
	}

	/**
	 * 是否单项选择
	 *
	 * @param mode
	 */
	public void setIsSingleSelect(boolean mode) {
		// Only onClick and the next getView read this value; calling notifyDataSetChanged is left
		// to the caller.
		singleSelect = mode;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Same setup as the two-argument constructor, plus the fragment used for the broadcast's
	 * ServiceTypeId.
	 */
	public SelectProjectCommodityAdapter(Context context, List<CommodityBean> data, Fragment fragment) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.commodities = data;
		this.fragment = fragment;
	}

}
