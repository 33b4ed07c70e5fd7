package com.valdatro.magician.holder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one unfinished production order row (UnCompleteProductionFragment); filled by the row initializer.
 */
public class ProductionItemHolder {

    public TextView orderNumText;
    public TextView cardText;
    public ImageView goodsImage;
    public TextView nameText;
    public TextView numText;
    public TextView markText;
    public TextView timeText;
    public TextView acceptTimeText;
    public TextView acceptManText;
    public TextView statusText;
    public Button acceptButton;
    public Button departmentButton;
    public Button printButton;
}
