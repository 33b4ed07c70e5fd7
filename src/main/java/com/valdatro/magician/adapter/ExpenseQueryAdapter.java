/*
 * Shows expense records as list rows, switching the row between a technician service and a room
 * stay by each record's service class. getView reuses rows through ExpenseViewHolder, prefixes
 * prices with the app's money sign and formats times through DateUtils. The PackageAuthorityBean
 * decides whether the change-project button appears. A tap on that button goes to
 * ChangeProjClickListener, which reads this adapter's activity and list directly and starts a
 * project picker for a result under CHANGE_PROJ_REQUEST_CODE.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ExpenseQueryBean;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ExpenseQueryAdapter extends BaseAdapter {

    /**
     * Caches a row's views once per inflated row, so recycled rows skip findViewById.
     */
    public static class ExpenseViewHolder {
        TextView timeView;// 时间
        TextView dateView;// 日期
        TextView projectNameView;//项目
        TextView priceView;//项目价格
        TextView numberView;//数量
        TextView techNoView;//技师号
        TextView feeView;//推荐费
        TextView referrerView;//推荐人
        TextView entryPositionView;//入职位
        TextView createrNoView;//创建人
        TextView changeProjButton;//变更项目按钮
        TextView handCardNoView;//锁牌
        TextView techNoLabelView;//技师号文案
        LinearLayout techLayout;
        TextView entryTimeView; // 房间消费显示
        TextView leaveTimeView; // 房间消费显示
        LinearLayout entryContainer;
        LinearLayout leaveContainer;

        TextView freeReasonView;//免单原因
    }

    /**
     * Package-visible so ChangeProjClickListener can start activities from it and read records by
     * position.
     */
    final Activity          activity;
    final List<ExpenseQueryBean> expenseList;
    boolean                 enabledFlag     = true;
    boolean                 visibleFlag     = true;
    private final PackageAuthorityBean authorityBean;



    DecimalFormat           priceFormat     = new DecimalFormat("#0.00");
    
    /**
     * The list is kept by reference, so the caller changes it and then calls notifyDataSetChanged.
     */
    public ExpenseQueryAdapter(Activity activity, List<ExpenseQueryBean> list,PackageAuthorityBean authority) {
        this.activity = activity;
        this.expenseList = list;
        this.authorityBean = authority;
    }
    @Override
    public int getCount() {
        return expenseList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return expenseList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, final View contentView, ViewGroup parent) {
        View view = contentView;
        ExpenseViewHolder holder;
        if (contentView == null) {
            holder = new ExpenseViewHolder();
            // Inflated without a parent; the holder is stored as the view's tag for later reuse.
            view = LayoutInflater.from(activity).inflate(
                R.layout.expense_query_list_item, null);
            holder.timeView = (TextView)view.findViewById(R.id.tv_time);
            holder.dateView = (TextView)view.findViewById(R.id.tv_date);
            holder.projectNameView = (TextView)view.findViewById(R.id.tv_project_name);
            holder.numberView = (TextView)view.findViewById(R.id.tv_number);
            holder.createrNoView = (TextView)view.findViewById(R.id.tv_creater_no);
            holder.handCardNoView = (TextView)view.findViewById(R.id.tv_hand_card_no);//锁牌
            holder.entryPositionView = (TextView)view.findViewById(R.id.tv_entry_position);//入职位置
            holder.referrerView = (TextView)view.findViewById(R.id.tv_tuijian_no);//推荐人
            holder.feeView = (TextView)view.findViewById(R.id.tv_fee);
            holder.techNoView = (TextView)view.findViewById(R.id.tv_tech_no);
            holder.priceView = (TextView)view.findViewById(R.id.tv_price);
            holder.changeProjButton = (TextView)view.findViewById(R.id.change_proj_btn);

            holder.techLayout = (LinearLayout) view.findViewById(R.id.tech_layout);
            holder.entryTimeView = (TextView)view.findViewById(R.id.tv_entry_time);
            holder.leaveTimeView = (TextView)view.findViewById(R.id.tv_leave_time);
            holder.entryContainer = (LinearLayout)view.findViewById(R.id.container_entry_id);
            holder.leaveContainer = (LinearLayout)view.findViewById(R.id.container_leave_id);
            holder.techNoLabelView = (TextView)view.findViewById(R.id.tv_tech_no_label);//技师号Label
            holder.freeReasonView = (TextView)view.findViewById(R.id.free_reason_id);//免单原因
            view.setTag(holder);
        } else {
            holder = (ExpenseViewHolder)view.getTag();
        }

        ExpenseQueryBean bean = expenseList.get(position);
        holder.timeView.setText(DateUtils.formatMomentTimeFormessage(bean.getTime()));
        holder.projectNameView.setText(bean.getPro_name());
        holder.priceView.setText(AppLoader.getInstance().getString(R.string.money_sign)
            + bean.getPrice());
        // Concatenating with an empty string turns the count into text, so setText does not treat
        // the int as a string resource id.
        holder.numberView.setText(bean.getNum() + "");
        holder.createrNoView.setText(bean.getJobNumber());
        holder.entryPositionView.setText(bean.getPosition());//入职位置
        holder.referrerView.setText(bean.getReferrer());//推荐人
        holder.feeView.setText(AppLoader.getInstance().getString(R.string.money_sign)
                + bean.getTip());
        holder.techNoView.setText(bean.getTechnician());
        holder.handCardNoView.setText(bean.getLockBoard());//锁牌
        holder.entryTimeView.setText(DateUtils.formatMomentTimeFormessage(bean.getCoursetime()));
        holder.leaveTimeView.setText(DateUtils.formatMomentTimeFormessage(bean.getDeparturetime()));
        int changeProjFlag = bean.getChangeservice();
        int projType = bean.getServiceclass();
        // 1：按摩，2：房间
        if(projType == 1){
            holder.techLayout.setVisibility(View.VISIBLE);
        }else{
            holder.techLayout.setVisibility(View.GONE);
        }

        // The change button shows only when the authority allows modify and the record's
        // changeservice flag is 1. Every other combination hides it.
        if(authorityBean.isModify()){
            if(changeProjFlag == 1){
                holder.changeProjButton.setVisibility(View.VISIBLE);
            }else{
                holder.changeProjButton.setVisibility(View.GONE);
            }
        }else{
            holder.changeProjButton.setVisibility(View.GONE);
        }

        // Service class 2 shows the entry and leave times and overwrites the creator field with
        // the room code. So a class 2 row shows its room code where a class 1 row shows the
        // creator's job number.
        if(projType == 2){
            holder.entryContainer.setVisibility(View.VISIBLE);
            holder.leaveContainer.setVisibility(View.VISIBLE);
            holder.techLayout.setVisibility(View.GONE);
            holder.createrNoView.setText(bean.getRoomcode());
        }else{
            holder.entryContainer.setVisibility(View.GONE);
            holder.leaveContainer.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty also covers null. The remark's whole parent row is hidden, not just
        // the text view.
        if(TextUtils.isEmpty(bean.getFree_single_remark())){
            ((View) holder.freeReasonView.getParent()).setVisibility(View.GONE);
        }else{
            ((View) holder.freeReasonView.getParent()).setVisibility(View.VISIBLE);
            holder.freeReasonView.setText(String.format("免单原因：%s",bean.getFree_single_remark()));
        }

        // A new listener on each bind ties the button to the current position, including on
        // recycled rows.
        holder.changeProjButton.setOnClickListener(new ChangeProjClickListener(this,position));
        return view;
    }

    /**
     * Request code that ChangeProjClickListener uses when starting the picker; the activity's
     * result handling must match it.
     */
    public static final int CHANGE_PROJ_REQUEST_CODE = 10086;


}
