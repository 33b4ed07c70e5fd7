/*
 * Routes pulls on the card grid. A header pull restarts paging and a footer pull requests the page
 * held in currentPage. Either pull first checks the network: when offline it shows the no-network
 * toast and ends the refresh after 1000 ms.
 */
package com.valdatro.magician.fragments;

import android.widget.GridView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class CardOrderRefreshListener implements
		PullToRefreshBase.OnRefreshListener<GridView> {
	final CardOrderFragment fragment;
	CardOrderRefreshListener(CardOrderFragment frg){
		fragment=frg;
	}
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		if (fragment.cardsRefresher.isHeaderShown()) {
			if (!NetworkUtils.isNetworkerConnect()) {
				ToastMessages
						.show("TOAST_MSG_NO_NETWORK");
				fragment.cardsRefresher.onPostRefreshComplete(1000);
			} else {

				// Setting currentPage to 2 before the first-page request means a later footer pull
				// asks for page 2, unless something resets currentPage in between.
				fragment.currentPage = 2;
				fragment.requestCardList();
			}
		} else if (fragment.cardsRefresher.isFooterShown()) {
			if (!NetworkUtils.isNetworkerConnect()) {
				ToastMessages
						.show("TOAST_MSG_NO_NETWORK");
				fragment.cardsRefresher.onPostRefreshComplete(1000);
			} else {
				// Unlike the offline branches, this branch does not call onPostRefreshComplete
				// itself.
				fragment.requestCardListPage(fragment.currentPage);
			}
		}

	}
	

}
