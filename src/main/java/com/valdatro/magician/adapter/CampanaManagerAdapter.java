/*
 * Backs a swipe-menu list of CampanaInfoBean orders shown by CampanaManagerActivity. getView
 * reuses rows through a ViewHolder and fills the order fields. On every bind it asks the activity
 * which of the arrange, delete and set-top controls to show. Clicks go to separate listener
 * objects that receive this adapter and the row position and reach the data through getmList. The
 * list is shared by reference with the caller, so changes made through it need a
 * notifyDataSetChanged before they appear.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.CampanaManagerActivity;
import com.valdatro.magician.bean.CampanaInfoBean;

import java.util.ArrayList;

//主要方法：
//1.实现简单的数据控制功能，有增加、删除和置顶三个功能；
//2.动态控制按钮的显示和隐藏；
//3.给各个控件添加响应事件（删除，置顶，安排（开台））

public class CampanaManagerAdapter extends BaseAdapter{
    
    /**
     * Held by reference: addAdapter appends into the caller's list, and setAdapter swaps in a new
     * one.
     */
    ArrayList<CampanaInfoBean> campanaList;
    SwipeButtonClickListener swipeListener;
    CampanaManagerActivity activity;
    
    public CampanaManagerAdapter(ArrayList<CampanaInfoBean> data,CampanaManagerActivity activity) {
        this.campanaList = data;
        this.activity=activity;
    }
    
    //添加适配器
    public void addAdapter(ArrayList<CampanaInfoBean> data) {
    	// A null argument adds nothing, but the refresh below still runs.
    	for (int i = 0; data!=null && i < data.size(); i++) {
    		this.campanaList.add(data.get(i));
		}
    	notifyDataSetChanged();
 	}
    
    @Override
    public int getCount() {
        return campanaList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return campanaList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final   ViewHolder viewHolder ;
        if (convertView == null) {
        	// Inflated with no parent; the holder is built once per new row and stored as its tag.
        	convertView= LayoutInflater.from(activity).inflate(R.layout.campana_list_item, null);
            viewHolder=new ViewHolder();
            viewHolder.techNumView=(TextView)convertView.findViewById(R.id.tech_num_id);
            viewHolder.gradeView=(TextView)convertView.findViewById(R.id.grade_tv);
            viewHolder.sexView=(TextView)convertView.findViewById(R.id.sex_tv);
            viewHolder.techCardView=(TextView)convertView.findViewById(R.id.tech_card_id);
            viewHolder.projNameView=(TextView)convertView.findViewById(R.id.tech_proj_name);
            viewHolder.timeView=(TextView)convertView.findViewById(R.id.tech_time);
            viewHolder.deleteView=(TextView)convertView.findViewById(R.id.delete);
            viewHolder.upToTopView=(TextView)convertView.findViewById(R.id.up_to_top);
            viewHolder.campanaButton=(Button)convertView.findViewById(R.id.campana_but);
            viewHolder.swipeLayout=(SwipeMenuLayout)convertView.findViewById(R.id.swipe_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        
        viewHolder.gradeView.setText(campanaList.get(position).getLeveltitle());
        viewHolder.sexView.setText(campanaList.get(position).getOrdersex());
        viewHolder.techNumView.setText(campanaList.get(position).getTech_num());
        viewHolder.techCardView.setText(campanaList.get(position).getTech_card());
        viewHolder.projNameView.setText(campanaList.get(position).getProj_name());
        viewHolder.timeView.setText(campanaList.get(position).getProj_time());
        // Visibility is recomputed on every bind from the activity's flags. A flag change shows
        // after the next notifyDataSetChanged, and recycled rows never keep a stale state.
        viewHolder.campanaButton.setVisibility(activity.isArrangeTech() ? View.VISIBLE : View.GONE);
        viewHolder.deleteView.setVisibility(activity.isDelOrder() ? View.VISIBLE : View.GONE);
        viewHolder.upToTopView.setVisibility(activity.isSetTop() ?View.VISIBLE : View.GONE);

        // Only state 0 gets a click listener. For any other state the listener is cleared,
        // otherwise a recycled row would keep the listener and position from the row it last
        // showed.
        if (campanaList.get(position).getCampana_state()==0) {//0:开台
        	 viewHolder.campanaButton.setOnClickListener(new OpenTechSelectListener(this, position));
 		} else {
        	 viewHolder.campanaButton.setOnClickListener(null);
 		}

        // New listeners are made on each bind so they capture this row's current position, not the
        // one the recycled view had before.
        viewHolder.deleteView.setOnClickListener(new DeleteButtonListener(this, viewHolder, position));
        viewHolder.upToTopView.setOnClickListener(new UpToTopButtonListener(this, viewHolder, position));
         return convertView;
    }
    
    class ViewHolder {
       TextView gradeView;
       TextView sexView;
       TextView techNumView;
       TextView techCardView;
       TextView projNameView;
       TextView timeView;
       Button campanaButton;
       TextView deleteView;
       TextView upToTopView;
        SwipeMenuLayout swipeLayout;

    }

    //获取数据集用来进行数据操作
    public ArrayList<CampanaInfoBean>getmList(){
        // Returns the live list, not a copy, so callers can change it in place.
        return campanaList;
    }
    
    /**
     * Replaces the list reference entirely and refreshes; later addAdapter calls append to this
     * new list.
     */
    public void setAdapter(ArrayList<CampanaInfoBean> data) {
        this.campanaList = data;
        notifyDataSetChanged();
    }
    
    public void setOnSwipeButtonClickListener(SwipeButtonClickListener listener) {
        this.swipeListener=listener;
    }
    public interface SwipeButtonClickListener {
        void onDeleteButtonClick(int position);
        void onUpToTopButtonClick(int position);
    }
    
}
