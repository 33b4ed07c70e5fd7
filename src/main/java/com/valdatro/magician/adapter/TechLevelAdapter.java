/*
 * Shows technician levels as checkbox-style grid cells. The selection is kept in each
 * TechLevelBean's select flag, not in the adapter. setDefaultCheck selects the item or items whose
 * levelid equals the given id, clears the rest and refreshes. getCheckId reads back the first
 * selected levelid. getView draws each cell's checked or unchecked background and text colour from
 * that flag. It also attaches a new SelectItemClickListener carrying the cell's position.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.TechLevelBean;

import java.util.List;

/**
 * 技师级别Adapter
 */
public class TechLevelAdapter extends BaseAdapter
{

	List<TechLevelBean> techLevels;
	private final Context context;
	private LayoutInflater inflater;

	public TechLevelAdapter(Context context, List<TechLevelBean> techLevels)
	{
		super();
		this.context = context;
		this.techLevels = techLevels;
		inflater = LayoutInflater.from(context);
	}

	public int getCheckId()
	{
		// Returns the levelid of the first selected item in list order, or 0 when none is selected
		// or the list is empty.
		for(int i = 0; i < techLevels.size(); i++ ) {
			if(techLevels.get(i).isSelect()) {
				return techLevels.get(i).getLevelid();
			}
		}
		return 0;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty so the grid draws no cells.
		return techLevels == null ? 0 : techLevels.size();
	}

	@Override
	public Object getItem(int position)
	{
		return techLevels.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public List<TechLevelBean> getList()
	{
		return techLevels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TechLevelViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = inflater.inflate(
					R.layout.gridview_item_tip_chose_tech_level, null);
			viewHolder = new TechLevelViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (TechLevelViewHolder) convertView.getTag();
		}
		
		TechLevelBean tipInfo = techLevels.get(position);
		if(tipInfo != null){
			viewHolder.titleView.setText(tipInfo.getTitle());
			
			// The check icon is always hidden; the checked state is shown only by the background
			// and text colour below.
			viewHolder.checkIcon.setVisibility(View.INVISIBLE);
		}
		

		if (tipInfo.isSelect())
		{	// 判断checkbox是否勾选
			viewHolder.itemLayout.setBackgroundResource(R.mipmap.order_checkbox_on);
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
		}
		else
		{
			viewHolder.itemLayout.setBackgroundResource(R.mipmap.order_checkbox_off);
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.gray_font_color));
		}
		
		// A new listener is attached on every bind, so a recycled cell always reports its current
		// position.
		viewHolder.rootView.setOnClickListener(new SelectItemClickListener(this, position));
		return convertView;
	}
	/**
	 * 设置默认勾选状态
	 *
	 */
	public void setDefaultCheck(int levelId){
		for(int i = 0; i < techLevels.size(); i++ ){
			// Every item whose levelid matches is selected, so duplicate ids leave several items
			// checked.
			if(techLevels.get(i).getLevelid() == levelId){
				techLevels.get(i).setSelect(true);
			}else{
				techLevels.get(i).setSelect(false);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setList(List<TechLevelBean> list)
	{
		// A null or empty list is ignored and the current list and selection stay as they were.
		if( null == list || list.size() == 0){
			return;
		}
		this.techLevels = list;
		notifyDataSetChanged();
	}

	/**
	 * Stays null until setCunstomOnItemClickLintener is called.
	 */
	TechLevelClickListener itemClickListener;// 第一步：声明自定义的接口

	// 第二步：定义接口
	public interface TechLevelClickListener {
	    void onItemclick(int levelId);
	}
	// 第三步：设置点击监听
	public void setCunstomOnItemClickLintener(TechLevelClickListener itemClickListener) {
	    this.itemClickListener = itemClickListener;
	}
	
	
	/**
	 * Looks up a cell's views once, when the cell is inflated, and is kept as the view's tag for
	 * reuse.
	 */
	public class TechLevelViewHolder{
		public final View rootView;
		public TextView titleView;
		public final ImageView checkIcon;
		public final RelativeLayout itemLayout;
		public TechLevelViewHolder(View rootView)
		{
			titleView = (TextView) rootView.findViewById(R.id.tv_tips);
			checkIcon = (ImageView) rootView.findViewById(R.id.iv_checked);
			itemLayout = (RelativeLayout) rootView.findViewById(R.id.ll_parent);
			this.rootView = rootView;
		}
	}
}
