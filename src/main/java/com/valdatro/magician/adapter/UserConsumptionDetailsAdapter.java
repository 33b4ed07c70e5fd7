/*
 * Builds one list row per order line of a hand card. Each row shows name, price, quantity,
 * subtotal, creator, times and an optional free-of-charge reason. Which technician, room, fee,
 * referrer and button views appear is chosen from the bean's isproduct, servicetype, refcode,
 * ispackage and cancancle values and from the package authority's delete right. Each row's detail
 * and cancel buttons get listeners built with this adapter and the bean. The cancel path uses
 * showCustomDialog to confirm, then cancelItem shows loading and either runs the cancel request or
 * posts an error. The fields isPackage, canCancel and cancelPending are overwritten by each bound
 * row, so they hold the values of the row bound last.
 */
package com.valdatro.magician.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.UserConsumptionDetailsActivity;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.bean.UnpaiedOrderDetailsBean;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.text.DecimalFormat;
import java.util.List;

public class UserConsumptionDetailsAdapter extends BaseDataAdapter<UnpaiedOrderDetailsBean,Fragment> {
    /**
     * Serves as the dialog's context, the source of the loading view and the thread for UI tasks.
     * cancelItem needs it to be non-null.
     */
    final UserConsumptionDetailsActivity activity;
    /**
     * Its isDelete flag decides whether any cancel button can appear.
     */
    final PackageAuthorityBean packageAuthority;

    public UserConsumptionDetailsAdapter(List<UnpaiedOrderDetailsBean> data, UserConsumptionDetailsActivity activity, PackageAuthorityBean packageAuthorityBean) {
        super(data);
        this.activity =  activity;
        this.packageAuthority = packageAuthorityBean;
    }

    /**
     * Two fixed decimals with at least one integer digit: 12.5 becomes "12.50" and 0.5 becomes
     * "0.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("#0.00");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnpaiedOrderDetailsBean bean = items.get(position);
        ConsumptionViewHolder holder;
        if (convertView == null) {
            // Inflated with AppLoader's instance as context and no parent. Afterwards the row is
            // reused through its tag holder.
            convertView = View.inflate(AppLoader.getInstance(), R.layout.listview_item_user_consumption_details, null);
            holder = new ConsumptionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConsumptionViewHolder) convertView.getTag();
        }
        // A null bean skips all binding, so a reused view keeps whatever the previous row showed.
        if (bean != null) {

            holder.projectNameText.setText(bean.getCommodity_name());
            holder.priceText.setText(AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(bean.getCommodity_price()));
            holder.numberText.setText(bean.getNumber() + "");
            holder.handCardNoText.setText(bean.getHand_card_no());

            holder.creatorNoText.setText(bean.getCreate_by());
            holder.cardPrefixText.setText(AppConstants.getTypeString1() + ":");
            // Rows are numbered from one, so position 0 shows "小计(1):".
            holder.totalText.setText("小计(" + (position + 1) + "):");
            holder.totalPriceText.setText(AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(bean.getSubtotal()));
            holder.entryPositionText.setText(bean.getPosition());
            String freeReason = bean.getFree_single_remark();
            // When the remark is null or empty, the reason's whole parent row is hidden rather
            // than left as a blank label.
            if (TextUtils.isEmpty(freeReason)) {
                ((View) holder.freeReasonText.getParent()).setVisibility(View.GONE);
            } else {
                ((View) holder.freeReasonText.getParent()).setVisibility(View.VISIBLE);
                holder.freeReasonText.setText(String.format("免单原因：%s", freeReason));
            }
            // These views start hidden on every bind because a recycled row may carry visibility
            // from another bean. The branches below turn on only what this bean needs.
            holder.techLabel.setVisibility(View.GONE);
            holder.techNoText.setVisibility(View.GONE);
            holder.techLayout.setVisibility(View.GONE);
            holder.referrerNoText.setVisibility(View.GONE);
            holder.referrerLabel.setVisibility(View.GONE);
            String refcode = bean.getRefcode();
            holder.dateText.setText(bean.getCreate_date());
            String beanTime = bean.getCreate_time();
            try {
                if (!TextUtils.isEmpty(beanTime)) {
                    // Keeps the first five characters, so "14:30:15" shows as "14:30". A shorter
                    // string throws, and the catch then shows the full time text.
                    String time = beanTime.substring(0, 5);
                    holder.timeText.setText(time);
                }
            } catch (Exception e) {
                holder.timeText.setText(bean.getCreate_time());
            }

            // Products (isproduct 1) show neither technician nor fee. Other rows show the
            // technician number and the item fee, formatted like the price.
            if (bean.getIsproduct() == 1) {
                holder.techLabel.setVisibility(View.GONE);
                holder.techNoText.setVisibility(View.GONE);
                holder.feeLabel.setVisibility(View.GONE);
                holder.feeText.setVisibility(View.GONE);
            } else {
                holder.techLayout.setVisibility(View.VISIBLE);
                holder.techLabel.setVisibility(View.GONE);
                holder.techNoText.setVisibility(View.GONE);
                holder.techLabel.setVisibility(View.VISIBLE);
                holder.techNoText.setVisibility(View.VISIBLE);
                holder.techLabel.setText("技师:");

                holder.techNoText.setText(bean.getTechnician_no());
                holder.feeLabel.setVisibility(View.VISIBLE);
                holder.feeText.setVisibility(View.VISIBLE);
                holder.feeText.setText(AppLoader.getInstance().getString(R.string.money_sign) + priceFormat.format(bean.getItem_fee()));
            }
            // Service type 1 hides the technician row, relabels it for the room code and shows the
            // entry and leave times. Any other type hides those time containers and makes date and
            // time visible.
            switch (bean.getServicetype()) {
                case 1:
                    holder.techLayout.setVisibility(View.GONE);
                    holder.techLabel.setText("房号:");
                    holder.techNoText.setText(bean.getRoomcode());
                    holder.entryContainer.setVisibility(View.VISIBLE);
                    holder.leaveContainer.setVisibility(View.VISIBLE);
                    ((TextView) holder.entryContainer.findViewById(R.id.tv_entry_time)).setText
                            (DateUtils.formatMomentTimeFormessage(bean.getCoursetime()));
                    ((TextView) holder.leaveContainer.findViewById(R.id.tv_leave_time)).setText
                            (DateUtils.formatMomentTimeFormessage(bean.getDeparturetime()));
                    break;
                default:
                    holder.entryContainer.setVisibility(View.GONE);
                    holder.leaveContainer.setVisibility(View.GONE);
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.timeText.setVisibility(View.VISIBLE);
                    break;
            }


            // refcode must be non-null here. A blank or whitespace-only code hides the referrer
            // label and number.
            if (!refcode.trim().equals("")) {
                holder.referrerNoText.setVisibility(View.VISIBLE);
                holder.referrerLabel.setVisibility(View.VISIBLE);
                holder.referrerLabel.setText("推荐人:");
                holder.referrerNoText.setText(refcode);

            } else {
                holder.referrerNoText.setVisibility(View.GONE);
                holder.referrerLabel.setVisibility(View.GONE);
            }
            // Stored in fields rather than locals, so each bind overwrites the values from the
            // previous row.
            isPackage = bean.getIspackage();
            canCancel = bean.getCancancle();
           // The button bar and a white divider are the defaults on each bind. Only non-package
           // rows that are not cancelable switch them to gone and a grey divider.
           holder.buttonContent.setVisibility(View.VISIBLE);
            holder.dividerLine.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Package rows hide the technician row. With delete rights and cancancle 1, both the
            // detail button and "撤销套餐" show and cancelPending becomes true. Otherwise only the
            // detail button shows, and the delete button keeps its space as INVISIBLE. Without
            // delete rights, cancelPending is left unchanged.
            if (isPackage == 1) {
                holder.techLayout.setVisibility(View.GONE);
                if (packageAuthority.isDelete()) {
                    if (canCancel == 1) {
                        holder.detailButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setText("撤销套餐");
                        cancelPending = true;
                    } else {
                        holder.detailButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        cancelPending = false;
                    }
                } else {
                    holder.detailButton.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                }

            } else {
                // Non-package rows with delete rights and cancancle 1 show only "撤销项目", with the
                // detail button kept invisible. In every other case the whole button bar is
                // removed and the divider turns #f5f5f5.
                if (packageAuthority.isDelete()) {
                    if (canCancel == 1) {
                        holder.detailButton.setVisibility(View.INVISIBLE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setText("撤销项目");
                        holder.detailButton.setVisibility(View.INVISIBLE);
                    } else {
                            holder.buttonContent.setVisibility(View.GONE);
                        holder.dividerLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    }
                } else {
                        holder.buttonContent.setVisibility(View.GONE);
                    holder.dividerLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            }
            // Both listeners are attached even when their buttons are hidden, and each holds this
            // row's bean. The cancel listener also receives the position.
            holder.detailButton.setOnClickListener(new PackageExpenseClickListener(this,bean));
            holder.deleteButton.setOnClickListener(new CancelOrderClickListener(this,position,bean));
        }
        return convertView;
    }

    /**
     * Looks up each row view once, when the row is inflated. getView then reaches them through the
     * tag instead of calling findViewById.
     */
    public class ConsumptionViewHolder {
        public final TextView projectNameText;
        public final TextView dateText;
        public final TextView timeText;
        public final TextView priceText;
        public final TextView numberText;
        public final TextView feeText;
        public final TextView handCardNoText;

        public final TextView creatorNoText;
        public final TextView techNoText;
        public final TextView totalText;

        public final TextView totalPriceText;
        public final TextView freeReasonText;
        public final TextView cardPrefixText;
        /**
         * Holds the tv_entry_time text that getView fills for service type 1; leaveContainer
         * likewise holds tv_leave_time.
         */
        public final View entryContainer;
        public final View leaveContainer;
        public final TextView techLabel;
        public final TextView entryPositionText;
        public TextView referrerLabel;
        public TextView referrerNoText;
        public TextView feeLabel;
        public LinearLayout techLayout;
        private final Button deleteButton;
        private final Button detailButton;
        private final LinearLayout buttonContent;
        private final TextView dividerLine;
        public final View itemView;

        public ConsumptionViewHolder(View convertView) {
            projectNameText = (TextView) convertView.findViewById(R.id.tv_project_name);
            dateText = (TextView) convertView.findViewById(R.id.tv_date);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            priceText = (TextView) convertView.findViewById(R.id.tv_price);
            numberText = (TextView) convertView.findViewById(R.id.tv_number);

            feeText = (TextView) convertView.findViewById(R.id.tv_fee);
            handCardNoText = (TextView) convertView.findViewById(R.id.tv_hand_card_no);
            creatorNoText = (TextView) convertView.findViewById(R.id.tv_creater_no);

            techNoText = (TextView) convertView.findViewById(R.id.tv_tech_no);
            totalText = (TextView) convertView.findViewById(R.id.tv_totol);
            totalPriceText = (TextView) convertView.findViewById(R.id.tv__totol_price);
            freeReasonText = (TextView) convertView.findViewById(R.id.free_reason_id);/*免单原因*/
            cardPrefixText = (TextView) convertView.findViewById(R.id.card_prex);
            entryContainer = convertView.findViewById(R.id.container_entry_id);
            leaveContainer = convertView.findViewById(R.id.container_leave_id);
            techLabel = (TextView) convertView.findViewById(R.id.tv_tech_no_label);
            entryPositionText = (TextView) convertView.findViewById(R.id.tv_entry_position);
            referrerLabel = (TextView) convertView.findViewById(R.id.tv_tuijian_no_label);
            referrerNoText = (TextView) convertView.findViewById(R.id.tv_tuijian_no);
            feeLabel = (TextView) convertView.findViewById(R.id.tv_fee_label);
            techLayout = (LinearLayout) convertView.findViewById(R.id.tech_layout);
            deleteButton = (Button) convertView.findViewById(R.id.delete_package_btn);
            detailButton = (Button) convertView.findViewById(R.id.check_detail_btn);
            buttonContent = (LinearLayout) convertView.findViewById(R.id.btn_content);
            dividerLine = (TextView) convertView.findViewById(R.id.divide_line);
            this.itemView = convertView;


        }
    }


    /**
     * Written only for package rows whose authority allows deletion. It reflects the last such row
     * bound, not any particular row.
     */
    boolean cancelPending = false;


    /**
     * The negative button only dismisses. The positive button passes isPackage, handCardNo and
     * orderServiceId to ConfirmClickListener. Touches outside do not close the dialog, so one of
     * the two buttons must be chosen.
     */
    public void showCustomDialog(String message, int gravity, final String handCardNo,
                                 final int orderServiceId, final int isPackage) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        builder.setMessage(message);
        builder.hideTitle();
        builder.setGravity(gravity);
        builder.is_bule_backgroud();
        builder.setNegativeButton("不撤销", new DismissDialogListener(this));
        // The confirm listener carries the package flag, hand card number and service id given to
        // this method, not the adapter's isPackage field.
        builder.setPositiveButton("确定撤销", new ConfirmClickListener(this,isPackage,handCardNo,orderServiceId));
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }


    /**
     * Refreshed from the activity layout on each cancelItem call; null until the first call.
     */
    CustomLoadingView loadingView;

    /**
     * Copied from the bean during getView. The dialog and the cancel request use their own
     * isPackage parameter instead.
     */
    private int isPackage;
    private int canCancel;

    /**
     * Cancels one order line or package. It first posts UserConsumptionShowLoadingTask to the UI
     * thread, then either runs the cancel task or posts UserConsumptionShowErrorTask.
     */
    final void cancelItem(int isPackage, String handCardNo, int orderServiceId) {
        // 获取加载框
        if (activity != null) {
            // The loading view is looked up here on every call, before the loading task is posted.
            loadingView = (CustomLoadingView) activity.findViewById(R.id.loading_view);
        }
        // 显示加载框
        activity.runOnUiThread(new UserConsumptionShowLoadingTask(this));
        /*判断当前网路状态*/
        if (NetworkUtils.hasNetWork()) {// 当前网络存在时
            // The cancel request runs through HttpTaskExecutor, and its result is handled in
            // UserConsumptionCancelOrderTask. Without a network, only an error is posted and nothing
            // is sent.
            HttpTaskExecutor.executeHttpTask(new UserConsumptionCancelOrderTask(this,handCardNo,orderServiceId,isPackage));
        } else {// 当前网络不存在
            activity.runOnUiThread(new UserConsumptionShowErrorTask(this));
        }

    }

}
