/*
 * Shows lock cards in a RecyclerView, each as a text cell whose background shape reflects the
 * item's select flag. Taps go to CardSelectListener. It flips the flag in the shared items list
 * and calls notifyDataSetChanged, so the cell is rebound with the other shape.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ResolutionLockCardBean;

import java.util.List;

public class ResolutionLockCardAdapter extends
		RecyclerView.Adapter<ResolutionLockCardAdapter.ViewHolder> {
	/**
	 * Package-private so CardSelectListener can toggle items in place. The reference is final and
	 * never replaced.
	 */
	final List<ResolutionLockCardBean> items;
	private LayoutInflater inflater;
	private final Context context;

	public ResolutionLockCardAdapter(Context context,
			List<ResolutionLockCardBean> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.text.setText(items.get(position).getCard_no());
		if (items.get(position).isSelect())
			holder.text.setBackgroundResource(R.drawable.resolution_card_shape_on);
		else
			holder.text.setBackgroundResource(R.drawable.resolution_card_shape_off);
		// The listener captures the bound position. Because it is replaced on every bind, each
		// cell points at its current index after a refresh.
		holder.text.setOnClickListener(new CardSelectListener(this, position));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent without attaching it gives the cell the RecyclerView's
		// layout params.
		View view = inflater.inflate(R.layout.resolution_rv_item, parent, false);
		ViewHolder holder = new ViewHolder(view);
		holder.text = (TextView) view.findViewById(R.id.text);
		return holder;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView text;

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
