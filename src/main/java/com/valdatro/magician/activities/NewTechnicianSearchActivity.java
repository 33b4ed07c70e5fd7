/*
 * Searches technicians by staff number and changes a technician's clock count through two POST
 * requests whose replies reach one handler. onClick hides the keyboard and calls submitSearch,
 * which validates the input, shows the loading mask, disables the right view and sends the search.
 * TechnicianHandler refills the shared technicians list behind the grid and re-enables the view.
 * The confirm dialog passes a technician and flag to its listener, and a successful reply from
 * changeClockNum reruns the current search.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.TechnicianStatusAdapter;
import com.valdatro.magician.bean.NewTechnicianBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class NewTechnicianSearchActivity extends BaseActivity implements
		View.OnClickListener {

    TextView cancelButton;// 取消按钮

	private TextView rightTextView10;
	private EditText searchEditText2;
	/**
	 * Backing list shared with technicianAdapter. The handler mutates it in place, so the adapter
	 * must keep this same instance and be notified after each change.
	 */
	ArrayList<NewTechnicianBean> technicians = new ArrayList<NewTechnicianBean>();
	TechnicianStatusAdapter technicianAdapter;
	private CustomLoadingView loadingView;
    /**
     * One handler serves both requests: searchTechnician sets type 1 and changeClockNum sets type
     * 2, matching the two msg.what cases it handles.
     */
    private TypedHandler handler = new TechnicianHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_technician_search);
		initView();
	}

	private void initView() {
	    setupSearchBar();
	    getSearchView().setVisibility(View.VISIBLE);
	    getSearchView().setFocusable(true);
	    searchEditText2 = (EditText)getSearchView().findViewById(R.id.editText_search);
		searchEditText2.setHint("请输入技师工号");
		searchEditText2.setVisibility(View.VISIBLE);
		searchEditText2.setFocusable(true);
		searchEditText2.setPadding(8, 0, 0, 0);
		rightTextView10 = getRightTextView();
		rightTextView10.setVisibility(View.VISIBLE);
		rightTextView10.setOnClickListener(this);

		// grid_techs
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout emptyView = (RelativeLayout) inflater.inflate(R.layout.common_no_content_layout, null);
		technicianAdapter = new TechnicianStatusAdapter(this, technicians);
        GridView coupon = (GridView) findViewById(R.id.grid_techs);
        coupon.setNumColumns(1);
        coupon.setVerticalSpacing(DensityUtils.dp2px(this, 10));
        coupon.setHorizontalSpacing(DensityUtils.dp2px(this, 5));
        coupon.setAdapter(technicianAdapter);
        coupon.setOnItemClickListener(new TechnicianItemClickListener(this));
        coupon.setEmptyView(emptyView);

        loadingView = (CustomLoadingView) findViewById(R.id.view_mask);
        loadingView.setTransparentMode(1);
        // The mask starts hidden. submitSearch shows it as loading, and the handler then either
        // dismisses it or switches it to the no-content state.
        loadingView.dismiss();

	}
	
	/**
	 * Cancel only closes the dialog, and confirm hands flag and technician to
	 * NewTechnicianClockDialogListener. Touching outside does not close it, so the user must press
	 * one of the two buttons.
	 */
	public void showconfirmDialog(NewTechnicianBean technician,String title,int flag) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this);
        builder.setMessage(title);
        builder.hideTitle();
        builder.is_bule_backgroud();

        builder.setNegativeButton("取消", new NewTechnicianSearchDialogDismissListener(this));
        builder.setPositiveButton("确定",new NewTechnicianClockDialogListener(this,flag,technician));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
	
	/**
	 * Posts the technician id as techid and type as num. A success reply reruns the search, which
	 * refreshes the statuses shown in the grid.
	 */
	public void changeClockNum(int TechId,int type) {
	    
	    HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("techid", TechId);
		params.put("num", type);
		handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api2.2.1/tech/TechOperatePassNum.aspx",params,NewTechnicianSearchActivity.this.handler,
                REQUSET_TYPE.REQUSET_TYPE_POST,
                EXTEND_METHOD.METHOD_1,null);
	}

    /**
     * Holds the activity only weakly, so a reply that arrives after the activity is gone is
     * dropped instead of keeping the screen in memory.
     */
    private static class TechnicianHandler extends TypedHandler {
        WeakReference<NewTechnicianSearchActivity> activityRef;

        public TechnicianHandler(NewTechnicianSearchActivity activity) {
            activityRef = new WeakReference<NewTechnicianSearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewTechnicianSearchActivity instance = activityRef.get();
            if (instance == null)
                return;
            int what = msg.what;
            NetInfo info = (NetInfo) msg.obj;
            switch (what) {
            case 1:
                
                // Code 0 replaces the whole list with the parsed data array, and -100 empties it.
                // Any other code leaves the previous results in place. For example, code 0 with
                // two entries yields exactly two rows.
                if (info.getCode() == 0) {
                    instance.technicians.clear();
                    instance.technicians.addAll(JSON.parseArray(info.getData(), NewTechnicianBean.class));
                } else if (info.getCode() == -100) {
                    instance.technicians.clear();
                }

                // An empty result leaves the mask up in its no-content state instead of revealing
                // the grid.
                if (instance.technicians.size() > 0) {
                    instance.loadingView.dismiss();
                    instance.technicianAdapter.notifyDataSetChanged();
                } else {
                    instance.loadingView.showNoContent();
                }
                // Re-enables the view that submitSearch disabled, whatever the result, so another
                // search can be started.
                instance.rightTextView10.setEnabled(true);
                
                
                break;
                
            case 2:
                if (info.getCode() == 0) {
                    // Reruns the search with the field's current text. If the field has been
                    // emptied since, submitSearch only shows its prompt.
                    instance.submitSearch();
                    instance.technicianAdapter.notifyDataSetChanged();
                } else if (info.getCode() == -100) {
                    ToastMessages.showCustomMessage(info.getMsg());
                }
                break;
            }

        }
	}

	private void searchTechnician(String wordStr) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", wordStr);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://server.example/api1.9.3/tech/selecttech.aspx", params, NewTechnicianSearchActivity.this.handler,
                REQUSET_TYPE.REQUSET_TYPE_POST,
                EXTEND_METHOD.METHOD_1,null);
	}

	/**
	 * 设置搜索框
	 */
	private void setupSearchBar() {
	    //cancel button
        cancelButton = getRightTextView();
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.VISIBLE);
        CustomEdittext ed = getEdittext();
        ed.setInputType(InputType.TYPE_CLASS_TEXT);
        ed.setOnFocusChangeListener(new NewTechnicianSearchFocusListener(this, ed));
        ed.addTextChangedListener(new NewTechnicianSearchTextWatcher(this,ed));
	}

	@Override
	public void onClick(View v) {
	    // While the right view reads 取消 it closes the screen; with any other text it triggers a
	    // search.
	    if(rightTextView10.getText().equals("取消"))
        {
            finish();
            return;
        }else
            {
                //取消editText的焦点
                cancelButton.setFocusable(true);
                cancelButton.setFocusableInTouchMode(true);
                cancelButton.requestFocus();
                
                //隐藏软键盘
                try {
                    InputMethodManager im = (InputMethodManager) super.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive() && getCurrentFocus() != null) {
                        if (getCurrentFocus().getWindowToken() != null) {
                            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                } catch (Exception e) {
                }
             
                if (v == rightTextView10) {
                    // Without a network connection no request is sent, and the mask shows an
                    // offline notice instead.
                    if (!NetworkUtils.isNetworkerConnect()) {
                        loadingView.showNoContent("当前网络不可用，请检查您的网络设置",0);
                        return;
                    }
                    submitSearch();
                }
            }
	}

	private void submitSearch() {
		// Input is trimmed first, so "  1008 " is searched as "1008". Input made only of spaces
		// counts as empty and is rejected before any state changes.
		String wordStr = searchEditText2.getText().toString().trim();
		if (TextUtils.isEmpty(wordStr) || wordStr.equals(" ")) {
			ToastMessages.showCustomMessage("请输入技师工号！");
			return;
		}
		// Disabling the view blocks a second submit until the handler re-enables it.
		loadingView.showLoading();
		rightTextView10.setEnabled(false);
		searchTechnician(wordStr);
	}
	
	
}
