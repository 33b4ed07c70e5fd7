/*
 * Fills a three-column grid of square order cards. Each card shows the hand card number, the room
 * number with "房" added when the room is not empty, the send date and time, up to three technician
 * codes, any amount still owed, and a background colour taken from the bean. The square size is
 * worked out once in the constructor from the display width.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.TechListBean;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;

import java.text.DecimalFormat;
import java.util.List;

public class OrderCardListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<NewCardBean> cards;

    private int itemWidth;

    private Context context;


    DecimalFormat decimalFormat = new DecimalFormat("#.0");

    /**
     * Three cards per row with five margins taken out: on a 1080 px wide screen where dip2px gives
     * 15 px, the width is (1080 − 75) / 3 = 335 px.
     */
    public OrderCardListAdapter(Context context, List<NewCardBean> cards) {
        this.inflater = LayoutInflater.from(context);
        this.cards = cards;
        int w = DensityUtils.getDisplayWidth(context);
        int margin = DensityUtils.dip2px(context, 5.0F);
        //一行三个，扣除五个间距
        w = (w - margin * 5);
        this.itemWidth = w / 3;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        CardViewHolder cardViewHolder = null;
        if (convertView == null) {
            cardViewHolder = new CardViewHolder();
            convertView = inflater.inflate(R.layout.new_order_card_item, null);
            cardViewHolder.spaceView = convertView.findViewById(R.id.view_space);
            cardViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.layout_content);
            cardViewHolder.cardNoView = (TextView) convertView.findViewById(R.id.tv_card_no);
            cardViewHolder.positionView = (TextView) convertView.findViewById(R.id.tv_position);
            cardViewHolder.infoView = (TextView) convertView.findViewById(R.id.tv_info);
            cardViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            // mutate gives this row its own drawable state, so the setColor calls below change
            // only this card's background and not every view that shares the drawable.
            cardViewHolder.background = (GradientDrawable) convertView.findViewById(R.id.layout_content).getBackground().mutate();
            // Width and height both use itemWidth, which makes every card square.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            cardViewHolder.contentLayout.setLayoutParams(lp1);
            cardViewHolder.techNo1View = (TextView) convertView.findViewById(R.id.tech_no_1);
            cardViewHolder.techNo2View = (TextView) convertView.findViewById(R.id.tech_no_2);
            cardViewHolder.techNo3View = (TextView) convertView.findViewById(R.id.tech_no_3);
            cardViewHolder.roomNoView = (TextView) convertView.findViewById(R.id.tv_room_no);
            // Saves the layout's own text colours, so a recycled row can return to them when a
            // card has no custom colour.
            cardViewHolder.roomNoColors = cardViewHolder.roomNoView.getTextColors();
            cardViewHolder.unPayView = (TextView) convertView.findViewById(R.id.un_pay_tv);
            convertView.setTag(cardViewHolder);
        } else {
            cardViewHolder = (CardViewHolder) convertView.getTag();
        }

        final NewCardBean bean = cards.get(position);
        //技师列表
        List<TechListBean> techListBeans = cards.get(position).getTechlist();

        // Clears all three slots first, so a recycled row never shows technicians left over from
        // an earlier card.
        cardViewHolder.techNo1View.setText("");
        cardViewHolder.techNo2View.setText("");
        cardViewHolder.techNo3View.setText("");
        if (techListBeans != null) {
            int techSize = techListBeans.size();
            if (techSize > 0) {
                // With more than three technicians, only the first three codes are shown; the
                // switch below fills just as many slots as there are entries.
                if (techSize > 3) {
                    //大于3
                    cardViewHolder.techNo1View.setText(techListBeans.get(0).getTechcode());
                    cardViewHolder.techNo2View.setText(techListBeans.get(1).getTechcode());
                    cardViewHolder.techNo3View.setText(techListBeans.get(2).getTechcode());
                } else {
                    switch (techSize) {
                        case 1:
                            cardViewHolder.techNo1View.setText(techListBeans.get(0).getTechcode());
                            break;
                        case 2:
                            cardViewHolder.techNo1View.setText(techListBeans.get(0).getTechcode());
                            cardViewHolder.techNo2View.setText(techListBeans.get(1).getTechcode());
                            break;
                        case 3:
                            cardViewHolder.techNo1View.setText(techListBeans.get(0).getTechcode());
                            cardViewHolder.techNo2View.setText(techListBeans.get(1).getTechcode());
                            cardViewHolder.techNo3View.setText(techListBeans.get(2).getTechcode());
                            break;
                    }
                }
            }

        }
        //需要支付金额
        if(!TextUtils.isEmpty(bean.getNeedpayprice())){
            // Visible only when there is an amount still to pay; otherwise the view is hidden so
            // it takes no space.
            cardViewHolder.unPayView.setVisibility(View.VISIBLE);
            cardViewHolder.unPayView.setText("待付款：¥ "+bean.getNeedpayprice());
        }else {
            cardViewHolder.unPayView.setVisibility(View.GONE);
        }
        //手牌号
        cardViewHolder.cardNoView.setText(bean.getHand_card_No() + "");
        //房间号
        cardViewHolder.roomNoView.setText(TextUtils.isEmpty(bean.getRoom_no())?bean.getRoom_no():bean.getRoom_no()+"房");
        //上牌日期
        cardViewHolder.infoView.setText(DateUtils.getFormatTime(bean.getSend_hand_card_time(), "yyyy-MM-dd HH:mm:ss", "MM/dd"));
        //上牌时间
        cardViewHolder.timeView.setText(DateUtils.getFormatTime(bean.getSend_hand_card_time(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        // Positions 0 to 2 make up the first grid row, and only they show the top spacer.
        if (position <= 2) {
            cardViewHolder.spaceView.setVisibility(View.VISIBLE);
        } else {
            cardViewHolder.spaceView.setVisibility(View.GONE);
        }
        // A bg_color of 0 means no custom colour: the card is white and the room number goes back
        // to its saved colours; any other value tints both the background and the room number.
        if (bean.getBg_color() == 0) {
            cardViewHolder.background.setColor(ColorUtils.GetColor(R.color.white));
            cardViewHolder.roomNoView.setTextColor(cardViewHolder.roomNoColors);
        } else {
            cardViewHolder.background.setColor(ColorUtils.GetColor(bean.getBg_color()));
            cardViewHolder.roomNoView.setTextColor(ColorUtils.GetColor(bean.getBg_color()));
        }
        return convertView;
    }

    class CardViewHolder {
        TextView cardNoView;
        TextView positionView;
        TextView infoView;
        TextView timeView;
        LinearLayout contentLayout;
        GradientDrawable background;
        View spaceView;
        TextView techNo1View;
        TextView techNo2View;
        TextView techNo3View;
        TextView roomNoView;
        ColorStateList roomNoColors;
        TextView unPayView;
    }
}
