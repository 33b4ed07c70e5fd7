/*
 * Shows search keys as text labels. Enabled keys are white and clickable; disabled ones are dark
 * and cannot be clicked. Each bind attaches a fresh ItemClickListener carrying the row position.
 * That listener calls whichever OnItemClickListener was last set through setOnItemClickLintener.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.OperatingAuthorBean;
import com.valdatro.magician.utils.ColorUtils;

import java.util.List;

public class OperatingAuthorSearchKeysAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<OperatingAuthorBean> items;
	/**
	 * Package-private so ItemClickListener reads it at tap time. A listener set after the rows are
	 * bound still receives clicks.
	 */
	OnItemClickListener listener;

	public OperatingAuthorSearchKeysAdapter(Context context, List<OperatingAuthorBean> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean, and getItemId returns 0 for every row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = inflater.inflate(R.layout.search_keys_item, null);
			viewholder.keyText = (TextView) convertView.findViewById(R.id.tv_key);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.keyText.setText(items.get(position).getTitle());
		if(items.get(position).isEnable()){
			viewholder.keyText.setTextColor(ColorUtils.GetColor(R.color.white));
			// A disabled view does not perform clicks, so ItemClickListener never fires for a
			// disabled key.
			viewholder.keyText.setEnabled(true);
		}else{
			viewholder.keyText.setTextColor(ColorUtils.GetColor(R.color.text_deep_black));
			viewholder.keyText.setEnabled(false);
		}
		// A new listener is created on every bind, because a recycled label must report its
		// current position.
		viewholder.keyText.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}

	class ViewHolder {
		TextView keyText;
	}

	public static interface OnItemClickListener {
		public void onItemClick(View v, int position);
	}

	public void setOnItemClickLintener(OnItemClickListener lintener) {
		this.listener = lintener;
	}
}
