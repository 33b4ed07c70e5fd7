/*
 * Shows a grid of card strings, read once from the shared pay-commit store, inside a container
 * given by the caller, as a child screen of a PayOrderSelectView. The constructor inflates the
 * layout, attaches it to the container and fills the grid. show() makes it visible and registers
 * it with the hosting PayByProjActivity as its PopBackCallback. popbackFunc and the close button
 * both hide it and bring the parent back.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.PayByProjActivity;
import com.valdatro.magician.adapter.CastCardGridAdapter;
import com.valdatro.magician.cache.PayCommitStore;
import com.valdatro.magician.callbacks.PopBackCallback;

public class CastCardListView implements PopBackCallback {
    private Context context;
    PayOrderSelectView parentDialog;
    private RelativeLayout container;

    View rootView;

    public CastCardListView(Context context, RelativeLayout rlContainer, PayOrderSelectView parentDialog) {
        this.context = context;
        this.parentDialog = parentDialog;
        this.container = rlContainer;
        LayoutInflater inflater =(LayoutInflater) LayoutInflater.from(context);
        // Inflating with attachToRoot false and then calling addView attaches the view exactly
        // once while still taking layout params from the container.
        rootView = inflater.inflate(R.layout.cast_card_list,rlContainer,false);
        rlContainer.addView(rootView);
        initViews(rootView,rlContainer);
    }

    @Override
    public void popbackFunc() {
        rootView.setVisibility(View.GONE);
        // A null parent is allowed; the view is then only hidden.
        if (parentDialog != null)
            parentDialog.show();
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        ((PayByProjActivity)context).RegisterCallback(this);
    }

    private void initViews(View rootView, View rlContainer) {
        GridView gridView = (GridView) rootView.findViewById(R.id.cast_card_list_id);
        // The grid is filled only here, so later changes to the stored card strings show up only
        // in a new instance.
        String[] sharePrefStrArray = PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                .getPaycommitInfo()
                .getCardStrArray();
        CastCardGridAdapter adapter = new CastCardGridAdapter(context,
                sharePrefStrArray);
        gridView.setAdapter(adapter);
        Button buttonClose = (Button) rootView
                .findViewById(R.id.close_but_id);
        buttonClose.setOnClickListener(new CloseClickListener(this));
    }

}
