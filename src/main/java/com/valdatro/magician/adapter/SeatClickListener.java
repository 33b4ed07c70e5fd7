/*
 * Click listener for one seat in SeatChooseAdapter's grid. It acts only while the adapter's
 * fragment is attached to a SeatChoseActivity. It then toggles the seat in the adapter's
 * chosenSeats list, refuses to add one beyond maxCount, redraws the grid and reports the new count
 * to the callback.
 */
package com.valdatro.magician.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.valdatro.magician.activities.SeatChoseActivity;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.utils.ToastMessages;

class SeatClickListener implements android.view.View.OnClickListener {
	final SeatChooseAdapter adapter;
	final SeatBean seat;

	SeatClickListener(SeatChooseAdapter adapter, SeatBean seat) {
		this.adapter = adapter;
		this.seat = seat;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void onClick(View view) {
		if (adapter.fragment.getActivity() != null && (adapter.fragment.getActivity() instanceof SeatChoseActivity)) {
			SeatChoseActivity seatChoseActivity = (SeatChoseActivity) adapter.fragment.getActivity();
			seat.getHand_card_id();
			int index = -1;
			for(int i=0;i<adapter.chosenSeats.size();i++){
				if((adapter.chosenSeats.get(i).getHand_card_id()==seat.getHand_card_id())){
					index = i;
					break;
				}
			}
			boolean isContainsKey = (index!=-1);
			// Adding is refused when the list is non-empty, already holds maxCount seats and this
			// seat is new; for example, with maxCount 2 and two seats chosen, a click on a third
			// seat shows a toast. Removing is always allowed. Because of the size>0 test, an empty
			// list accepts one seat even when maxCount is 0.
			if(adapter.chosenSeats.size()>0&&adapter.chosenSeats.size()>=adapter.maxCount&&!isContainsKey){
				ToastMessages.showCustomMessage("选取的台号不能超过"+adapter.maxCount+"个!");
				return;
			}
			if (isContainsKey) {
				adapter.chosenSeats.remove(index);
			} else {
				adapter.chosenSeats.add(seat);
			}
			adapter.notifyDataSetChanged();
			if(adapter.callback!=null){
				// The callback receives the number of chosen seats, not a seat.
				adapter.callback.callbackChoseResult(adapter.chosenSeats.size());
			}
			return;
		}
	}
}
