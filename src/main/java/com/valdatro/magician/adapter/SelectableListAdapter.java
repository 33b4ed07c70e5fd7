/*
 * Shows OrderLevelBean entries as single-choice tiles, drawing the selected one on the on
 * background with blue text and the rest on the off background with grey text. Selection lives in
 * each bean's select flag, not in the adapter: setDefaultCheck marks the bean with a given ID,
 * SelectableListItemClickListener handles row taps, and getCheckId reads the first marked bean's
 * ID back. The LevelSelectCallback set through setCunstomOnItemClickLintener is kept in a
 * package-private field so that listener can call it.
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
import com.valdatro.magician.bean.OrderLevelBean;

import java.util.List;

public class SelectableListAdapter extends BaseAdapter {

	private final Context context;
	private LayoutInflater inflater;
	List<OrderLevelBean> list;
	LevelSelectCallback listener;

	public SelectableListAdapter(Context context, List<OrderLevelBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the ID of the first selected bean, or 0 when none is selected, so a bean with ID 0
	 * reads the same as no selection.
	 */
	public int getCheckId() {
		int checkIde = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelect()) {
				checkIde = list.get(i).getID();
				break;
			}
		}
		return checkIde;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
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

	public List<OrderLevelBean> getList() {
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LevelViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item_tip_chose_tech_level, null);
			viewHolder = new LevelViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LevelViewHolder) convertView.getTag();
		}

		OrderLevelBean entity = list.get(position);
		if (entity != null) {
			viewHolder.tipsView.setText(entity.getTitle());
			// The check icon is hidden for every row; selection shows only through background and
			// text colour.
			viewHolder.checkedView.setVisibility(View.INVISIBLE);
		}
		// Both branches set background and colour because recycled rows keep their last look.
		if (entity.isSelect()) {
			viewHolder.parentLayout.setBackgroundResource(R.mipmap.order_checkbox_on);
			viewHolder.tipsView.setTextColor(
					context.getResources().getColor(R.color.order_item_blue_color));
		} else {
			viewHolder.parentLayout.setBackgroundResource(R.mipmap.order_checkbox_off);
			viewHolder.tipsView.setTextColor(
					context.getResources().getColor(R.color.gray_font_color));
		}
		// A new listener captures this position on each bind, so recycled rows report their
		// current position.
		convertView.setOnClickListener(new SelectableListItemClickListener(this, position));
		return convertView;
	}

	public void setCunstomOnItemClickLintener(LevelSelectCallback listener) {
		this.listener = listener;
	}

	/**
	 * Marks every bean whose ID equals id and clears the rest; with IDs 1 and 2, id 2 selects only
	 * the second, and an unknown id leaves none selected.
	 */
	public void setDefaultCheck(int id) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getID() == id) {
				list.get(i).setSelect(true);
			} else {
				list.get(i).setSelect(false);
			}
		}
		notifyDataSetChanged();
	}

	public void setList(List<OrderLevelBean> list) {
		// A null or empty list is ignored and the current one stays shown, so this cannot clear
		// the view.
		if (list == null || list.size() == 0) {

		} else {
			this.list = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * Preferably use a ViewHolder class for speed up
	 */
	public class LevelViewHolder {
		public TextView tipsView;
		public final ImageView checkedView;
		public final RelativeLayout parentLayout;
		public final View rootView;

		public LevelViewHolder(View view) {
			tipsView = (TextView) view.findViewById(R.id.tv_tips);
			checkedView = (ImageView) view.findViewById(R.id.iv_checked);
			parentLayout = (RelativeLayout) view.findViewById(R.id.ll_parent);
			rootView = view;
		}
	}

	public interface LevelSelectCallback {
		void onItemclick(int id);
	}

}
