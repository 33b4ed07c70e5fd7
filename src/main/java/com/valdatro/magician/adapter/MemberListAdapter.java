/*
 * Lists member cards through a view holder per row, filling the name, number, total price and
 * remaining times from each bean. Tapping a row goes to MemberCheckClickListener, which keeps one
 * row checked and redraws the list. Only the checked row shows its pay-off and member-price
 * checkboxes, whose changes go to MemberPayOffListener and MemberPriceListener.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

public class MemberListAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Stored by setHandler and not read anywhere in this class.
	 */
	private Handler handler;
	/**
	 * The caller's list itself, also returned by getList, so outside code and the click listener's
	 * check flags share one list.
	 */
	ArrayList<MemberListNewBean> members;
	/**
	 * Whether a row is checked; MemberCheckClickListener updates it and passes it to the listener.
	 */
	boolean hasSelection = false;
	final OnMemberCheckListener listener;

	public MemberListAdapter(Context context, ArrayList<MemberListNewBean> memberList, OnMemberCheckListener listener)
	{
		this.context = context;
		this.members = memberList;
		this.listener = listener;
	}
	
	@Override
	public int getCount()
	{
		return members.size();
	}

	@Override
	public Object getItem(int position)
	{
		return members.get(position);
	}

	public ArrayList<MemberListNewBean> getList()
	{
		return members;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		MemberViewHolder holder;
		// Views are reused, so each bind below must reset every text, visibility and listener it
		// touches.
		if (convertView == null)
		{
			holder = new MemberViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.member_info_listitem, parent, false);
			holder.cardNameText = (TextView) convertView.findViewById(R.id.card_name_id);
			holder.cardNoText = (TextView) convertView.findViewById(R.id.card_no_id);
			holder.tipLabel = (TextView) convertView.findViewById(R.id.tiptip_id);
			holder.tipText = (TextView) convertView.findViewById(R.id.tip_id);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_id);
			holder.payOffCheck = (CheckBox) convertView.findViewById(R.id.check_member_payoff_id);
			holder.memberPriceCheck = (CheckBox) convertView.findViewById(R.id.check_member_price_id);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			holder.checkboxLayout = (RelativeLayout) convertView.findViewById(R.id.checkbox_rl);
			holder.remainTimeLabel = (TextView) convertView.findViewById(R.id.remaind_time_label);
			holder.remainTimeText = (TextView) convertView.findViewById(R.id.remaind_time_id);
			convertView.setTag(holder);
		}
		else
		{
			holder = (MemberViewHolder) convertView.getTag();
		}

		// Hidden first and shown again only for the checked row, so a recycled view from a checked
		// member does not keep it open.
		holder.checkboxLayout.setVisibility(View.GONE);
		holder.cardNameText.setText(members.get(position).getCard_name());
		holder.cardNoText.setText(members.get(position).getCard_no());
		holder.tipText.setText(context.getResources().getString(R.string.money_fomat, members.get(position).getTotalPrice()));
		// Old listeners are removed before setChecked, because setChecked fires the listener and
		// would otherwise report this row's state to the position the view showed last.
		holder.payOffCheck.setOnCheckedChangeListener(null);
		holder.memberPriceCheck.setOnCheckedChangeListener(null);
		// Only 1 counts as checked; any other flag value leaves the box clear.
		if(members.get(position).getMemberPrice() == 1)
			holder.memberPriceCheck.setChecked(true);
		else
			holder.memberPriceCheck.setChecked(false);
		if(members.get(position).getMemberPayOff() == 1)
			holder.payOffCheck.setChecked(true);
		else
			holder.payOffCheck.setChecked(false);
		if (members.get(position).isCheck())
		{
			holder.checkIcon.setBackgroundResource(R.mipmap.selected);
			holder.container.setBackgroundColor(ColorUtils.GetColor(R.color.bg));
			holder.checkboxLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.checkIcon.setBackgroundResource(R.mipmap.uncheck);
			holder.container.setBackgroundColor(ColorUtils.GetColor(R.color.transparent));
			holder.checkboxLayout.setVisibility(View.GONE);
		}

		// The count text is always set but shown only when it is above 0.
		holder.remainTimeText.setText(members.get(position).getRemaintimes() + "");
		if (members.get(position).getRemaintimes() > 0)
		{
			holder.remainTimeLabel.setVisibility(View.VISIBLE);
			holder.remainTimeText.setVisibility(View.VISIBLE);
		}
		else {
			holder.remainTimeLabel.setVisibility(View.GONE);
			holder.remainTimeText.setVisibility(View.GONE);
		}

		// Card model 1 shows the total price row; models 2 and 3 hide it.
		switch (members.get(position).getCard_model())
		{
			case 1:
				holder.tipLabel.setVisibility(View.VISIBLE);
				holder.tipText.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.tipLabel.setVisibility(View.GONE);
				holder.tipText.setVisibility(View.GONE);
				break;
			case 3:
				holder.tipLabel.setVisibility(View.GONE);
				holder.tipText.setVisibility(View.GONE);
				break;
		}

		// New listeners go on after the checked states are set, so the binding itself fires none
		// of them.
		holder.payOffCheck.setOnCheckedChangeListener(new MemberPayOffListener(this,position));
		
		holder.memberPriceCheck.setOnCheckedChangeListener(new MemberPriceListener(this,position));

		// The whole row, not just the icon, toggles the selection.
		holder.container.setOnClickListener(new MemberCheckClickListener(this,position));

		return convertView;
	}
	
	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

	public interface OnMemberCheckListener
	{
		void oncheck(boolean hasSelectionx);
	}
	// view持有者
	public class MemberViewHolder
	{
		TextView cardNameText;
		TextView cardNoText;
		TextView tipText;
		TextView tipLabel;
		ImageView checkIcon;
		CheckBox payOffCheck;
		CheckBox memberPriceCheck;
		RelativeLayout container;
		RelativeLayout checkboxLayout;
		TextView remainTimeLabel;
		TextView remainTimeText;
	}
}
