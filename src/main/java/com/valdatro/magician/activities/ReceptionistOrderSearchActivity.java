/*
 * A receptionist search screen that looks up a typed keyword either as a hand card or as a room,
 * depending on searchType. initView picks the starting mode from AppLoader.counter, tapping the
 * key layout opens a popup for switching modes, and the search button runs doSearch, which checks
 * the input, shows the loading mask and posts the keyword to the card or room endpoint. Replies
 * reach the static ReceptionistSearchHandler, which turns the JSON data into a parcelable list and
 * starts ReceptionistOrderSearchResultActivity with that list and key_type. The search button
 * stays disabled while a request is pending and is enabled again in onResume.
 */
package com.valdatro.magician.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.SearchKeysAdapter;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.info.SearchCardNewInfo;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceptionistOrderSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Hint string resources in searchType order: the card hint at index 0 and the room hint at
     * index 1.
     */
    int[] hintResIds = new int[]{
            R.string.hand_card_hint,
            R.string.room_hint
    };

    /**
     * 0 means hand-card search and 1 means room search; the same value goes to the result screen
     * as key_type, where 0 and 1 choose which list extra it reads.
     */
    int searchType = 0;

    private RelativeLayout keyLayout;
    private CustomLoadingView loadingView;
    private Button searchButton;
    TextView keyLabel;
    EditText keyEdit;

    /**
     * Request tags given to setCurrentType before each request; handleMessage compares msg.what
     * against them to tell a card reply from a room reply, so the two values must differ.
     */
    private int cardSearchType = 10;
    private int roomSearchType = 11;
    private TypedHandler resultHandler = new ReceptionistSearchHandler(this);

    /**
     * Static, and holding only a weak reference, so a pending network reply does not keep a closed
     * activity alive; if the activity has already been collected, the reply is dropped.
     */
    private static class ReceptionistSearchHandler extends TypedHandler{
        WeakReference<ReceptionistOrderSearchActivity> activityRef;

        public ReceptionistSearchHandler(ReceptionistOrderSearchActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReceptionistOrderSearchActivity activity=activityRef.get();
            if (activity == null)return;
            // The mask is dismissed before either kind of reply is handled, so it never stays on
            // the loading state once a reply arrives.
            activity.loadingView.dismiss();
            NetInfo info = (NetInfo)msg.obj;
            if(msg.what==activity.cardSearchType){
                // The list exists before the code check, so a reply with a non-zero code still
                // opens the result screen, which then shows an empty list as no content.
                ArrayList<NewCardBean> cardBeanList =new ArrayList<NewCardBean>();
                if(info.getCode() == 0) {
                    ArrayList<SearchCardNewInfo> list = null;
                    list = new ArrayList<>();
                    // Each SearchCardNewInfo is copied field by field into a NewCardBean with
                    // bg_color 0, because the result screen reads NewCardBean instances from the
                    // parcelable extra.
                    list.addAll(JSON.parseArray(info.getData(), SearchCardNewInfo.class));
                    for (int x = 0; x < list.size(); x++) {
                        NewCardBean ncb = new NewCardBean();
                        ncb.setBg_color(0);
                        ncb.setHand_card_No(list.get(x).getHand_card_No());
                        ncb.setHand_card_type(list.get(x).getHand_card_type());
                        ncb.setTechlist(list.get(x).getTechlist());
                        ncb.setPosition(list.get(x).getPosition());
                        ncb.setRoom_no(list.get(x).getRoom_no());
                        ncb.setSend_hand_card_time(list.get(x).getSend_hand_card_time());
                        ncb.setSeat_no(list.get(x).getSeat_no());
                        ncb.setNeedpayprice(list.get(x).getNeedpayprice());
                        cardBeanList.add(ncb);
                    }
                }
                // key_type tells the result screen to read DATA_CARD_LIST; the room branch below
                // sends the same key with DATA_ROOM_LIST.
                Intent intent=new Intent(activity,ReceptionistOrderSearchResultActivity.class);
                intent.putExtra("key_type",activity.searchType);
                intent.putParcelableArrayListExtra("DATA_CARD_LIST",cardBeanList);
                activity.startActivity(intent);
            } else if(msg.what==activity.roomSearchType){
                // The room list stays null unless the code is 0, so a failed room search passes a
                // null extra, which the result screen also shows as no content.
                ArrayList<RoomBean> roomBeanList=null;
                if(info.getCode() == 0) {
                    roomBeanList = new ArrayList<>();
                    roomBeanList.addAll(JSON .parseArray(info.getData(), RoomBean.class));
                }
                if(roomBeanList!=null){
                    for(int i=0;i<roomBeanList.size();i++){
                        roomBeanList.get(i).getRoom_status();
                    }
                }
                Intent intent=new Intent(activity,ReceptionistOrderSearchResultActivity.class);
                intent.putExtra("key_type",activity.searchType);
                intent.putParcelableArrayListExtra("DATA_ROOM_LIST",roomBeanList);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Binds the views, sets the label and hint, tries to raise the keyboard, registers this
     * activity as the click listener, and then chooses the search mode.
     */
    private void initView(){
        setTitleText("搜索");
        keyLayout=(RelativeLayout)findViewById(R.id.layout_key);
        keyLabel=(TextView)findViewById(R.id.tv_key);
        keyEdit=(EditText)findViewById(R.id.edit_key);
        searchButton=(Button)findViewById(R.id.btn_search);
        loadingView=(CustomLoadingView)findViewById(R.id.view_mask);
        keyLabel.setText(AppConstants.getTypeString1());
        keyEdit.setHint(AppConstants.getTypeString("请输入","号"));
        // Any exception from the keyboard calls is caught and ignored, so the listeners and mode
        // setup below still run.
        try{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(keyEdit, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }catch(Exception e){
        }

        keyLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);


        // A counter of 1 starts in card mode; any other value starts in room mode, with the room
        // label and hint and searchType 1.
        if(AppLoader.counter==1){
            keyLabel.setText(AppConstants.getTypeString1());
            keyEdit.setHint(AppConstants.getTypeString("请输入","号"));
            searchType = 0;
        }else{
            keyLabel.setText("房间");
            keyEdit.setHint("请输入房间号");

            searchType = 1;
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, then the mode popup is shown under the key layout.
        if(v.getId()==R.id.layout_key){
            try{
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null)imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }catch (Exception e){}
            showKeyPopup();
        }else if(v.getId()==R.id.btn_search){
            doSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receptionist_order_search);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // doSearch disables the button and the handler leaves it disabled when it opens the result
        // screen, so coming back to this screen is what enables it again.
        searchButton.setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The handler is tagged with roomSearchType before the request is sent, so the reply is sent
     * to the room branch of handleMessage.
     */
    private void searchRoom(String key){
        HashMap<String, Object> paramMap=new HashMap<String, Object>();
        paramMap.put("keyword", key);
        String url="https://shop-api.example/api1.9.3/room/room.aspx";
        resultHandler.setCurrentType(roomSearchType);
        HttpClientConnector.HttpClientRequestCommon(url, paramMap,resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * The network check comes first and only shows the no-network state; an empty keyword after
     * trimming, for example "   ", shows a toast for the current mode; only a non-empty keyword
     * shows loading, disables the button and sends a request.
     */
    private void doSearch(){
        if(!NetworkUtils.isNetworkerConnect()){
            loadingView.showNoNetwork();
            return;
        }
        String key=keyEdit.getText().toString().trim();
        if(key.length()==0){
            if(searchType==0){
                ToastMessages.showCustomMessage(AppConstants.getTypeString("请输入","号"));
            }else{
                ToastMessages.showCustomMessage("请输入房间号");
            }

            return;
        }
        loadingView.showLoading();

        searchButton.setEnabled(false);
        if(searchType==0){
            searchCard(key);
        }else if(searchType==1){
            searchRoom(key);
        }
    }

    /**
     * Builds a focusable popup that lists the card label first and the room label second, the same
     * order as the searchType values, and passes the list and the popup to PopupItemClickListener.
     */
    private void showKeyPopup(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.order_search_key, null);
        final PopupWindow popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView listView=(ListView)contentView.findViewById(R.id.lv_keys);
        List<String> keyList=new ArrayList<String>();
        keyList.add(AppConstants.getTypeString1());
        keyList.add(getResources().getString(R.string.room));
        listView.setAdapter(new SearchKeysAdapter(ReceptionistOrderSearchActivity.this, keyList));
        listView.setSelector(R.color.search_key_selector_color);

        listView.setOnItemClickListener(new PopupItemClickListener(this,keyList,popupWindow));

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setTouchable(true);
        // On older Android releases a PopupWindow needs a background drawable to close on an
        // outside touch or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup drops below keyLayout and is moved up by 5dp, converted to pixels, so that it
        // overlaps the layout's bottom edge.
        popupWindow.showAsDropDown(keyLayout, 0,  -DensityUtils.dp2px(ReceptionistOrderSearchActivity.this, 5));
    }

    /**
     * The same request flow as searchRoom, except that the tag cardSearchType sends the reply to
     * the card branch.
     */
    private void searchCard(String key){
        HashMap<String, Object> paramMap=new HashMap<String, Object>();
        paramMap.put("keyword", key);
        String url = "https://shop-api.example/api/order/searchlcard.aspx";
        resultHandler.setCurrentType(cardSearchType);
        HttpClientConnector.HttpClientRequestCommon(url, paramMap,resultHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
