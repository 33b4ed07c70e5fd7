/*
 * Lists payment methods. Each row shows the method title, an icon picked by matching words in that
 * title, and a background that marks whether the method is checked.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

public class PayMethodAdapter extends BaseAdapter {

	private ArrayList<NewPayMethodInfo> list;
	private Activity activity;
	
	public PayMethodAdapter(ArrayList<NewPayMethodInfo> list,Activity activity) {
		super();
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so no state carries
		// over between rows.
		convertView=LayoutInflater.from(activity).inflate(R.layout.new_pay_way_layout, parent, false);
		ImageView img=(ImageView) convertView.findViewById(R.id.pay_type_img_id);
		TextView title=(TextView) convertView.findViewById(R.id.pay_type_tv_id);
		// The first matching word wins, so a title that contains more than one of these words gets
		// the icon of the earliest test; a title that matches none hides the icon.
		if (list.get(position).getPaytypetitle().contains("挂账")) {
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(ColorUtils.GetDrawable(R.mipmap.guazhang));
		}else if(list.get(position).getPaytypetitle().contains("会员卡")){
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(ColorUtils.GetDrawable(R.mipmap.member));
		}else if(list.get(position).getPaytypetitle().contains("扫码支付")){
			img.setVisibility(View.VISIBLE);
			img.setImageDrawable(ColorUtils.GetDrawable(R.mipmap.qcode));
		}else{
			img.setVisibility(View.GONE);
		}
		title.setText(list.get(position).getPaytypetitle());
		
		// The isIscheck flag picks between the two background images, which is how the chosen
		// method stands out.
		if (list.get(position).isIscheck()) {
			convertView.setBackgroundResource(R.mipmap.pay_type_bg2);
		}else{
			convertView.setBackgroundResource(R.mipmap.pay_type_bg1);
		}
		return convertView;
	}
	
	

	/**
	 * Returns the adapter's own list, so callers can change check flags on it directly; they must
	 * call notifyDataSetChanged afterwards to redraw.
	 */
	public ArrayList<NewPayMethodInfo> getList() {
		return list;
	}

	

}
