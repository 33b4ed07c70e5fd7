/*
 * Shows SexBean entries as single-choice tiles, inflating the same
 * gridview_item_tip_chose_tech_level tile and on/off backgrounds as SelectableListAdapter.
 * Selection is kept in each bean's select flag: setDefaultCheck marks beans with a matching id,
 * SexRowClickListener marks the tapped row and notifies the SexSelectCallback set through
 * setCunstomOnItemClickLintener, and getCheckId reads the first selected bean's id back.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SexBean;

import java.util.List;

public class SexAdapter extends BaseAdapter {

	private final Context context;
	private LayoutInflater inflater;
	List<SexBean> list;
	SexSelectCallback listener;

	public SexAdapter(Context context, List<SexBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns 0 when nothing is selected, the same value a selected bean with id 0 would give.
	 */
	public int getCheckId() {
		int checkIde = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelect()) {
				checkIde = list.get(i).getId();
				break;
			}
		}
		return checkIde;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<SexBean> getList() {
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SexViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with no parent, so the root's XML layout params are not applied.
			convertView = inflater.inflate(R.layout.gridview_item_tip_chose_tech_level, null);
			viewHolder = new SexViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SexViewHolder) convertView.getTag();
		}

		SexBean entity = list.get(position);
		if (entity != null) {
			viewHolder.tipsView.setText(entity.getTitle());
			// The check icon is hidden for every row; selection shows only through background and
			// text colour.
			viewHolder.checkedView.setVisibility(View.INVISIBLE);
		}
		if (entity.isSelect()) {
			viewHolder.parentLayout.setBackgroundResource(R.mipmap.order_checkbox_on);
			viewHolder.tipsView.setTextColor(
					context.getResources().getColor(R.color.order_item_blue_color));
		} else {
			viewHolder.parentLayout.setBackgroundResource(R.mipmap.order_checkbox_off);
			viewHolder.tipsView.setTextColor(
					context.getResources().getColor(R.color.gray_font_color));
		}
		// Rebinding on each call keeps the captured position in step with recycled rows.
		convertView.setOnClickListener(new SexRowClickListener(this, position));
		return convertView;
	}

	public void setCunstomOnItemClickLintener(SexSelectCallback listener) {
		this.listener = listener;
	}

	/**
	 * Marks every bean whose id equals id and clears the rest; with ids 1 and 2, id 2 selects only
	 * the second, and an unknown id leaves none selected.
	 */
	public void setDefaultCheck(int id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == id) {
				list.get(i).setSelect(true);
			} else {
				list.get(i).setSelect(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Preferably use a ViewHolder class for speed up
	 */
	public class SexViewHolder {
		public TextView tipsView;
		public final ImageView checkedView;
		public final RelativeLayout parentLayout;
		public final View rootView;

		public SexViewHolder(View view) {
			tipsView = (TextView) view.findViewById(R.id.tv_tips);
			checkedView = (ImageView) view.findViewById(R.id.iv_checked);
			parentLayout = (RelativeLayout) view.findViewById(R.id.ll_parent);
			rootView = view;
		}
	}

	public interface SexSelectCallback {
		/**
		 * Although the parameter is named id, SexRowClickListener passes the tapped row's
		 * position.
		 */
		void onItemclick(int id);
	}

}
