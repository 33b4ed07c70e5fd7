/*
 * Full-screen popup that lists time-card child entries in a RecyclerView, with confirm and cancel
 * buttons. Both constructors inflate the same layout, bind the list through TimeCardAdapter and
 * dim the activity window to half opacity. They differ in the click handlers given to the two
 * buttons: the second passes an index to its confirm handler, and only the first sets an animation
 * style. OnPostClickListener declares the callback that receives the list and an index.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TimeCardAdapter;
import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.utils.WindowUtils;

import java.util.ArrayList;

public class TimeCardListPopup extends PopupWindow{

    private final Activity activity;
    Handler handler = new Handler();

    /**
     * Shared with the adapter and with the click handlers that receive this popup.
     */
    final ArrayList<TimeCardBean.DataBean.ChildDataBean> childDataList;
    private View contentView;

    OnPostClickListener listener;

    public void setOnPostBtnClickListener(OnPostClickListener listener) {
        this.listener = listener;
    }

    public interface OnPostClickListener {
        public void onpostclick(ArrayList<TimeCardBean.DataBean.ChildDataBean> childDataList, int index);
    }

    /**
     * Used with the confirm and cancel handlers that take no index.
     */
    public TimeCardListPopup(Activity activity, ArrayList<TimeCardBean.DataBean.ChildDataBean> childDataList) {
        super(activity);
        this.activity=activity;
        this.childDataList=childDataList;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root params are ignored and the size comes from
        // setWidth and setHeight below.
        contentView = inflater.inflate(R.layout.list_view_dialog, null);

        // Must run after contentView is inflated, because it looks the RecyclerView up in
        // contentView.
        initRecyclerView();

        Button shengcheng = (Button) contentView.findViewById(R.id.positiveButton_01);
        Button clearCardHand = (Button) contentView.findViewById(R.id.negativeButton_01);

        shengcheng.setOnClickListener(new ConfirmDeductionClick(this));
        clearCardHand.setOnClickListener(new CancelDeductionClick(this));

        // The window is dimmed as soon as the popup is built, before it is shown.
        WindowUtils.setWindowAlpha(activity, 0.5f);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen, so there is no area outside it to tap;
        // setOutsideTouchable(false) has nothing to act on.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.BasePopupAnimation);
        // A transparent drawable leaves the layout's own background visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.list_id);
        TimeCardAdapter dataAdapter = new TimeCardAdapter(activity,R.layout.set_time_card_list_item,childDataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Same setup as the first constructor, but the confirm button gets the index and no animation
     * style is set.
     */
    public TimeCardListPopup(Activity activity, ArrayList<TimeCardBean.DataBean.ChildDataBean> childDataList, int index) {
        super(activity);
        this.activity=activity;
        this.childDataList=childDataList;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.list_view_dialog, null);

        initRecyclerView();

        Button shengcheng = (Button) contentView.findViewById(R.id.positiveButton_01);
        Button clearCardHand = (Button) contentView.findViewById(R.id.negativeButton_01);

        shengcheng.setOnClickListener(new ConfirmIndexClick(this,index));
        clearCardHand.setOnClickListener(new DiscardDeductionClick(this));

        WindowUtils.setWindowAlpha(activity, 0.5f);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
    }

}
