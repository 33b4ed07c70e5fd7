/*
 * Opens MemberDetailActivity for a tapped member. It passes member_id, CARD_NO and CARD_MODEL from
 * memberList and starts the activity for result with request code 291, so the fragment's result
 * handling can tell this return apart.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.magician.activities.MemberDetailActivity;

class MemberInfoItemClickListener implements AdapterView.OnItemClickListener {
	final MemberInfoFragment fragment;
	MemberInfoItemClickListener(MemberInfoFragment frg){
	fragment=frg;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				MemberDetailActivity.class);
		// memberList is indexed by the row id cast to int, not by position. This is correct only
		// while the adapter's item ids equal list indexes.
		intent.putExtra("member_id", fragment.memberList.get((int) id)
				.getMember_id());
		intent.putExtra("CARD_NO", fragment.memberList.get((int) id)
				.getCard_no());
		intent.putExtra("CARD_MODEL", fragment.memberList
				.get((int) id).getCard_model());
		fragment.startActivityForResult(intent, 291);
	}

}
