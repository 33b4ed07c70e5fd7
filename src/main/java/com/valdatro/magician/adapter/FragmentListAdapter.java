/*
 * Generic list adapter that keeps the data and delegates every row view to an ItemViewInitializer.
 * The initializer is handed the fragment, the recycled view, the whole list and the position.
 * addAdapter extends the list and setAdapter replaces it, and both redraw. getAdapter and
 * getAdapterList both return the live list itself.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [Fragment列表基类，界面继承之后只需要在关于Item的Fragment去实现ItemView实例就可以]
 *
 */
public class FragmentListAdapter<T, V> extends BaseAdapter {
	private Fragment fragment;
	private ArrayList<T> items;
	private ItemViewInitializer<V, T> initializer;

	public FragmentListAdapter(ArrayList<T> items,
			Fragment fragment, ItemViewInitializer<V,T> initializer) {
		this.items = items;
		this.fragment = fragment;
		this.initializer = initializer;
	}


	public interface ItemViewInitializer<V,T> {
		/**
		 * Returns view for given position. Convertview should be reused as usual
		 */
		public View initView( Fragment activity, View convertView, ArrayList<T> items, int position);
	}
	
	/**	添加数据
	 * @param items
	 */
	public void addAdapter(ArrayList<T> items) {
		// With no list set yet, the new items are dropped but the change is still notified. The
		// items argument must not be null, or the loop throws.
		if (this.items != null) {
			for (T dataItem : items) {
				this.items.add(dataItem);
			}
		}
		notifyDataSetChanged();
	}

	/**	获取数据 
	 * @return
	 */
	public ArrayList<T> getAdapter() {
		return items;
	}

	public ArrayList<T> getAdapterList() {
		return items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The initializer must return a non-null view for every position, since the list uses it
		// as the row.
		return initializer.initView( fragment, convertView, items, position);
	}

	public void setAdapter(ArrayList<T> items){
		this.items=items;
		notifyDataSetChanged();

	}

}
