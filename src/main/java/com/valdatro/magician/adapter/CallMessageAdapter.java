/*
 * Binds each CallMessageBean into a recycler row showing the room name. The whole row is wired to
 * a CallMessageClickListener, which reports the bean's position to the registered
 * ItemClickListener. A positive count shows the tip text, the time and a number badge on the head
 * image. A count of zero or less hides all three.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CallMessageBean;
import com.valdatro.magician.callbacks.ItemClickListener;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [传呼信息的适配器]
 *
 */
public class CallMessageAdapter extends BaseRecyclerAdapter<CallMessageBean> {
    ItemClickListener listener;

    public CallMessageAdapter(Context context, int layoutId, List<CallMessageBean> datas) {
        super(context, layoutId, datas);
    }

    public void setmOnRecyclerViewItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder,CallMessageBean bean) {
        View contentRoot = holder.getView(R.id.root_id);
        // Replaced on every bind so a recycled row reports the bean it currently shows.
        contentRoot.setOnClickListener(new CallMessageClickListener(this, bean));
        BGABadgeImageView headImg = (BGABadgeImageView) holder.getView(R.id.image_id);
        TextView roomName = (TextView) holder.getView(R.id.room_id);
        TextView tipTV = (TextView) holder.getView(R.id.tip_id);
        TextView timeTv = (TextView) holder.getView(R.id.time_id);

        roomName.setText(bean.getRoomName());
        if (bean.getCount() > 0) {
            tipTV.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.VISIBLE);
            tipTV.setText(bean.getTipStr());
            timeTv.setText(bean.getTimeStr());
            // The count becomes the badge text, e.g. a count of 3 shows "3".
            headImg.showTextBadge(bean.getCount() + "");
        } else {
            // INVISIBLE keeps the views' layout space, unlike GONE. Both views and the badge are
            // reset here so a recycled row drops the previous bean's values.
            tipTV.setVisibility(View.INVISIBLE);
            timeTv.setVisibility(View.INVISIBLE);
            headImg.hiddenBadge();
        }

    }

}
