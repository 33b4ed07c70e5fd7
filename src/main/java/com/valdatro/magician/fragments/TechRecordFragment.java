/*
 * Shows one technician's clock records in a pull-to-refresh list fetched from a remote endpoint.
 * newInstance packs a type string and a technician number into the arguments, and onCreate unpacks
 * them. onCreateView inflates the layout and calls initViews, which binds an adapter to the shared
 * records list and, when the network is up, sends the request. The HTTP helper posts its reply to
 * ClockRecordHandler, which holds the fragment only weakly. The handler rebuilds records from the
 * parsed JSON, passes the parsed info to the host activity's header and tells the adapter to
 * redraw.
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
import com.valdatro.magician.activities.ClockRecordActivity;
import com.valdatro.magician.adapter.ClockRecordAdapter;
import com.valdatro.magician.bean.ClockRecordItemBean;
import com.valdatro.magician.info.ClockRecordInfo;
import com.valdatro.magician.info.NetInfo;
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

public class TechRecordFragment extends Fragment {

    /**
     * Bundle keys for the two newInstance arguments; onCreate must read them back with these same
     * keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String typeArg;
    private String techNoArg;

    private View rootView;
    private int typeValue;

    CustomLoadingView loadingView;
    PullToRefreshListView recordList;
    private ListView listView;

    /**
     * Backing list shared by reference with the adapter and rewritten by the handler; it is
     * cleared and refilled in place rather than replaced, so the adapter always reads the current
     * rows.
     */
    private ArrayList<ClockRecordItemBean> records = new ArrayList<ClockRecordItemBean>();
    /**
     * Created along with the fragment so requestData can hand it to the HTTP helper; replies
     * arrive as messages whose what code picks the branch in handleMessage.
     */
    private ClockRecordHandler handler = new ClockRecordHandler(this);

    private String techNo;

    private ClockRecordAdapter adapter;

    /**
     * Both values are stored as strings; onCreate later parses the first as an integer, so it must
     * hold digits, e.g. "1".
     */
    public static TechRecordFragment newInstance(String param1, String param2) {
        TechRecordFragment fragment = new TechRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a GET with the technician number as tech_no; the result comes back as a message to
     * handler, not as a return value.
     */
    final void requestData()
    {
        HashMap<String,Object> paramValues = new HashMap<String,Object>();
        paramValues.put("tech_no", techNo);

        // Sets the handler's current type to 1 before the request is issued; handleMessage parses
        // replies under what code 1.
        handler.setCurrentType(1);

        HttpClientConnector.HttpClientRequestCommon(
                "https://api.service.example/api2.0/tech/selectupclock.aspx",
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
        // Without arguments, techNo stays null and requestData puts null under tech_no.
        if (getArguments() != null) {
            typeArg = getArguments().getString(ARG_PARAM1);
            techNoArg = getArguments().getString(ARG_PARAM2);

            // Integer.parseInt throws NumberFormatException if the first argument is null or not a
            // whole number, so callers must pass digits.
            typeValue = Integer.parseInt(typeArg);
            techNo = techNoArg;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_tech_record, container, false);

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
    public void updateHeader(ClockRecordInfo recordInfo) {
        // getActivity() is null once detached; the instanceof test is then false and the header
        // update is skipped, as it is under any host other than ClockRecordActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof ClockRecordActivity) {
            ((ClockRecordActivity) activity).updateHeader(recordInfo);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        loadingView = (CustomLoadingView) rootView.findViewById(R.id.loading_id);
        recordList = (PullToRefreshListView) rootView.findViewById(R.id.record_list_id);

        listView = recordList.getRefreshableView();

        // The adapter gets the records list itself, so in-place changes followed by
        // notifyDataSetChanged are enough to refresh the rows.
        adapter = new ClockRecordAdapter(records, getActivity());

        recordList.setAdapter(adapter);

        // Checks connectivity before the first fetch; offline, the loading view shows its error
        // state and nothing is requested until the reload callback runs.
        if (NetworkUtils.isNetworkerConnect())
        {
            loadingView.showLoading();
            requestData();
        }
        else
        {
            loadingView.showError();
        }

        // Tapping reload in the error state repeats the same connectivity check and request, so a
        // retry succeeds once the network is back.
        loadingView.setmReloadCallback(new CustomLoadingView.ReloadCallback() {
            @Override
            public void reload() {
                if (NetworkUtils.isNetworkerConnect())
                {
                    loadingView.showLoading();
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
                // Posts what code 22 to the handler after 500 ms instead of sending a request;
                // case 22 in handleMessage is what ends the refresh animation.
                handler.sendEmptyMessageDelayed(22, 500);
            }
        });
    }

    public void onButtonPressed(Uri uri) {
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the WeakReference lets the
     * fragment be collected while a reply is still pending.
     */
    public static class ClockRecordHandler extends TypedHandler
    {
        private WeakReference<TechRecordFragment> fragmentRef;

        public ClockRecordHandler(TechRecordFragment fragment)
        {
            super(fragment.getActivity());
            this.fragmentRef = new WeakReference<TechRecordFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A reply that arrives after the fragment is collected is dropped here, before any
            // view is touched.
            if (fragmentRef.get() == null)
            {
                return;
            }

            TechRecordFragment mFragment = fragmentRef.get();

            // sendEmptyMessageDelayed leaves obj null for what code 22; info is read only in case
            // 1.
            NetInfo info = (NetInfo) msg.obj;

            // Hidden before the switch for every what code; the branches below re-show the empty,
            // error or message state only where they need one.
            mFragment.loadingView.dismiss();

            ClockRecordInfo recordInfo = null;

            switch (msg.what)
            {
                case 1:
                    if (info != null)
                    {
                        // Code 0 carries a payload, -100 shows the server's message as a toast, -1
                        // and -2 change nothing on screen, and any other code shows the generic
                        // empty text.
                        if (info.getCode() == 0)
                        {
                            try {
                                recordInfo = JSON.parseObject(info.getData(), ClockRecordInfo.class);

                                if (recordInfo != null)
                                {
                                    // An empty or missing order list shows the no-records state
                                    // but does not return: records is still cleared and the header
                                    // still updated, so the list empties too.
                                    if (recordInfo.getOrder_list() == null || recordInfo.getOrder_list().size() == 0)
                                    {
                                        mFragment.loadingView.showNoContent("无上钟记录", 0);
                                    }

                                    mFragment.records.clear();

                                    // The null check is repeated in the loop condition so a
                                    // missing order list yields zero iterations instead of a
                                    // NullPointerException.
                                    for (int i = 0; recordInfo.getOrder_list() != null && i < recordInfo.getOrder_list().size(); i++)
                                    {
                                        ClockRecordItemBean itemBean = new ClockRecordItemBean();

                                        // Copies each server order field by field into the
                                        // adapter's row bean; the names differ, e.g. seatcode
                                        // becomes position and servicename becomes proj_name.
                                        itemBean.setCard_num(recordInfo.getOrder_list().get(i).getCardcode());
                                        itemBean.setClock_num(recordInfo.getOrder_list().get(i).getClockNum());
                                        itemBean.setClock_type(recordInfo.getOrder_list().get(i).getTechselect());

                                        itemBean.setDownclock_time(recordInfo.getOrder_list().get(i).getDown());
                                        itemBean.setUpclock_time(recordInfo.getOrder_list().get(i).getUp());
                                        itemBean.setEndclock_time(recordInfo.getOrder_list().get(i).getOver());
                                        itemBean.setOrder_time(recordInfo.getOrder_list().get(i).getOpen());
                                        itemBean.setPlan_time(recordInfo.getOrder_list().get(i).getArrange());

                                        itemBean.setPosition(recordInfo.getOrder_list().get(i).getSeatcode());
                                        itemBean.setProj_name(recordInfo.getOrder_list().get(i).getServicename());
                                        itemBean.setStatus(recordInfo.getOrder_list().get(i).getState());

                                        itemBean.setIs_add(recordInfo.getOrder_list().get(i).getIsadd());
                                        itemBean.setCancel_time(recordInfo.getOrder_list().get(i).getDate_close());

                                        //返回0表示不展示剩余时间
                                        if (recordInfo.getOrder_list().get(i).getIsshowminute() == 0)
                                        {
                                            itemBean.setRemaind_time(null);
                                        }
                                        else
                                        {
                                            // Positive minutes are formatted as they are; zero and
                                            // negative values go to the else branch, which formats
                                            // the absolute value and adds a leading minus, so 0 is
                                            // also stored with a minus sign.
                                            if (recordInfo.getOrder_list().get(i).getMinute() > 0)
                                            {
                                                int minutes = recordInfo.getOrder_list().get(i).getMinute();
                                                String timeString = "";
                                                if (minutes < 60)
                                                {
                                                    timeString = minutes + "分钟";
                                                }
                                                else
                                                {
                                                    // Whole hours come from integer division, plus the
                                                    // leftover minutes, which are omitted when zero: 75
                                                    // gives 1 hour 15 minutes, while 120 gives just 2
                                                    // hours.
                                                    timeString = minutes / 60 + "小时" + ((minutes % 60) == 0 ? "" : (minutes % 60 + "分钟"));
                                                }
                                                itemBean.setRemaind_time(timeString);
                                            }
                                            else
                                            {
                                                // Negating turns an overdue count such as -75 into
                                                // 75, which formats as 1 hour 15 minutes and is then
                                                // stored with a leading minus.
                                                int minutes = recordInfo.getOrder_list().get(i).getMinute() * -1;
                                                String timeString = "";
                                                if (minutes < 60)
                                                {
                                                    timeString = minutes + "分钟";
                                                }
                                                else
                                                {
                                                    timeString = minutes / 60 + "小时" + ((minutes % 60) == 0 ? "" : (minutes % 60 + "分钟"));
                                                }
                                                itemBean.setRemaind_time("-" + timeString);
                                            }
                                        }

                                        mFragment.records.add(itemBean);
                                    }

                                    // Runs after records holds the new rows, so the header and the
                                    // list show the same reply.
                                    mFragment.updateHeader(recordInfo);
                                    mFragment.adapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    // A payload that parses to null shows the no-records text
                                    // through showLoading rather than showNoContent, and records
                                    // keeps its previous rows.
                                    mFragment.loadingView.showLoading("无上钟记录");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed payload shows the error state, whose reload callback
                                // retries the request; parseObject throws before records is
                                // cleared, so the old rows stay.
                                mFragment.loadingView.showError();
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
                case 22:
                    mFragment.records.clear();
                    for (int i = 0; i < 8; i++) {
                        ClockRecordItemBean bean = new ClockRecordItemBean();
                        mFragment.records.add(bean);
                    }

                    mFragment.adapter.notifyDataSetChanged();
                    // Stops the pull-to-refresh indicator started by the gesture wired up in
                    // initViews.
                    mFragment.recordList.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    }
}
