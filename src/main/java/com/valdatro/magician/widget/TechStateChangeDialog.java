/*
 * Dialog for choosing a new state from a three-column grid of operations. Each item in operateList
 * becomes an unchecked ZoneFilterBean built from its status and title. The grid shows these
 * through the adapter-package ZoneFilterAdapter, which tracks the selected id. Commit passes the
 * stored state and that id to the OperateCallback and then dismisses. Cancel dismisses first and
 * then calls onCancelBtnClick.
 */
package com.valdatro.magician.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ZoneFilterAdapter;
import com.valdatro.magician.bean.TechStateBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.info.TechOperateListInfo;
import com.valdatro.magician.callbacks.OperateCallback;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;
import java.util.List;

public class TechStateChangeDialog extends AlertDialog implements
        View.OnClickListener {

    private Context context;
    private OperateCallback listener;
    private TechStateBean state;
    private Button cancelButton,commitButton;
    private GridView gridView;
    private ZoneFilterAdapter adapter;
    /**
     * Read only when the grid is built, so it matters only when state is non-null.
     */
    private final List<TechOperateListInfo> operateList;

    public TechStateChangeDialog(Context context, TechStateBean state,
                                 OperateCallback listener, List<TechOperateListInfo> operateList) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.state = state;
        this.listener = listener;
        this.operateList = operateList;

    }

    /**
     * Runs from onCreate after setContentView, because the findViewById calls need the inflated
     * layout.
     */
    private void initViews() {
        gridView = (GridView) findViewById(R.id.gv_items);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        commitButton = (Button) findViewById(R.id.btn_commit);
        // With a null state the grid stays hidden and adapter stays null, so commit can only show
        // the toast asking for a state.
        if(state == null){
            gridView.setVisibility(View.GONE);
        }
        else{
            gridView.setVisibility(View.VISIBLE);
            initGrid();
        }
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void initGrid(){
        List<ZoneFilterBean> items = new ArrayList<>();
        for (TechOperateListInfo info : operateList){
            items.add(new ZoneFilterBean(info.getStatu(), info.getTitle(), false));
        }
        adapter = new ZoneFilterAdapter(context,
                items);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(3);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                    this.dismiss();
                    if(listener != null)
                        listener.onCancelBtnClick();
                    break;
            case R.id.btn_commit:
                // A selected id of -1 counts as no selection; the dialog then stays open with a
                // toast.
                if(adapter == null || adapter.getSelectedId() == -1){
                    ToastMessages.showCustomMessage("请选择状态!");
                    return;
                }
                // The callback runs before dismiss here, whereas cancel dismisses first.
                if (listener != null)
                    listener.onCommitBtnClick(state, adapter.getSelectedId());
                this.dismiss();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_tech_state_change);
        initViews();

    }
}
