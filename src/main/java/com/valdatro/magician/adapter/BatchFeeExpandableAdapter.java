/*
 * Shows an expandable list in which each group is one card, labelled with its card number, and
 * each child is one service project under that card. Each child row holds a grid of preset fee
 * options, drawn by the inner TipGridAdapter, and a manual fee entry field. Grid taps go to
 * FeeSelectClickListener. FeeFocusChangeListener changes the shared child beans when the entry
 * field gains or loses focus. Those listeners read the package-visible children list directly, so
 * it must stay parallel to groups: children.get(g) holds the projects of groups.get(g).
 */
package com.valdatro.magician.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.BatchFeeChildBean;
import com.valdatro.magician.bean.BatchFeeParentBean;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.widget.CustomEdittext;

import java.util.ArrayList;

public class BatchFeeExpandableAdapter extends BaseExpandableListAdapter{

	/**
	 * Used to inflate the group, child and grid-item layouts.
	 */
	private Context context;
	//父
	private ArrayList<BatchFeeParentBean> groups;
	
	//子&&父
	ArrayList<ArrayList<BatchFeeChildBean>> children;

	/**
	 * Keeps the given list objects as they are, so changes a caller makes to them show up on the
	 * next notifyDataSetChanged.
	 */
	public BatchFeeExpandableAdapter(Context context,ArrayList<BatchFeeParentBean> groups,
                                     ArrayList<ArrayList<BatchFeeChildBean>> children){
		super();
		this.context=context;
		this.groups=groups;
		this.children=children;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
		// A recycled row keeps its views in a ChildViewHolder tag, so each view is looked up only
		// once, when the row is first inflated.
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.batch_fee_listchild,null);
			holder.gridView=(GridView) convertView.findViewById(R.id.gv_items);
			holder.projNameView=(TextView) convertView.findViewById(R.id.proj_name_id);
			holder.editText=(CustomEdittext) convertView.findViewById(R.id.et_input);
			convertView.setTag(holder);
		}else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// A new grid adapter is built on every bind because a recycled row may now belong to a
		// different group and child pair; reusing the old one would show the wrong fee list.
		final TipGridAdapter tipGridAdapter = new TipGridAdapter(groupPosition,childPosition,holder.editText);
		holder.gridView.setAdapter(tipGridAdapter);
		holder.projNameView.setText(children.get(groupPosition).get(childPosition).getProj_name());
		//手动输入
		if (children.get(groupPosition).get(childPosition).getClickState() == 2) {
			// A clickState of 2 marks a manually entered fee, which is shown as a whole number: a
			// feeValue of 120.0 appears as "120".
			holder.editText.setText(( (int)(children.get(groupPosition).get(childPosition).getFeeValue())) + "");
		}else {
			// Clears the field so a recycled row does not keep the text typed into another child.
			holder.editText.setText("");
		}
		// Replaced on each bind so that focus changes update the child now shown in this row, not
		// the one the row showed before.
		holder.editText.setOnFocusChangeListener(
				new FeeFocusChangeListener(this,groupPosition,childPosition,holder)
		);
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.batch_fee_listitem,null);
			holder.cardView=(TextView) convertView.findViewById(R.id.card_id);
			holder.dividerView=convertView.findViewById(R.id.diliver_line_id);
			convertView.setTag(holder);
		}else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		// Prefixes the card number with a fixed label.
		holder.cardView.setText("锁牌："+groups.get(groupPosition).getCard_no());

		
		// Only the first group has no divider line above it; every later group shows one.
		if (groupPosition == 0) {
			holder.dividerView.setVisibility(View.GONE);
		}else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns false so child rows are never selected as a whole; input happens only through
		// the grid items and the entry field.
		return false;
	}
	
	/**
	 * Replaces both parallel lists together and redraws, which keeps group and child indexes in
	 * step.
	 */
	public void setAdapter(ArrayList<BatchFeeParentBean> groups,ArrayList<ArrayList<BatchFeeChildBean>> children){
		this.groups=groups;
		this.children=children;
		notifyDataSetChanged();
	}
	/*
	 *子
	 */
	class ChildViewHolder{
		GridView gridView;
		TextView projNameView;
		CustomEdittext editText;
	}
	
	/**
	 * 父
	 */
	class GroupViewHolder{
		TextView cardView;
		View dividerView;
	}
	
	/**
	 * Lists the fee options of one child, given by groupIndex and childIndex, and reads them from
	 * the outer adapter's children list on every call, so it always shows the current data.
	 */
	class TipGridAdapter extends BaseAdapter{
		
		CustomEdittext editText;
		int groupIndex;
		int childIndex;
		final BatchFeeExpandableAdapter batchAdapter = BatchFeeExpandableAdapter.this;

		public TipGridAdapter(int groupPosition, int childPosition,CustomEdittext editText) {
			this.groupIndex=groupPosition;
			this.childIndex=childPosition;
			this.editText=editText;
		}
		
		@Override
		public int getCount() {
			return children.get(groupIndex).get(childIndex).getFeelist().size();
		}

		@Override
		public Object getItem(int position) {
			return children.get(groupIndex).get(childIndex).getFeelist().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * View.setBackground needs API level 16, which is why this method is marked for that
		 * level.
		 */
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			Object item = children.get(groupIndex).get(childIndex).getFeelist().get(position);
			TipViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_tip_chose, null);
				holder = new TipViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (TipViewHolder) convertView.getTag();
			}

			// A null fee item keeps whatever label the recycled view had before; the check mark is
			// always hidden here.
			if (item != null) {
				holder.textView.setText(item.toString());
				holder.checkedView.setVisibility(View.INVISIBLE);
			}
			if (children.get(groupIndex).get(childIndex).isSelect()) {
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
				holder.textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
			} else {
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame_01));
				holder.textView.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
			}
			// Runs after the project-level style block and overwrites it, so each fee item's own
			// isselect flag decides the final background and text colour.
			if (((feeobj) children.get(groupIndex).get(childIndex).getFeelist().get(position)).isIsselect()) {
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_selected_with_frame));
				holder.textView.setTextColor(context.getResources().getColor(R.color.item_txt_color_selected));
			} else {
				holder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_btn_normal_with_frame_01));
				holder.textView.setTextColor(context.getResources().getColor(R.color.order_item_blue_color));
			}

			// Each grid cell gets its own listener that knows its position in the fee list.
			convertView.setOnClickListener(
					new FeeSelectClickListener(this,position)
			);
			return convertView;
		}
		
		/**
		 * Caches the child views of one grid cell so that a recycled cell skips the findViewById
		 * lookups.
		 */
		public class TipViewHolder {
	        public TextView textView;
	        public final ImageView checkedView;
	        public final RelativeLayout parentLayout;
	        public final View itemView;

	        public TipViewHolder(View itemView) {
	            this.textView = (TextView) itemView.findViewById(R.id.tv_tips);
	            this.checkedView = (ImageView) itemView.findViewById(R.id.iv_checked);
	            this.parentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_parent);
	            this.itemView = itemView;
	        }
	    }
	}

}
