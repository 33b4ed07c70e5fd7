/*
 * Builds or recycles one row of the completed-production list and fills it from the
 * CompletedProdutionBean at the given position. A freshly inflated row stores its child views in a
 * CompletedProductionViewHolder set as the view's tag. A recycled convertView gets that holder
 * back from its tag, so the tag must always hold this holder type.
 */
package com.valdatro.magician.fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.CompletedProdutionBean;
import com.valdatro.magician.holder.CompletedProductionViewHolder;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

class CompletedProductionItemInitializer implements FragmentListAdapter.ItemViewInitializer<CompletedProductionViewHolder, CompletedProdutionBean> {

    final CompletedProductionFragment fragment;

    CompletedProductionItemInitializer(CompletedProductionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public View initView(Fragment hostFragment, View convertView, ArrayList<CompletedProdutionBean> list, int position) {

        CompletedProductionViewHolder holder;
        View mView;
        // A null convertView means there is no row to reuse, so the layout is inflated and each
        // child view is looked up once and cached in the holder.
        if(convertView == null){
            holder = new CompletedProductionViewHolder();
            mView = LayoutInflater.from(hostFragment.getActivity().getBaseContext()).inflate(R.layout.completed_production_item,null);

            holder.orderIdView = (TextView)mView.findViewById(R.id.order_id);
            holder.cardIdView = (TextView)mView.findViewById(R.id.card_id);
            holder.imageView = (ImageView)mView.findViewById(R.id.image_id);
            holder.nameView = (TextView)mView.findViewById(R.id.name_id);
            holder.numView = (TextView)mView.findViewById(R.id.num_id);
            holder.markView = (TextView)mView.findViewById(R.id.mark_id);
            holder.timeView = (TextView)mView.findViewById(R.id.time_id);
            holder.acceptTimeView = (TextView)mView.findViewById(R.id.accept_time_id);
            holder.makedTimeView = (TextView)mView.findViewById(R.id.maked_time_id);
            holder.makerView = (TextView)mView.findViewById(R.id.maker_id);
            holder.acceptManView = (TextView)mView.findViewById(R.id.accept_man_tv_com);

            mView.setTag(holder);
        }else{
            // Reusing the cached holder avoids repeating every findViewById call on each bind.
            holder = (CompletedProductionViewHolder) convertView.getTag();
            mView = convertView;
        }

        holder.orderIdView.setText(list.get(position).getOrder_num());
        holder.cardIdView.setText(list.get(position).getPosition_card());
        ColorUtils.loadImageBitmap(hostFragment.getActivity(), list.get(position).getGoods_pic(), holder.imageView, R.mipmap.production_pic);
        holder.nameView.setText(list.get(position).getGoods_name());
        holder.numView.setText(list.get(position).getGoods_num());
        holder.markView.setText(list.get(position).getGoods_descrp());
        // The callback stores bare formatted times, and the labels are added here, so a label
        // already in the bean would appear twice.
        holder.timeView.setText("下单时间：" + list.get(position).getOrder_time());
        holder.acceptTimeView.setText("接单时间：" + list.get(position).getAccept_time());
        holder.makedTimeView.setText("出品时间：" + list.get(position).getMaked_time());

        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before. An accept man that is empty or only whitespace hides the
        // line.
        if(!list.get(position).getAccept_man().trim().equals("")){
            holder.acceptManView.setVisibility(View.VISIBLE);
            holder.acceptManView.setText("接单人：" + list.get(position).getAccept_man());
        }else{
            holder.acceptManView.setVisibility(View.GONE);
        }

        // The maker line follows the same rule: it is shown with its label only when the trimmed
        // value is not empty.
        if(!list.get(position).getMaker().trim().equals("")){
            holder.makerView.setVisibility(View.VISIBLE);
            holder.makerView.setText("出品人：" + list.get(position).getMaker());
        }else{
            holder.makerView.setVisibility(View.GONE);
        }
        return mView;
    }
}
