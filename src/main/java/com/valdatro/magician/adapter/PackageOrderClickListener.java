/*
 * Click listener for one row of a PackageOrderAdapter. It reads the order at its stored position
 * from the adapter's orders list. It then starts PackageSelectProjActivity for a result with
 * request code 10086, passing order, package, card, room, position and referrer values as extras.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.PackageSelectProjActivity;

class PackageOrderClickListener implements View.OnClickListener{
		PackageOrderAdapter adapter;
		int position;

		
		/**
		 * The position is captured at creation, so the orders list must still hold an entry at
		 * that index when the click arrives.
		 */
		PackageOrderClickListener(PackageOrderAdapter adapter, int position) {
			super();
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent inTent = new Intent(adapter.activity,
					PackageSelectProjActivity.class);
			inTent.putExtra(
					"ORDER_PACKAGE_INFO_ID",
					adapter.orders.get(position)
							.getOrderpackageinfoid());
			inTent.putExtra(
					"PACKAGE_INFO_ID",
					adapter.orders.get(position)
							.getPackageinfoid());
			inTent.putExtra("ORDER_PACKAGE_ID", 
					adapter.orders.get(position)
							.getOrderpackageid());
			inTent.putExtra("HAND_CARD_NO", adapter.cardNo);
			inTent.putExtra("TITLE_NAME",
					adapter.orders.get(position).getPro_name());
			inTent.putExtra("ENTRY_TYPE", 1);
			inTent.putExtra("FROM_WHAT", 1);
			inTent.putExtra("KEY_ROOM_NO",
					adapter.orders.get(position).getRoomcode());
			inTent.putExtra("position",
					adapter.orders.get(position).getPosition());
			inTent.putExtra("KEY_TECHNICIAN_WAY", 0);
			inTent.putExtra("TUI_JIAN_NO", adapter.orders
					.get(position).getReferrer());
			// KEY_ROOM_TYPE is added only when serviceclass is 2; for other classes the extra is
			// absent.
			if (adapter.orders.get(position)
					.getServiceclass() == 2) {
				inTent.putExtra("KEY_ROOM_TYPE", 2);
			}
			inTent.putExtra("TUI_JIAN_NO", adapter.orders
					.get(position).getReferrer());
			adapter.activity
					.startActivityForResult(
							inTent,
							10086);
		}
		
	}
