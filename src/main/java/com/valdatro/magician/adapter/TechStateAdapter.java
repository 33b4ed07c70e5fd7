/*
 * Binds technician status rows. Each row holds its own horizontal MyHScrollView, which follows one
 * shared scroller passed in at construction. When a row is first inflated, its TechStateHolder
 * looks up the columns and sizes them to a fifth of the display width, and a ScrollSyncListener is
 * registered on the shared scroller to move that row. Recycled rows reuse the holder from the view
 * tag. getView then fills every column from the TechStateBean and builds the status text from
 * status; for three statuses it adds a suffix from status_way.
 */
package com.valdatro.magician.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.TechStateBean;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.constants.TechStatus;
import com.valdatro.magician.constants.TechStatusWay;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.widget.MyHScrollView;

import java.util.List;

public class TechStateAdapter extends BaseAdapter {

	private List<TechStateBean> techList;
	/**
	 * Shared scroller that every inflated row subscribes to; its current offset also sets the
	 * starting position of each new row.
	 */
	private MyHScrollView scrollView;

	public TechStateAdapter(List<TechStateBean> list,
			MyHScrollView scrollView) {
		this.techList = list;
		this.scrollView = scrollView;
	}

	@Override
	public int getCount() {
		return techList == null ? 0 : techList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View arg1, ViewGroup arg2) {
		TechStateHolder holder = null;
		if (arg1 == null) {
			arg1 = View.inflate(AppLoader.getInstance(),R.layout.tech_state_item,
					null);
			holder = new TechStateHolder(arg1);
			arg1.setTag(holder);
			// Registered only in the inflate branch, so each row view subscribes once. A recycled
			// row keeps its earlier listener, which still moves that same row scroller.
			scrollView.AddOnScrollChangedListener(new ScrollSyncListener(holder.scrollView));
			// A new row starts at the shared scroller's current offset. The scroll waits until the
			// row is laid out, since a scroll view with no width yet clamps any offset to zero.
			final MyHScrollView rowScrollView = holder.scrollView;
			rowScrollView.post(new Runnable() {
				@Override
				public void run() {
					rowScrollView.scrollTo(scrollView.getScrollX(), 0);
				}
			});
		} else {
			holder = (TechStateHolder) arg1.getTag();
		}

		// Every column is rewritten on each call because a recycled row view may have shown a
		// different technician before.
		TechStateBean bean = techList.get(pos);
		holder.techNoView.setText(bean.getTechnicain_no());
		holder.serviceTypeView.setText(bean.getTechservicetype());
		// Men and women get different background and text colors on the number column.
		if(bean.getSex() == SexType.MAN.getValue()){
			holder.techNoView.setBackgroundColor(ColorUtils.GetColor(R.color.bg));
			holder.techNoView.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
		}
		else if(bean.getSex() == SexType.WOMAN.getValue()){
			holder.techNoView.setBackgroundColor(ColorUtils.GetColor(R.color.self_call_color));
			holder.techNoView.setTextColor(ColorUtils.GetColor(R.color.room_statu_dirty));
		}
		holder.levelView.setText(bean.getLeveltitle());
		holder.gradesView.setText(bean.getGrades());

		// Hang, overtime and duty statuses use pink_red and get a status_way suffix. Drop,
		// furlough and stop use message_time with a plain label.
		int status = bean.getStatus();
		if (status == TechStatus.HANG_BRAND.getValue()) {
			holder.statusView.setText("挂牌");
			holder.statusView.setTextColor(AppLoader.getInstance().getResources()
					.getColor(R.color.pink_red));
			// applyStatusWay appends to the text just set, so setText must run first. For example,
			// 挂牌 with FREE_TIME becomes 挂牌-空闲.
			applyStatusWay(holder, bean);
		} else if (status == TechStatus.DROP_BRAND.getValue()) {
			holder.statusView.setText("落牌");
			holder.statusView.setTextColor(AppLoader.getInstance().getResources()
							.getColor(R.color.message_time));
		} else if (status == TechStatus.FURLOUGH.getValue()) {
			holder.statusView.setText("休假");
			holder.statusView.setTextColor(AppLoader.getInstance().getResources()
							.getColor(R.color.message_time));
		} else if (status == TechStatus.STOP_BRAND.getValue()) {
			holder.statusView.setText("停牌");
			holder.statusView.setTextColor(AppLoader.getInstance().getResources()
							.getColor(R.color.message_time));
		} else if(status == TechStatus.OVERTIME_HANG_BRAND.getValue()){
			holder.statusView.setText("加班");
			holder.statusView.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.pink_red));
			applyStatusWay(holder, bean);
		} else if(status == TechStatus.DUTY_HANG_BRAND.getValue()){
			holder.statusView.setText("值班");
			holder.statusView.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.pink_red));
			applyStatusWay(holder, bean);
		}

		// Position 0 shows as blank, and 12 shows as "12". The concatenation with "" passes a
		// String, because setText(int) would treat the number as a string resource id.
		if (bean.getPosition_no() == 0) {
			holder.positionView.setText("");
		} else {
			holder.positionView.setText(bean.getPosition_no() + "");
		}
		holder.guestsView.setText(bean.getService_guests());

		holder.upBellView.setText(bean.getUpon_bell_date());
		holder.downBellView.setText(bean.getDown_bell_date());
		holder.reserveView.setText(bean.getReserve_date());

		holder.flagView.setText(bean.getFlag());
		return arg1;
	}

	private void applyStatusWay(TechStateHolder holder, TechStateBean bean) {
		// This local named status holds status_way, not the technician status.
		int status = bean.getStatus_way();
		bean.getStatus();
		// Most ways append a suffix to the current label and recolor it. TURN, ASSIGN, BOARD and
		// CALL all give -上钟.
		if (status == TechStatusWay.FREE_TIME.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-空闲");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.free_status_color));
		} else if (status == TechStatusWay.LOCKOUT.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-锁定");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.lock_status_color));
		} else if (status == TechStatusWay.DESTINE.getValue()) {
			// DESTINE replaces the whole label and drops the status word, so hang, overtime and
			// duty all read 圈牌.
			holder.statusView.setText("圈牌");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.message_time));
		} else if (status == TechStatusWay.TURN.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-上钟");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
		} else if (status == TechStatusWay.ASSIGN.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-上钟");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
		} else if (status == TechStatusWay.BOARD.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-上钟");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
		} else if (status == TechStatusWay.CALL.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-上钟");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
		} else if (status == TechStatusWay.PREORDER.getValue()) {
			holder.statusView.setText(holder.statusView.getText() + "-留牌");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.leave_status_color));
		}
		else if(status == TechStatusWay.UN_SIGN_IN.getValue()){
			holder.statusView.setText(holder.statusView.getText() + "-未签到");
			holder.statusView.setTextColor(ColorUtils.GetColor(R.color.message_time));
		}
		else {
			// Any other status_way leaves the label text unchanged and keeps the color the caller
			// chose.
			holder.statusView.setText("" + holder.statusView.getText());
		}
	}

	/**
	 * 将第一列及容器内各文本列的宽度设为屏幕宽度的五分之一
	 */
	private void adjustColumnWidths(View view) {
		// Uses integer division: a 1082-pixel display gives 216 per column, and the remainder of 2
		// is dropped.
		int newWidth = DensityUtils.getDisplayWidth(AppLoader.getInstance()) / 5;
		TextView tv1 = (TextView) view.findViewById(R.id.textView1);
		ViewGroup.LayoutParams vlp1 = tv1.getLayoutParams();
		vlp1.width = newWidth;
		tv1.setLayoutParams(vlp1);

		LinearLayout container = (LinearLayout) view
				.findViewById(R.id.ll_container);
		int count = container.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = container.getChildAt(i);
			// Only direct TextView children are resized; other child views and anything nested
			// deeper keep their widths.
			if (child instanceof TextView) {
				TextView tv = (TextView) child;
				ViewGroup.LayoutParams vlp = tv.getLayoutParams();
				vlp.width = newWidth;
				tv.setLayoutParams(vlp);
			}
		}
	}

	/**
	 * Non-static inner class, so its constructor can call the adapter's adjustColumnWidths. One is
	 * built per inflated row and stored as the view tag.
	 */
	public class TechStateHolder {
		public final View rootView;
		public final TextView techNoView;
		public final TextView levelView;
		public final TextView gradesView;
		public final TextView statusView;
		public final TextView positionView;
		public final TextView guestsView;
		public final TextView upBellView;
		public final TextView downBellView;
		public final TextView reserveView;
		public final TextView flagView;
		public final TextView serviceTypeView;
		public final MyHScrollView scrollView;

		public TechStateHolder(View rootView) {
			techNoView = (TextView) rootView.findViewById(R.id.textView1);
			levelView = (TextView) rootView.findViewById(R.id.textView2);
			gradesView = (TextView) rootView.findViewById(R.id.textView3);
			statusView = (TextView) rootView.findViewById(R.id.textView4);
			positionView = (TextView) rootView.findViewById(R.id.textView6);
			guestsView = (TextView) rootView.findViewById(R.id.textView7);
			upBellView = (TextView) rootView.findViewById(R.id.textView8);
			downBellView = (TextView) rootView.findViewById(R.id.textView9);
			reserveView = (TextView) rootView.findViewById(R.id.textView10);
			flagView = (TextView) rootView.findViewById(R.id.textView11);
			serviceTypeView = (TextView) rootView.findViewById(R.id.textView21);
			scrollView = (MyHScrollView) rootView
					.findViewById(R.id.horizontalScrollView1);
			this.rootView = rootView;
			// Sizing runs in the constructor, so it happens once per inflated row and not on every
			// rebind.
			adjustColumnWidths(rootView);
		}
	}

	/**
	 * 滚动同步
	 * 
	 */
	class ScrollSyncListener implements MyHScrollView.OnScrollChangedListener {
		/**
		 * Inside this listener, scrollView is the row's scroller; it shadows the adapter's shared
		 * scrollView field.
		 */
		MyHScrollView scrollView;

		public ScrollSyncListener(MyHScrollView scrollView) {
			this.scrollView = scrollView;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Copies the shared scroller's new offset to the row using smooth scrolling.
			scrollView.smoothScrollTo(l, t);
		}
	}
}
