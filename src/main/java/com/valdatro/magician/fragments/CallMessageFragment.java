/*
 * Lists the rooms that currently have calls, fetching 20 rooms per page into a pull-to-refresh
 * RecyclerView. onCreateView builds the views once and requests page 1, and loadNextPage fetches
 * further pages. Each request tags the shared CallMessageHandler with type 1 or 2, matching the
 * cases in its switch on msg.what. The handler maps each room into a CallMessageBean in the
 * adapter. pageIndex, shared by requests and responses, holds the next page to request. The
 * layout's bottom bar is hidden, and a thin divider line is drawn under each row.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.CallMessageAdapter;
import com.valdatro.magician.bean.CallMessageBean;
import com.valdatro.magician.info.CallAllMessageInfo;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    PullToRefreshRecylerView pullRefreshView;
    CallMessageAdapter adapter;
    private View rootView;

    private CallMessageHandler messageHandler = new CallMessageHandler(this);

    /**
     * Next page to request: 1 at the start, 2 after a non-empty first page, then one more for each
     * non-empty later page. A first page with 0 rooms leaves it at 1.
     */
    private int pageIndex = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated and wired only once. The cached tree keeps the adapter and its rows when the
        // view is recreated.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_message, null);
            initViews(rootView);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。

            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // Runs on every view creation, so each return to this fragment reloads page 1.
        loadFirstPage();
        return rootView;
    }

    /**
     * Sends only paging parameters, always for page 1. Type 1 matches the handler branch that
     * replaces the rows.
     */
    final void loadFirstPage() {
        HashMap<String, Object> mPara = new HashMap<String, Object>();

        mPara.put("PageID", 1);
        mPara.put("PageSize", 20);
        messageHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomsListGet", mPara, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    private void initViews(View rootView) {
        pullRefreshView = (PullToRefreshRecylerView) rootView.findViewById(R.id.recycler_view);
        // The layout's bottom bar is hidden here, so this list shows no footer.
        View buttomView = rootView.findViewById(R.id.bottom_id);
        buttomView.setVisibility(View.GONE);
        RecyclerView slidView = pullRefreshView.getRefreshableView();
        List<CallMessageBean> date = new ArrayList<>();
        adapter = new CallMessageAdapter(getContext(),R.layout.call_message_item,date);
        slidView.setAdapter(adapter);
        // Row taps are delivered by the adapter to a CallMessageItemListener that is given this
        // fragment.
        adapter.setmOnRecyclerViewItemClickListener(new CallMessageItemListener(this));
        // 1dp, converted to pixels, is both the gap reserved below each row and the height of the
        // drawn divider.
        slidView.addItemDecoration(new CallItemDecoration(getContext(),DensityUtils.dp2px(getContext(),1)));
        slidView.setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshView.setOnRefreshListener(new CallMessageRefreshListener(this));
    }

    /**
     * Requests the page in pageIndex. Type 2 matches the branch that appends rows and advances
     * pageIndex only when the page is non-empty.
     */
    final void loadNextPage() {
        HashMap<String, Object> mPara = new HashMap<String, Object>();
        mPara.put("PageID", pageIndex);
        mPara.put("PageSize", 20);
        messageHandler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomsListGet", mPara, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Maps response messages to rows. It is static and holds the fragment only weakly, so pending
     * responses don't keep the fragment alive, and messages are dropped once it is collected.
     */
    public static class CallMessageHandler extends TypedHandler {


        /**
         * Held per handler, so each handler's fragment receives its own responses.
         */
        WeakReference<Fragment> fragmentRef;
        public CallMessageHandler(Fragment fragment){
            fragmentRef=new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get()==null){
                return;
            }
            CallMessageFragment fragment=(CallMessageFragment)fragmentRef.get();
            switch (msg.what){
                case 1:
                    //第一次加载
                    NetBaseInfo firstPage=(NetBaseInfo) msg.obj;
                    // A server error shows its message. A parse failure is only logged. An empty
                    // list clears the current rows.
                    if (!firstPage.isIsError()){
                        try {
                            CallAllMessageInfo info= JSON.parseObject(firstPage.getResultString(),CallAllMessageInfo.class);
                            if (info!=null&&info.getCallingRoomsList()!=null){
                                // pageIndex restarts at 1 and moves to 2 only if the page has
                                // rooms, so after a page of 20 rooms loadNextPage asks for PageID
                                // 2.
                                fragment.pageIndex=1;
                                if (info.getCallingRoomsList().size()>0){
                                    fragment.pageIndex++;
                                }
                                fragment.adapter.getDatas().clear();
                                for (int i=0;i<info.getCallingRoomsList().size();i++){

                                    CallMessageBean messageBean=new CallMessageBean();
                                    messageBean.setCount(info.getCallingRoomsList().get(i).getCallings());
                                    messageBean.setRoomName(info.getCallingRoomsList().get(i).getRoomCode());
                                    messageBean.setTimeStr(info.getCallingRoomsList().get(i).getLastTimeDesc());
                                    messageBean.setTipStr(info.getCallingRoomsList().get(i).getCallingContext());
                                    // The room's ID is kept on the row, separate from the room
                                    // code that is displayed.
                                    messageBean.setRoomId(info.getCallingRoomsList().get(i).getID());
                                    fragment.adapter.getDatas().add(messageBean);
                                }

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
                    if (!moreinfo.isIsError()){
                        try {
                            CallAllMessageInfo info= JSON.parseObject(moreinfo.getResultString(),CallAllMessageInfo.class);
                            // Unlike the first page, a null or empty list changes nothing: the
                            // rows, pageIndex and view stay as they were, and the next call asks
                            // for the same page again.
                            if (info!=null&&info.getCallingRoomsList()!=null&&info.getCallingRoomsList().size()>0){

                                if (info.getCallingRoomsList().size()>0){
                                    fragment.pageIndex++;
                                }
                                for (int i=0;i<info.getCallingRoomsList().size();i++){

                                    CallMessageBean messageBean=new CallMessageBean();
                                    messageBean.setCount(info.getCallingRoomsList().get(i).getCallings());
                                    messageBean.setRoomName(info.getCallingRoomsList().get(i).getRoomCode());
                                    messageBean.setTimeStr(info.getCallingRoomsList().get(i).getLastTimeDesc());
                                    messageBean.setTipStr(info.getCallingRoomsList().get(i).getCallingContext());
                                    messageBean.setRoomId(info.getCallingRoomsList().get(i).getID());
                                    fragment.adapter.getDatas().add(messageBean);
                                }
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
            }
        }
    }

    /**
     * Reserves dividerHeight pixels under each row and draws the divider drawable into that strip.
     */
    public class CallItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;
        private int dividerHeight;

        public CallItemDecoration(Context mcontext, int mdividerHeight) {
            divider = ContextCompat.getDrawable(mcontext, R.drawable.line_divider);
            this.dividerHeight = mdividerHeight;

        }

        public CallItemDecoration(Context mcontext, Drawable mdivider, int mdividerHeight) {
            super();
            // A null drawable falls back to the same line_divider resource that the two-argument
            // constructor uses.
            if (mdivider == null) {
                divider = ContextCompat.getDrawable(mcontext, R.drawable.line_divider);
            } else {
                divider = mdivider;
            }
            this.dividerHeight = mdividerHeight;

        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom is offset, and the values from the super call are overwritten.
            outRect.set(0, 0, 0, dividerHeight);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Drawn after the children, so each line sits on top and spans the list's width inside
            // its horizontal padding.
            int left = parent.getPaddingLeft();//分割线的左边坐标
            int right = parent.getWidth() - parent.getPaddingRight();//分割线的右边坐标
            int childCount = parent.getChildCount();//获取RecyclerView的子视图个数
            // Only attached children are visited, so lines are drawn just for the rows on screen.
            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts below the child's bottom margin. With a child bottom of 200, a
                // margin of 0 and a dividerHeight of 2, the bounds run from top 200 to bottom 202.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

    }
}
