/*
 * Binds each service on a time card to a row showing its title with the total use count and a
 * NumberSelectorView for how many uses to deduct. Each bind starts the selector at the bean's
 * deduction times, caps it at the total, and attaches a TimeCardNumberListener for that bean.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.utils.ViewHolder;
import com.valdatro.magician.widget.NumberSelectorView;

import java.util.List;

public class TimeCardAdapter extends BaseRecyclerAdapter<TimeCardBean.DataBean.ChildDataBean> {

	public TimeCardAdapter(Context context, int layoutId, List<TimeCardBean.DataBean.ChildDataBean> datas) {
		super(context, layoutId, datas);
	}

	@Override
	public void convert(ViewHolder holder, TimeCardBean.DataBean.ChildDataBean item) {
		TextView tvTitle = holder.getView(R.id.title_tv);
		NumberSelectorView numberSelector = holder.getView(R.id.times_view);
		// For example a title X with 5 total uses shows X(5次).
		tvTitle.setText(item.getServiceTitle() + "(" + item.getTotalItemCount() + "次" + ")");
		numberSelector.setDefaultValue(item.getDeductionTimes());
		numberSelector.setMaxValue(item.getTotalItemCount());
		// Each bind resets afterChangeCount to the selector's starting value, so the two agree
		// until the listener reports a change.
		item.setAfterChangeCount(item.getDeductionTimes());
		numberSelector.setNumberChangeListener(new TimeCardNumberListener(this, item));
	}
}
