/*
 * Opens the next screen for an order check: type 0 goes to project selection, any other type to
 * package records. Both pass the hand card number, the tag and the room position at index count of
 * positions, all read through owner.parent.owner.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;

import com.valdatro.magician.activities.OrderSelectProjectActivity;
import com.valdatro.magician.activities.PackageRecordActivity;
import com.valdatro.magician.constants.OrderType;

class StartActivityRunnable implements Runnable {

	//外部类实例
	final OrderCheckCallback owner;
	final int type;
	
	StartActivityRunnable(OrderCheckCallback outer, int type) {
        this.owner = outer;
        this.type = type;
    }
	
    public void run() {
    	if(type == 0)
		{
			Intent taskIntent = new Intent(owner.parent.owner.activity,OrderSelectProjectActivity.class);
			taskIntent.putExtra("KEY_TECHNICIAN_WAY", 1);
			taskIntent.putExtra("KEY_ROOM_NO", owner.parent.owner.handCardNo);
			taskIntent.putExtra("KEY_CARD_NO", owner.parent.owner.tag);
			// positions must hold an entry at count, or get throws IndexOutOfBoundsException.
			taskIntent.putExtra("KEY_ROOM_POSITION", owner.parent.owner.positions.get(owner.parent.owner.count).getRoom_position());
			owner.parent.owner.activity.startActivity(taskIntent);
		
		}
		else
		{
			Intent taskIntent = new Intent(owner.parent.owner.activity,PackageRecordActivity.class);
			taskIntent.putExtra("KEY_TECHNICIAN_WAY", OrderType.ROOM_ORDER.getValue());
			// This branch uses the keys card_no and position where the other uses KEY_CARD_NO and
			// KEY_ROOM_POSITION, so each target activity must read its own key names.
			taskIntent.putExtra("card_no", owner.parent.owner.tag);
			taskIntent.putExtra("KEY_ROOM_NO", owner.parent.owner.handCardNo);
			taskIntent.putExtra("position", owner.parent.owner.positions.get(owner.parent.owner.count).getRoom_position());
			owner.parent.owner.activity.startActivity(taskIntent);
		}
    }
}
