/*
 * Shows scanned cards in a RecyclerView, each with its hand card number and time, and draws the
 * selected card in blue on a selected background. A tap goes through a CardClickListener, which
 * flips the isSelect flags in the shared cards list, calls the OnItemClickListener and redraws.
 * Selection state therefore lives in the beans, not in the views.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ScanToEvaluateBean;
import com.valdatro.magician.utils.ColorUtils;

import java.util.List;

public class ScanEvaluateCardAdapter extends RecyclerView.Adapter<ScanEvaluateCardAdapter.CardViewHolder> {
    /**
     * The list is kept as given, not copied, and CardClickListener changes its selection flags
     * directly.
     */
    final List<ScanToEvaluateBean> cards;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Optional; CardClickListener skips it when it is null.
     */
    OnItemClickListener itemClickListener;

    public ScanEvaluateCardAdapter(Context context, List<ScanToEvaluateBean> mCards) {
        this.context = context;
        this.cards = mCards;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setOnItemClickLintener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.handCardNoText.setText(cards.get(position).getHandCardNo());
        holder.timeText.setText(cards.get(position).getTime());
        // Each bind creates a new listener holding the position at bind time. That position stays
        // correct because every tap calls notifyDataSetChanged, which rebinds all rows.
        holder.container.setOnClickListener(new CardClickListener(this, position));
        // Both branches set the background and all three text colours, so a recycled holder never
        // keeps another card's look.
        if (cards.get(position).isSelect()) {
            holder.container.setBackgroundResource(R.drawable.shape_select_card);
            holder.timeText.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
            holder.handCardNoText.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
            holder.locationText.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));

        }else{
            holder.container.setBackgroundResource(R.drawable.shape_select_card_off);
            holder.timeText.setTextColor(ColorUtils.GetColor(R.color.gray_font_color));
            holder.handCardNoText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
            holder.locationText.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.scan_to_evaluate_rv_item, parent, false);
        CardViewHolder holder = new CardViewHolder(itemView);
        // Views are looked up once when the holder is created, not on each bind.
        holder.locationText = (TextView) itemView.findViewById(R.id.location);
        holder.handCardNoText = (TextView) itemView.findViewById(R.id.hand_card_no_tv);
        holder.timeText = (TextView) itemView.findViewById(R.id.time_tv);
        holder.container = (RelativeLayout) itemView.findViewById(R.id.container);
        return holder;
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        TextView locationText, handCardNoText, timeText;
        RelativeLayout container;
        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
