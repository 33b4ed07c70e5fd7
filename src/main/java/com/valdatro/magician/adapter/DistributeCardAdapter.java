/*
 * Backs a grid of hand cards in one of two modes fixed at construction. In delete mode a click
 * passes the clicked position to the Handler as Message.what; otherwise a click toggles that
 * card's selected flag. The position comes from the tag that getView stores on each row's root
 * layout. getView also shows a check mark for selected cards and, outside delete mode, tells the
 * OnSelectListener whether any card is selected.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.DistributeCardBean;
import com.valdatro.magician.callbacks.OnSelectListener;

import java.util.ArrayList;

public class DistributeCardAdapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	private ArrayList<DistributeCardBean> cards;

	private boolean isDeleteMode;// 当前是否是删除模式

	private Handler handler;

	private int selectedIndex = 0;// :选择的下标

	OnSelectListener listener;

	public DistributeCardAdapter(Context context, ArrayList<DistributeCardBean> cards, boolean isDeleteMode) {
		this.context = context;
		this.cards = cards;
		this.isDeleteMode = isDeleteMode;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		if (convertView == null) {
			holder = new CardViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.distri_handcard_grid_item, parent, false);
			holder.cardCodeView = (TextView) convertView.findViewById(R.id.handcard_tv);
			holder.cardImageView = (ImageView) convertView.findViewById(R.id.handcard_img);
			holder.checkImageView = (ImageView) convertView.findViewById(R.id.check_img);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		String cardcode = cards.get(position).getCardcode();
		holder.cardCodeView.setText(cardcode);

		DistributeCardBean bean = cards.get(position);
		holder.checkImageView.setVisibility(bean.isSelected() ? View.VISIBLE : View.INVISIBLE);

		if (!isDeleteMode) {
			// 已选中的数量
			int selectedNum = -1;

			// The count starts at -1, so it stays -1 only when no card is selected: none gives
			// onSelect(false), while two give 1 and onSelect(true). The listener is called on
			// every getView, once per bound cell.
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).isSelected()) {
					++selectedNum;
				}
			}

			if (selectedNum != -1) {
				if (listener != null) {
					listener.onSelect(true);
				}
			} else {
				if (listener != null) {
					listener.onSelect(false);
				}
			}
		}

		holder.rootLayout.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the position set in getView, so the clicked view must be a root layout
		// bound there.
		Integer index = (Integer) v.getTag();

		if (isDeleteMode) {
			// Without a handler a delete-mode click changes nothing, not even a refresh.
			if (handler != null) {
				Message message = new Message();
				message.what = index;
				handler.sendMessage(message);
				notifyDataSetChanged();
			}
		} else {// 分配模式
			DistributeCardBean bean = cards.get(index);
			boolean isSelected = bean.isSelected();
			// Both branches invert the flag and refresh, so a click simply toggles the card.
			if (isSelected) {//现在是选中的
				bean.setSelected(!isSelected);
				notifyDataSetChanged();
			} else {
				bean.setSelected(!isSelected);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 刷新数据
	 * 
	 * @param cards
	 */
	public void setAdapterData(ArrayList<DistributeCardBean> cards) {
		this.cards = cards;
		notifyDataSetChanged();
	}

	public void setAdapterLoadMoreData(ArrayList<DistributeCardBean> cards) {
		// Appends into the current list object, which is the one the caller passed in, so that
		// list grows too.
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}

	class CardViewHolder {
		TextView cardCodeView;
		ImageView cardImageView;
		ImageView checkImageView;
		RelativeLayout rootLayout;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}

}
