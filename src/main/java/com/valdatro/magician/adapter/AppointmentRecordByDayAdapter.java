/*
 * Binds a list of per-day appointment records to list rows, reusing inflated rows through a holder
 * stored in each row's tag. getView maps each record's state through AppointmentStatuType to a
 * status label and color. It shows the remaining-minutes line only for the wait-for-stay state,
 * and shows the tomorrow marker only when the record's next-day string is non-empty. Each row's
 * operate button gets an ExpandButtonClickListener built from this adapter, that row's holder and
 * its position. setButtonBg restores that button's collapsed look, and setOnOperateButtonClick
 * stores an OnBtnClickListener in a package-visible field.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.AppoinmentRecordBydayBean;
import com.valdatro.magician.constants.AppointmentStatuType;
import com.valdatro.magician.fragments.RoomAppointmentRecordByDayFragment;
import com.valdatro.magician.utils.ColorUtils;

import java.util.List;

/**
 * 按日预约记录适配器
 * 
 */
public class AppointmentRecordByDayAdapter extends
		BaseDataAdapter<AppoinmentRecordBydayBean, RoomAppointmentRecordByDayFragment> {

	public AppointmentRecordByDayAdapter(List<AppoinmentRecordBydayBean> items,
			RoomAppointmentRecordByDayFragment fragment) {
		super(items, fragment);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		AppointmentViewHolder holder = null;
		// A row is inflated only when the list offers no recycled view, so the child lookups in
		// the holder run once per row view and later binds read the holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(AppLoader.getInstance(),
					R.layout.fragment_room_appointment_record_by_day, null);
			holder = new AppointmentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AppointmentViewHolder) convertView.getTag();
		}

		final AppoinmentRecordBydayBean recordBean = items.get(position);
		// When the record is null nothing is bound and the view is returned as it is.
		if (recordBean != null) {
			// The displayed index is one-based, so position 0 shows "1".
			holder.indexView.setText("" + (position + 1));
			holder.projNameView.setText(recordBean.getName());
			int roomId = recordBean.getState();
			AppointmentStatuType statuType = AppointmentStatuType
					.getAppointmentStatuType(roomId);
			// 回收的行可能仍显示上一条记录的剩余时间
			holder.surplusTimeView.setVisibility(View.GONE);
			// Only the four listed types set the label; any other type changes neither its text
			// nor its color.
			switch (statuType) {
			case APPOINTMENT_STATU_CANCEL:
				holder.roomStatuView.setText("已取消");
				holder.roomStatuView.setTextColor(Color.parseColor("#262626"));
				break;
			case APPOINTMENT_STATU_WAIT_FOR_STAY:
				holder.roomStatuView.setText("待留房");
				holder.roomStatuView.setTextColor(Color.parseColor("#37bfc8"));
				// A record with 15 minutes left shows 剩余15分钟, and this is the only case that makes
				// the line visible.
				holder.surplusTimeView.setText("剩余"+recordBean.getMinutes()+"分钟");
				holder.surplusTimeView.setVisibility(View.VISIBLE);

				break;
			case APPOINTMENT_STATU_BEING_STATY:
				holder.roomStatuView.setText("留房中");
				holder.roomStatuView.setTextColor(Color.parseColor("#e33e32"));
				break;
			case APPOINTMENT_STATU_COMPLETE:
				holder.roomStatuView.setText("已完成");
				holder.roomStatuView.setTextColor(Color.parseColor("#262626"));
				break;
			default:
				break;
			}

			String nextday = recordBean.getNextday();
			// A null or empty next-day string hides the tomorrow marker; any other value shows it,
			// whatever it holds.
			if (nextday != null && !"".equals(nextday)) {
				holder.tomorrowView.setVisibility(View.VISIBLE);
			} else {
				holder.tomorrowView.setVisibility(View.GONE);
			}

			holder.appointTypeView.setText(""+recordBean.getRemark());
			holder.serverTimeView.setText(recordBean.getArrivetime());
			holder.startTimeView.setText(recordBean.getBegintime());
			holder.orderNoView.setText("创建："
					+ recordBean.getAdduser());
			holder.orderTimeView.setText(recordBean.getAddtime());

			// A new listener is attached on every bind, so a recycled button carries the holder
			// and position of the record it now shows.
			holder.operateButton.setOnClickListener(new ExpandButtonClickListener(this,holder,position));
		}
		return convertView;
	}

	/**
	 * Child views of one row, looked up once when the row is inflated; root is the row view
	 * itself.
	 */
	public class AppointmentViewHolder {

		public final TextView indexView;// 序号
		public final TextView projNameView;
		public final TextView roomStatuView;// 预约状态
		public final TextView appointTypeView;
		public final TextView serverTimeView;
		public final TextView startTimeView;
		public final TextView orderNoView;
		public final TextView orderTimeView;
		public final TextView tomorrowView;
		public final TextView surplusTimeView;// 剩余分钟
		public final Button operateButton;
		public final View root;

		public AppointmentViewHolder(View convertView) {
			indexView = (TextView) convertView.findViewById(R.id.index_tv);
			projNameView = (TextView) convertView
					.findViewById(R.id.proj_name_tv);
			roomStatuView = (TextView) convertView
					.findViewById(R.id.room_statu_tv);
			appointTypeView = (TextView) convertView
					.findViewById(R.id.appoint_type_tv);
			surplusTimeView = (TextView) convertView.findViewById(R.id.sruplustime_to_stay_tv);
			serverTimeView = (TextView) convertView
					.findViewById(R.id.server_time_tv);
			startTimeView = (TextView) convertView.findViewById(R.id.start_time_tv);		
			orderNoView = (TextView) convertView.findViewById(R.id.order_no_tv);
			orderTimeView = (TextView) convertView.findViewById(R.id.order_time_tv);
			tomorrowView = (TextView) convertView.findViewById(R.id.tomorow_tv);

			operateButton = (Button) convertView.findViewById(R.id.operate_btn);

			this.root =  convertView;
		}
	}

	/**
	 * 重置背景
	 */
	public void setButtonBg(AppointmentViewHolder holder) {
		// The button goes back to its off background with a down-triangle icon on its right side
		// and no drawable on the other three sides.
		holder.operateButton.setBackgroundResource(R.drawable.appointment_shape_off);
		Drawable drawable = ColorUtils.GetDrawable(R.mipmap.triangle_down);
		holder.operateButton.setCompoundDrawablesWithIntrinsicBounds(
				null, null, drawable, null);
	}

	/**
	 * Set only through setOnOperateButtonClick and null until then.
	 */
	OnBtnClickListener listener;
	public interface OnBtnClickListener
	{
		/**
		 * Receives the clicked row's position, the clicked view and that row's holder.
		 */
		void onBtnClick(int position,View view,AppointmentViewHolder holder);
	}
	public void setOnOperateButtonClick(OnBtnClickListener listener)
	{
		this.listener = listener;
	}

}
