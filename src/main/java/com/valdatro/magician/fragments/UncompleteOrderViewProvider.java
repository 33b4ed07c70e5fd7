/*
 * Builds and fills each row of the uncompleted-orders list for UnCompleteProductionFragment. It
 * uses a view holder cached in the row's tag, so recycled rows skip inflation and lookups. Each
 * bind fills the text and image fields and shows the accept and department buttons according to
 * the fragment's permission flags. It sets the badge and which button is enabled from the order
 * status, then attaches new accept, department and print listeners for that position.
 */
package com.valdatro.magician.fragments;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.UncompleteProdutionBean;
import com.valdatro.magician.holder.ProductionItemHolder;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.ArrayList;

class UncompleteOrderViewProvider implements FragmentListAdapter.ItemViewInitializer<ProductionItemHolder, UncompleteProdutionBean> {
    final UnCompleteProductionFragment fragment;

    UncompleteOrderViewProvider(UnCompleteProductionFragment unCompleteProductionFragment) {
        fragment = unCompleteProductionFragment;
    }

    /**
     * A null view means a new row is needed: it is inflated and its holder is stored as the tag. A
     * non-null view is a recycled row whose tag must already hold a ProductionItemHolder.
     */
    @Override
    public View initView(Fragment hostFragment, View view, ArrayList<UncompleteProdutionBean> orders, int position) {
        ProductionItemHolder holder;
        if (view == null) {
            holder = new ProductionItemHolder();
            view = LayoutInflater.from(hostFragment.getActivity().getBaseContext()).inflate(R.layout.uncompele_production_item, null);
            holder.orderNumText = (TextView) view.findViewById(R.id.order_id);
            holder.cardText = (TextView) view.findViewById(R.id.card_id);
            holder.goodsImage = (ImageView) view.findViewById(R.id.image_id);
            holder.nameText = (TextView) view.findViewById(R.id.name_id);
            holder.numText = (TextView) view.findViewById(R.id.num_id);
            holder.timeText = (TextView) view.findViewById(R.id.time_id);
            holder.markText = (TextView) view.findViewById(R.id.mark_id);
            holder.acceptTimeText = (TextView) view.findViewById(R.id.accept_time_id);
            holder.statusText = (TextView) view.findViewById(R.id.status_id);
            holder.acceptButton = (Button) view.findViewById(R.id.accept_but_id);
            holder.departmentButton = (Button) view.findViewById(R.id.department_but_id);
            holder.printButton = (Button) view.findViewById(R.id.print_but_id);
            holder.acceptManText = (TextView) view.findViewById(R.id.accept_man_tv_un);
            view.setTag(holder);
        } else {
            holder = (ProductionItemHolder) view.getTag();
        }
        holder.orderNumText.setText(orders.get(position).getOrder_num());
        holder.cardText.setText(orders.get(position).getPosition_card());
        holder.markText.setText(orders.get(position).getGoods_descrp());
        // The goods picture loads into the image view, with the default production image as the
        // fallback resource.
        ColorUtils.loadImageBitmap(hostFragment.getContext(), orders.get(position).getGoods_pic(), holder.goodsImage, R.mipmap.production_pic);
        holder.nameText.setText(orders.get(position).getGoods_name());
        holder.numText.setText(orders.get(position).getGoods_num());
        holder.timeText.setText("下单时间：" + orders.get(position).getOrder_time());
        // A flag of exactly 1 shows a button and any other value hides it. This runs on every
        // bind, so a recycled row never keeps another row's visibility.
        if (this.fragment.hasAcceptPermission == 1) {
            holder.acceptButton.setVisibility(View.VISIBLE);
        } else {
            holder.acceptButton.setVisibility(View.GONE);
        }
        if (this.fragment.hasDepartPermission == 1) {
            holder.departmentButton.setVisibility(View.VISIBLE);
        } else {
            holder.departmentButton.setVisibility(View.GONE);
        }
        // Status 1 is waiting to be made: accept is enabled, department is disabled and greyed,
        // and the accept time and accepter lines are hidden.
        if (orders.get(position).getStatus() == 1) {
            holder.statusText.setText("待制作");
            ((GradientDrawable) holder.statusText.getBackground().mutate()).setColor(com.valdatro.magician.utils.ColorUtils.GetColor(R.color.status_color));
            holder.acceptTimeText.setVisibility(View.GONE);
            holder.acceptButton.setEnabled(true);
            holder.acceptButton.setTextColor(com.valdatro.magician.utils.ColorUtils.GetColor(R.color.black));
            holder.departmentButton.setEnabled(false);
            holder.departmentButton.setTextColor(com.valdatro.magician.utils.ColorUtils.GetColor(R.color.change_phone_binding_text_color));
            holder.acceptManText.setVisibility(View.GONE);
        } else if (orders.get(position).getStatus() == 2) {
            holder.statusText.setText("制作中");
            ((GradientDrawable) holder.statusText.getBackground().mutate()).setColor(com.valdatro.magician.utils.ColorUtils.GetColor(R.color.consumption_querry_blue));
            holder.acceptTimeText.setVisibility(View.VISIBLE);
            holder.acceptTimeText.setText("接单时间：" + orders.get(position).getAccept_time());
            holder.acceptButton.setEnabled(false);
            holder.acceptButton.setTextColor(com.valdatro.magician.utils.ColorUtils.GetColor(R.color.change_phone_binding_text_color));
            holder.departmentButton.setEnabled(true);
            holder.departmentButton.setTextColor(com.valdatro.magician.utils.ColorUtils.GetColor(R.color.black));
            // getAccept_man must not return null, because it is trimmed. A blank accepter shows
            // the current user's employee number instead.
            if (!orders.get(position).getAccept_man().trim().equals("")) {
                holder.acceptManText.setVisibility(View.VISIBLE);
                holder.acceptManText.setText("接单人：" + orders.get(position).getAccept_man());
            } else {
                holder.acceptManText.setVisibility(View.VISIBLE);
                holder.acceptManText.setText("接单人：" + MagicianUserInfo.getInstance(AppLoader.getInstance()).getEmployee_no());
            }
        }
        // New listeners are set on every bind, so a recycled row's buttons act on the order now at
        // this position and not on the one it showed before.
        holder.acceptButton.setOnClickListener(new UncompleteOrderAcceptClickListener(this, orders, position));
        holder.departmentButton.setOnClickListener(new DepartOrderClickListener(this, orders, position));
        holder.printButton.setOnClickListener(new PrintOrderClickListener(this, orders, position));
        return view;
    }
}
