/*
 * Shows a technician's not-yet-booked records in a pull-to-refresh list fetched from a remote
 * endpoint. newInstance stores two strings as arguments, and onCreate keeps the second as the
 * technician code. onCreateView inflates the layout; initViews then binds an adapter to the shared
 * records list, shows this fragment's and the host activity's loading views, and sends the
 * request. AppointmentRecordHandler holds the fragment weakly, receives the reply, rebuilds
 * records from the parsed JSON, forwards the parsed info to the host activity's second header and
 * redraws the list. Pulling the list sends the same request again.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.AppointmentRecordAdapter;
import com.valdatro.magician.activities.ClockRecordActivity;
import com.valdatro.magician.bean.AppoinmentRecordBydayBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.TechUnCompeledRecordInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 未预约记录界面
 */
public class TechUnPreRecordFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use these same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String typeArg;
    private String techCodeArg;

    private View rootView;

    CustomLoadingView loadingView;
    PullToRefreshListView recordList;
    private ListView listView;

    /**
     * Shared with the adapter by reference and refilled in place by the handler, so
     * notifyDataSetChanged alone updates the rows.
     */
    private ArrayList<AppoinmentRecordBydayBean> records = new ArrayList<AppoinmentRecordBydayBean>();
    /**
     * Receives the HTTP replies; it is built together with the fragment, so it exists before
     * initViews first calls requestData.
     */
    private AppointmentRecordHandler handler = new AppointmentRecordHandler(this);

    private String techCode;

    private AppointmentRecordAdapter adapter;

    public static TechUnPreRecordFragment newInstance(String param1, String param2) {
        TechUnPreRecordFragment fragment = new TechUnPreRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a GET with the technician code and preid set to 0; the result comes back as a message
     * to handler, not as a return value.
     */
    final void requestData()
    {
        HashMap<String,Object> paramValues = new HashMap<String,Object>();
        paramValues.put("techcode", techCode);
        paramValues.put("preid", 0);

        handler.setCurrentType(1);

        HttpClientConnector.HttpClientRequestCommon(
                "https://api.service.example/api2.2.1/tech/prelist.aspx",
                paramValues,
                handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
                HttpClientConnector.EXTEND_METHOD.METHOD_1,
                null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, techCode stays null and requestData sends null as techcode.
        if (getArguments() != null) {
            typeArg = getArguments().getString(ARG_PARAM1);
            techCodeArg = getArguments().getString(ARG_PARAM2);

            techCode = techCodeArg;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tech_un_pre_record, container, false);

        initViews();
        return rootView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 更新顶部区域的信息
     *
     * @param recordInfo
     */
    public void updateHeader(TechUnCompeledRecordInfo recordInfo) {
        // Skipped when detached (getActivity() is null) or when hosted by another activity;
        // otherwise the host's updateHeader2 receives the parsed info.
        FragmentActivity activity = getActivity();
        if (activity instanceof ClockRecordActivity) {
            ((ClockRecordActivity) activity).updateHeader2(recordInfo);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_id);
        recordList = (PullToRefreshListView) rootView.findViewById(R.id.record_list_id);

        listView = recordList.getRefreshableView();

        // The adapter is given this fragment rather than the activity, along with the records list
        // it reads from.
        adapter = new AppointmentRecordAdapter(records, this);

        recordList.setAdapter(adapter);

        if (NetworkUtils.isNetworkerConnect())
        {
            loadingView.showLoading();

            // For the first fetch, the host activity's loading view is shown alongside the
            // fragment's own.
            if (getActivity() instanceof ClockRecordActivity) {
                ((ClockRecordActivity) getActivity()).getParentCustomLoadingView().showLoading();
            }

            requestData();
        }
        else
        {
            loadingView.showError();
        }

        // A retry from the error state repeats the connectivity check, shows both loading views
        // and re-sends the request.
        loadingView.setmReloadCallback(new CustomLoadingView.ReloadCallback() {
            @Override
            public void reload() {
                if (NetworkUtils.isNetworkerConnect())
                {
                    loadingView.showLoading();

                    if (getActivity() instanceof ClockRecordActivity) {
                        ((ClockRecordActivity) getActivity()).getParentCustomLoadingView().showLoading();
                    }

                    requestData();
                }
                else
                {
                    loadingView.showError();
                }
            }
        });

        recordList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloads the list; the reply to this request completes the refresh in case 1.
                requestData();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Static, with a WeakReference, so a pending reply does not keep the fragment alive.
     */
    public static class AppointmentRecordHandler extends TypedHandler
    {
        private WeakReference<TechUnPreRecordFragment> fragmentRef;

        public AppointmentRecordHandler(TechUnPreRecordFragment fragment)
        {
            super(fragment.getActivity());
            this.fragmentRef = new WeakReference<TechUnPreRecordFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Replies that arrive after the fragment is collected are ignored before any view is
            // touched.
            if (fragmentRef.get() == null)
            {
                return;
            }

            TechUnPreRecordFragment mFragment = fragmentRef.get();

            NetInfo info = (NetInfo) msg.obj;

            // Hidden for every message before the switch; the branches re-show a state only when
            // the result calls for one.
            mFragment.loadingView.dismiss();

            TechUnCompeledRecordInfo recordInfo = null;

            switch (msg.what)
            {
                case 1:
                    // Ends the pull-to-refresh indicator for every reply under what code 1,
                    // whatever its payload or code, so a failed refresh does not leave it
                    // spinning.
                    mFragment.recordList.onRefreshComplete();
                    if (info != null)
                    {
                        // Code 0 carries data, -100 is shown as a toast of the server message, -1
                        // and -2 leave the screen as it is, and other codes show the generic empty
                        // text.
                        if (info.getCode() == 0)
                        {
                            try {
                                recordInfo = JSON.parseObject(info.getData(), TechUnCompeledRecordInfo.class);

                                if (recordInfo != null)
                                {
                                    // An empty or missing result list shows the no-records state,
                                    // yet execution continues: records is cleared, the header
                                    // updated and the list redrawn empty.
                                    if (recordInfo.getResult_list() == null || recordInfo.getResult_list().size() == 0)
                                    {
                                        mFragment.loadingView.showNoContent("无未预约记录", 0);
                                    }

                                    mFragment.records.clear();

                                    // The list is null-checked again in the loop condition, so a
                                    // missing list gives zero iterations.
                                    for (int i = 0; recordInfo.getResult_list() != null && i < recordInfo.getResult_list().size(); i++)
                                    {
                                        // Copies each result entry field by field into the
                                        // adapter's bean; the field names match on both sides.
                                        AppoinmentRecordBydayBean itemBean = new AppoinmentRecordBydayBean();

                                        itemBean.setAddtime(recordInfo.getResult_list().get(i).getAddtime());
                                        itemBean.setAdduser(recordInfo.getResult_list().get(i).getAdduser());
                                        itemBean.setArrivetime(recordInfo.getResult_list().get(i).getArrivetime());
                                        itemBean.setBegintime(recordInfo.getResult_list().get(i).getBegintime());
                                        itemBean.setMinutes(recordInfo.getResult_list().get(i).getMinutes());
                                        itemBean.setName(recordInfo.getResult_list().get(i).getName());
                                        itemBean.setNextday(recordInfo.getResult_list().get(i).getNextday());
                                        itemBean.setPreid(recordInfo.getResult_list().get(i).getPreid());
                                        itemBean.setRemark(recordInfo.getResult_list().get(i).getRemark());
                                        itemBean.setState(recordInfo.getResult_list().get(i).getState());

                                        mFragment.records.add(itemBean);
                                    }

                                    // Called once records is refilled, so the header and the list
                                    // reflect the same reply.
                                    mFragment.updateHeader(recordInfo);
                                    mFragment.adapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    mFragment.loadingView.showLoading("无未预约记录");
                                }
                            } catch (JSONException e) {
                                // On a parse failure only the stack trace is printed; records
                                // keeps its previous rows and the loading view stays dismissed.
                                e.printStackTrace();
                            }
                        }
                        else if (info.getCode() == -100)
                        {
                            ToastMessages.showCustomMessage(info.getMsg());
                        }
                        else if (info.getCode() != -2 && info.getCode() != -1)
                        {
                            mFragment.loadingView.showLoading("暂无内容");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
