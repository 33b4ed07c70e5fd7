/*
 * Pairs an item layout id with a data list for a generic list: subclasses bind one item into a
 * ViewHolder, and the position-only onBind looks the item up in the current list before
 * delegating.
 */
package com.valdatro.magician.adapter;

import com.valdatro.magician.holder.ViewHolder;

import java.util.List;

public abstract class ListBaseAdapter<T> {
	private List<T> datas;
	private int itemLayoutId;

	public ListBaseAdapter(int itemLayoutId, List<T> datas) {
		this.itemLayoutId = itemLayoutId;
		this.datas = datas;
	}

	public int getItemLayoutId() {
		return itemLayoutId;
	}

	public abstract void onBind(int position, T item, ViewHolder holder);

	public void onBind(int position, ViewHolder holder) {
		onBind(position, datas.get(position), holder);
	}

	public List<T> getDatas() {
		return datas;
	}

	public void setDatas(List<T> datas) {
		this.datas = datas;
	}

	public void setItemLayoutId(int itemLayoutId) {
		this.itemLayoutId = itemLayoutId;
	}

}
