/*
 * Shows a paginated pull-to-refresh list or grid, filled from a POST endpoint and passed through a
 * caller-supplied callback into a shared adapter. RefreshData asks for page 1 and LoadingData asks
 * for the next page. Both merge the caller's extra parameters with page_num and page_size and hand
 * the reply to ListMessageHandler. That handler parses "result_list" into the subclass's generic
 * element type, runs it through dataCallback, and then replaces the adapter contents (what 2) or
 * appends to them (what 1). The URL, params, callback, item initializer, list type and pull mode
 * must be set before onCreateView, because the view is built once and cached in rootView.
 */
package com.valdatro.magician.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.callbacks.PageSelectable;
import com.valdatro.magician.callbacks.PopSelectionInitializer;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshAdapterViewBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.GenericTypeUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PopSelectionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下钟的基本列表Fragment
 */
public class DownClockBaseFragment<T, V, E>
        extends BaseFragment implements PageSelectable {
    /**
     * Holds either the list or the grid widget, chosen by listType in onCreateView, and stays null
     * until then. Both handler branches call onRefreshComplete on it.
     */
    public PullToRefreshAdapterViewBase   pullToRefreshView;
    public FragmentListAdapter<T, V>      adapter;
    /**
     * Backing list given to the adapter when the adapter is created in onCreateView.
     */
    public ArrayList<T>                   dataList     = new ArrayList<T>();
    /**
     * Turns parsed result arrays into adapter items. If it is null, a successful reply is still
     * parsed but nothing is added to the adapter.
     */
    public DownClockBaseFragment.DataCallback dataCallback;
    public CustomLoadingView              loadingView;
    private View                          rootView;

    private boolean                       userVisible  = false;
    private String                        firstArg;
    private String                        secondArg;
    private FragmentListener              listener;

    /**
     * Starts at 0 from the constructor. Subclasses read it while building their request
     * parameters.
     */
    private int                           checkStatus  ;
    private String                        url;
    /**
     * Extra request fields. They are copied after page_num and page_size, so a caller key named
     * "page_num" overrides the paging value.
     */
    private HashMap<String, Object>       params;

    /**
     * Read only in onCreateView, so setPull_status has to come before the view is built.
     */
    private PullToRefreshBase.Mode        pullMode     = PullToRefreshBase.Mode.BOTH;
    /**
     * Any non-zero value selects the grid layout, but the three-column setup below runs only for
     * exactly 1.
     */
    private int                           listType     = 0;              //0:listview  1:griview
    private PopSelectionView              popSelectionView;
    private PopSelectionInitializer       popViewHelper          = null;
    private boolean                       popSelectShow          = false;
    /**
     * One handler per fragment. setCurrentType tags the kind of request before each call.
     */
    private ListMessageHandler<T, V>      messageHandler         = new ListMessageHandler<T, V>(this);
    private FragmentListAdapter.ItemViewInitializer<V, T> callfunc;

    private int                 marginLeft   = 0;
    /**
     * Starts at 2 because page 1 comes from RefreshData, so the first load-more asks for page 2.
     */
    private int                 pageNum      = 2;
    private int                 pageSize     = 20;
    /**
     * When true, RefreshData skips the network and posts a synthetic success. The handler then
     * takes its items from dataCallback.onHandleMessage(null).
     */
    private boolean             debug        = false;

    public DownClockBaseFragment(){
        checkStatus = 0;
    }

    /**
     * Stores both strings as arguments, which onCreate reads back into firstArg and secondArg.
     */
    public static DownClockBaseFragment newInstance(String param1, String param2) {
        DownClockBaseFragment fragment = new DownClockBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", param1);
        bundle.putString("param2", param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests the next page. Without a URL, only the onLoadingData callback runs.
     */
    public void LoadingData(){
        if(dataCallback != null)
            dataCallback.onLoadingData();

        if(getmUrl() != null){
            HashMap<String,Object> params = new HashMap<String,Object>();
            // pageNum is not advanced here. Only a non-empty reply advances it, so a failed or
            // empty load asks for the same page again.
            params.put("page_num", pageNum);
            params.put("page_size", pageSize);
            if(getParam() != null)
            {
                Set<String> paramKeys = getParam().keySet();
                Iterator<String> it = paramKeys.iterator();
                while (it.hasNext()) {
                    String paramName = it.next();
                    params.put(paramName, getParam().get(paramName));
                }
            }
            messageHandler.setCurrentType(1);
            HttpClientConnector.HttpClientRequestCommon(url, params, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        }
    }

    /**
     * Selecting the page always triggers a full page-1 refresh.
     */
    @Override
    public void OnPageSeleted() {
        RefreshData();
    }

    public void RefreshData(){
        if(dataCallback != null)
            dataCallback.onRefreshData();

        if(getmUrl() != null){
            HashMap<String,Object> params = new HashMap<String,Object>();
            // Always page 1. On a non-empty reply the handler resets pageNum to 2, so the next
            // LoadingData continues with page 2.
            params.put("page_num", 1);
            params.put("page_size", pageSize);
            if(getParam() != null)
            {
                Set<String> paramKeys = getParam().keySet();
                Iterator<String> it = paramKeys.iterator();
                while (it.hasNext()) {
                    String paramName = it.next();
                    params.put(paramName, getParam().get(paramName));
                }
            }
            if(!isDebug()) {
                messageHandler.setCurrentType(2);
                HttpClientConnector.HttpClientRequestCommon(url, params, messageHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
            }
            else{
                // what 2 selects the refresh branch of the handler, and code 0 marks success. No
                // data is set, so the handler's debug branch returns before any JSON parsing.
                Message message = new Message();
                message.what = 2;

                NetInfo info = new NetInfo();
                info.setCode(0);

                message.obj = info;
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * Static, and it holds the fragment only weakly, so queued replies do not keep a destroyed
     * fragment alive. Messages are dropped once the fragment has been collected or is not a
     * DownClockBaseFragment.
     */
    public static class ListMessageHandler<E,T> extends TypedHandler{
        private WeakReference<Fragment>    fragmentRef;

        public ListMessageHandler(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            if(!(fragmentRef.get() instanceof DownClockBaseFragment))
                return;

            DownClockBaseFragment fragment = (DownClockBaseFragment)fragmentRef.get();

            // msg.obj is expected to be a NetInfo for both message kinds.
            NetInfo info = (NetInfo)msg.obj;
            switch(msg.what){
                // Load-more reply: items are appended to the adapter.
                case 1:
                    // Stops the pull spinner first, whatever the outcome.
                    fragment.pullToRefreshView.onRefreshComplete();
                    if (info.getCode() == 0) {
                        if (fragment.isDebug()) {
                            fragment.adapter.addAdapter((ArrayList<T>)fragment.dataCallback.onHandleMessage(null));
                            break;
                        }

                        ArrayList<E> tempArray;
                        try {
                            JSONObject jsonObject = new JSONObject(info.getData());
                            // The element class comes from the generic superclass of the concrete
                            // subclass, so the fragment has to be subclassed with concrete type
                            // arguments for parsing to work.
                            tempArray = (ArrayList<E>) JSON.parseArray(jsonObject.getJSONArray("result_list").toString(), GenericTypeUtils.getSuperClassGenricType(fragment.getClass()));
                        } catch (JSONException e) {
                            tempArray = null;
                            e.printStackTrace();
                        }

                        // On a parse failure it returns without touching the loading view or
                        // pageNum.
                        if (tempArray == null)
                            return;

                        ArrayList<T> dataArray = new ArrayList<T>();
                        // An empty page leaves pageNum and the loading view unchanged, so a
                        // load-more past the last page does nothing visible.
                        if (tempArray.size() > 0) {
                            if (fragment.dataCallback != null) {
                                dataArray = (ArrayList<T>)fragment.dataCallback.onHandleMessage(tempArray);
                                // Position 1 tells onPreHandleMessage this is an append. The
                                // refresh branch passes 0.
                                dataArray = (ArrayList<T>)fragment.dataCallback.onPreHandleMessage(dataArray, 1);
                                fragment.adapter.addAdapter(dataArray);
                            }
                            // For example, after a refresh pageNum is 2; a non-empty page-2 load
                            // makes it 3.
                            fragment.pageNum++;
                            fragment.loadingView.dismiss();
                        }
                        // The raw reply JSON is passed on even when the page was empty.
                        if (fragment.dataCallback != null)
                            fragment.dataCallback.onHandleTotalMessage(info.getData(), fragment.getActivity());
                    } else if (info.getCode() == -2) {
                        // Codes -2 and -1 and every other non-zero code all show the same
                        // no-content state.
                        fragment.loadingView.showNoContent();
                    } else if (info.getCode() == -1) {
                        fragment.loadingView.showNoContent();
                    } else {
                        fragment.loadingView.showNoContent();
                    }
                    break;
                // Refresh reply: the adapter contents are replaced.
                case 2:
                    fragment.pullToRefreshView.onRefreshComplete();
                    if (info.getCode() == 0) {
                        // The debug refresh takes its items from onHandleMessage(null) and
                        // dismisses the loading view without parsing anything.
                        if (fragment.isDebug()) {
                            fragment.adapter.addAdapter((ArrayList<T>)fragment.dataCallback.onHandleMessage(null));
                            fragment.loadingView.dismiss();
                            break;
                        }

                        ArrayList<E> refreshArray;
                        try {
                            JSONObject jsonObject = new JSONObject(info.getData());
                            refreshArray = (ArrayList<E>) JSON.parseArray(jsonObject.getJSONArray("result_list").toString(), GenericTypeUtils.getSuperClassGenricType(fragment.getClass()));
                        } catch (JSONException e) {
                            refreshArray = null;
                            e.printStackTrace();
                        }

                        if (refreshArray == null)
                            return;

                        // Unlike load-more, an empty refresh shows the no-content state.
                        if (refreshArray.size() > 0) {
                            if (fragment.dataCallback != null) {
                                ArrayList<T> dataAdapter = (ArrayList<T>) fragment.dataCallback.onHandleMessage(refreshArray);
                                dataAdapter = (ArrayList<T>)fragment.dataCallback.onPreHandleMessage(dataAdapter, 0);
                                fragment.adapter.setAdapter(dataAdapter);
                            }
                            // Reset so the next LoadingData asks for page 2.
                            fragment.pageNum = 2;
                            fragment.loadingView.dismiss();
                        } else
                            fragment.loadingView.showNoContent();
                        if (fragment.dataCallback != null)
                            fragment.dataCallback.onHandleTotalMessage(info.getData(), fragment.getActivity());
                    } else if (info.getCode() == -2) {
                        fragment.loadingView.showNoContent();
                    } else if (info.getCode() == -1) {
                        fragment.loadingView.showNoContent();
                    } else {
                        fragment.loadingView.showNoContent();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the strings stored by newInstance.
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg  = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        GenericTypeUtils.getSuperClassGenricType(getClass());
        // The view tree, adapter and listeners are built only on the first call. Later calls reuse
        // the cached rootView and detach it from its previous parent so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_down_clock_base, container, false);
            loadingView = (CustomLoadingView)rootView.findViewById(R.id.loading_id);
            // Hides the grid and shows the list. The else branch does the reverse.
            if(getListType() == 0) {
                ((PullToRefreshGridView) rootView.findViewById(R.id.list1_view_id)).setVisibility(View.GONE);
                pullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.list_view_id);
                pullToRefreshView.setVisibility(View.VISIBLE);
            }
            else {
                pullToRefreshView = (PullToRefreshGridView) rootView.findViewById(R.id.list1_view_id);
                pullToRefreshView.setVisibility(View.VISIBLE);
                pullToRefreshView.setPadding(0, 0, 0, 0);
                pullToRefreshView.getRefreshableView().setVisibility(View.VISIBLE);
                ((PullToRefreshListView)rootView.findViewById(R.id.list_view_id)).setVisibility(View.GONE);
            }
            popSelectionView = (PopSelectionView)rootView.findViewById(R.id.pop_id);
            // popViewHelper must be non-null here. setPopSelectShow sets it together with the
            // flag.
            if(isPopSelectShow()) {
                popSelectionView.setVisibility(View.VISIBLE);
                popViewHelper.initPopView(popSelectionView);
            }

            pullToRefreshView.setMode(pullMode);
            if(getListType() == 0)
                pullToRefreshView.setOnRefreshListener(new DownClockListRefreshListener(this));
            else
                pullToRefreshView.setOnRefreshListener(new DownClockGridRefreshListener(this));

            //页面的左侧间距
            setmartinLeft(marginLeft);

            // callfunc must already be set, because the adapter takes it only at construction.
            adapter = new FragmentListAdapter<T, V>(dataList, this, callfunc);
            if(adapter != null){
                // The grid gets three columns and 10dp vertical spacing, converted to pixels for
                // the current display.
                if(getListType() == 1) {
                    ((GridView)pullToRefreshView.getRefreshableView()).setNumColumns(3);
                    ((GridView)pullToRefreshView.getRefreshableView()).setVerticalSpacing(DensityUtils.dip2px(getActivity(), 10.0f));
                }
                ((AbsListView)pullToRefreshView.getRefreshableView()).setAdapter(adapter);
            }
        } else {
            ViewParent parent = rootView.getParent();
            if (null != parent && (parent instanceof ViewGroup)) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        // Runs on every onCreateView, cached view included, so an offline return shows the error
        // state again.
        if(!NetworkUtils.isNetworkerConnect())
            loadingView.showError();

        // The reload callback is installed again on each call, cached view included.
        loadingView.setmReloadCallback(new DownClockReloadCallback(this));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Drops the listener so the detached fragment no longer forwards to it.
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onButtonPressed(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public interface FragmentListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * T is the parsed result array and E is the adapter-ready list. onPreHandleMessage receives 0
     * for a refresh and 1 for a load-more.
     */
    public interface DataCallback<T,E>{
        E      onHandleMessage(T array);
        void   onHandleTotalMessage(String jsonData, Context context);
        void   onRefreshData();
        void   onLoadingData();
        E      onPreHandleMessage(E array, int position);
    }

    public int getCheck_status() {
        return checkStatus;
    }

    public String getmUrl() {
        return url;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Each time the fragment becomes visible, a page-1 request is sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
            RefreshData();
    }

    public void setCheck_status(int check_status) {
        this.checkStatus = check_status;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int mListType) {
        this.listType = mListType;
    }

    /**
     * Stores the margin that is applied when the view is built. setmartinLeft applies a margin
     * immediately.
     */
    public void setmMartinLeft(int martinLeft) {
        this.marginLeft = martinLeft;
    }

    public void setmUrl(String url) {
        this.url = url;
    }

    /**
     * The map is kept by reference and read on every request, so later changes to it affect later
     * requests.
     */
    public void setParam(HashMap<String, Object> tempParam) {
        this.params = tempParam;
    }

    public HashMap<String,Object> getParam(){
        return params;
    }

    public PullToRefreshBase.Mode getPull_status() {
        return pullMode;
    }

    public void setPull_status(PullToRefreshBase.Mode pull_status) {
        this.pullMode = pull_status;
    }

    public FragmentListAdapter.ItemViewInitializer<V, T> getCallfunc() {
       return callfunc;
    }

    public void setCallfunc(FragmentListAdapter.ItemViewInitializer<V, T> callfunc) {
        this.callfunc = callfunc;
    }

    public boolean isPopSelectShow() {
        return popSelectShow;
    }

    /**
     * Affects only requests sent after this call.
     */
    public void setPageSize(int size) {
        pageSize = size;
    }

    /**
     * Both must be set before onCreateView, which reads them when building the popup.
     */
    public void setPopSelectShow(boolean popSelectShow, PopSelectionInitializer viewInitializer) {
        this.popSelectShow = popSelectShow;
        popViewHelper = viewInitializer;
    }

    /**
     * Requires pullToRefreshView to exist and to sit in a RelativeLayout, since its layout params
     * are cast to that type.
     */
    public void setmartinLeft(int martinLeft){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)pullToRefreshView.getLayoutParams();
        params.leftMargin = martinLeft;
        pullToRefreshView.setLayoutParams(params);
    }
}
