/*
 * List adapter that shows one string per row from the given key list. A KeyViewHolder is kept in
 * each view's tag, so recycled rows skip inflation and the view lookup.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;

import java.util.List;

public class SearchKeysAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> keys;

	class KeyViewHolder {
		TextView keyView;
	}

	public SearchKeysAdapter(Context context, List<String> keys) {
		inflater = LayoutInflater.from(context);
		this.keys = keys;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is ever requested.
		return keys == null ? 0 : keys.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the key string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		KeyViewHolder holder = null;
		if (convertView == null) {
			holder = new KeyViewHolder();
			convertView = inflater.inflate(R.layout.search_keys_item, null);
			holder.keyView = (TextView) convertView.findViewById(R.id.tv_key);
			convertView.setTag(holder);
		} else {
			holder = (KeyViewHolder) convertView.getTag();
		}
		String currKey = keys.get(position);
		holder.keyView.setText(currKey);
		return convertView;
	}

}
