/*
 * Lists service orders for a technician exchange, showing each ExchangeTechBean's title, seat,
 * service time, locked card, technician and selection type next to a single-choice check mark. The
 * adapter is also the click listener of every row: a tap toggles selectedPosition, sends a Message
 * with the new selection in arg1 to the Handler given by setHandler, and redraws. setHandler
 * therefore has to be called before any row can be tapped. The display mode from the constructor
 * decides whether rows can be selected at all.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ExchangeTechBean;

import java.util.ArrayList;

public class ExchangeTechAdapter extends BaseAdapter implements View.OnClickListener {
	private ArrayList<ExchangeTechBean> mList;
	private Context context;
	private Handler handler;
	/**
	 * The what code put on each outgoing Message, so a shared Handler can tell these messages from
	 * others.
	 */
	private int messageWhat = 0;
	/**
	 * -1 means no row is selected; otherwise it is an index into mList.
	 */
	private int selectedPosition = -1;// 选中的位置
	/**
	 * 0 shows the check mark and enables the row; any other value hides the mark and disables the
	 * row, so it cannot be clicked.
	 */
	private final int displayMode;

	public ExchangeTechAdapter(ArrayList<ExchangeTechBean> list, Context context, int pagesign) {
		this.mList = list;
		this.context = context;
		this.displayMode = pagesign;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeTechViewHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent, so the XML root's layout params are not applied.
			convertView =
					LayoutInflater.from(context).inflate(R.layout.exchange_tech_item, null);
			holder = new ExchangeTechViewHolder();
			holder.clockTypeView = (TextView) convertView.findViewById(R.id.clock_type_id);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_id);
			holder.roomNoView = (TextView) convertView.findViewById(R.id.room_no_id);
			holder.serverTypeView = (TextView) convertView.findViewById(R.id.server_type_id);
			holder.cardNoView = (TextView) convertView.findViewById(R.id.card_no);
			holder.techInfoView = (TextView) convertView.findViewById(R.id.tech_info);
			holder.checkView = (ImageView) convertView.findViewById(R.id.check_id);
			holder.rootView = (RelativeLayout) convertView.findViewById(R.id.root_view);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeTechViewHolder) convertView.getTag();
		}
		holder.serverTypeView.setText(mList.get(position).getTitle());
		holder.roomNoView.setText("位置点：" + mList.get(position).getSeatcode());
		holder.timeView.setText("已服务时长：" + mList.get(position).getServicetime());
		holder.cardNoView.setText("锁牌：" + mList.get(position).getLcard_no());
		// TextUtils.isEmpty covers both null and empty; for example name A and code 07 give
		// 技师：A(07) followed by two spaces and the level title, while a missing name gives 技师：07
		// and the level title.
		if (!TextUtils.isEmpty(mList.get(position).getTechname())) {// 有技师名称
			holder.techInfoView.setText("技师：" + mList.get(position).getTechname() + "("
					+ mList.get(position).getTechcode() + ")"
					+ "  " + mList.get(position).getLeveltitle());
		} else {
			holder.techInfoView.setText("技师：" + mList.get(position).getTechcode() +
					"  " + mList.get(position).getLeveltitle());
		}
		holder.clockTypeView.setText(mList.get(position).getTechselecttype());
		// Both branches set an image because a recycled row keeps whatever check image it last
		// showed.
		if (selectedPosition == position) {
			holder.checkView.setImageResource(R.mipmap.selected);
		} else {
			holder.checkView.setImageResource(R.mipmap.unselect);
		}
		if (displayMode == 0) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.rootView.setEnabled(true);
		} else {
			holder.checkView.setVisibility(View.GONE);
			holder.rootView.setEnabled(false);
		}
		holder.rootView.setOnClickListener(this);
		// onClick reads this tag back to find the tapped row; it is rewritten on every bind so a
		// recycled row reports its current position.
		holder.rootView.setTag(position);
		return convertView;
	}

	public ArrayList<ExchangeTechBean> getmList() {
		return mList;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();

		// Tapping the selected row clears the selection and tapping any other row moves it: with 2
		// selected, a tap on 2 gives -1 and a tap on 4 gives 4.
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else {
			selectedPosition = position;
		}
		Message message = new Message();
		message.what = messageWhat;
		message.arg1 = selectedPosition;
		// arg1 is -1 when the tap cleared the selection.
		handler.sendMessage(message);
		// Redraws every row so the old check mark turns off and the new one on.
		notifyDataSetChanged();
	}

	/**
	 * Clears the selection without sending a Message to the handler.
	 */
	public void reset() {
		super.notifyDataSetChanged();
		selectedPosition = -1;
	}

	public void setHandler(Handler handler, int whatInt) {
		this.handler = handler;
		messageWhat = whatInt;
	}

	/**
	 * Only swaps the reference; callers must call notifyDataSetChanged, and selectedPosition is
	 * left as it is, so use reset to clear it.
	 */
	public void setmList(ArrayList<ExchangeTechBean> list) {
		this.mList = list;
	}

	public class ExchangeTechViewHolder {
		TextView clockTypeView;
		TextView timeView;
		TextView roomNoView;
		TextView serverTypeView;
		TextView cardNoView;
		public TextView techInfoView;
		public RelativeLayout rootView;
		public ImageView checkView;
	}
}
