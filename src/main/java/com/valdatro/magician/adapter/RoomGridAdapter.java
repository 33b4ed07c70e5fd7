/*
 * Feeds a grid of room tiles from a list of RoomBean and keeps their service times in step with a
 * TimerManager. getView binds each tile's number, type, capacity, unpaid amount, status label and
 * background, and up to four card/tech slots. The two-argument constructor registers the adapter
 * as the timer's BeanListener. onBeanIn reconciles the timer map with the current rooms; onBeanOut
 * copies timer values back into the rooms and redraws when AppLoader's openTimeRefresh flag is on.
 * A list passed to setList only shows after the caller triggers a data-set change.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.InfoByRoomBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.TimerBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.callbacks.BeanListener;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.TimerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间列表GridView的适配器
 */
public class RoomGridAdapter extends BaseAdapter implements BeanListener {

    private Context context;
    private LayoutInflater inflater;
    private int itemWidth;
    /**
     * Held by reference; getView, onBeanIn and onBeanOut read it directly, and onBeanOut writes
     * service times into its beans in place.
     */
    private List<RoomBean> rooms;
    boolean firstLoad = true;

    /**
     * Caches a tile's child views through setTag so recycled tiles skip the findViewById lookups;
     * the four layout, card and tech triples are fixed slots for a room's first four card entries.
     */
    class RoomViewHolder {
        RelativeLayout contentLayout;
        TextView roomNumberText;//房间号
        TextView statusText;//房间状态
        TextView capacityText;//房间可容纳人数
        TextView unpaidText;
        LinearLayout techLayout1;
        LinearLayout techLayout2;
        LinearLayout techLayout3;
        LinearLayout techLayout4;
        TextView cardText1;
        TextView cardText2;
        TextView cardText3;
        TextView cardText4;
        TextView techText1;
        TextView techText2;
        TextView techText3;
        TextView techText4;
        TextView roomTypeText;

    }

    /**
     * Sets the context and inflater; rooms stays null, so getCount is 0 until setList is
     * called.
     */
    public RoomGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only this constructor computes itemWidth and registers with TimerManager; the one-argument
     * form leaves itemWidth at 0 and does not register itself.
     */
    public RoomGridAdapter(Context context, List<RoomBean> roomList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rooms = roomList;
        // Splits the display width into three columns after subtracting five 5dp gaps; if 5dp maps
        // to 15px on a 1080px display, (1080 - 75) / 3 = 335px, with integer division dropping any
        // remainder.
        itemWidth = (DensityUtils.getDisplayWidth(context) - 5 * DensityUtils.dip2px(context, 5)) / 3;
        // Registers this adapter as the bean listener of the TimerManager instance created for
        // "2", so the timer side can hand its bean map to onBeanIn and onBeanOut.
        TimerManager.creatInstance("2").setOnBeanInListener(this);

    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    /**
     * Replaces the list by reference without calling notifyDataSetChanged, so the grid keeps its
     * old tiles until the caller refreshes; a null list gives a count of 0, but onBeanIn and
     * onBeanOut then throw.
     */
    public void setList(List<RoomBean> rooms){
        this.rooms = rooms;
    }

    @Override
    public Object getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return rooms.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        RoomViewHolder holder = null;

        // Inflates with a null parent, so the layout params of the XML root are not applied
        // against the grid; the new holder is stored as the tile's tag for later reuse.
        if ( convertView == null ){
            holder = new RoomViewHolder();
            convertView = inflater.inflate( R.layout.gridview_item_room_state_new, null );
            holder.contentLayout = convertView.findViewById(R.id.contentLayout);
            holder.roomNumberText = convertView.findViewById(R.id.tv_room_number);
            holder.roomTypeText = convertView.findViewById(R.id.tv_room_type);
            holder.statusText = convertView.findViewById(R.id.tv_status_text);
            holder.capacityText = convertView.findViewById(R.id.tv_capacity);
            holder.unpaidText = convertView.findViewById(R.id.un_pay_tv);
            holder.techLayout1 = convertView.findViewById(R.id.tech_layout1);
            holder.techLayout2 = convertView.findViewById(R.id.tech_layout2);
            holder.techLayout3 = convertView.findViewById(R.id.tech_layout3);
            holder.techLayout4 = convertView.findViewById(R.id.tech_layout4);
            holder.cardText1 =convertView.findViewById(R.id.card_tv1);
            holder.cardText2 =convertView.findViewById(R.id.card_tv2);
            holder.cardText3 =convertView.findViewById(R.id.card_tv3);
            holder.cardText4 =convertView.findViewById(R.id.card_tv4);
            holder.techText1 = convertView.findViewById(R.id.tech_tv1);
            holder.techText2 = convertView.findViewById(R.id.tech_tv2);
            holder.techText3 = convertView.findViewById(R.id.tech_tv3);
            holder.techText4 = convertView.findViewById(R.id.tech_tv4);
            convertView.setTag( holder );
        } else {
            holder = (RoomViewHolder)convertView.getTag();
        }

        // The list is read directly, so it must still hold this index when the grid asks for the
        // tile.
        RoomBean roomBean = rooms.get(position);

        // An empty or null room number is shown as it is; otherwise "房" (room) is appended, so
        // "A12" shows as "A12房".
        holder.roomNumberText.setText(TextUtils.isEmpty(roomBean.getRoom_no()) ? roomBean.getRoom_no() : roomBean.getRoom_no() + "房");
        holder.roomTypeText.setText(roomBean.getRoom_type_name());
        // Shows remaining over total capacity, e.g. "2/4" for two free places out of four;
        // function rooms (is_function 1) hide it, and every other value shows it again on a
        // recycled tile.
        holder.capacityText.setText(  roomBean.getRoom_lavecontain_people() + "/" + roomBean.getRoom_contain_people());
        if(roomBean.getIs_function() == 1){
            holder.capacityText.setVisibility(View.GONE);
        }else{
            holder.capacityText.setVisibility(View.VISIBLE);
        }
        // Any non-empty needpayprice string shows the unpaid badge with a "¥ " prefix, e.g. "128"
        // becomes "¥ 128"; an empty or null value hides the badge.
        if (!TextUtils.isEmpty(rooms.get(position).getNeedpayprice())) {//显示未支付的
            holder.unpaidText.setVisibility(View.VISIBLE);
            holder.unpaidText.setText("¥ " +roomBean.getNeedpayprice());
        } else {
            holder.unpaidText.setVisibility(View.GONE);
        }

        //判断房间状态，使用不同的图片作为背景
        if (roomBean.getRoom_status() == RoomStatus.FREE.getValue()) {
            // Each RoomStatus value gets a fixed label and background: vacant clean, occupied,
            // locked, awaiting cleaning, under repair, held, rest and stay.
            holder.statusText.setText("空净");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_free );

        }
        else if ( roomBean.getRoom_status() == RoomStatus.OCCUPY.getValue() ) {
            holder.statusText.setText("占用");
            if (rooms.get(position).getSurplustime() != 0){
                rooms.get(position).getSurplustime();
                rooms.get(position).getServicetime();
            }
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_occupy );
        }
        else if ( roomBean.getRoom_status() == RoomStatus.LOCKED.getValue() ) {
            holder.statusText.setText("锁定");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_lock );

        }
        else if ( roomBean.getRoom_status() == RoomStatus.WAIT_CLEAN.getValue() ) {
            holder.statusText.setText("待扫");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_unclear );

        }
        else if ( roomBean.getRoom_status() == RoomStatus.WAIT_REPAIR.getValue() ) {
            holder.statusText.setText("维修");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_fix );

        }
        else if ( roomBean.getRoom_status() == RoomStatus.PREORDER.getValue() ) {
            holder.statusText.setText("留房");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_book );

        }
        else if ( roomBean.getRoom_status() == RoomStatus.REST.getValue() ) {
            holder.statusText.setText("休息");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_rest );
        }
        else if ( roomBean.getRoom_status() == RoomStatus.STAY.getValue() ) {
            holder.statusText.setText("住房");
            holder.contentLayout.setBackgroundResource( R.drawable.order_item_home );
        }


        holder.roomNumberText.setText(TextUtils.isEmpty(roomBean.getRoom_no()) ? roomBean.getRoom_no() : roomBean.getRoom_no() + "房");
        List<InfoByRoomBean> beanList = roomBean.getRoomlcardinfo();
        // All four slots are hidden first so a recycled tile never keeps entries from its previous
        // room; INVISIBLE rather than GONE keeps the slots' space reserved whatever the count.
        holder.techLayout1.setVisibility(View.INVISIBLE);
        holder.techLayout2.setVisibility(View.INVISIBLE);
        holder.techLayout3.setVisibility(View.INVISIBLE);
        holder.techLayout4.setVisibility(View.INVISIBLE);
        // Fills slot i from entry i; entries after the fourth match no case and are not shown, and
        // roomlcardinfo must be non-null or this loop throws.
        for (  int i = 0; i<beanList.size(); i++ ){//员工code、cardCode
            switch (i) {
                case 0:
                    holder.techLayout1.setVisibility( View.VISIBLE );
                    holder.cardText1.setText(beanList.get(i).getRoomlcardcode());
                    holder.techText1.setText(beanList.get(i).getRoomtechcode());
                    // Colour rule shared by all four slots: a tech code with tech state 1 gets
                    // gray text on the edit-box background, any other state gets the occupy colour
                    // on bg, and an empty tech code gets shallow black on white.
                    if (!TextUtils.isEmpty(beanList.get(i).getRoomtechcode())){
                        if (beanList.get(i).getRoomtechstate() == 1)  {
                            holder.techText1.setTextColor(ColorUtils.GetColor( R.color.gray_font_color));
                            holder.techLayout1.setBackgroundResource(R.color.nick_name_edit_box_bg);
                        }else{
                            holder.techText1.setTextColor(ColorUtils.GetColor( R.color.room_statu_occupy));
                            holder.techLayout1.setBackgroundResource(R.color.bg);
                        }
                    }else{
                        holder.techText1.setTextColor(ColorUtils.GetColor( R.color.shallow_black));
                        holder.techLayout1.setBackgroundResource(R.color.white);

                    }
                    break;
                case 1:
                    holder.techLayout2.setVisibility( View.VISIBLE );
                    holder.cardText2.setText(beanList.get(i).getRoomlcardcode());
                    holder.techText2.setText(beanList.get(i).getRoomtechcode());
                    if (!TextUtils.isEmpty(beanList.get(i).getRoomtechcode())){
                        if (beanList.get(i).getRoomtechstate() == 1)  {
                            holder.techText2.setTextColor(ColorUtils.GetColor( R.color.gray_font_color));
                            holder.techLayout2.setBackgroundResource(R.color.nick_name_edit_box_bg);
                        }else{
                            holder.techText2.setTextColor(ColorUtils.GetColor( R.color.room_statu_occupy));
                            holder.techLayout2.setBackgroundResource(R.color.bg);
                        }
                    }else{
                        holder.techText2.setTextColor(ColorUtils.GetColor( R.color.shallow_black));
                        holder.techLayout2.setBackgroundResource(R.color.white);

                    }
                    break;
                case 2:
                    holder.techLayout3.setVisibility( View.VISIBLE );
                    holder.cardText3.setText(beanList.get(i).getRoomlcardcode());
                    holder.techText3.setText(beanList.get(i).getRoomtechcode());
                    if (!TextUtils.isEmpty(beanList.get(i).getRoomtechcode())){
                        if (beanList.get(i).getRoomtechstate() == 1)  {
                            holder.techText3.setTextColor(ColorUtils.GetColor( R.color.gray_font_color));
                            holder.techLayout3.setBackgroundResource(R.color.nick_name_edit_box_bg);
                        }else{
                            holder.techText3.setTextColor(ColorUtils.GetColor( R.color.room_statu_occupy));
                            holder.techLayout3.setBackgroundResource(R.color.bg);
                        }
                    }else{
                        holder.techText3.setTextColor(ColorUtils.GetColor( R.color.shallow_black));
                        holder.techLayout3.setBackgroundResource(R.color.white);
                    }
                    break;
                case 3:
                    holder.techLayout4.setVisibility( View.VISIBLE );
                    holder.cardText4.setText(beanList.get(i).getRoomlcardcode());
                    holder.techText4.setText(beanList.get(i).getRoomtechcode());
                    if (!TextUtils.isEmpty(beanList.get(i).getRoomtechcode())){
                        if (beanList.get(i).getRoomtechstate() == 1)  {
                            holder.techText4.setTextColor(ColorUtils.GetColor( R.color.gray_font_color));
                            holder.techLayout4.setBackgroundResource(R.color.nick_name_edit_box_bg);
                        }else{
                            holder.techText4.setTextColor(ColorUtils.GetColor( R.color.room_statu_occupy));
                            holder.techLayout4.setBackgroundResource(R.color.bg);
                        }
                    }else{
                        holder.techText4.setTextColor(ColorUtils.GetColor( R.color.shallow_black));
                        holder.techLayout4.setBackgroundResource(R.color.white);
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Reconciles the timer map with the rooms; the list must be non-null. A tracked room that
     * still has status 1 and non-zero surplus time gets its project and timer time refreshed, and
     * a tracked room failing either test is removed. An untracked room with status 1 is added,
     * e.g. room 7 with servicetime 300 and surplustime 1800 becomes TimerBean(7, 300, 1800). Map
     * entries whose room is not in the list are left as they are.
     */
    @Override
    public void onBeanIn(Map<Integer, TimerBean> beans) {
        for (int i = 0; i < rooms.size(); i++) {
            if (beans.containsKey(rooms.get(i).getRoom_id())){
                // Status 1 is a literal here, while getView compares against RoomStatus values; an
                // untracked room is added even with surplus time 0, and the next pass removes it
                // again.
                if (1 == rooms.get(i).getRoom_status() && rooms.get(i).getSurplustime() != 0){
                    beans.get(rooms.get(i).getRoom_id()).setProjectTime(rooms.get(i).getSurplustime());
                    // The cast narrows the service time to int before it is stored in the timer
                    // bean, as it also does when a bean is created.
                    beans.get(rooms.get(i).getRoom_id()).setTimerTime((int) rooms.get(i).getServicetime());
                }else{
                    beans.remove(rooms.get(i).getRoom_id());
                }
            }else{
                if (1 == rooms.get(i).getRoom_status()){
                    beans.put(rooms.get(i).getRoom_id(), new TimerBean(rooms.get(i).getRoom_id(), (int) rooms.get(i).getServicetime(), rooms.get(i).getSurplustime()));
                }
            }
        }
    }

    /**
     * Copies each tracked room's timer time into its servicetime, so the next getView and onBeanIn
     * see the advanced value; rooms not in the map keep theirs.
     */
    @Override
    public void onBeanOut(HashMap<Integer, TimerBean> beans) {
        for (int i = 0; i < rooms.size(); i++) {
            if (beans.containsKey(rooms.get(i).getRoom_id())) {
                rooms.get(i).setServicetime(beans.get(rooms.get(i).getRoom_id()).getTimerTime());
            }
        }
        // With the flag off the beans still change, but the tiles show the new times only on the
        // next data-set change triggered elsewhere.
        if (AppLoader.getInstance().openTimeRefresh){
            notifyDataSetChanged();
        }
    }
}
