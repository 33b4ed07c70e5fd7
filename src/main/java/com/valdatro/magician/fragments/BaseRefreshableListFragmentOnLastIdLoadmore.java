/*
 * Shows a pull-to-refresh list whose requests take their body only from the no-argument
 * getParametersMap, so the subclass decides what to send, such as the value held in lastId.
 * requestData tags the shared handler with 327 for first load, 600 for refresh or 873 for
 * load-more and then posts. The static handler replaces data, appends to it, or shows the loading
 * view's error and no-content states, and it reports through the three result callbacks. This
 * class only stores lastId and reads it back.
 */
package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base Fragment for a pull-to-refresh list whose request parameters, such as
 * the last loaded id, are supplied by the subclass.
 * 
 */
public abstract class BaseRefreshableListFragmentOnLastIdLoadmore<T> extends BaseFragment {

	/**
	 * The reference is weak, and replies that arrive after the fragment or its activity is gone or
	 * finishing are ignored.
	 */
	private final LoadmoreHandler handler = new LoadmoreHandler(this);
	protected BaseDataAdapter adapter;

	protected PullToRefreshListView listView;

	protected CustomLoadingView loadingView;

	protected List<T> data = new ArrayList<T>();

	/**
	 * loadMore passes this value to requestData. Besides setLast_id nothing here changes it, so
	 * subclasses must keep it current.
	 */
	private int lastId = 0;

	protected View rootView;

	public abstract String getUrl();

	public abstract HashMap<String, Object> getParametersMap();

	public abstract List<T> resolveData(String data) throws Exception;

	public abstract BaseDataAdapter initAdapter();

	public abstract void onInitDataResult(boolean isSuccess);

	public abstract void onRefreshDataResult(boolean isSuccess);

	public abstract void onLoadMoreDataResult(boolean isSuccess);

	/**
	 * Refresh and first load pass 0 as the position argument.
	 */
	protected void refresh() {
		requestData(false, 0, 600);
	}

	public void firstTimeLoad() {
		if (NetworkUtils.getNetworkerStatus() == -1) {
			loadingView.showError();
		} else {
			requestData(true, 0, 327);
		}
	}

	public int getLast_id() {
		return lastId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the paged base there is no first-load switch: the first request starts whenever
		// the view is inflated, once per instance. A cached view is detached from its previous
		// parent before it is returned.
		if (null == rootView) {
			rootView = View.inflate(getActivity(),
					R.layout.fragment_base_list, null);
			initViews(rootView);

			firstTimeLoad();
		} else {
			ViewParent vp = rootView.getParent();
			if (vp != null && vp instanceof ViewGroup) {
				((ViewGroup) vp).removeView(rootView);
			}
		}
		return rootView;
	}

	public void reLoadData() {
		if (NetworkUtils.getNetworkerStatus() == -1) {
			loadingView.showError();
		} else {
			requestData(true, 0, 327);
		}
	}

	public void setLast_id(int lastid) {
		this.lastId = lastid;
	}

	/**
	 * Must run before any request, since the handler uses listView, loadingView and adapter.
	 */
	private void initViews(View rootView) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		loadingView = (CustomLoadingView) rootView
				.findViewById(R.id.loading_view);
		loadingView.setTransparentMode(1);
		adapter = initAdapter();
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new LoadmoreRefreshListener(this));
		loadingView.setmReloadCallback(new LoadmoreReloadListener(this));
	}

	/**
	 * No end-of-list check happens here. The end is detected only when a reply parses to nothing.
	 */
	protected void loadMore() {
		requestData(false, lastId, 873);
	}

	/**
	 * The page argument is not sent. The body comes only from getParametersMap, so any cursor must
	 * be read there, for example through getLast_id.
	 */
	final void requestData(boolean isFirstTimeLoad, int page, int requestId) {
		if (isFirstTimeLoad && loadingView != null)
			loadingView.showLoading();
		if (null != handler)
			handler.setCurrentType(requestId);
		HttpClientConnector.HttpClientRequestCommon(this.getUrl(),
				getParametersMap(), handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * Mirrors the paged handler but keeps no page count, so a failed load-more has nothing to roll
	 * back.
	 */
	private static class LoadmoreHandler<F> extends TypedHandler {

		WeakReference<BaseRefreshableListFragmentOnLastIdLoadmore> loadmoreRef;

		public LoadmoreHandler(BaseRefreshableListFragmentOnLastIdLoadmore loadmore) {
			loadmoreRef = new WeakReference<BaseRefreshableListFragmentOnLastIdLoadmore>(loadmore);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseRefreshableListFragmentOnLastIdLoadmore loadmore = loadmoreRef.get();

			if (null != loadmore && loadmore.getActivity() != null
					&& !loadmore.getActivity().isFinishing()) {
				NetInfo info = (NetInfo) msg.obj;

				switch (msg.what) {
				case 327:
					if (null == info) {
						loadmore.loadingView.showError();
						loadmore.onInitDataResult(false);
					} else {
						loadmore.loadingView.dismiss();
						if (info.getCode() == 0) {
							if (!TextUtils.isEmpty(info.getData())) {
								try {
									List result = loadmore.resolveData(info
											.getData());
									if (null != result && result.size() != 0) {
										loadmore.data.clear();
										loadmore.data = result;
										loadmore.adapter.setData(loadmore.data);
										loadmore.onInitDataResult(true);
									} else {
										// 没有内容
										loadmore.loadingView.showNoContent();
										loadmore.onInitDataResult(true);
									}
									loadmore.listView.onRefreshComplete();
								} catch (Exception e) {
									loadmore.loadingView.showError();
									loadmore.onInitDataResult(false);
									e.printStackTrace();
								}
							} else {
								// 没有内容
								loadmore.loadingView.showNoContent();
								loadmore.onInitDataResult(false);
							}
						} else if (info.getCode() == -100) {
							ToastMessages.showCustomMessage(info.getMsg());
							loadmore.loadingView.showNoContent();
							loadmore.onInitDataResult(false);
						} else {
							// For an unrecognized code on first load, the server message goes into
							// the no-content view rather than the error view.
							loadmore.loadingView.showNoContent(info.getMsg(),0);
							loadmore.onInitDataResult(false);
						}
					}
					break;
				// Refresh replaces data even with an empty parse, which clears the rows. For code
				// 0, success is reported even if parsing threw.
				case 600:
					loadmore.listView.onRefreshComplete();
					if (null == info) {
						loadmore.loadingView.showError();
						loadmore.onRefreshDataResult(false);
					} else {
						loadmore.loadingView.dismiss();

						if (info.getCode() == 0) {
							if (!TextUtils.isEmpty(info.getData())) {
								try {
									List result = loadmore.resolveData(info
											.getData());
									loadmore.data.clear();
									loadmore.data = null != result ? result : new ArrayList();
									if (loadmore.data.size() == 0) {
										// 没有内容
										loadmore.loadingView.showNoContent();
									}
									loadmore.adapter.setData(loadmore.data);

								} catch (Exception e) {
									loadmore.loadingView.showError();
									e.printStackTrace();
								}
							} else {
								loadmore.loadingView.showNoContent();
							}
							loadmore.onRefreshDataResult(true);
						} else if (info.getCode() == -100) {
							ToastMessages.showCustomMessage(info.getMsg());
							loadmore.loadingView.showNoContent();
							loadmore.onRefreshDataResult(false);
						} else {
							loadmore.loadingView.showError();
							loadmore.onRefreshDataResult(false);
						}
					}
					break;
				// Load-more appends a non-empty page. An empty page, empty reply data or a parse
				// error each mark the end of the list, yet all report success. A failed request
				// shows the error or no-content view only when there are no rows.
				case 873:
					if (null == info) {
						if (loadmore.data.isEmpty())
							loadmore.loadingView.showError();
						loadmore.listView.onRefreshComplete();
						loadmore.onLoadMoreDataResult(false);
					} else {
						loadmore.loadingView.dismiss();
						if (info.getCode() == 0) {
							if (!TextUtils.isEmpty(info.getData())) {
								try {
									List result = loadmore.resolveData(info
											.getData());
									if (null != result && result.size() != 0) {
										loadmore.data.addAll(result);
										loadmore.adapter
												.setData(loadmore.data);
										loadmore.listView.onRefreshComplete();
									} else {
										// 数据已经到底了
										loadmore.listView.onRefreshNoMoreData();
									}
								} catch (Exception e) {
									// 解析出错
									loadmore.listView.onRefreshNoMoreData();
									e.printStackTrace();
								}
							} else {
								// 数据已经到底了
								loadmore.listView.onRefreshNoMoreData();
							}
							loadmore.onLoadMoreDataResult(true);
						} else if (info.getCode() == -100) {
							ToastMessages.showCustomMessage(info.getMsg());
							if (loadmore.data.isEmpty())
								loadmore.loadingView.showNoContent();
							loadmore.listView.onRefreshComplete();
							loadmore.onLoadMoreDataResult(false);
						} else {
							loadmore.listView.onRefreshComplete();
							loadmore.onLoadMoreDataResult(false);
							if (loadmore.data.isEmpty())
								loadmore.loadingView.showError();
						}
					}
					break;
				}
			}
		}

	}
}
