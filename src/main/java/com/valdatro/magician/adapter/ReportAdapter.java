/*
 * Shows report entries in a list, one row per ReportItemBean. Each row shows the entry's content
 * and time, plus a detail marker only for new entries, and rows are reused through a ViewHolder
 * kept in the view tag.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ReportItemBean;

import java.util.ArrayList;

public class ReportAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<ReportItemBean> reportList;

	public ReportAdapter(Activity activity, ArrayList<ReportItemBean> reportList) {
		this.activity = activity;
		this.reportList = reportList;
	}
	@Override
	public int getCount() {
		return reportList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if( convertView==null ){    
	    	viewHolder = new ViewHolder();         
	    	// Inflating against the parent without attaching keeps the layout's own size
	    	// parameters; the list attaches the row itself.
	    	convertView = LayoutInflater.from(activity). inflate(R.layout.report_item_layout, parent, false);
	    	viewHolder.titleView= (TextView) convertView.findViewById(R.id.tv_title_id);
	    	viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time_id);
			viewHolder.detailContentView = (TextView)convertView.findViewById(R.id.detail_content_id);
	    	convertView.setTag(viewHolder);
	    }else{         
	    	viewHolder = (ViewHolder) convertView.getTag();
	    } 
		// The title view shows the bean's content field.
		viewHolder.titleView.setText(reportList.get(position).getContent());
		viewHolder.timeView.setText(reportList.get(position).getTime());
		// Both branches set visibility because a recycled row may still carry the marker from a
		// new entry.
		if (reportList.get(position).getIsNew()){
			viewHolder.detailContentView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.detailContentView.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Holds the three text views found once per inflated row.
	 */
	public class ViewHolder{
		TextView titleView;
		TextView timeView;
		TextView detailContentView;
	}

}
