/*
 * Lists selectable projects with name, optional duration, price and a check image, in
 * single-select or multi-select mode. In single-select mode the chosen position lives in
 * selectedPosition and each click is reported to the Handler as Message.what. In multi-select mode
 * each bean's own flag is toggled and no message is sent. getView sets this adapter as every row's
 * click listener and tags the row with its position, which onClick reads back.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.SelectProjListBean;

import java.text.DecimalFormat;
import java.util.List;

public class SelectProjectAdapter extends BaseAdapter implements View.OnClickListener {

	private final List<SelectProjListBean> projects;
	private final Activity activity;
	private boolean singleSelect = true;
	/**
	 * selectedPosition returns to this value when the chosen row is clicked again; -1 matches no
	 * row, so nothing shows as selected.
	 */
	private int defaultPosition = -1;
	private int selectedPosition = -1;

	private DecimalFormat priceFormat = new DecimalFormat("#0.00");

	public SelectProjectAdapter(Activity activity, List<SelectProjListBean> projects) {
		this.projects = projects;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return projects.size();
	}

	@Override
	public Object getItem(int position) {
		return projects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectSelectAdapter.SelectProjViewHolder holder;
		if (convertView == null) {
			holder = new ProjectSelectAdapter.SelectProjViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.selectproj_list_item, parent, false);

			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.durationText = (TextView) convertView.findViewById(R.id.tv_duration);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_project_name);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.img_select);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_root);

			convertView.setTag(holder);
		} else {
			holder = (ProjectSelectAdapter.SelectProjViewHolder) convertView.getTag();
		}

		holder.rootLayout.setOnClickListener(this);

		SelectProjListBean bean = projects.get(position);
		holder.nameText.setText(bean.getProjectname());
		// The duration shows with a minutes suffix only when positive; otherwise the view is
		// hidden and takes no space.
		if (bean.getTime() > 0) {
			holder.durationText.setVisibility(View.VISIBLE);
			holder.durationText.setText(bean.getTime() + "分钟");
		} else {
			holder.durationText.setVisibility(View.GONE);
		}

		// The price is the money sign plus two fixed decimals from #0.00, e.g. 12.5 gives 12.50
		// and 3 gives 3.00.
		String title = AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(bean.getPrice());
		holder.priceText.setText(String.format(title));

		if (singleSelect) {
			if (selectedPosition == position) {
				holder.checkImage.setImageResource(R.mipmap.selected);
			} else {
				holder.checkImage.setImageResource(R.mipmap.unselect);
			}
		} else {
			if (bean.isSelected()) {
				holder.checkImage.setImageResource(R.mipmap.selected);
			} else {
				holder.checkImage.setImageResource(R.mipmap.unselect);
			}
		}

		holder.rootLayout.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		Integer index = (Integer) v.getTag();
		if (singleSelect) {
			// Without a handler, single-select clicks change nothing. With one, a click on the
			// selected row sends -1 and a click on any other row sends its position.
			if (handler != null) {
				// 若已选，当前操作是取消
				if (selectedPosition == index) {
					selectedPosition = defaultPosition;
				} else {
					selectedPosition = index;
				}

				Message message = new Message();
				message.what = selectedPosition;
				handler.sendMessage(message);
				notifyDataSetChanged();
			}
		} else {
			SelectProjListBean bean = projects.get(index);
			boolean isSelected = bean.isSelected();
			if (isSelected) {
				bean.setSelected(!isSelected);
				notifyDataSetChanged();
			} else {
				bean.setSelected(!isSelected);
				notifyDataSetChanged();
			}
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private Handler handler;

	/**
	 * Does not refresh the list; bound views keep the old mode until the next
	 * notifyDataSetChanged.
	 */
	public void setIsSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

}
