/*
 * Shows a paged list of pending calls for one room and lets the user mark single calls as handled.
 * The room id comes from the host activity when it is a CallDealActivity, and is 0 otherwise. Each
 * view creation reloads page 1; loadNextPage appends the page held in pageNumber, and markHandled
 * posts one call id. All three requests share one handler: the type set before each request (1
 * first page, 2 next page, 3 handled) matches the msg.what branch that handles the reply.
 * totalCount and the count text follow the server's total and drop by one for each call removed
 * locally.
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
import com.valdatro.magician.info.CallDealResultInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment listing a room's pending calls, with pull-to-refresh and a handled action on each row.
 */
public class CallUnMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View rootView;
    PullToRefreshRecylerView refreshView;
    CallDealAdapter adapter;
    private Button totalButton;
    private TextView countText;
    /**
     * Holds the fragment weakly, so replies after the fragment is gone are ignored.
     */
    private CallUnMessageHandler handler = new CallUnMessageHandler(this);
    /**
     * Last known total; as a fragment field it outlives the view and is shown again when the view
     * is recreated.
     */
    private int totalCount = 0;
    /**
     * Next page loadNextPage asks for: set to 2 after a non-empty first page, and raised by one
     * after each non-empty next page.
     */
    private int pageNumber = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is cached and reused, and is detached from any previous parent before
        // being returned again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_message, null);
            findViews(rootView);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        // The count shows the last known total and the first page is reloaded on every view creation.
        countText.setText("共" + totalCount + "条信息");
        loadFirstPage();
        return rootView;
    }

    /**
     * Does not advance pageNumber itself; the handler does that only after a non-empty reply, so a
     * failed or empty fetch asks for the same page next time. Example: first page returns 20 rows,
     * pageNumber becomes 2; page 2 returns 20, it becomes 3; page 3 returns none, it stays 3.
     */
    final void loadNextPage() {

        HashMap<String, Object> params = new HashMap<>();
        // Stays 0 when the host is not a CallDealActivity.
        int roomId = 0;
        if (getActivity() instanceof CallDealActivity) {
            roomId = ((CallDealActivity) getActivity()).roomId;
        }
        params.put("PageID", pageNumber);
        // Page size matches loadFirstPage, so page numbers line up between the two requests.
        params.put("PageSize", 20);
        params.put("CallingRoomInfoID", roomId);
        params.put("IsCalling", true);
        // Type 2 makes the reply append to the list rather than replace it.
        handler.setCurrentType(2);

        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
                null);
    }

    /**
     * Always asks for page 1 and leaves pageNumber to the reply handler, which resets it.
     */
    final void loadFirstPage() {

        HashMap<String, Object> params = new HashMap<>();
        int roomId = 0;
        if (getActivity() instanceof CallDealActivity) {
            roomId = ((CallDealActivity) getActivity()).roomId;
        }
        params.put("PageID", 1);
        params.put("PageSize", 20);
        params.put("CallingRoomInfoID", roomId);
        params.put("IsCalling", true);
        // Type 1 makes the reply replace the whole list.
        handler.setCurrentType(1);

        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
                null);
    }

    /**
     * Posts the id of one call to be marked handled; the reply, type 3, removes the matching row.
     */
    void markHandled(int msgId) {

        HashMap<String, Object> params = new HashMap<>();
        int roomId = 0;
        if (getActivity() instanceof CallDealActivity) {
            roomId = ((CallDealActivity) getActivity()).roomId;
        }
        // This request uses different parameter names for the room and call ids than the list
        // requests.
        params.put("CallserviceRoomInfoID", roomId);
        params.put("SetHandlerCallingID", msgId);
        handler.setCurrentType(3);

        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingHandlerSet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
                null);
    }

    private void findViews(View v) {

        // 下拉刷新区域
        refreshView = (PullToRefreshRecylerView) v.findViewById(R.id.recycler_view);
        countText = (TextView) v.findViewById(R.id.count_tv_id);
        totalButton = (Button) v.findViewById(R.id.total_but_id);
        totalButton.setOnClickListener(new CallUnMessageCompleteClickListener(this));

        RecyclerView messageList = refreshView.getRefreshableView();
        // The adapter starts with an empty list; rows are added by the handler through
        // adapter.getDatas().
        ArrayList<CallDealBean> beans = new ArrayList<>();
        adapter = new CallDealAdapter(getContext(), R.layout.call_deal_item, beans);
        adapter.setmOnRecyclerViewItemClickListener(new CallUnMessageItemClickListener(this));
        messageList.setAdapter(adapter);

        // Gap of 15 dp, converted to pixels for the current screen.
        messageList.addItemDecoration(new SpacingDecoration(getContext(), DensityUtils.dp2px(getContext(), 15)));
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setOnRefreshListener(new CallUnMessageRefreshListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Gives each row the same inset on its left, top and right, so rows are separated by one
     * spacing.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(Context context, int spacing) {

            this.spacing = spacing;
        }

        /**
         * Retrieve any offsets for the given item. Each field of <code>outRect</code> specifies
         * the number of pixels that the item view should be inset by, similar to padding or margin.
         * The default implementation sets the bounds of outRect to 0 and returns.
         * <p/>
         * <p/>
         * If you need to access Adapter for additional data, you can call
         * {@link RecyclerView#getChildAdapterPosition(View)} to get the adapter position of the
         * View.
         *
         * @param outRect Rect to receive the output.
         * @param view    The child view to decorate
         * @param parent  RecyclerView this ItemDecoration is decorating
         * @param state   The current state of RecyclerView.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            super.getItemOffsets(outRect, view, parent, state);
            // With a spacing of 30 px each row gets 30 px left, top and right and 0 below, so two
            // rows end up 30 px apart and the last row touches the bottom.
            outRect.set(spacing, spacing, spacing, 0);
        }


        /**
         * Stores only the spacing, like the two-argument constructor.
         */
        public SpacingDecoration(Context context, Drawable divider, int spacing) {

            this.spacing = spacing;
        }


        /**
         * Draws nothing over the list.
         */
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {


        }
    }

    /**
     * Routes the three reply types to the fragment held in a weak reference.
     */
    public static class CallUnMessageHandler extends TypedHandler {

        WeakReference<Fragment> fragmentRef;

        public CallUnMessageHandler(Fragment fragment) {

            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            // The cast assumes the referenced fragment is a CallUnMessageFragment, which is how
            // this fragment constructs it.
            CallUnMessageFragment fragment = (CallUnMessageFragment) fragmentRef.get();
            NetBaseInfo info;
            switch (msg.what) {
                case 2: {
                    info = (NetBaseInfo) msg.obj;
                    if (!info.isIsError()) {

                        try {
                            CallDealInfo call = JSON.parseObject(info.getResultString(), CallDealInfo.class);
                            // Only a non-empty page changes anything; an empty or unparsable page
                            // leaves the rows, pageNumber and totalCount as they were.
                            if (call != null && call.getCallingDetailsList() != null && call.getCallingDetailsList().size() > 0) {
                                if (call.getCallingDetailsList().size() > 0) {
                                    // Advances only after rows arrived, so the next load asks for
                                    // the page after this one.
                                    fragment.pageNumber++;
                                }
                                for (int i = 0; i < call.getCallingDetailsList().size(); i++) {
                                    CallDealBean bean = new CallDealBean();
                                    bean.setIsDealed(0);
                                    bean.setContentStr(call.getCallingDetailsList().get(i).getCallingContext());
                                    bean.setTimeStr(call.getCallingDetailsList().get(i).getCallingTimeDesc());
                                    bean.setRoomStr(call.getCallingDetailsList().get(i).getSeatCode());
                                    bean.setId(call.getCallingDetailsList().get(i).getID());
                                    // Rows are appended after those already shown.
                                    fragment.adapter.getDatas().add(bean);
                                }
                                // The server's total replaces the local count, undoing any local
                                // decrements.
                                fragment.totalCount = call.getTotals();
                                fragment.countText.setText("共" + call.getTotals() + "条信息");
                                fragment.adapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            // A parse failure is only logged; the list and count stay unchanged.
                            e.printStackTrace();
                        }
                    } else {
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    }
                    break;
                }
                case 3: {
                    info = (NetBaseInfo) msg.obj;
                    if (!info.isIsError()) {
                        try {
                            CallDealResultInfo call = JSON.parseObject(info.getResultString(), CallDealResultInfo.class);
                            if (call != null) {
                                ToastMessages.showCustomMessage("处理成功");
                                // A DeleteID of 0 clears every row and sets the count to 0.
                                if (call.getDeleteID() == 0) {
                                    fragment.adapter.getDatas().clear();
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.totalCount = 0;
                                    fragment.countText.setText("共0条数据");
                                    return;
                                }
                                // Searches the shown rows for the deleted id; if none matches, the
                                // toast still shows but the rows and count stay unchanged.
                                for (int i = 0; i < fragment.adapter.getDatas().size(); i++) {
                                    if (fragment.adapter.getDatas().get(i).getId() == call.getDeleteID()) {
                                        fragment.adapter.getDatas().remove(i);
                                        fragment.adapter.notifyDataSetChanged();
                                        // 已处理的条目不再计入总数
                                        fragment.totalCount = fragment.totalCount - 1;
                                        fragment.countText.setText("共" + fragment.totalCount + "条信息");
                                        // Stops after the first matching row, so at most one row
                                        // is removed per reply.
                                        return;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    }
                    break;
                }
                case 1: {
                    info = (NetBaseInfo) msg.obj;
                    if (!info.isIsError()) {
                        try {
                            CallDealInfo call = JSON.parseObject(info.getResultString(), CallDealInfo.class);
                            // An unparsable first page leaves the current list and pageNumber
                            // untouched; an empty one clears the list.
                            if (call != null && call.getCallingDetailsList() != null) {
                                // Page 1 is now loaded, so the next scroll load asks for page 2,
                                // or page 1 again when it was empty.
                                fragment.pageNumber = call.getCallingDetailsList().size() > 0 ? 2 : 1;
                                // Rows are cleared only after a successful parse, so a refresh
                                // replaces the list instead of adding to it.
                                fragment.adapter.getDatas().clear();
                                for (int i = 0; i < call.getCallingDetailsList().size(); i++) {
                                    CallDealBean bean = new CallDealBean();
                                    bean.setIsDealed(0);
                                    bean.setContentStr(call.getCallingDetailsList().get(i).getCallingContext());
                                    bean.setTimeStr(call.getCallingDetailsList().get(i).getCallingTimeDesc());
                                    bean.setRoomStr(call.getCallingDetailsList().get(i).getSeatCode());
                                    bean.setId(call.getCallingDetailsList().get(i).getID());
                                    fragment.adapter.getDatas().add(bean);
                                }
                                // Takes the server's total, discarding any earlier local
                                // decrements.
                                fragment.totalCount = call.getTotals();
                                fragment.countText.setText("共" + call.getTotals() + "条信息");
                                fragment.adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Error replies only show the server message; the list is not touched.
                        ToastMessages.showCustomMessage(info.getErrMsg());
                    }
                    break;
                }
            }
        }
    }

}
