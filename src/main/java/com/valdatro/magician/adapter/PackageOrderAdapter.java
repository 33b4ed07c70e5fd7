/*
 * Lists the orders of a package in a ListView, one row per PackageOrderList, and fills each
 * recycled row through a PackageOrderHolder. getView binds the plain fields first. It then picks
 * the status label and colour from getState and the visible detail sections from getServiceclass.
 * Last, it attaches new listener objects carrying this adapter and the row position to the change
 * and operate buttons. Because rows are reused, getView resets the status visibility, the
 * technician number colour and several views before each switch. setOnOperateButtonClick stores a
 * callback in a package-visible field, and setButtonBg gives an operate button its off look.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.PackageOrderList;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class PackageOrderAdapter extends BaseAdapter {
    /**
     * Backing list, read by getCount and on every getView; its size must not change without a
     * following notifyDataSetChanged.
     */
    final List<PackageOrderList> orders;
    /**
     * The same card number is shown on every row.
     */
    final String cardNo;
    final Activity activity;
    /**
     * Always two decimals and at least one integer digit, for example 8 shows as 8.00 and 0.5 as
     * 0.50.
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public PackageOrderAdapter(Activity activity, List<PackageOrderList> orders, String cardNo) {
        this.activity = activity;
        this.orders = orders;
        this.cardNo = cardNo;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the list, not a particular
        // order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        PackageOrderHolder holder = null;
        // A new row is inflated only when the ListView has none to recycle; otherwise the holder
        // stored in the view's tag is reused, so the id lookups run once per row view.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.package_order_list_item, parent, false);
            holder = new PackageOrderHolder(view);
            view.setTag(holder);
        } else {
            holder = (PackageOrderHolder) view.getTag();
        }
        final PackageOrderList order = orders.get(i);
        // A null entry skips all binding, so a recycled row keeps showing whatever it held before.
        if (order != null) {
            // Both times are formatted once up front because service class 2 shows them as start
            // and end times and class 3 as accept and produce times.
            String startTime = DateUtils.formatMomentTimeFormessage4(order.getCoursetime());
            String endTime = DateUtils.formatMomentTimeFormessage4(order.getDeparturetime());
            // 序号
            holder.orderNumber.setText(i + 1 + "");
            // 项目名称
            holder.projName.setText(order.getPro_name());
            holder.cardNoText.setText(cardNo);
            // 添加时间
            holder.time.setText(order.getAddtime());
            // 单价
            holder.price.setText("单价：" + AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(order.getPrice()));
            // 数量
            holder.num.setText(order.getNum() + "");
            // 技师编号
            holder.techNo.setText(order.getTechnician());
            holder.tip.setText(order.getTip());
            // 钟位
            holder.position.setText(order.getPosition());
            // 工牌号
            holder.orderNo.setText(order.getJobNumber());
            // 推荐号
            holder.recommendNo.setText(order.getReferrer());
            // 合计
            holder.total.setText(AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(order.getTotaldetail()));
            // 钟种
            holder.clockType.setText(order.getClockType());
            // 技师等级
            holder.techLevel.setText(order.getLevelTitle());
            // 备注
            holder.remark.setText(order.getRemark());
            // The whole remark block hides when the remark is null or empty, and is shown again
            // otherwise so a reused row that was hidden comes back.
            if (TextUtils.isEmpty(order.getRemark())) {
                holder.remarkContent.setVisibility(View.GONE);
            }else{
                holder.remarkContent.setVisibility(View.VISIBLE);
            }

            // 订单状态
            holder.status.setVisibility(View.VISIBLE);
            // Status visibility and the technician number's original colours are reset before the
            // switch, because state 0 hides the status and state 5 recolours the number on a row
            // that may be reused later.
            holder.techNo.setTextColor(holder.techNoColors);
            // States 1 to 12 each set a label and colour, and state 0 hides the label; a state
            // outside 0 to 12 keeps the text and colour from the row's earlier use.
            switch (order.getState()) {
                case 0:
                    holder.status.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.status.setText("未安排技师");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
                    break;
                case 2:
                    holder.status.setText("已安排技师");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
                    break;
                case 3:
                    holder.status.setText("上钟");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                    break;
                case 4:
                    holder.status.setText("已下钟");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                    break;
                case 5:
                    holder.status.setText("已完成");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                    // State 5 is the only state that also changes the technician number's colour.
                    holder.techNo.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                    break;
                case 6:
                    holder.status.setText("待制作");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
                    break;
                case 7:
                    holder.status.setText("制作中");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                    break;
                case 8:
                    holder.status.setText("已出品");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                    break;
                case 9:
                    holder.status.setText("锁定");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
                    break;
                case 10:
                    holder.status.setText("消费中");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
                    break;
                case 11:
                    holder.status.setText("未完成");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
                    break;
                case 12:
                    holder.status.setText("完成下单");
                    holder.status.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
                    break;
            }
            // These three start hidden on every bind; only service class 3 shows the icon and
            // count again, and this method never shows feeTotal.
            holder.feeTotal.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.num.setVisibility(View.GONE);
            // The service class picks the detail sections: 1 shows the technician block, 2 the
            // start and end times, 3 the receive and produce blocks; other values set none of
            // them, so they keep the reused row's visibility.
            switch (order.getServiceclass()) {
                case 1:
                    holder.techContent.setVisibility(View.VISIBLE);
                    holder.orderReceiveContent.setVisibility(View.GONE);
                    holder.produceContent.setVisibility(View.GONE);
                    holder.startTimeContent.setVisibility(View.GONE);
                    holder.endTimeContent.setVisibility(View.GONE);

                    // Overwrites the technician number bound above with a placeholder when it is
                    // null or empty.
                    if (order.getTechnician() != null && !"".equals(order.getTechnician())) {
                        holder.techNo.setText(order.getTechnician());
                    } else {
                        holder.techNo.setText("未安排");
                    }
                    String tip = order.getTip();
                    holder.tip.setText(tip);
                    break;
                case 2:
                    holder.startTimeContent.setVisibility(View.VISIBLE);
                    holder.endTimeContent.setVisibility(View.VISIBLE);

                    holder.startTime.setText(startTime);
                    holder.endTime.setText(endTime);
                    // State 10 keeps only the start time, state 9 hides both times, and every
                    // other state shows both.
                    if (order.getState() == 10) {
                        holder.endTimeContent.setVisibility(View.GONE);
                    } else if (order.getState() == 9) {
                        holder.endTimeContent.setVisibility(View.GONE);
                        holder.startTimeContent.setVisibility(View.GONE);
                    }
                    holder.techContent.setVisibility(View.GONE);
                    holder.orderReceiveContent.setVisibility(View.GONE);
                    holder.produceContent.setVisibility(View.GONE);
                    break;
                case 3:
                    // Class 3 uses the start time as the accept time; an empty one hides the
                    // receive block, and inside it the accept number hides when serviceadmin is
                    // null or empty.
                    if (startTime == null || "".equals(startTime)) {
                        holder.orderReceiveContent.setVisibility(View.GONE);
                    } else {
                        holder.orderReceiveContent.setVisibility(View.VISIBLE);
                        holder.acceptTime.setText(startTime);
                        if (order.getServiceadmin() == null || "".equals(order.getServiceadmin())) {
                            holder.acceptNo.setVisibility(View.GONE);
                        } else {
                            holder.acceptNo.setText(order.getServiceadmin());
                            holder.acceptNo.setVisibility(View.VISIBLE);
                        }

                    }

                    // The end time serves as the produce time in the same way, with presentsadmin
                    // deciding whether the produce number shows.
                    if (endTime == null || "".equals(endTime)) {
                        holder.produceContent.setVisibility(View.GONE);
                    } else {
                        holder.produceContent.setVisibility(View.VISIBLE);
                        holder.produceTime.setText(endTime);
                        if (order.getPresentsadmin() == null || "".equals(order.getPresentsadmin())) {
                            holder.produceNo.setVisibility(View.GONE);
                        } else {
                            holder.produceNo.setText(order.getPresentsadmin());
                            holder.produceNo.setVisibility(View.VISIBLE);
                        }
                    }

                    holder.techContent.setVisibility(View.GONE);
                    holder.startTimeContent.setVisibility(View.GONE);
                    holder.endTimeContent.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.num.setVisibility(View.VISIBLE);
                    break;
            }
            // Both buttons get fresh listeners on every bind; otherwise a recycled row's buttons
            // would still carry an earlier position.
            holder.changeButton.setText("更换项目");
            holder.changeButton.setOnClickListener(new PackageOrderClickListener(this, i));
            // 操作按钮
            holder.operateButton.setOnClickListener(new OptionArrowClickListener(this, holder, i));
        }
        return view;
    }

    /**
     * Holds a row's views, found once by id in the constructor, so getView never searches the
     * layout again for a reused row.
     */
    public class PackageOrderHolder {
        ImageView zengImg;
        TextView projName, time, orderNumber, price, num, techNo, tip,
                acceptNo, acceptTime, produceNo, produceTime, startTime, endTime,
                position, orderNo, recommendNo, total, status;
        LinearLayout techContent, orderReceiveContent, produceContent, startTimeContent, endTimeContent,
                positionContent, totalPriceContent, totalNumContent;
        TextView cardNoText, isAdd, totalNum, totalPrice, feeTotal, clockType, techLevel;
        Button operateButton;
        Button changeButton;
        LinearLayout buttonContent;
        ImageView icon;
        LinearLayout remarkContent;
        TextView remark;
        ColorStateList techNoColors;

        public PackageOrderHolder(View view) {
            zengImg = (ImageView) view.findViewById(R.id.zeng_img);
            projName = (TextView) view.findViewById(R.id.proj_name);
            time = (TextView) view.findViewById(R.id.time_tv);
            orderNumber = (TextView) view.findViewById(R.id.order_number);
            price = (TextView) view.findViewById(R.id.price_tv);
            num = (TextView) view.findViewById(R.id.num_tv);
            techNo = (TextView) view.findViewById(R.id.tech_no_tv);
            // Saved right after the lookup and before getView changes anything, so it always holds
            // the layout's own colours used for the reset in getView.
            techNoColors = techNo.getTextColors();
            tip = (TextView) view.findViewById(R.id.tip_tv);
            acceptNo = (TextView) view.findViewById(R.id.accept_no_tv);
            acceptTime = (TextView) view.findViewById(R.id.accept_time_tv);
            produceNo = (TextView) view.findViewById(R.id.produce_no_tv);
            produceTime = (TextView) view.findViewById(R.id.produce_time_tv);
            startTime = (TextView) view.findViewById(R.id.start_time_tv);
            endTime = (TextView) view.findViewById(R.id.end_time_tv);
            position = (TextView) view.findViewById(R.id.position_tv);
            orderNo = (TextView) view.findViewById(R.id.order_no_tv);
            recommendNo = (TextView) view.findViewById(R.id.recommend_no_tv);
            total = (TextView) view.findViewById(R.id.total_tv);
            status = (TextView) view.findViewById(R.id.statu_tv);
            changeButton = (Button) view.findViewById(R.id.change_btn);
            buttonContent = (LinearLayout) view.findViewById(R.id.btn_content);
            techContent = (LinearLayout) view.findViewById(R.id.tech_content);
            orderReceiveContent = (LinearLayout) view.findViewById(R.id.order_receive_content);
            produceContent = (LinearLayout) view.findViewById(R.id.produce_content);
            startTimeContent = (LinearLayout) view.findViewById(R.id.start_time_content);
            endTimeContent = (LinearLayout) view.findViewById(R.id.end_time_content);
            cardNoText = (TextView) view.findViewById(R.id.card_no_tv);
            totalPriceContent = (LinearLayout) view.findViewById(R.id.xuzhong_total_price_content);
            totalNumContent = (LinearLayout) view.findViewById(R.id.xuzhong_total_num_content);
            totalNum = (TextView) view.findViewById(R.id.xuzhong_total_num_tv);
            totalPrice = (TextView) view.findViewById(R.id.xuzhong_total_price_tv);
            feeTotal = (TextView) view.findViewById(R.id.fee_total);
            icon = (ImageView) view.findViewById(R.id.icon);
            isAdd = (TextView) view.findViewById(R.id.is_add);
            positionContent = (LinearLayout) view.findViewById(R.id.position_content);
            operateButton = (Button) view.findViewById(R.id.operate_btn);
            clockType = (TextView) view.findViewById(R.id.clock_type_tv);
            techLevel = (TextView) view.findViewById(R.id.tech_level_tv);
            remarkContent = (LinearLayout) view.findViewById(R.id.remark_content);
            remark = (TextView) view.findViewById(R.id.remark_tv);
        }
    }

    /**
     * Sets the off background and a down triangle on the right of an operate button, and clears
     * the left, top and bottom compound drawables.
     */
    public void setButtonBg(PackageOrderHolder holder){
        holder.operateButton.setBackgroundResource(R.drawable.appointment_shape_off);
        holder.operateButton.setCompoundDrawablesWithIntrinsicBounds(null,null, ColorUtils.GetDrawable(R.mipmap.triangle_down),null);
    }

    /**
     * Set by setOnOperateButtonClick; it stays null until then.
     */
    OperateButtonListener onOperateListener;

    /**
     * Receives the row position, a view to drop down from, and that row's holder.
     */
    public interface OperateButtonListener{
        public void onBtnClick(int posion, View dorpDownView, PackageOrderHolder holder);
    }

    public void setOnOperateButtonClick(final OperateButtonListener listener){
        this.onOperateListener = listener;
    }
}
