/*
 * Backs an expandable list in which each group is a card with its deposit and balance, and each
 * child is one consumed service on that card. Row views are inflated fresh on every call, and
 * their visibility, prices and checkbox states are rebuilt from the beans each time. Child buttons
 * open change-count and change-price popups, the tip icon starts a fee query, and a submitted fee
 * goes back out through TipReadCallback as an HTTP task. showTipDialog reads groupIndex,
 * childIndex and selectedBean, which must already point at the chosen child.
 */
package com.valdatro.magician.adapter;

import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.magician.bean.ConSumptionListBean;
import com.valdatro.magician.bean.ConSumptionListBean.InnerListBean;
import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.widget.ChangeNumPopup;
import com.valdatro.magician.widget.ChangePricePopup;
import com.valdatro.magician.widget.CommitInputDialog;
import com.valdatro.magician.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionListAdapter extends BaseExpandableListAdapter
{
	/**
	 * Package-visible so the helper runnables here, such as the one that dims the window, can
	 * reach the activity.
	 */
	CollectMoneyConsumptionDetailActivity activity;
	/**
	 * Index of the expanded group; this class only stores it and returns it through its accessors.
	 */
	private int mCurrentExpande = 0;
	/**
	 * The caller's list itself, not a copy, so the checkbox listeners and the views share the same
	 * beans.
	 */
	final List<ConSumptionListBean> groups;
	/**
	 * Set through setOnSelectChangeLintener; this class only stores it.
	 */
	OnSelectChangeListener selectChangeListener;

	public ConsumptionListAdapter(CollectMoneyConsumptionDetailActivity activity, List<ConSumptionListBean> groups)
	{
		this.activity = activity;
		this.groups = groups;
	}

	/**
	 * Opens the change-count popup centered on the main view, seeded with the item's order service
	 * id, title and current count; the id string is parsed with Integer.valueOf, so a non-numeric
	 * id throws NumberFormatException.
	 */
	public void ShowChangeNumPopWindow(final InnerListBean bean)
	{
		final ChangeNumPopup popup = new ChangeNumPopup(activity);
		popup.setData(Integer.valueOf(bean.getOrderserviceid()), bean.getServicetitle(), bean.getBuynum());
		// Runs 300 ms later, after showAtLocation below has already put the popup on screen.
		new Handler().postDelayed(new DimWindowRunnable(this), 300);
		// Both listeners are registered before the popup is shown, so they are in place from its
		// first frame.
		popup.setOnDismissListener(new PopupDismissListener(this));
		popup.setOnPostBtnClickListener(new MemberActionListener(this));
		popup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.CENTER, 0, 0);
	}

	public void ShowChangePriceWindow(final InnerListBean bean)
	{
		final ChangePricePopup popup = new ChangePricePopup(activity);
		// The last argument is the unit price: the sale price divided by the count, e.g. 90 over 3
		// gives 30; the second argument is fixed at 0.
		popup.setData(Integer.valueOf(bean.getId()), 0.0f, bean.getOrdertype(), bean.getServicetitle(), bean.getSaleprice() / bean.getBuynum());
		// Sets the window to alpha 0.5 after 300 ms, once the popup is showing.
		new Handler().postDelayed(new ChangePriceDimWindowRunnable(this), 300);
		popup.setOnDismissListener(new ChangePricePopupDismissListener(this));
		popup.setOnPostBtnClickListener(new MemberSelectListener(this));
		popup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Sends the chosen fees with the given order type as an InsertFeeTask handed to
	 * HttpTaskExecutor.
	 */
	public void TipReadCallback(List<PostTipListBean> prepostData,int orderType)
	{
		HttpTaskExecutor.executeHttpTask(new InsertFeeTask(this,orderType,prepostData));
	}
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return groups.get(groupPosition).getOrderlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are just positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		final InnerListBean bean;
		
		// A new row is inflated on each call, so every visibility, listener and checked state
		// below must be set explicitly.
		convertView = LayoutInflater.from(activity).inflate(R.layout.consump_inner_list_item, null);

		final TextView projNameText = (TextView) convertView.findViewById(R.id.proj_name_tv);
		TextView timeText = (TextView) convertView.findViewById(R.id.time_tv);
		TextView techNameText = (TextView) convertView.findViewById(R.id.tech_name);
		TextView remarkText = (TextView) convertView.findViewById(R.id.remark_tv);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_cb);
		TextView priceText = (TextView) convertView.findViewById(R.id.price_tv);
		TextView cardText = (TextView) convertView.findViewById(R.id.card_tv);
		TextView numText = (TextView) convertView.findViewById(R.id.num_tv);
		TextView payTypeText = (TextView) convertView.findViewById(R.id.pay_state_tv);

		ImageView tipBtn = (ImageView) convertView.findViewById(R.id.tip_img);
		LinearLayout techLayout = (LinearLayout) convertView.findViewById(R.id.tech_ll);
		LinearLayout numLayout = (LinearLayout) convertView.findViewById(R.id.num_ll);
		LinearLayout remarkLayout = (LinearLayout) convertView.findViewById(R.id.remark_ll);
		LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.date_ll);
		Button btnChangePrice = (Button) convertView.findViewById(R.id.btn_changeprice_id);
		Button btnChangeNum = (Button) convertView.findViewById(R.id.btn_changenum_id);
		RelativeLayout head_content = (RelativeLayout) convertView.findViewById(R.id.head_content);


		bean = groups.get(groupPosition).getOrderlist().get(childPosition);
		// The listener gets the bean itself and its group index, so a toggle reaches the shared
		// data and not just the view.
		checkBox.setOnClickListener(new ConsumeItemSelectListener(this,bean,groupPosition));
		// Hidden by default; only service class -2 below can show it.
		btnChangeNum.setVisibility(View.GONE);
		// Service class picks which of the technician row, count row and tip icon show: -1 shows
		// the technician only, -2 the count with an optional change-count button, -3 to -5 none,
		// and anything else the count, with the tip icon left as laid out.
		switch (bean.getServiceclass())
		{
			case -1:
				techLayout.setVisibility(View.VISIBLE);
				numLayout.setVisibility(View.GONE);
				tipBtn.setVisibility(View.GONE);
				break;
			case -2:
				tipBtn.setVisibility(View.GONE);
				techLayout.setVisibility(View.GONE);
				numLayout.setVisibility(View.VISIBLE);
				// Any nonzero value, not only 1, shows the button.
				if (bean.getUpdatenum() == 0)// 0 不可修改 1 可修改
				{
					btnChangeNum.setVisibility(View.GONE);
				}
				else
				{
					btnChangeNum.setVisibility(View.VISIBLE);
				}
				break;
			case -3:
				tipBtn.setVisibility(View.GONE);
				techLayout.setVisibility(View.GONE);
				numLayout.setVisibility(View.GONE);
				break;
			case -4:
				tipBtn.setVisibility(View.GONE);
				techLayout.setVisibility(View.GONE);
				numLayout.setVisibility(View.GONE);
				break;
			case -5:
				tipBtn.setVisibility(View.GONE);
				techLayout.setVisibility(View.GONE);
				numLayout.setVisibility(View.GONE);
				break;
			default:
				techLayout.setVisibility(View.GONE);
				numLayout.setVisibility(View.VISIBLE);
				break;
		}
		// The same flag rule applies to price for every service class: any nonzero value shows the
		// change-price button.
		if (bean.getUpdateprice() == 0)// 0 不可修改 1 可修改
		{
			btnChangePrice.setVisibility(View.GONE);
		}
		else
		{
			btnChangePrice.setVisibility(View.VISIBLE);
		}

		btnChangeNum.setOnClickListener(new ChangeNumClickListener(this,bean));
		btnChangePrice.setOnClickListener(new ChangePriceClickListener(this,bean));
		
		// Both branches set the same text; state 3 only switches its color from gray to the price
		// color.
		if (bean.getSevicestate() == 3)
		{
			payTypeText.setText("-" + bean.getServicestatename());
			payTypeText.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
		}
		else
		{
			payTypeText.setText("-" + bean.getServicestatename());
			payTypeText.setTextColor(ColorUtils.GetColor(R.color.gray_font_color));
		}

		// 3 小费

		if (bean.getOrdertype() == 3)
		{
			// Order type 3 is checked after the service-class switch, so its choices override it:
			// tip icon and technician shown; remark, count and date hidden.
			tipBtn.setVisibility(View.VISIBLE);
			remarkLayout.setVisibility(View.GONE);
			techLayout.setVisibility(View.VISIBLE);
			numLayout.setVisibility(View.GONE);
			dateLayout.setVisibility(View.GONE);
			bean.getId().equals("0");
		}
		else if (bean.getOrdertype() == 5)
		{
			// Order type 5 also overrides the switch: remark, technician and count hidden, with
			// the tip icon left as the switch set it.
			remarkLayout.setVisibility(View.GONE);
			techLayout.setVisibility(View.GONE);
			numLayout.setVisibility(View.GONE);
		}

		// A tip order whose id is still "0" shows a gray placeholder instead of a price; every
		// other row prints the sale price through money_fomat in the price color.
		if (bean.getOrdertype() == 3 && bean.getId().equals("0"))// 未输入小费
		{
			priceText.setText("未输小费");
			priceText.setTextColor(activity.getResources().getColor(R.color.gray_font_color));
		}
		else
		{
			priceText.setTextColor(activity.getResources().getColor(R.color.price_text_color));
			priceText.setText(activity.getResources().getString(R.string.money_fomat, bean.getSaleprice()));
		}
		
		// The tip handler gets positions rather than the bean, so it reads the row from groups
		// when tapped.
		tipBtn.setOnClickListener(new OrderItemClickListener(this,groupPosition,childPosition));
		
		if (bean.isSelect())
		{
			checkBox.setChecked(true);
		}
		else
		{
			checkBox.setChecked(false);
		}
		
		// State 3 is checked last, so it hides the tip icon even after order type 3 showed it, and
		// it locks the checkbox.
		if (bean.getSevicestate() == 3)
		{
			tipBtn.setVisibility(View.GONE);
			checkBox.setEnabled(false);
		}
		else
		{
			checkBox.setEnabled(true);
		}

		numText.setText("X" + bean.getBuynum());
		projNameText.setText(bean.getServicetitle());
		timeText.setText(bean.getAddtime());
		techNameText.setText(bean.getTech());
		remarkText.setText(bean.getRemark());
		cardText.setText(bean.getConsumptionlcard());
		
		// Only the last child of a group shows the bottom divider and hides the inner separator;
		// e.g. with 3 children only child 2 gets the divider.
		if (childPosition == groups.get(groupPosition).getOrderlist().size() - 1)
		{
			convertView.findViewById(R.id.divider_line_id).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.line).setVisibility(View.GONE);
		}
		else
		{
			convertView.findViewById(R.id.divider_line_id).setVisibility(View.GONE);
			convertView.findViewById(R.id.line).setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return groups.get(groupPosition).getOrderlist().size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		final ConSumptionListBean group;
		CheckBox checkBox;
		// Inflated fresh on every call, like the child rows.
		convertView = LayoutInflater.from(activity).inflate(R.layout.consump_list_item, null);
		group = groups.get(groupPosition);
		TextView cardeNoText = (TextView) convertView.findViewById(R.id.hand_card_no_tv);
		TextView remainDepText = (TextView) convertView.findViewById(R.id.remainDep_tv);
		TextView remainSumText = (TextView) convertView.findViewById(R.id.remainSum_tv);
		checkBox = (CheckBox) convertView.findViewById(R.id.check_cb);
		final View diliverLine = convertView.findViewById(R.id.diliver_line_id);
		// The group checkbox handler gets only the position and reads the group when clicked.
		checkBox.setOnClickListener(new ConsumeItemClickListener(this,groupPosition));
		checkBox.setChecked(groups.get(groupPosition).isSelect());
		// A group with no children shows its own divider, since no last child will draw one.
		if(groups.get(groupPosition).getOrderlist().size() == 0)
		{
			diliverLine.setVisibility(View.VISIBLE);
		}
		else
		{
			diliverLine.setVisibility(View.GONE);
		}
		cardeNoText.setText(groups.get(groupPosition).getLcardcode());
		remainDepText.setText(activity.getResources().getString(R.string.money_fomat, groups.get(groupPosition).getDeposit()));
		remainSumText.setText(activity.getResources().getString(R.string.money_fomat, groups.get(groupPosition).getBalance()));
		
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Starts a ServiceFeeQueryTask for one service on the given card.
	 */
	public void getTipList(String cardCode, String serviceTitle, String orderServiceId, int serviceId)
	{
		// The task takes serviceId before orderServiceId, the reverse of this method's parameter order.
		HttpTaskExecutor.executeHttpTask(new ServiceFeeQueryTask(this,cardCode,serviceTitle,serviceId,orderServiceId));
		
	}

	public int getmCurrentExpande()
	{
		return mCurrentExpande;
	}
	
	public void setOnSelectChangeLintener(OnSelectChangeListener listener)
	{
		selectChangeListener = listener;
	}
	
	public interface OnSelectChangeListener
	{
		
		public void onSelectChange(boolean haveSelect,int cardSelectSum,float haveSelectMoney);
	}
	
	public void setmCurrentExpande(int mCurrentExpande)
	{
		this.mCurrentExpande = mCurrentExpande;
	}
	

	/**
	 * Read by showTipDialog but never assigned in this class, so code elsewhere in the package
	 * must set them before the dialog opens.
	 */
	int groupIndex,childIndex;
	/**
	 * Must be the bean at groupIndex and childIndex: showTipDialog takes the tip check from it and
	 * the prices from the grouped lists.
	 */
	ConSumptionListBean.InnerListBean selectedBean;
	// 费用录入弹窗
	public void showTipDialog(ArrayList<Object> items)
	{

		TipSubmitCallback listener = new TipSubmitCallback(this);
		
		// Ends as the index of the last preset whose value equals the child's sale price, or -1;
		// e.g. presets 10, 20, 30 with a price of 20 give 1.
		int def = -1;
		for (int i = 0; i < items.size(); i++)
		{
			// Every item is cast to feeobj, so the list must hold only feeobj instances or a
			// ClassCastException follows.
			feeobj item = (feeobj)items.get(i);
			if (item.getValue() == groups.get(groupIndex).getOrderlist().get(childIndex).getSaleprice())
			{
				def = i;
			}
		}
		
		int customFee = -1;
		// A custom amount is prefilled only when no preset matched and the row is not an unentered
		// tip; the int cast drops any fraction, so 25.8 becomes 25.
		if (def == -1
			&& !(selectedBean.getOrdertype() == 3
				&& selectedBean.getId().equals("0")))
		{
			customFee = (int)groups.get(groupIndex).getOrderlist().get(childIndex).getSaleprice();
		}
		
		// The dialog's title line joins the service title and the technician name.
		CommitInputDialog dialog = new CommitInputDialog(activity,
			11, items, def, customFee,
			2, 0, "请输入小费金额",
			groups.get(groupIndex).getOrderlist().get(childIndex).getServicetitle()
				+ "\n技师："
				+ groups.get(groupIndex).getOrderlist().get(childIndex).getTech(),
			false, false, listener, true);
		
		dialog.show();
	}
	
	/**
	 * Shows a message with a single back button handled by DismissAndReloadListener; touching
	 * outside does not close it.
	 */
	final void showMessageDialog(String message)
	{
		MessageDialog.Builder mBuilder = new MessageDialog.Builder(activity);
	
		Dialog dialog;
		mBuilder.setMessage(message);
		mBuilder.hideTitle();
		mBuilder.setColorString("#37BFC8");
		mBuilder.setPositiveButton("返回", new DismissAndReloadListener(this));
		dialog = mBuilder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
