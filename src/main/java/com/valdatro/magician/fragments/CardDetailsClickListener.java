/*
 * Opens the consumption-details screen for one card. Each instance remembers the card list and
 * index it was built for. On a click it reads that entry's card number, puts it under
 * hand_card_no, and starts the details activity through the owner's fragment.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.CardConsumptionDetailsActivity;
import com.valdatro.magician.bean.QueryCardBean;

import java.util.ArrayList;

class CardDetailsClickListener implements View.OnClickListener
{
	final CardItemFactory	owner;
	final ArrayList			cards;
	final int				position;
	
	CardDetailsClickListener(CardItemFactory owner, ArrayList cards, int position)
	{
		this.owner = owner;
		this.cards = cards;
		this.position = position;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(owner.fragment.getContext(),
				CardConsumptionDetailsActivity.class);
		intent.putExtra("hand_card_no",
				((QueryCardBean) cards.get(position)).getCardNum());
		owner.fragment.getActivity().startActivity(intent);
	}
}
