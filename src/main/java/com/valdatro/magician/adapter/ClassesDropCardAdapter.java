/*
 * Lists class cards for ClassesDropCardFragment, showing each card's name, its status label and a
 * button whose label is the other status label. Rows are inflated once and reused through a
 * ClassesDropCardViewHolder on the view tag. Each bind attaches a new ClassCardCallListener that
 * reports the row's bean through the ResultCallback2 given at construction.
 */
package com.valdatro.magician.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ClassesDropCardItemBean;
import com.valdatro.magician.callbacks.ResultCallback2;
import com.valdatro.magician.fragments.ClassesDropCardFragment;
import com.valdatro.magician.utils.ColorUtils;

import java.util.List;

public class ClassesDropCardAdapter extends BaseDataAdapter<ClassesDropCardItemBean, ClassesDropCardFragment> {
	/**
	 * Package-private so ClassCardCallListener can read it at click time.
	 */
	ResultCallback2 callback;

	public ClassesDropCardAdapter(List<ClassesDropCardItemBean> items, ClassesDropCardFragment context,
								  ResultCallback2 callback) {
		super(items, context);
		this.callback = callback;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		ClassesDropCardViewHolder viewHolder;
		if (null == view) {
			// Inflated against the application context with no parent, so the inflater does not
			// apply the root's XML layout params.
			view = View.inflate(AppLoader.getInstance(), R.layout.classes_drop_card_item, null);
			viewHolder = new ClassesDropCardViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ClassesDropCardViewHolder) view.getTag();
		}
		ClassesDropCardItemBean itemData = items.get(position);
		if (itemData != null) {
			viewHolder.nameView.setText(itemData.getGrades_name());
			// Status 0 picks the first label and any other value, not only 1, picks the second;
			// the button text is always the opposite of the state text.
			viewHolder.stateView.setText(itemData.getGrades_status() == 0 ? "挂牌" : "落牌");
			viewHolder.buttonView.setText(itemData.getGrades_status() == 0 ? "落牌" : "挂牌");
		}
		// Rebound on every call because a recycled row would otherwise keep the previous
		// position's bean; if itemData is null the callback still fires, with null.
		viewHolder.buttonView.setOnClickListener(new ClassCardCallListener(this, itemData));
		return view;
	}

	public class ClassesDropCardViewHolder {
		public final TextView nameView;
		public final TextView stateView;
		public final TextView buttonView;
		public final View rootView;

		public ClassesDropCardViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tv_name);
			stateView = (TextView) view.findViewById(R.id.tv_state);
			buttonView = (TextView) view.findViewById(R.id.tv_button);
			// The background is built once per inflated row through ColorUtils, so recycled rows
			// keep it without rebuilding.
			buttonView.setBackgroundDrawable(
					ColorUtils.createDrawable(AppLoader.getInstance()
							.getResources()
							.getColor(R.color.radio_checked), Color.WHITE, 5, 0));
			rootView = view;
		}
	}
}
