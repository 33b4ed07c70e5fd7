/*
 * Builds or reuses one row view for QureyCardFragment's card list, showing a card's number, room
 * number and time on a background picked by the card's colour. The row's size comes from the
 * owning fragment's columnWidth and cardAspectRatio. Each bind attaches a CardDetailsClickListener
 * for that row's position.
 */
package com.valdatro.magician.fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.QueryCardBean;
import com.valdatro.magician.holder.LayoutTextHolder;

import java.util.ArrayList;

class CardItemFactory implements FragmentListAdapter.ItemViewInitializer<LayoutTextHolder,QueryCardBean> {

	/**
	 * The owning card fragment. Its columnWidth and cardAspectRatio set each row's size. The
	 * Fragment parameter of initView is used only to get a context for inflating.
	 */
	final QureyCardFragment fragment;
	
	CardItemFactory(QureyCardFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public View initView(Fragment fragment, View convertview,
			ArrayList<QueryCardBean> data, int position) {
		LayoutTextHolder holder = null;
		// A new row inflates the layout and stores its views in a LayoutTextHolder tag. A recycled
		// row reads that holder back, so findViewById runs once per row view.
		if(convertview == null){
			holder = new LayoutTextHolder();
			convertview = LayoutInflater.from(fragment.getActivity().getBaseContext()).inflate(R.layout.query_card_item, null);
			holder.rowLayout = (RelativeLayout) convertview.findViewById(R.id.content_layout);
			holder.nameText = (TextView) convertview.findViewById(R.id.card_num_id);
			holder.valueText = (TextView) convertview.findViewById(R.id.room_id);
			holder.extraText = (TextView) convertview.findViewById(R.id.time_id);
			convertview.setTag(holder);
		} else{
			holder = (LayoutTextHolder) convertview.getTag();
		}
		// Width is columnWidth and height is columnWidth divided by cardAspectRatio, with the
		// fraction cut off. For example, 300 / 1.5 gives a 300 by 200 row.
		RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(this.fragment.columnWidth, (int) (this.fragment.columnWidth/this.fragment.cardAspectRatio));
		
		holder.rowLayout.setLayoutParams(params);
		holder.nameText.setText(data.get(position).getCardNum());
		holder.valueText.setText(data.get(position).getRoomNum());
		holder.extraText.setText(data.get(position).getTime());
		// Only a bg_color equal to the resource id R.color.selector_item_blue_color gives the
		// card1 background; any other value gives card2.
		if(data.get(position).getBg_color() == R.color.selector_item_blue_color){
			holder.rowLayout.setBackgroundResource(R.mipmap.card1);
		}else{
			holder.rowLayout.setBackgroundResource(R.mipmap.card2);
		}
		// A new listener is set on every bind, so a recycled row opens details for its current
		// position and not the one it first showed.
		holder.rowLayout.setOnClickListener(new CardDetailsClickListener(this,data,position));
		return convertview;
	}

}
