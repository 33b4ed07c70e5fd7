/*
 * Provides a pull-to-refresh list that posts paged requests to the subclass's URL and routes each
 * reply, by request id, into a first-load, refresh or load-more branch of a static handler.
 * requestData tags the shared handler with 327 for first load, 600 for refresh or 873 for
 * load-more before posting, and the handler's switch uses the same ids. The request methods and
 * the handler share page and data, and the handler rolls page back when a load-more brings nothing
 * new. Subclasses supply the URL, the parameters for a page, parsing and the adapter, and learn
 * the outcome through the three result callbacks.
 */
package com.valdatro.magician.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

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
 * Base Fragment for a pull-to-refresh list that loads its content page by
 * page from the server.
 * 
 */
public abstract class BaseRefreshableListFragment<T> extends BaseFragment {

	/**
	 * The handler holds the fragment through a weak reference, so a pending reply does not keep a
	 * destroyed fragment reachable.
	 */
	private final RefreshHandler handler = new RefreshHandler(this);
	protected BaseDataAdapter adapter;

	protected PullToRefreshListView listView;

	protected CustomLoadingView loadingView;

	/**
	 * First load and refresh replace this reference with the parsed list, load-more appends to it,
	 * and each change is handed to the adapter with setData.
	 */
	protected List<T> data = new ArrayList<T>();

	/**
	 * One-based page number: refresh and first load reset it to 1, loadMore increments it before
	 * requesting, and the load-more branch decrements it whenever that page adds no rows.
	 */
	protected int page = 1;

	protected int pageSize = 20;

	protected View rootView;

	/**
	 * With 1, onCreateView starts the first request. Any other value, set through setFirstLoad
	 * before the view is created, only dismisses the loading view.
	 */
	private int firstLoad = 1;

	public abstract String getUrl();

	public abstract HashMap<String, Object> getParametersMap(int page,
			int pageSize);

	public abstract List<T> resolveData(String data) throws Exception;

	public abstract BaseDataAdapter initAdapter();

	public abstract void onInitDataResult(boolean isSuccess);

	public abstract void onRefreshDataResult(boolean isSuccess);

	public abstract void onLoadMoreDataResult(boolean isSuccess);

	/**
	 * Pull-down refresh restarts at page 1 without the full-screen loading view, and its reply
	 * goes to the 600 branch.
	 */
	protected void refresh() {
		page = 1;
		requestData(false, page, 600);
	}

	/**
	 * A status of -1 shows the error view and sends no request.
	 */
	public void firstTimeLoad() {
		if (NetworkUtils.getNetworkerStatus() == -1) {
			loadingView.showError();
		} else {
			page = 1;
			requestData(true, page, 327);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view recreations, so setup and the first request
		// happen once per fragment instance. Later calls detach the cached view from its old
		// parent so the container can add it again.
		if (null == rootView) {
			rootView = View.inflate(getActivity(),
					R.layout.fragment_base_list, null);
			initViews(rootView);
			if (firstLoad == 1) {
				firstTimeLoad();
			} else {
				loadingView.dismiss();
			}
		} else {
			ViewParent vp = rootView.getParent();
			if (vp != null && vp instanceof ViewGroup) {
				((ViewGroup) vp).removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * Retries from the first page, since the reply replaces the whole list.
	 */
	public void reLoadData() {
		if (NetworkUtils.getNetworkerStatus() == -1) {
			loadingView.showError();
		} else {
			page = 1;
			requestData(true, page, 327);
		}
	}

	public void setFirstLoad(int load) {
		this.firstLoad = load;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * Must run before any request, because the handler dereferences listView, loadingView and
	 * adapter. initAdapter is called after listView is found, so subclasses may configure the list
	 * there.
	 */
	private void initViews(View rootView) {
		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
		loadingView = (CustomLoadingView) rootView
				.findViewById(R.id.loading_view);
		loadingView.setTransparentMode(1);
		adapter = initAdapter();
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new BaseRefreshableListRefreshListener(this));
		loadingView.setmReloadCallback(new BaseRefreshableListReloadListener(this));
	}

	protected void loadMore() {
		// Fewer rows than one page means the last reply was short, so no further page is
		// requested. With pageSize 20, 15 rows stop here, while 40 rows after two pages move page
		// from 2 to 3.
		if (data.size() < pageSize) {
			listView.onRefreshNoMoreData();
		} else {
			page = page + 1;
			requestData(false, page, 873);
		}
	}

	/**
	 * Records requestId on the handler before posting so the reply reaches the matching branch.
	 * The page argument, not the field, goes to getParametersMap together with pageSize.
	 */
	final void requestData(boolean isFirstTimeLoad, int page, int requestId) {
		if (isFirstTimeLoad && loadingView != null)
			loadingView.showLoading();
		if (null != handler)
			handler.setCurrentType(requestId);
		HttpClientConnector.HttpClientRequestCommon(this.getUrl(),
				getParametersMap(page, pageSize), handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	protected void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		listView.setOnItemClickListener(itemClickListener);
	}

	protected void setListData(List<T> allTips) {
		if (adapter != null) {
			adapter.setData(allTips);
		}
	}

	/**
	 * Handles a reply only while the fragment is still reachable and its activity exists and is
	 * not finishing. A null msg.obj counts as a failed request in every branch.
	 */
	private static class RefreshHandler<F> extends TypedHandler {

		WeakReference<BaseRefreshableListFragment> fragmentRef;

		public RefreshHandler(BaseRefreshableListFragment fragment) {
			fragmentRef = new WeakReference<BaseRefreshableListFragment>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseRefreshableListFragment fragment = fragmentRef.get();

			if (null != fragment && fragment.getActivity() != null
					&& !fragment.getActivity().isFinishing()) {
				NetInfo info = (NetInfo) msg.obj;

				switch (msg.what) {
				// First load: a non-empty parsed list replaces data. A null or empty parse shows
				// no-content but still reports success, while empty reply data reports failure.
				// Code -100 toasts the server message and then shows no-content.
				case 327:
					if (null == info) {
						fragment.loadingView.showError();
						fragment.onInitDataResult(false);
					} else {
						fragment.loadingView.dismiss();
						if (info.getCode() == 0) {
							if (!TextUtils.isEmpty(info.getData())) {
								try {
									List result = fragment
											.resolveData(info.getData());
									if (null != result && result.size() != 0) {
										fragment.data.clear();
										fragment.data = result;
										fragment.adapter.setData(fragment.data);
										fragment.onInitDataResult(true);
									} else {
										// 没有内容
										fragment.loadingView.showNoContent();
										fragment.onInitDataResult(true);
									}
									fragment.listView.onRefreshComplete();
								} catch (Exception e) {
									fragment.loadingView.showError();
									fragment.onInitDataResult(false);
									e.printStackTrace();
								}
							} else {
								// 没有内容
								fragment.loadingView.showNoContent();
								fragment.onInitDataResult(false);
							}
						} else if (info.getCode() == -100) {
							ToastMessages.showCustomMessage(info.getMsg());
							fragment.loadingView.showNoContent();
							fragment.onInitDataResult(false);
						} else {
							fragment.loadingView.showError();
							fragment.onInitDataResult(false);
						}
					}
					break;
				// Refresh: data is replaced even when the parse yields nothing, which clears the
				// rows. For code 0, success is reported even if parsing threw.
				case 600:
					fragment.listView.onRefreshComplete();
					if (null == info) {
						fragment.loadingView.showError();
						fragment.onRefreshDataResult(false);
					} else {
						fragment.loadingView.dismiss();
						if (info.getCode() == 0) {
							if (!TextUtils.isEmpty(info.getData())) {
								try {
									List result = fragment
											.resolveData(info.getData());
									fragment.listView.onRefreshComplete();
									fragment.data.clear();
									fragment.data = null != result ? result : new ArrayList();
									if (fragment.data.size() == 0) {
										// 没有内容
										fragment.loadingView.showNoContent();
									}
									fragment.adapter.setData(fragment.data);
								} catch (Exception e) {
									fragment.loadingView.showError();
									e.printStackTrace();
								}
							} else {
								fragment.loadingView.showNoContent();
							}
							fragment.onRefreshDataResult(true);
						} else if (info.getCode() == -100) {
							ToastMessages.showCustomMessage(info.getMsg());
							fragment.loadingView.showNoContent();
							fragment.onRefreshDataResult(false);
						} else {
							fragment.loadingView.showError();
							fragment.onRefreshDataResult(false);
						}
					}
					break;
				// Load-more: a failed request shows the error or no-content view only when no rows
				// are already on screen.
				case 873:
					if (null == info) {
						if (fragment.data.isEmpty())
							fragment.loadingView.showError();
						fragment.listView.onRefreshComplete();
						// Undoes loadMore's increment so the same page is requested next time.
						fragment.page--;
						fragment.onLoadMoreDataResult(false);
					} else {
						fragment.loadingView.dismiss();
						if (info.getCode() == 0) {
							if (!TextUtils.isEmpty(info.getData())) {
								try {
									List result = fragment
											.resolveData(info.getData());
									// An empty page marks the end of the list and rolls page back,
									// so a later loadMore asks for that page again rather than
									// skipping past it.
									if (null != result && result.size() != 0) {
										fragment.data.addAll(result);
										fragment.adapter.setData(fragment.data);
										fragment.listView.onRefreshComplete();
									} else {
										// 数据已经到底了
										fragment.listView.onRefreshNoMoreData();
										fragment.page--;
									}
								} catch (Exception e) {
									// 解析出错
									fragment.listView.onRefreshNoMoreData();
									fragment.page--;
									e.printStackTrace();
								}
							} else {
								// 数据已经到底了，没有更多数据
								fragment.listView.onRefreshNoMoreData();
								fragment.page--;
							}
							// Code 0 reports success even when the page was empty or failed to
							// parse.
							fragment.onLoadMoreDataResult(true);
						} else if (info.getCode() == -100) {
							ToastMessages.showCustomMessage(info.getMsg());
							if (fragment.data.isEmpty())
								fragment.loadingView.showNoContent();
							fragment.listView.onRefreshComplete();
							fragment.page--;
							fragment.onLoadMoreDataResult(false);
						} else {
							fragment.onLoadMoreDataResult(false);
							if (fragment.data.isEmpty())
								fragment.loadingView.showError();
							fragment.listView.onRefreshComplete();
							fragment.page--;
						}
					}
					break;
				}
			}
		}

	}
}
