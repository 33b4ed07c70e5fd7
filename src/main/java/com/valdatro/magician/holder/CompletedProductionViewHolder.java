package com.valdatro.magician.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one completed production order row (CompletedProductionFragment); filled by the row initializer.
 */
public class CompletedProductionViewHolder {

    public TextView orderIdView;
    public TextView cardIdView;
    public ImageView imageView;
    public TextView nameView;
    public TextView numView;
    public TextView markView;
    public TextView timeView;
    public TextView acceptTimeView;
    public TextView makedTimeView;
    public TextView makerView;
    public TextView acceptManView;
}
