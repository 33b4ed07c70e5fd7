/*
 * Shows hand cards in a three-column pull-to-refresh grid with a statistics panel, and on a tap
 * checks the card with the server before opening a consumption or package screen. requestCardList
 * and requestCardListPage post paged list requests to loadHandler, whose CardListHandler replaces
 * or appends to the shared cards list, recolors it by peercode and refreshes the counts.
 * checkOrderInput posts to checkHandler, which reads selectedCard to build the next screen's
 * intent. Each request must set its handler's current type before it is sent, because that type is
 * the only thing telling the handler what kind of response arrived. Handlers hold the fragment
 * weakly and drop responses once it is gone.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.OrderCardListAdapter;
import com.valdatro.magician.activities.CardConsumptionDetailsActivity;
import com.valdatro.magician.activities.PackageRecordActivity;
import com.valdatro.magician.activities.ReceptionistOrderActivity;
import com.valdatro.magician.bean.CardStatisticsBean;
import com.valdatro.magician.bean.CardTypeBean;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.NewCardListBean;
import com.valdatro.magician.constants.OrderType;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.OrderSusscessInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshGridView;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.magician.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CardOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	PullToRefreshGridView cardsRefresher;
	private View rootView;

	private CustomLoadingView loadingView;
	private TextView totalNumView;
	private TextView availableNumView;
	private TextView occupyNumView;
	private TextView lostNumView;
	private LinearLayout cardsLayout;

	private OrderCardListAdapter adapter;
	/**
	 * The adapter is built over this list, and handlers change it in place before calling
	 * notifyDataSetChanged.
	 */
	private List<NewCardBean> cards = new ArrayList<NewCardBean>();
	private GridView gridView;

	/**
	 * Next page number to ask for when loading more. requestCardList always fetches page 1, so a
	 * successful fresh load resets this to 2, and each non-empty appended page adds one.
	 */
	int currentPage = 2;

	/**
	 * One handler class serves three requests. The type is set just before each request, and the
	 * handler reads it back to know which kind of response has arrived.
	 */
	private final int typeFirst = 1;
	private final int typeSecond = 2;
	private final int typeThird = 3;

	public final String handCardNoKey = "HAND_CARD_NO";
	private TypedHandler loadHandler = new CardListHandler(this);
	private TypedHandler checkHandler = new CardListHandler(this);

    /**
     * Static nested class holding the fragment through a WeakReference, so a pending request does
     * not keep a destroyed fragment reachable.
     */
    private static class CardListHandler extends TypedHandler{
        WeakReference<CardOrderFragment> fragmentRef;

        public CardListHandler(CardOrderFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }
        /**
         * 设置列表数据的背景色，两个颜色每个独立账号间交替进行，且大类中从上往下不同类型交替显示
         */
        private void alternateBgColors(NewCardBean srcBean, ArrayList<NewCardBean> dst){
            // Walks dst, keeping srcBean as the head of the current run. An item with the head's
            // peercode copies its color. An item with a new peercode gets the other of the two
            // colors and becomes the new head. Example: peercodes A, A, B, B, C after a blue head
            // give blue, blue, other, other, blue. Only neighbouring items are compared, so a
            // peercode that reappears later may get a different color.
            for(int i = 0; dst != null && i < dst.size(); i++){
                if(srcBean.getPeercode().equals(dst.get(i).getPeercode())){
                    dst.get(i).setBg_color(srcBean.getBg_color());
                }else{
                    int color = srcBean.getBg_color() == R.color.selector_item_blue_color ?
                            R.color.order_other_color : R.color.selector_item_blue_color;
                    srcBean = dst.get(i);
                    srcBean.setBg_color(color);
                }
            }
        }
        @Override
        public void handleMessage(Message msg) {
            // The response is dropped if the fragment has already been collected.
            CardOrderFragment fg = fragmentRef.get();
            if(null == fg){
                return;
            }
            NetInfo info = (NetInfo) msg.obj;
            int type = getCurrentType();
            if (type == fg.typeFirst) {
                if (info.getCode() == 0) {
                    try {
                        if (fg.loadingView.isShowing())
                            fg.loadingView.dismiss();
                        // A successful first-page load replaces the whole list, so older cards are
                        // cleared and the next page to fetch goes back to 2.
                        fg.currentPage = 2;
                        fg.cards.clear();
                        NewCardListBean listBean = JSON.parseObject(info.getData(), NewCardListBean.class);
                        if (listBean != null && listBean.getResult_list().size() > 0) {
                            fg.cards.addAll(listBean.getResult_list());

                            if(fg.cards.size() > 0){
                                // The first card seeds the colors. It is also the first element of
                                // dst, where it matches its own peercode and stays blue.
                                fg.cards.get(0).setBg_color(R.color.selector_item_blue_color);
                                alternateBgColors( fg.cards.get(0),  (ArrayList<NewCardBean>) fg.cards);
                            }
                            fg.adapter.notifyDataSetChanged();
                        } else {
                            fg.adapter.notifyDataSetChanged();
                            // An empty first page leaves the grid empty and shows the no-content
                            // view.
                            fg.loadingView.showNoContent();
                        }

                        // The counts come from the same list response, so the panel is updated
                        // even when the page holds no cards.
                        CardStatisticsBean bean = new CardStatisticsBean();
                        bean.setHand_card_count(listBean.getHand_card_count());
                        bean.setUnused_count(listBean.getUnused_count());
                        bean.setUsed_count(listBean.getUsed_count());
                        bean.setList(listBean.getHand_card_type_list());
                        bean.setClose_count(listBean.getClose_count());
                        fg.showStatistics(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed reload keeps the cards already shown and shows the empty state only
                    // when there were none.
                    if (fg.cards.size() == 0) {
                        fg.loadingView.showNoContent();
                    }
                }
                // Ends the pull-to-refresh animation whatever the outcome.
                fg.cardsRefresher.onRefreshComplete();
            }
    /*-----------------------------------------上拉加载更多---------------------------------------*/
            else if (type == fg.typeSecond) {
                try {
                    if (info.getCode() == 0) {
                        NewCardListBean listBean = JSON.parseObject(info.getData(), NewCardListBean.class);
                        if (listBean != null && listBean.getResult_list().size() > 0) {
                            // Colors for the new page continue from the last card already shown,
                            // so a peercode run that spans two pages keeps one color.
                            if(fg.cards.size() > 0){
                                NewCardBean lastCard = fg.cards.get(fg.cards.size()-1);
                                alternateBgColors(lastCard, listBean.getResult_list());
                            }
                            fg.cards.addAll(listBean.getResult_list());
                            // Only a non-empty page advances currentPage, so an empty or failed
                            // page is asked for again on the next load.
                            fg.currentPage++;
                            fg.adapter.notifyDataSetChanged();
                        }

                        CardStatisticsBean bean = new CardStatisticsBean();
                        bean.setHand_card_count(listBean.getHand_card_count());
                        bean.setUnused_count(listBean.getUnused_count());
                        bean.setUsed_count(listBean.getUsed_count());
                        bean.setList(listBean.getHand_card_type_list());
                        bean.setClose_count(listBean.getClose_count());
                        fg.showStatistics(bean);
                        bean.setResult_list(listBean.getResult_list());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fg.cardsRefresher.onRefreshComplete();
            }
    /*---------------------------------------检查下单输入数据-------------------------------------*/
            else if(type == fg.typeThird){
                // The mask shown by checkOrderInput is dismissed before any outcome is handled.
                if(fg.loadingView.isShowing())
                    fg.loadingView.dismiss();
                if(info.getCode() == 0){
                    try {
                        JSONObject json = new JSONObject(info.getData());
                        // havepackage picks the next screen: 0 opens consumption details for the
                        // card number, and 1 opens package records with the card bean. Any other
                        // value opens nothing.
                        int havePackage = json.getInt("havepackage");
                        if (fg != null) {
                            if (havePackage == 0) {
                                Intent intent = new Intent(fg.getActivity(),
                                        CardConsumptionDetailsActivity.class);
                                // selectedCard was set by onItemClick before the check was sent.
                                intent.putExtra("hand_card_no", fg.selectedCard.getHand_card_No());
                                fg.startActivity(intent);
                            } else if (havePackage == 1) {
                                Intent intent = new Intent(fg.getActivity(),
                                        PackageRecordActivity.class);
                                intent.putExtra("KEY_TECHNICIAN_WAY", 0);
                                intent.putExtra("card_no", fg.selectedCard.getHand_card_No());
                                intent.putExtra("KEY_CARD_BEAN", fg.selectedCard);
                                intent.putExtra("KEY_TECHNICIAN_WAY",
                                        OrderType.CARD_ORDER.getValue());
                                intent.putExtra("KEY_CARD_BEAN", fg.selectedCard);
                                fg.startActivity(intent);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    // Code -100 carries a message for the user, which is shown as a toast. Every
                    // other failure code shows the error state.
                    if(info.getCode() == -100){
                        ToastMessages.showCustomMessage(info.getMsg());
                    }else{
                        fg.loadingView.showError();
                    }
                }
            }

        }
    }
	private int selectedIndex = 0;
	private NewCardBean selectedCard = null;
	private TypedHandler statisticsHandler = new StatisticsHandler(this);
    /**
     * Parses a whole CardStatisticsBean from the response and redraws the panel. Non-zero codes
     * are ignored.
     */
    private static class StatisticsHandler extends TypedHandler{
        WeakReference<CardOrderFragment> fragmentRef;

        public StatisticsHandler(CardOrderFragment fragment){
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            CardOrderFragment fg = fragmentRef.get();
            if(null == fg){
                return;
            }

            NetInfo info = (NetInfo) msg.obj;
            if (info.getCode() == 0) {
                CardStatisticsBean bean = JSON.parseObject(info.getData(),CardStatisticsBean.class);
                fg.showStatistics(bean);
            }
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any return from a launched activity reloads the first page when there is network,
		// whatever the request or result code.
		if (NetworkUtils.checkNetworkWithToast()) {
			requestCardList();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view re-creations so the grid and its data survive.
		// Only the first creation binds views and starts the first load.
		if (rootView == null) {
			rootView = LayoutInflater.from(getActivity()).inflate(
					R.layout.fragment_card_order, null);
			bindViews(rootView);
			loadingView.setmReloadCallback(new CardOrderReloadListener(this));
			if (!NetworkUtils.isNetworkerConnect()) {
				loadingView.showError();
			} else {
				loadingView.showLoading();
				requestCardList();
			}
		} else {
			// A reused view may still be attached to its previous container, and a view can have
			// only one parent, so it is detached before being returned.
			ViewParent vp = rootView.getParent();
			if (vp != null && vp instanceof ViewGroup) {
				((ViewGroup) vp).removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Remembers the tapped card so the check-order response can put its number and bean into
		// the next intent.
		selectedIndex = position;
		selectedCard = cards.get(position);
		checkOrderInput(selectedCard.getHand_card_No());

	}

	private void showStatistics(CardStatisticsBean bean) {
		// Old per-type views are cleared first because this runs after every list response and
		// every statistics response.
		cardsLayout.removeAllViews();
		totalNumView.setText("" + bean.getHand_card_count());
		availableNumView.setText("" + bean.getUnused_count());
		occupyNumView.setText("" + bean.getUsed_count());
		lostNumView.setText("" + bean.getClose_count());

		// Without a type list, only the four totals are shown.
		if(bean.getList() == null)
			return;
		
		for (int i = 0; i < bean.getList().size(); i++) {
			CardTypeBean cardTypeBean = bean.getList().get(i);
			
			TextView typeNameView, typeCountView;
			typeNameView = new TextView(AppLoader.getInstance());
			typeCountView = new TextView(AppLoader.getInstance());
			typeNameView.setTextSize(12);
			typeCountView.setTextSize(12);
			LinearLayout.LayoutParams countParams, nameParams;
			countParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			nameParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each name/count pair after the first gets a 15dp gap on its left. For example, three
			// types give the name views margins of 0, 15 and 15 dp.
			if(i > 0)
				nameParams.leftMargin = DensityUtils.dp2px(getActivity(), 15);
			typeNameView.setLayoutParams(nameParams);
			typeCountView.setLayoutParams(countParams);
			typeNameView.setTextColor(AppLoader.getInstance().getResources()
					.getColor(R.color.gray_font_color));
			typeCountView.setTextColor(AppLoader.getInstance().getResources()
					.getColor(R.color.gray_font_color));
			typeNameView.setText((cardTypeBean.getType_name() + "："));
			typeCountView.setText(cardTypeBean.getType_count() + "");
			cardsLayout.addView(typeNameView);
			cardsLayout.addView(typeCountView);
		}
	}

	@Override
	public void onResume() {
		// The host must be a ReceptionistOrderActivity, since getActivity is cast to it. When the
		// host holds a completed order, the room number goes into each card whose trimmed hand
		// card number matches. The adapter is notified at once, and a fresh first page is
		// requested.
		OrderSusscessInfo info = ((ReceptionistOrderActivity) getActivity())
				.getInfo();
		((ReceptionistOrderActivity) getActivity()).getInfo_toge();
		if (info != null) {
			for (int i = 0; cards != null && i < cards.size(); i++) {
				if (info.getHand_card_no().trim()
						.equals(cards.get(i).getHand_card_No().trim())) {
					cards.get(i).setRoom_no(info.getRoomno());
				}
			}
			requestCardList();
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	private Button sendCardButton;

	private void bindViews(View view) {
		lostNumView = (TextView) view.findViewById(R.id.tv_lost_num);
		totalNumView = ((TextView) view.findViewById(R.id.tv_total_num));
		((TextView) view.findViewById(R.id.prex_allcard)).setText("所有"+AppConstants.getTypeString3()+"：");
		availableNumView = ((TextView) view
				.findViewById(R.id.tv_available_num));
		occupyNumView = ((TextView) view.findViewById(R.id.tv_occupy_num));
		loadingView = (CustomLoadingView) view.findViewById(R.id.view_mask);
		cardsLayout = (LinearLayout) view.findViewById(R.id.layout_cards);
		sendCardButton=(Button) view.findViewById(R.id.send_card_btn);
		cardsRefresher = (PullToRefreshGridView) view.findViewById(R.id.grid_cards);
		cardsRefresher.setOnRefreshListener(new CardOrderRefreshListener(this));
		// The adapter wraps the same cards list the handlers change, so their updates appear after
		// notifyDataSetChanged.
		adapter = new OrderCardListAdapter(getActivity(), cards);
		gridView = cardsRefresher.getRefreshableView();
		gridView.setNumColumns(3);
		gridView.setVerticalSpacing(DensityUtils.dp2px(getActivity(), 10));
		gridView.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 5));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		sendCardButton.setOnClickListener(new OpenDistributeHandCardListener(this));
	}

	/**
	 * Asks for page 1 with 20 cards as a first-page load, which the handler treats as replacing
	 * the list.
	 */
	final void requestCardList() {
		final String url = "https://shop-api.example/api/order/lcardtechno.aspx";

		HashMap<String, Object> parametersMap = new HashMap<String, Object>();
		parametersMap.put("page_num", 1);
		parametersMap.put("page_size", 20);
		loadHandler.setCurrentType(typeFirst);
		HttpClientConnector.HttpClientRequestCommon(url, parametersMap,loadHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
				null);

	}

	/**
	 * Asks for the given page of 20 as a load-more, which the handler appends and colors after the
	 * existing cards.
	 */
	void requestCardListPage(int page) {
		final String url = "https://shop-api.example/api/order/lcardtechno.aspx";

		HashMap<String, Object> parametersMap = new HashMap<String, Object>();
		parametersMap.put("page_num", page);
		parametersMap.put("page_size", 20);
		loadHandler.setCurrentType(typeSecond);
		HttpClientConnector.HttpClientRequestCommon(url, parametersMap,loadHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
				null);
	}

	private void checkOrderInput(String handCardNo) {
		// Without network, the error view is shown and no request is sent.
		if(!NetworkUtils.hasNetWork()){
			loadingView.showError();
			return;
		}
		loadingView.setTransparentMode(2);
		loadingView.showLoading();
		final String url = "https://shop-api.example/api1.9.4/order/checkorderinput.aspx";
		HashMap<String, Object> parametersMap = new HashMap<>();
		parametersMap.put("hand_card_no", handCardNo);
		// Uses its own handler, so a pending list response is still read as a list response.
		checkHandler.setCurrentType(typeThird);
		HttpClientConnector.HttpClientRequestCommon(url, parametersMap, checkHandler,
				REQUSET_TYPE.REQUSET_TYPE_POST, EXTEND_METHOD.METHOD_1,
				null);
	}

}
