/*
 * List adapter for production orders, plus the three network requests that change them. getView
 * draws a completed layout for state 3; every other state gets an uncompleted layout with accept,
 * depart and print buttons, whose listeners receive this adapter and the row position. Each
 * Request method sets the shared OrderHandler's type to 1, 2 or 3 and posts; the handler switches
 * on msg.what with those same three cases. On code 0 the handler updates the row list held by the
 * hosting ProductionsearchActivity's resultAdapter. The static currentOrderId must hold the
 * departed order's id before the depart response arrives.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.ProductionsearchActivity;
import com.valdatro.magician.bean.ProductionBean;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ProductionOrderAdapter  extends BaseAdapter {

    Context context ;
    ArrayList<ProductionBean> productions ;
    /**
     * Static, so it is shared by every instance; a successful depart response removes the rows
     * whose id equals it.
     */
    public static int currentOrderId ;
    /**
     * One handler per adapter, shared by all three requests.
     */
    public  OrderHandler handler = null ;
    public ProductionOrderAdapter(ArrayList<ProductionBean> productions,Context context){
        this.productions =  productions ;
        this.context = context ;
        // Casts the context to Activity, so constructing the adapter with any other Context throws
        // ClassCastException.
        handler =  new OrderHandler((Activity) context);
    }

    @Override
    public int getCount() {
        return productions.size();
    }

    @Override
    public Object getItem(int position) {
        return productions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view  ;
        // State 3 picks the completed layout, and every other state uses the uncompleted one. A
        // view is inflated on each call and convertView is never reused, so a row never shows the
        // other layout's leftovers.
        if(productions.get(position).getState() == 3){
            view = LayoutInflater.from(context).inflate(R.layout.completed_production_item,null);
            TextView mAcceptMan = (TextView) view.findViewById(R.id.accept_man_tv_com) ;
            TextView mOrderId = (TextView) view.findViewById(R.id.order_id) ;
            TextView mCardId = (TextView) view.findViewById(R.id.card_id) ;
            ImageView mImage = (ImageView) view.findViewById(R.id.image_id) ;
            TextView mProName = (TextView) view.findViewById(R.id.name_id) ;
            TextView mProNum = (TextView) view.findViewById(R.id.num_id) ;
            TextView mMark = (TextView) view.findViewById(R.id.mark_id) ;
            TextView mTime = (TextView) view.findViewById(R.id.time_id) ;
            TextView mAccpetTime = (TextView) view.findViewById(R.id.accept_time_id) ;
            TextView mMakedTime = (TextView) view.findViewById(R.id.maked_time_id) ;
            TextView mProMan = (TextView) view.findViewById(R.id.maker_id) ;
            mOrderId.setText("订单号："+productions.get(position).getId());
            mCardId.setText("锁牌："+productions.get(position).getLcardcode()+"/位置："+productions.get(position).getRoomcode());
            ColorUtils.loadImageBitmap(context, "",mImage, R.mipmap.production_pic);
            mProName.setText(productions.get(position).getServicetitle());
            mProNum.setText(productions.get(position).getBuynum()+"份");
            mMark.setText(productions.get(position).getRemark());
            mTime.setText("下单时间："+productions.get(position).getAddtime());
            mAccpetTime.setText("接单时间："+productions.get(position).getAccepttime());
            mMakedTime.setText("出品时间："+productions.get(position).getOvertime());
            // The maker and acceptor lines keep their layout default visibility when the admin
            // code is blank after trimming; a null code throws NullPointerException at trim.
            if(!productions.get(position).getPresentsadmincode().trim().equals("")){
                mProMan.setVisibility(View.VISIBLE);
                mProMan.setText("出品人："+productions.get(position).getPresentsadmincode());
            }
            if(!productions.get(position).getServiceadmincode().trim().equals("")){
                mAcceptMan.setVisibility(View.VISIBLE);
                mAcceptMan.setText("接单人："+productions.get(position).getServiceadmincode());
            }

        }else{
            view = LayoutInflater.from(context).inflate(R.layout.uncompele_production_item,null);
            TextView mAcceptMan = (TextView) view.findViewById(R.id.accept_man_tv_un) ;
            // Hidden first and shown again only for state 2.
            mAcceptMan.setVisibility(View.GONE);
            TextView mOrderId = (TextView) view.findViewById(R.id.order_id) ;
            TextView mCardId = (TextView) view.findViewById(R.id.card_id) ;
            ImageView mImage = (ImageView) view.findViewById(R.id.image_id) ;
            TextView mProName = (TextView) view.findViewById(R.id.name_id) ;
            TextView mProNum = (TextView) view.findViewById(R.id.num_id) ;
            TextView mMark = (TextView) view.findViewById(R.id.mark_id) ;
            TextView mTime = (TextView) view.findViewById(R.id.time_id) ;
            TextView mStatus = (TextView) view.findViewById(R.id.status_id) ;
            TextView mAccpetTime = (TextView) view.findViewById(R.id.accept_time_id) ;
            Button mAccept = (Button) view.findViewById(R.id.accept_but_id) ;
            Button mDepartment = (Button) view.findViewById(R.id.department_but_id) ;
            Button mPrint = (Button) view.findViewById(R.id.print_but_id) ;
            mOrderId.setText("订单号："+productions.get(position).getId());
            mCardId.setText("锁牌："+productions.get(position).getLcardcode()+"/位置："+productions.get(position).getRoomcode());
            ColorUtils.loadImageBitmap(context, "",mImage,R.mipmap.production_pic);
            mProName.setText(productions.get(position).getServicetitle());
            mProNum.setText(productions.get(position).getBuynum()+"份");
            mMark.setText(productions.get(position).getRemark());
            mTime.setText("接单时间："+productions.get(position).getAddtime());
            // State 1 enables only accept. State 2 enables only depart and shows the acceptor and
            // accept time. Any other state that is not 3 leaves both buttons at their layout
            // defaults.
            if(productions.get(position).getState() == 1){
                mAcceptMan.setVisibility(View.GONE);
                mStatus.setText("待制作");
                mAccpetTime.setVisibility(View.GONE);
                mAccept.setEnabled(true);
                mAccept.setTextColor(ColorUtils.GetColor(R.color.black));
                mDepartment.setEnabled(false);
                mDepartment.setTextColor(ColorUtils.GetColor(R.color.change_phone_binding_text_color));
            }else if(productions.get(position).getState() == 2){
                mAcceptMan.setVisibility(View.VISIBLE);
                mAcceptMan.setText("接单人："+productions.get(position).getServiceadmincode());
                mStatus.setText("制作中");
                mAccpetTime.setVisibility(View.VISIBLE);
                mAccpetTime.setText("接单时间："+productions.get(position).getAccepttime());
                mAccept.setEnabled(false);
                mAccept.setTextColor(ColorUtils.GetColor(R.color.change_phone_binding_text_color));
                mDepartment.setEnabled(true);
                mDepartment.setTextColor(ColorUtils.GetColor(R.color.black));
            }
            // Listeners are attached on every uncompleted row, whatever each button's enabled
            // state.
            mAccept.setOnClickListener(new AcceptOrderClickListener(this,position));
            mDepartment.setOnClickListener(new DepartOrderClickListener(this,position));
            mPrint.setOnClickListener(new PrintOrderClickListener(this,position));

        }

        return view;
    }

    /**
     * 请求接单
     */
    public void RequestAcceptOrder(int caterinfoId) {
        // Sets type 1, matching case 1 in OrderHandler, before posting caterinfoid, which is sent
        // here as an int.
        handler.setCurrentType(1);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("caterinfoid", caterinfoId);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/production/order_caterinfo_begin.aspx", params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 出品按钮点击事件
     */
    public void RequestDepartOrder(String caterinfoId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("caterinfoid", caterinfoId);
        // Type 2 matches case 2, which removes the rows whose id equals currentOrderId;
        // caterinfoid is sent here as a String.
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/production/order_caterinfo_end.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                null);
    }
    /**
     * 请求打印
     */
    public void RequestPrintOrder(String caterinfoId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("caterinfoid", caterinfoId);
        // Type 3 matches case 3, which makes no UI change for any code.
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("https://api.example/api/production/order_caterinfo_printer.aspx", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                null);
    }

    /**
     * Static and holds the activity only weakly, so a pending response does not keep a finished
     * activity reachable.
     */
    public static class OrderHandler extends TypedHandler {
        WeakReference<Activity> activityRef;

        public OrderHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // A response that arrives after the activity is gone is dropped here.
            if (activity == null) {
                return;
            }
            // Cases 1 and 2 cast the activity to ProductionsearchActivity and change the list of
            // its resultAdapter, so this handler works only under that activity.
            switch (msg.what) {
                case 1: {
                    /**
                     * 点击接单
                     */
                    NetInfo info = (NetInfo) msg.obj;
                    if (info != null) {
                        /*
						 * 接单成功
						 */
                        if (info.getCode() == 0) {
                            try {
                                // Success data must be JSON holding caterinfoid and accepttime.
                                // Any parse error is caught and printed, and the list stays
                                // unchanged.
                                JSONObject object = new JSONObject(info.getData()) ;
                                int position = object.getInt("caterinfoid") ;
                                String time = object.getString("accepttime") ;
                                // Each row whose id matches moves to state 2 with the new accept
                                // time and the list redraws. Example: caterinfoid 42 sets row 42
                                // to state 2, so getView then draws it with accept disabled and
                                // depart enabled.
                                for(int i=0 ; i< ((ProductionsearchActivity)activity).resultAdapter.getmList().size() ; i++){
                                    if(position == ((ProductionsearchActivity)activity).resultAdapter.getmList().get(i).getId()){
                                        ((ProductionsearchActivity)activity).resultAdapter.getmList().get(i).setAccepttime(time);
                                        ((ProductionsearchActivity)activity).resultAdapter.getmList().get(i).setState(2);
                                        ((ProductionsearchActivity)activity).resultAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            return;
                        }
                        // Codes -2 and -1 end silently, and only -100 shows the server message;
                        // any other code falls through to break.
                        if (info.getCode() == -2) {

                            return;
                        }
                        if (info.getCode() == -1) {

                            return;
                        }
                        /*
						 * 返回的提示
						 */
                        if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                            return;
                        }
                    }
                    break;
                }
                case 2: {
                    /**
                     * 点击出品按钮
                     */
                    NetInfo info = (NetInfo) msg.obj;
                    if (info != null) {
						/*
						 * 出品成功
						 */
                        if (info.getCode() == 0) {
                            // Rows whose id equals currentOrderId are taken out of the list and
                            // the list redraws.
                            for(int i = 0 ; i< ((ProductionsearchActivity)activity).resultAdapter.getmList().size();i++){
                                if(currentOrderId == ((ProductionsearchActivity)activity).resultAdapter.getmList().get(i).getId()){
                                    ((ProductionsearchActivity)activity).resultAdapter.getmList().remove(i);
                                    ((ProductionsearchActivity)activity).resultAdapter.notifyDataSetChanged();
                                }
                            }
                            return;
                        }
                        if (info.getCode() == -2) {
                            return;
                        }
                        if (info.getCode() == -1) {
                            return;
                        }
                        /*
						 * 返回的提示
						 */
                        if (info.getCode() == -100) {
                            ToastMessages.showCustomMessage(info.getMsg());
                            return;
                        }
                    }
                }
                // Case 2 reaches this break only when info is null or its code is not 0, -2, -1 or
                // -100.
                break;
                case 3: {
                    /**
                     * 出品打印
                     */
                    NetInfo info = (NetInfo) msg.obj;
                    if (info != null) {
						/*
						 * 打印成功
						 */
                        if (info.getCode() == 0) {
                            // Every print code returns without changing the UI.
                            return;
                        }
                        if (info.getCode() == -2) {
                            return;
                        }
                        if (info.getCode() == -1) {
                            return;
                        }
                        if (info.getCode() == -100) {
                            return;
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * Appends the given beans in order after the current ones, then redraws once.
     */
    public void addAdapter(ArrayList<ProductionBean> lists){
        for(int i= 0;i < lists.size();i++){
            if(lists != null){
                productions.add(lists.get(i));
            }else {
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller that changes it must call notifyDataSetChanged
     * afterwards, as OrderHandler does.
     */
    public ArrayList<ProductionBean> getmList(){
        return productions ;
    }

    /**
     * Swaps in the given list by reference; later getmList calls return this new list.
     */
    public void setAdapter(ArrayList<ProductionBean> productions){
        this.productions = productions ;
        notifyDataSetChanged();
    }

}
