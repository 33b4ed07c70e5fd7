/*
 * A pull-down on the message scroll view asks the fragment for unread status and then closes the
 * refresh after 500 ms. A pull-up does nothing.
 */
package com.valdatro.magician.fragments;

import android.widget.ScrollView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class MessageFragmentPullDownListener implements
		PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final	MessageFragment fragment;
	MessageFragmentPullDownListener(MessageFragment frg){
		fragment=frg;
	}
	

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// If requestUnreadStatus throws, the exception is printed and the completion call on the
		// next line is skipped.
		try {
			fragment.requestUnreadStatus();
			fragment.refreshScrollView.onPostRefreshComplete(500);// 这个时间影响隐藏刷新布局的快慢,一般自己设置，只要不影响用户体验即可;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
	}

}
