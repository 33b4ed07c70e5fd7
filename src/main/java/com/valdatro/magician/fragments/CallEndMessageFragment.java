/*
 * Shows the ended calls of one room as a pull-to-refresh list fetched 20 rows per page, and can
 * clear them on the server. onCreateView builds the views once and then requests page 1.
 * loadNextPage and clearCalling send the other requests. Each request first tags the shared
 * CallEndMessageHandler with a type (1 first page, 2 next page, 3 clear) whose number matches a
 * case in the handler's switch on msg.what. The handler turns responses into CallDealBean rows and
 * updates the count label. pageIndex is the state shared by requests and responses: it holds the
 * next page to ask for.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.CallDealActivity;
import com.valdatro.magician.adapter.CallDealAdapter;
import com.valdatro.magician.bean.CallDealBean;
import com.valdatro.magician.info.CallDealInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallEndMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    PullToRefreshRecylerView pullRefreshView;
    private View rootView;
    private CallDealAdapter adapter;
    private TextView countView;
    private Button totalButton;

    /**
     * Created with the fragment itself, so responses reach this instance. The handler class is
     * static and keeps only a weak reference, so a request still in flight does not keep the
     * fragment alive.
     */
    private CallEndMessageHandler messageHandler = new CallEndMessageHandler(this);

    /**
     * Next page number to request. It starts at 1, a non-empty first page sets it to 2, and every
     * non-empty later page adds 1. After a first page of 20 rows loadNextPage asks for PageID 2,
     * then 3. An empty page leaves it as it was.
     */
    private int pageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and wired only on the first call. Later calls reuse the same tree,
        // so the adapter and its rows survive the view being recreated.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_endmessage, null);
            initViews(rootView);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。

            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Runs on every view creation, cached or not, so returning to the fragment reloads page 1
        // and replaces the rows.
        loadFirstPage();
        // The label starts at zero. A non-empty first-page response later replaces it with the
        // server's total.
        countView.setText("共0条信息");
        return rootView;
    }

    /**
     * Asks for the page in pageIndex with the same room id, page size and IsCalling=false filter
     * as loadFirstPage. Type 2 matches the handler branch that appends rows instead of replacing
     * them.
     */
    final void loadNextPage() {
        HashMap<String, Object> mPara = new HashMap<String, Object>();
        // The room id stays 0 when the host activity is not a CallDealActivity.
        int id = 0;
        if (getActivity() instanceof CallDealActivity) {
            id = ((CallDealActivity) getActivity()).roomId;
        }
        mPara.put("PageID", pageIndex);
        mPara.put("PageSize", 20);
        mPara.put("CallingRoomInfoID",id);
        mPara.put("IsCalling", false);
        messageHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", mPara, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Always requests PageID 1 and uses type 1, whose handler branch resets pageIndex and replaces
     * the rows.
     */
    final void loadFirstPage() {
        HashMap<String, Object> mPara = new HashMap<String, Object>();
        int id = 0;
        if (getActivity() instanceof CallDealActivity) {
            id = ((CallDealActivity) getActivity()).roomId;
        }
        mPara.put("PageID", 1);
        mPara.put("PageSize", 20);
        mPara.put("CallingRoomInfoID",id);
        mPara.put("IsCalling", false);
        messageHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", mPara, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Sends the room id under the key CallserviceRoomInfoID to the clear endpoint. Type 3 matches
     * the handler branch that, on success, empties the list and zeroes the count.
     */
    final void clearCalling() {

        HashMap<String, Object> mPara = new HashMap<String, Object>();
        int id = 0;
        if (getActivity() instanceof CallDealActivity) {
            id = ((CallDealActivity) getActivity()).roomId;
        }
        mPara.put("CallserviceRoomInfoID", id);
        messageHandler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingClearSet", mPara, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Looks up the list, count label and button, and starts the adapter on an empty list. The
     * button click and pull-to-refresh go to listeners that are given this fragment.
     */
    private void initViews(View rootView) {
        pullRefreshView = (PullToRefreshRecylerView) rootView.findViewById(R.id.recycler_view);
        countView = (TextView) rootView.findViewById(R.id.count_tv_id);
        totalButton=(Button)rootView.findViewById(R.id.total_but_id);
        totalButton.setOnClickListener(new CallEndMessageClickListener(this));

        RecyclerView slidView = pullRefreshView.getRefreshableView();
        List<CallDealBean> date = new ArrayList<>();
        adapter = new CallDealAdapter(getContext(),R.layout.call_deal_item,date);
        slidView.setAdapter(adapter);
        slidView.addItemDecoration(new CallEndItemDecoration(getContext(),DensityUtils.dp2px(getContext(),15)));
        slidView.setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshView.setOnRefreshListener(new CallEndMessageRefreshListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Turns response messages into list rows. Because it is static and holds the fragment only
     * weakly, queued responses do not keep the fragment alive, and once the fragment is collected
     * every message is ignored.
     */
    public static class CallEndMessageHandler extends TypedHandler {


        /**
         * Held per handler, so each handler delivers to the fragment that constructed it.
         */
        WeakReference<Fragment> fragmentRef;
        public CallEndMessageHandler(Fragment fragment){
            fragmentRef=new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get()==null){
                return;
            }
            // The cast holds because the handler in this file is created by CallEndMessageFragment
            // with itself.
            CallEndMessageFragment fragment=(CallEndMessageFragment)fragmentRef.get();
            switch (msg.what){
                case 1:
                    //第一次加载
                    NetBaseInfo firstPage=(NetBaseInfo) msg.obj;
                    // A server error shows its message, and a parse failure is only logged. A null
                    // or empty list leaves the current rows, pageIndex and count label unchanged.
                    if (!firstPage.isIsError()){
                        try {
                            CallDealInfo info= JSON.parseObject(firstPage.getResultString(),CallDealInfo.class);
                            if (info!=null&&info.getCallingDetailsList()!=null&&info.getCallingDetailsList().size()>0){
                                fragment.pageIndex=1;
                                if (info.getCallingDetailsList().size()>0){
                                    fragment.pageIndex++;
                                }
                                // Clearing before the loop makes a reload replace the old rows
                                // rather than append to them.
                                fragment.adapter.getDatas().clear();
                                for (int i=0;i<info.getCallingDetailsList().size();i++){

                                    CallDealBean dealBean=new CallDealBean();
                                    // Every row is marked as dealt with. Its handling time is
                                    // formatted with the MM/dd HH:mm pattern, and the handling
                                    // user's name gets a fixed suffix.
                                    dealBean.setIsDealed(1);
                                    dealBean.setContentStr(info.getCallingDetailsList().get(i).getCallingContext());
                                    dealBean.setTimeStr(info.getCallingDetailsList().get(i).getCallingTimeDesc());
                                    dealBean.setRoomStr(info.getCallingDetailsList().get(i).getSeatCode());
                                    dealBean.setDealTimeStr(DateUtils.formatMomentSpec(info.getCallingDetailsList().get(i).getEndCallingTime(),"MM/dd HH:mm"));
                                    dealBean.setDealPersonStr(info.getCallingDetailsList().get(i).getEndCallingUserName()+"处理");
                                    fragment.adapter.getDatas().add(dealBean);
                                }
                                // The label shows the server's total, not the number of rows held:
                                // with 20 rows loaded and a total of 45 it reads 共45条信息.
                                fragment.countView.setText("共"+info.getTotals()+"条信息");

                                // A full notify is used because the whole list was replaced.
                                fragment.adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ///更新数据
                    }else {
                        ToastMessages.showCustomMessage(firstPage.getErrMsg());
                    }

                    break;
                case 2:
                    //加载更多
                    NetBaseInfo moreinfo=(NetBaseInfo) msg.obj;
                    // Uses the same parsing and row mapping as the first page, but rows are
                    // appended and nothing is cleared. An empty page adds nothing and keeps
                    // pageIndex, so the next call asks for the same page again.
                    if (!moreinfo.isIsError()){
                        try {
                            CallDealInfo info= JSON.parseObject(moreinfo.getResultString(),CallDealInfo.class);
                            if (info!=null&&info.getCallingDetailsList()!=null&&info.getCallingDetailsList().size()>0){

                                if (info.getCallingDetailsList().size()>0){
                                    fragment.pageIndex++;
                                }
                                for (int i=0;i<info.getCallingDetailsList().size();i++){

                                    CallDealBean dealBean=new CallDealBean();
                                    dealBean.setIsDealed(1);
                                    dealBean.setContentStr(info.getCallingDetailsList().get(i).getCallingContext());
                                    dealBean.setTimeStr(info.getCallingDetailsList().get(i).getCallingTimeDesc());
                                    dealBean.setRoomStr(info.getCallingDetailsList().get(i).getSeatCode());
                                    dealBean.setDealTimeStr(DateUtils.formatMomentSpec(info.getCallingDetailsList().get(i).getEndCallingTime(),"MM/dd HH:mm"));
                                    dealBean.setDealPersonStr(info.getCallingDetailsList().get(i).getEndCallingUserName()+"处理");
                                    fragment.adapter.getDatas().add(dealBean);
                                }
                                // The total is refreshed from each page's response, so it follows
                                // the server even while more pages load.
                                fragment.countView.setText("共"+info.getTotals()+"条信息");

                                fragment.adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ///更新数据
                    }else {
                        ToastMessages.showCustomMessage(moreinfo.getErrMsg());
                    }
                    break;
                case 3:
                    NetBaseInfo clearInfo=(NetBaseInfo) msg.obj;
                    // On success the rows are removed from the adapter reached through the
                    // RecyclerView, which is the adapter set in initViews, and the count returns
                    // to zero.
                    if (!clearInfo.isIsError()){
                       ToastMessages.showCustomMessage("删除成功");
                        try {
                            ((CallDealAdapter)((RecyclerView)fragment.pullRefreshView.getRefreshableView()).getAdapter()).getDatas().clear();
                            ((RecyclerView)fragment.pullRefreshView.getRefreshableView()).getAdapter().notifyDataSetChanged();
                            fragment.countView.setText("共0条信息");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }else {
                        ToastMessages.showCustomMessage(clearInfo.getErrMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Spaces the cards apart. Each item gets the spacing on its left, top and right and none at
     * the bottom, so two neighbouring items are separated by one spacing, the lower item's top
     * gap.
     */
    public class CallEndItemDecoration extends RecyclerView.ItemDecoration{
        private int spacing;
        public CallEndItemDecoration(Context context,int space){
            spacing=space;

        }
        public CallEndItemDecoration(Context context, Drawable drawable,int space){
            spacing=space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Overwrites whatever the super call set. With a spacing of 30 the rect becomes (30,
            // 30, 30, 0).
            outRect.set(spacing,spacing,spacing,0);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        }
    }
}
