/*
 * Lists technicians for single selection. Each row shows the avatar, sex, age, birthplace, level,
 * rank, shift state, order, appointment and call counts, and working status with remaining
 * minutes. The selection is kept in selectedIndex, mirrored to the bean's checked flag, and
 * reported to a Handler as Message.what. Without a handler, clicks change nothing. getView draws
 * the check image from selectedIndex rather than from the bean flag, so setSelectedIndex alone
 * decides which row looks selected.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.TechnicianBean;
import com.valdatro.magician.constants.SexType;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.List;

public class SelectTechnicianAdapter extends BaseAdapter implements OnClickListener {

	private LayoutInflater inflater;

	private List<TechnicianBean> technicians;

	private Handler handler;
	private Context context;

	/**
	 * -1 means no row is selected; any other value is a row position.
	 */
	private int selectedIndex = -1;
	
	public SelectTechnicianAdapter(Context context, List<TechnicianBean> technicians) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.technicians = technicians;
	}

	@Override
	public int getCount() {
		return technicians == null ? 0 : technicians.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = null;
		TechnicianViewHolder tvh = null;
		if (convertView == null) {
			tvh = new TechnicianViewHolder();
			v = inflater.inflate(R.layout.select_tech_item, null);
			tvh.avatarImage = (ImageView) v.findViewById(R.id.img_avatar);
			tvh.nicknameText = (TextView) v.findViewById(R.id.tv_nickname);
			tvh.techNoText = (TextView) v.findViewById(R.id.tv_tech_no);
			tvh.ageText = (TextView) v.findViewById(R.id.tv_age);
			tvh.birthPlaceText = (TextView) v.findViewById(R.id.tv_birth_place);
			tvh.sexImage = (ImageView) v.findViewById(R.id.img_sex);
			tvh.selectImage = (ImageView) v.findViewById(R.id.img_select);
			tvh.divider = v.findViewById(R.id.view_devider);
			tvh.introText = (TextView) v.findViewById(R.id.tv_intro);
			tvh.rootLayout = (RelativeLayout) v.findViewById(R.id.rl_root);
			tvh.sexText = (TextView) v.findViewById(R.id.tv_sex);
			tvh.statusText = (TextView) v.findViewById(R.id.tv_status);
			tvh.surplusTimeText = (TextView) v.findViewById(R.id.surplustime_tv);
			tvh.levelText = (TextView) v.findViewById(R.id.tv_level);
			tvh.rankText = (TextView) v.findViewById(R.id.rank_tv);
			tvh.classTypeText = (TextView) v.findViewById(R.id.class_type);
			// The listener is set only once, when the row is inflated. The position reaches it
			// through the root layout's tag, which is rewritten on every bind.
			tvh.rootLayout.setOnClickListener(this);
			v.setTag(tvh);
		} else {
			tvh = (TechnicianViewHolder) convertView.getTag();
			v = convertView;
		}

		TechnicianBean technicianBean = technicians.get(position);
		// A sex value that matches neither WOMAN nor MAN sets nothing, so a recycled row keeps the
		// previous technician's icon and text.
		if (technicianBean.getSex() == SexType.WOMAN.getValue()) {
			tvh.sexImage.setImageResource(R.mipmap.mine_girl);
			tvh.sexText.setText("女");
		} else if (technicianBean.getSex() == SexType.MAN.getValue()) {
			tvh.sexImage.setImageResource(R.mipmap.mine_men);
			tvh.sexText.setText("男");
		}

		// Only the row whose position equals selectedIndex shows the selected image, so -1 shows
		// none.
		if (selectedIndex == position) {
			tvh.selectImage.setImageResource(R.mipmap.selected);
		} else {
			tvh.selectImage.setImageResource(R.mipmap.unselect);
		}

		tvh.levelText.setText(technicianBean.getLeveltitle());
		tvh.nicknameText.setText(technicianBean.getEngineer_name());
		tvh.techNoText.setText("(" + technicianBean.getTechnician_no() + ")");
		tvh.ageText.setText(technicianBean.getAge() + "岁");
		tvh.birthPlaceText.setText(technicianBean.getBirthplace());
		// Shift states 2 and 3 are drawn in price_text_color. State 1 and every other value use
		// shallow_black.
		switch (technicianBean.getBcstate()){
            case 1:
                tvh.classTypeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                break;
            case 2:
            case 3:
                tvh.classTypeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                break;
            default:
            	tvh.classTypeText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                break;
        }
        tvh.classTypeText.setText(technicianBean.getBanchistate());
        // Fills the tech_select_info resource with the order count, the appointment count and the
        // call count, in that order.
        tvh.introText.setText(StringUtils.getStringForHtml(R.string.tech_select_info, technicianBean.getOrdernum(), technicianBean.getAppointnum(), technicianBean.getCallnum()));
		// The techdefaut image is shown when the avatar cannot be loaded.
		ColorUtils.loadImageBitmap(context, technicianBean.getMin_img(), tvh.avatarImage, R.mipmap.techdefaut);

		tvh.rankText.setText(technicianBean.getTech_index());

		tvh.rootLayout.setTag(position);
        
        int tecStatus = technicianBean.getState();
        // State 1 shows free and hides the remaining time. State 3 shows on duty with the
        // remaining minutes, so a minute value of 25 gives "剩余25分钟". Other states change nothing,
        // so the row keeps the text, colour and visibility from its previous binding.
        switch (tecStatus) {
        case 1:
            tvh.statusText.setText("空闲");
            tvh.statusText.setTextColor(ColorUtils.GetColor(R.color.room_statu_free));
            tvh.surplusTimeText.setVisibility(View.GONE);
            break;
        case 3:
            tvh.statusText.setText("上钟");
            tvh.statusText.setTextColor(ColorUtils.GetColor(R.color.call_status_color));
            tvh.surplusTimeText.setVisibility(View.VISIBLE);
            tvh.surplusTimeText.setText("剩余"+technicians.get(position).getMinute()+"分钟");
            break;
		default:
			break;
		}

		return v;
	}

	@Override
	public void onClick(View v) {
		// The row position that getView stored on the root layout.
		Integer data = (Integer) v.getTag();
    	if (technicians == null) {
			return;
		}
        if (handler != null) {
        	// The Integer is unboxed, so positions are compared by value. Tapping the selected row
        	// clears it and sends -1; tapping any other row selects it and sends its position.
        	if(selectedIndex == data) {
        		technicians.get(selectedIndex).setIsChecked(false);
        		selectedIndex = -1;
			} else {
				selectedIndex = data;
				technicians.get(selectedIndex).setIsChecked(true);
			}
			// The what field carries the new selectedIndex, which is -1 after a deselect.
			Message message = new Message();
        	message.what = selectedIndex;
            handler.sendMessage(message);
            notifyDataSetChanged();
        }
	}

	class TechnicianViewHolder {
		RelativeLayout rootLayout;
		ImageView avatarImage;
		TextView nicknameText;
		TextView techNoText;
		TextView ageText;
		TextView birthPlaceText;
		ImageView sexImage;
		TextView introText;
		ImageView selectImage;
		View divider;
		TextView sexText;
		TextView statusText;
		TextView surplusTimeText;
		TextView levelText;
		TextView rankText;
		TextView classTypeText;
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	/**
	 * Changes only what the next redraw shows. Bean flags are not updated and the list is not
	 * redrawn here.
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
}
