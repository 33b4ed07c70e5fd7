/*
 * Binds a list of consumption records to rows inflated from card_con_detail_list_item and caches
 * each row's widgets in a ViewHolder kept in the view's tag. getView decides what a row shows from
 * several item fields: the badge state, the progress state, the project type that ProjTypeInRecord
 * derives from the service type, and the pay state. It also decides which buttons appear, using
 * the authority's delete flag, and attaches click listeners built from the adapter, the item and
 * the position. The other methods build MessageDialog or CommitInputDialog instances on the host
 * activity, or hand cancel and tip requests to HttpTaskExecutor. currentItem is read by
 * showTipDialog and must be set before that call.
 */
package com.valdatro.magician.adapter;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.CardConsumptionDetailsActivity;
import com.valdatro.magician.bean.CardConsumpBean;
import com.valdatro.magician.bean.PackageAuthorityBean;
import com.valdatro.magician.bean.PostTipListBean;
import com.valdatro.magician.constants.ProjTypeInRecord;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CommitInputDialog;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.MessageDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CardConsumptionAdapter extends BaseAdapter
{
	/**
	 * Display mode given by the caller; fixed for the adapter's lifetime.
	 */
	final int mode;

	/**
	 * Its isDelete flag decides whether the cancel buttons can appear at all.
	 */
	final PackageAuthorityBean authority;

	/**
	 * Two decimals with at least one integer digit, so 12.5 prints as "12.50" and 0.5 as "0.50".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	/**
	 * Written only while binding rows whose service type is -5 and only when delete is allowed, so
	 * it holds the value from the most recently bound such row.
	 */
	boolean canCancel = false;

	/**
	 * The constructor replaces this default with the caller's list reference, so the adapter shows
	 * that list itself, not a copy.
	 */
	List<CardConsumpBean> items = new ArrayList<>();

	OnOperateButtonClickListener operateListener;

	final CardConsumptionDetailsActivity activity;

	/**
	 * The record whose tip is being entered or edited; showTipDialog reads its price, order type,
	 * id, name and technician.
	 */
	CardConsumpBean currentItem;

	/**
	 * Looked up again from the activity on each cancelOrder call.
	 */
	CustomLoadingView loadingView;

	public CardConsumptionAdapter(List<CardConsumpBean> items, CardConsumptionDetailsActivity activity, PackageAuthorityBean authority, int mode)
	{
		this.items = items;
		this.activity = activity;
		this.authority = authority;
		this.mode = mode;
	}

	/**
	 * Size of the shared list; a null list passed to the constructor would make this throw.
	 */
	@Override public int getCount() {
		return this.items.size();
	}

	@Override public Object getItem(int i) {
		return this.items.get(i);
	}

	/**
	 * The position doubles as the id, so ids follow positions and shift when items are inserted or
	 * removed.
	 */
	@Override public long getItemId(int i) {
		return i;
	}

	@Override public View getView(final int i, View view, ViewGroup viewGroup) {
		final CardConsumpBean item = this.items.get(i);
		ViewHolder holder;
		// A fresh row is inflated with the application context and no parent, and its holder is
		// stored in the tag so recycled rows skip the findViewById calls.
		if (view == null) {
			view = View.inflate(AppLoader.getInstance(), R.layout.card_con_detail_list_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}

		// For a null item the recycled view is returned with whatever the previous row left in it.
		if (item != null) {
			final String courseTime = DateUtils.formatMomentTimeFormessage4(item.getCoursetime());
			String departureTime = DateUtils.formatMomentTimeFormessage4(item.getDeparturetime());
			// Shows a 1-based ordinal: position 0 shows "1".
			holder.orderNumber.setText("" + (i + 1));
			holder.projName.setText(item.getCommodity_name());

			// Badge states 1 to 3 each pick an image; any other value hides the badge, which also
			// clears a badge left on a recycled view.
			if (item.getOrdershowstate() == 1)
			{
				holder.zengImg.setVisibility(View.VISIBLE);
				holder.zengImg.setBackgroundResource(R.mipmap.activity_package_detail_sign_free);
			}
			else if (item.getOrdershowstate() == 2)
			{
				holder.zengImg.setVisibility(View.VISIBLE);
				holder.zengImg.setBackgroundResource(R.mipmap.sign_we);
			}
			else if (item.getOrdershowstate() == 3)
			{
				holder.zengImg.setVisibility(View.VISIBLE);
				holder.zengImg.setBackgroundResource(R.mipmap.sign_ji);
			}
			else
			{
				holder.zengImg.setVisibility(View.GONE);
			}

			holder.timeTv.setText(DateUtils.formatMomentTimeFormessage4(item.getCreate_time()));
			holder.priceTv.setText("单价：" + AppLoader.getInstance().getString(R.string.money_sign) + decimalFormat.format(item.getCommodity_price()));
			holder.numTv.setText("" + item.getNumber());
			holder.techNoTv.setText(item.getTechnician_no());
			holder.clockTypeTv.setText(item.getTechselecttype());
			holder.techLevelTv.setText(item.getLeveltitle());
			// Tip text formatted through the money_fomat string resource with the fee as a Float
			// argument; the TECH branch below may overwrite it.
			holder.tipTv.setText(AppLoader.getInstance().getString(R.string.money_fomat, Float.valueOf(item.getItem_fee())));
			holder.positionTv.setText(item.getPosition());
			holder.orderNoTv.setText(item.getCreate_by());
			holder.recommendNoTv.setText(item.getRefcode());
			holder.packageInfoTv.setText(item.getChild_item_info());
			holder.totalTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + decimalFormat.format(item.getSubtotal()));
			holder.remarkTv.setText(item.getRemark());

			// TextUtils.isEmpty treats null and "" alike, so a missing remark hides the whole
			// remark block.
			if (TextUtils.isEmpty(item.getRemark()))
				holder.remarkContent.setVisibility(View.GONE);
			else {
				holder.remarkContent.setVisibility(View.VISIBLE);
			}

			// The package info line is only shown when there is child item text.
			if (!TextUtils.isEmpty(item.getChild_item_info()))
			{
				holder.packageInfoTv.setVisibility(View.VISIBLE);
			} else {
				holder.packageInfoTv.setVisibility(View.GONE);
			}

			holder.cardNoTv.setText(item.getHand_card_no());
			// Status label and total block are reset before the state switch because the view may
			// carry another row's settings.
			holder.statuTv.setVisibility(View.VISIBLE);
			holder.totalLayout.setVisibility(View.GONE);
			setButtonBg(holder);
			// States 0 to 12 map to fixed labels and colours; 0 hides the label, and other values
			// keep it visible with the text already on the view.
			switch (item.getState())
			{
				case 0:
					holder.statuTv.setVisibility(View.GONE);
					break;
				case 1:
					holder.statuTv.setText("未安排技师");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
					break;
				case 2:
					holder.statuTv.setText("已安排技师");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
					break;
				case 3:
					holder.statuTv.setText("上钟");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
					break;
				case 4:
					holder.statuTv.setText("已下钟");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
					break;
				case 5:
					holder.statuTv.setText("已完成");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
					// Completed rows also grey the technician number.
					holder.techNoTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
					break;
				case 6:
					holder.statuTv.setText("待制作");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
					break;
				case 7:
					holder.statuTv.setText("制作中");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
					break;
				case 8:
					holder.statuTv.setText("已出品");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));

					break;
				case 9:
					holder.statuTv.setText("锁定");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));

					break;
				case 10:
					holder.statuTv.setText("消费中");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));

					break;
				case 11:
					holder.statuTv.setText("未完成");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.order_item_blue_color));
					break;
				case 12:
					holder.statuTv.setText("完成下单");
					holder.statuTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
					break;
			}
			// Extra-time totals are written only when the added count is positive.
			if (item.getAddnum() > 0) {
				holder.xuzhongTotalPriceTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + this.decimalFormat.format(item.getAddprice()));

				holder.xuzhongTotalNumTv.setText("" + item.getAddnum());
			}

			// Baseline visibility for every row; each project-type case below then shows or hides
			// the sections it needs.
			holder.feeTotal.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			holder.numTv.setVisibility(View.GONE);
			holder.positionContent.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.VISIBLE);
			holder.cardContainer.setVisibility(View.VISIBLE);
			holder.priceTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
			holder.timeTv.setVisibility(View.VISIBLE);
			holder.operateBtn.setVisibility(View.VISIBLE);
			holder.inputTipBtn.setVisibility(View.GONE);
			holder.feeTech.setVisibility(View.GONE);
			// The service type is mapped to a project category that chooses which detail sections
			// a row shows.
			switch (ProjTypeInRecord.getProjType(item.getServicetype()))
			{
				case TECH:
					// Order type 3 is shown as a tip line: the card and detail containers, operate
					// button, status and time are hidden and the tip button is shown instead.
					if (item.getOrdertype() == 3) {
						holder.container.setVisibility(View.GONE);
						holder.cardContainer.setVisibility(View.GONE);
						holder.operateBtn.setVisibility(View.GONE);
						holder.inputTipBtn.setVisibility(View.VISIBLE);
						holder.statuTv.setVisibility(View.GONE);
						holder.timeTv.setVisibility(View.GONE);
						// An id of "0" marks a tip line with no tip entered yet; getId must not
						// return null here.
						if (!item.getId().equals("0")) {
							holder.priceTv.setText("单价：" + AppLoader.getInstance().getString(R.string.money_sign) + this.decimalFormat.format(item.getCommodity_price()));
							holder.priceTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));

							holder.inputTipBtn.setText("修改小费");
							if (!TextUtils.isEmpty(item.getTechnician_no())) {
								holder.feeTech.setVisibility(View.VISIBLE);
								holder.feeTech.setText("技师：" + item.getTechnician_no());
							} else {
								holder.feeTech.setVisibility(View.GONE);
							}
							// While payment is in progress (pay state 3) the tip button is hidden
							// and the break leaves the whole type switch early.
							if (item.getPaystate() == 3) {
								holder.inputTipBtn.setVisibility(View.GONE);
								break;
							}
							holder.inputTipBtn.setVisibility(View.VISIBLE);
						} else {
							// Without a recorded tip the button offers entry, and the price slot
							// shows a "not entered" note in the price colour.
							holder.inputTipBtn.setText("输小费");
							holder.priceTv.setText("未输小费");
							holder.feeTech.setVisibility(View.VISIBLE);
							holder.feeTech.setText("技师：" + item.getTechnician_no());
							holder.priceTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
						}
					} else {
						holder.techContent.setVisibility(View.VISIBLE);
						holder.orderReceiveContent.setVisibility(View.GONE);
						holder.produceContent.setVisibility(View.GONE);
						holder.startTimeContent.setVisibility(View.GONE);
						holder.endTimeContent.setVisibility(View.GONE);
						// A null or empty technician number shows a not-arranged placeholder.
						if ((item.getTechnician_no() == null) || ("".equals(item.getTechnician_no()))) {
							holder.techNoTv.setText("未安排");
						} else {
							holder.techNoTv.setText(item.getTechnician_no());
						}
						item.getItem_fee();
						// Overwrites the earlier tip text with the money sign plus Java's float
						// text, so a fee of 5 prints as 5.0 rather than 5.00.
						holder.tipTv.setText(AppLoader.getInstance().getString(R.string.money_sign) + item.getItem_fee());
					}
					break;
				// Product rows use the course time as the order-received time and the departure
				// time as the produced time; each block hides when its formatted time is null or
				// empty, and each staff name hides when blank.
				case PRODUCT:
					if ((courseTime == null) || ("".equals(courseTime))){
						holder.orderReceiveContent.setVisibility(View.GONE);
					} else {
						holder.orderReceiveContent.setVisibility(View.VISIBLE);
						holder.acceptTimeTv.setText(courseTime);
						if ((item.getServiceadmin() == null) || ("".equals(item.getServiceadmin())))
							holder.acceptNoTv.setVisibility(View.GONE);
						else {
							holder.acceptNoTv.setText(item.getServiceadmin());
							holder.acceptNoTv.setVisibility(View.VISIBLE);
						}
					}
					if ((departureTime == null) || ("".equals(departureTime))){
						holder.produceContent.setVisibility(View.GONE);
					} else {
						holder.produceContent.setVisibility(View.VISIBLE);
						holder.produceTimeTv.setText(departureTime);
						if ((item.getPresentsadmin() == null) || ("".equals(item.getPresentsadmin())))
							holder.produceNoTv.setVisibility(View.GONE);
						else {
							holder.produceNoTv.setText(item.getPresentsadmin());
							holder.produceNoTv.setVisibility(View.VISIBLE);
						}
					}
					holder.techContent.setVisibility(View.GONE);
					holder.startTimeContent.setVisibility(View.GONE);
					holder.endTimeContent.setVisibility(View.GONE);
					// Product rows alone show the icon and the quantity.
					holder.icon.setVisibility(View.VISIBLE);
					holder.numTv.setVisibility(View.VISIBLE);
					break;
				// Function rows show start and end times; state 10 hides the end time and state 9
				// hides both.
				case FUNCTION:
					holder.startTimeContent.setVisibility(View.VISIBLE);
					holder.startTimeTv.setText(courseTime);
					holder.endTimeContent.setVisibility(View.VISIBLE);
					holder.endTimeTv.setText(departureTime);
					if (item.getState() == 10)
					{
						holder.endTimeContent.setVisibility(View.GONE);
					}
					else if (item.getState() == 9)
					{
						holder.endTimeContent.setVisibility(View.GONE);
						holder.startTimeContent.setVisibility(View.GONE);
					}
					holder.techContent.setVisibility(View.GONE);
					holder.orderReceiveContent.setVisibility(View.GONE);
					holder.produceContent.setVisibility(View.GONE);
					break;
				case PACKAGE:
					holder.techContent.setVisibility(View.GONE);
					holder.orderReceiveContent.setVisibility(View.GONE);
					holder.produceContent.setVisibility(View.GONE);
					holder.startTimeContent.setVisibility(View.GONE);
					holder.endTimeContent.setVisibility(View.GONE);
					// The tip total appears only for a non-zero fee, compared exactly against
					// 0.0F.
					if (item.getItem_fee() != 0.0F) {
						holder.feeTotal.setText("小费合计：" + AppLoader.getInstance().getString(R.string.money_fomat, Float.valueOf(item.getItem_fee())));
						holder.feeTotal.setVisibility(View.VISIBLE);
					}
					break;
				// Sauna rows hide every detail block, including the position.
				case SAUNA:
					holder.techContent.setVisibility(View.GONE);
					holder.orderReceiveContent.setVisibility(View.GONE);
					holder.produceContent.setVisibility(View.GONE);
					holder.startTimeContent.setVisibility(View.GONE);
					holder.endTimeContent.setVisibility(View.GONE);
					holder.positionContent.setVisibility(View.GONE);
					break;
			}
			// Pay states 0 to 3 set label and colour; other values leave the previous text.
			switch (item.getPaystate())
			{
				case 0:
					holder.payStatuTv.setText("未付");
					holder.payStatuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
					break;
				case 1:
					holder.payStatuTv.setText("已付");
					holder.payStatuTv.setTextColor(ColorUtils.GetColor(R.color.gray_font_color));
					break;
				case 2:
					holder.payStatuTv.setText("部分付");
					holder.payStatuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
					break;
				case 3:
					holder.payStatuTv.setText("付款中");
					holder.payStatuTv.setTextColor(ColorUtils.GetColor(R.color.price_text_color));
			}

			// Service type -5 rows always show the detail button; the package cancel button also
			// needs delete authority and a cancel flag of 1.
			if (item.getServicetype() == -5)
			{
				if (this.authority.isDelete())
				{
					if (item.getCancancle() == 1)
					{
						holder.detailBtn.setVisibility(View.VISIBLE);
						holder.cancelBtn.setVisibility(View.VISIBLE);
						holder.cancelBtn.setText("撤销套餐");
						this.canCancel = true;
					}
					else {
						holder.detailBtn.setVisibility(View.VISIBLE);
						holder.cancelBtn.setVisibility(View.GONE);
						this.canCancel = false;
					}
				}
				else
				{
					holder.detailBtn.setVisibility(View.VISIBLE);
					holder.cancelBtn.setVisibility(View.GONE);
				}
			}
			else if ((this.authority.isDelete()) && (item.getCancancle() == 1) && (item.getState() != 2) && (item.getState() != 3))
			{
				holder.detailBtn.setVisibility(View.GONE);
				holder.cancelBtn.setText("撤销项目");
				holder.cancelBtn.setVisibility(View.VISIBLE);
				holder.detailBtn.setVisibility(View.GONE);
			}
			else
			{
				holder.detailBtn.setVisibility(View.GONE);
				holder.cancelBtn.setVisibility(View.GONE);
			}

			// Listeners are rebuilt on every bind so a recycled row acts on its current item and
			// position, not on a previous row's.
			holder.detailBtn.setOnClickListener(new PackageDetailClickListener(this,item));
			holder.cancelBtn.setOnClickListener(new CancelPackageClickListener(this,item,i));
			holder.operateBtn.setOnClickListener(new ButtonClickListener(this,holder,i));
			holder.inputTipBtn.setOnClickListener(new CardConsumpClickListener(this,item,i));
		}
		return view;
	}

	public void setOnOperateButtonClick(OnOperateButtonClickListener listener) {
		this.operateListener = listener;
	}

	/**
	 * Applies the selector background and puts a down-triangle drawable at its intrinsic size on
	 * the right of the operate button.
	 */
	public void setButtonBg(CardConsumptionAdapter.ViewHolder holder) {
		holder.operateBtn.setBackgroundResource(R.drawable.button_bg_selector);

		final Drawable arrowDrawable = ColorUtils.GetDrawable(R.mipmap.triangle_down);

		holder.operateBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
	}

	/**
	 * Confirmation dialog without a title: the negative button dismisses it and the positive
	 * button carries the card number, order service id, package flag and check flag to
	 * ConfirmDialogClickListener; touching outside does not close it.
	 */
	public void showCustomDialog(String message, int gravity, String handCardNo, String orderServiceId, int isPackage, String negativeText, String positiveText, int isCheck) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this.activity);

		builder.setMessage(message);

		builder.hideTitle();

		builder.setGravity(gravity);

		builder.is_bule_backgroud();

		builder.setNegativeButton(negativeText, new DismissCustomDialogListener(this));

		builder.setPositiveButton(positiveText, new ConfirmDialogClickListener(this,isPackage,handCardNo,orderServiceId,isCheck));

		Dialog dialog = builder.create();

		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	/**
	 * Opens the tip input dialog for currentItem, preselecting a preset fee or prefilling a custom
	 * amount.
	 */
	public void showTipDialog(ArrayList<Object> feeOptions)
	{
		FeeSubmitListener submitListener = new FeeSubmitListener(this);
		int j = -1;

		// index of the preset fee matching the current price
		for (int i =0;i<feeOptions.size();i++)
		{
			if (((feeobj)feeOptions.get(i)).getValue() == this.currentItem.getCommodity_price())
				j = i;
		}

		// custom amount to prefill when no preset fee matches
		int k;
		// No prefill when a preset matched or for a tip line with no recorded tip; otherwise the
		// price is truncated, so a price of 25 with no matching preset gives k = 25, and 37.8
		// gives 37.
		if ((j != -1) ||
				((this.currentItem.getOrdertype() == 3) && (this.currentItem.getId().equals("0"))))
			k = -1;
		else {
			k =(int) this.currentItem.getCommodity_price();
		}

		// The title asks for the tip amount and the subtitle shows the project name with the
		// technician number on a second line.
		new CommitInputDialog(this.activity, 11, feeOptions, j, k, 2, 0, "请输入小费金额", this.currentItem.getCommodity_name() + "\n技师：" + this.currentItem.getTechnician_no(), false, false, submitListener, true).show();
	}

	/**
	 * Shows the loading view on the UI thread, then sends the cancel request when a network is
	 * available, or posts the error display otherwise.
	 */
	final void cancelOrder(int isPackage, String handCardNo, String orderServiceId, int isCheck) {

		if (activity != null)
			this.loadingView = ((CustomLoadingView)this.activity.findViewById(R.id.custom_loading_view));
		this.activity.runOnUiThread(new TransparentLoadingTask(this));

		if (NetworkUtils.hasNetWork())
			HttpTaskExecutor.executeHttpTask(new CancelOrderTask(this,handCardNo,orderServiceId,isPackage,isCheck));
		else
			this.activity.runOnUiThread(new ErrorDisplayTask(this));

	}

	/**
	 * Same sequence as the overload above, but with integer ids and the tasks that cancel all of
	 * an order's payment.
	 */
	final void cancelOrder(int orderServiceId, int shopId, int orderType)
	{
		if (activity != null) {
			loadingView = (CustomLoadingView) activity.findViewById(R.id.custom_loading_view);
		}

		activity.runOnUiThread(new ShowLoadingRunnable(this));
		if (NetworkUtils.hasNetWork()) {
			HttpTaskExecutor.executeHttpTask(new CancelAllOrderPayTask(this,orderServiceId,shopId,orderType));

		} else {
			activity.runOnUiThread(new CardConsumptionShowErrorRunnable(this));
		}
	}

	/**
	 * Cancel confirmation: "不撤销" only dismisses and "确定撤销" hands control to CancelOrderListener;
	 * outside touches are ignored.
	 */
	final void showCancelConfirmDialog(String message) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this.activity);

		builder.setMessage(message);

		builder.hideTitle();

		builder.setGravity(1);

		builder.is_bule_backgroud();

		builder.setNegativeButton("不撤销", new DismissDialogClickListener(this));

		builder.setPositiveButton("确定撤销", new CancelOrderListener(this));

		Dialog dialog = builder.create();

		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	/**
	 * Result message with a single "返回" button whose listener is a RefreshOnClickListener; the
	 * dialog cannot be closed by touching outside.
	 */
	final void showResultDialog(String message) {
		MessageDialog.Builder builder = new MessageDialog.Builder(this.activity);

		builder.setMessage(message);

		builder.hideTitle();

		builder.setColorString("#37BFC8");

		builder.setPositiveButton("返回", new RefreshOnClickListener(this));

		Dialog dialog = builder.create();

		dialog.setCanceledOnTouchOutside(false);

		dialog.show();
	}

	/**
	 * Submits the collected tips with their type through CardConsumptionInsertFeeTask.
	 */
	public void TipReadCallback(List<PostTipListBean> tipList, int type) {
		HttpTaskExecutor.executeHttpTask(new CardConsumptionInsertFeeTask(this, type, tipList));
	}

	/**
	 * The task takes the service id before the order service id, the reverse of this method's
	 * parameter order.
	 */
	public void getTipList(String cardNo,String projectName,String orderServiceId,int serviceId) {
		HttpTaskExecutor.executeHttpTask(new FetchFeeListTask(this, cardNo, projectName,serviceId,orderServiceId));
	}

	/**
	 * Receives the row position, the clicked view and that row's holder.
	 */
	public interface OnOperateButtonClickListener
	{
		void onBtnClick(int position, View view, CardConsumptionAdapter.ViewHolder holder);
	}

	/**
	 * Inner class, so each holder keeps a reference to its adapter; it caches every widget of one
	 * row.
	 */
	public class ViewHolder
	{
		ImageView zengImg;
		TextView projName;
		TextView payStatuTv;
		TextView timeTv;
		TextView orderNumber;
		TextView priceTv;
		TextView numTv;
		TextView techNoTv;
		TextView tipTv;
		TextView acceptNoTv;
		TextView acceptTimeTv;
		TextView produceNoTv;
		TextView produceTimeTv;
		TextView startTimeTv;
		TextView endTimeTv;
		TextView positionTv;
		TextView orderNoTv;
		TextView recommendNoTv;
		TextView totalTv;
		TextView statuTv;
		Button cancelBtn;
		Button detailBtn;
		LinearLayout techContent;
		LinearLayout orderReceiveContent;
		LinearLayout produceContent;
		LinearLayout startTimeContent;
		LinearLayout endTimeContent;
		TextView cardNoTv;
		LinearLayout totalLayout;
		LinearLayout xuzhongTotalPriceContent;
		LinearLayout xuzhongTotalNumContent;
		TextView xuzhongTotalNumTv;
		TextView xuzhongTotalPriceTv;
		TextView feeTotal;
		ImageView icon;
		LinearLayout positionContent;
		LinearLayout container;
		LinearLayout cardContainer;
		Button operateBtn;
		Button inputTipBtn;
		TextView clockTypeTv;
		TextView techLevelTv;
		TextView remarkTv;
		TextView packageInfoTv;
		LinearLayout remarkContent;
		TextView feeTech;

		/**
		 * Every id is looked up in the inflated row, so the layout must contain all of them for
		 * the casts to hold.
		 */
		public ViewHolder(View view) {
			this.zengImg = ((ImageView) view.findViewById(R.id.zeng_img));
			this.projName = ((TextView) view.findViewById(R.id.proj_name));
			this.payStatuTv = ((TextView) view.findViewById(R.id.pay_statu_tv));
			this.timeTv = ((TextView) view.findViewById(R.id.time_tv));
			this.orderNumber = ((TextView) view.findViewById(R.id.order_number));
			this.priceTv = ((TextView) view.findViewById(R.id.price_tv));
			this.numTv = ((TextView) view.findViewById(R.id.num_tv));
			this.techNoTv = ((TextView) view.findViewById(R.id.tech_no_tv));
			this.tipTv = ((TextView) view.findViewById(R.id.tip_tv));
			this.acceptNoTv = ((TextView) view.findViewById(R.id.accept_no_tv));
			this.acceptTimeTv = ((TextView) view.findViewById(R.id.accept_time_tv));
			this.produceNoTv = ((TextView) view.findViewById(R.id.produce_no_tv));
			this.produceTimeTv = ((TextView) view.findViewById(R.id.produce_time_tv));
			this.startTimeTv = ((TextView) view.findViewById(R.id.start_time_tv));
			this.endTimeTv = ((TextView) view.findViewById(R.id.end_time_tv));
			this.positionTv = ((TextView) view.findViewById(R.id.position_tv));
			this.orderNoTv = ((TextView) view.findViewById(R.id.order_no_tv));
			this.recommendNoTv = ((TextView) view.findViewById(R.id.recommend_no_tv));
			this.totalTv = ((TextView) view.findViewById(R.id.total_tv));
			this.statuTv = ((TextView) view.findViewById(R.id.statu_tv));
			this.cancelBtn = ((Button) view.findViewById(R.id.cancel_btn));
			this.detailBtn = ((Button) view.findViewById(R.id.detail_btn));
			this.techContent = ((LinearLayout) view.findViewById(R.id.tech_content));
			this.orderReceiveContent = ((LinearLayout) view.findViewById(R.id.order_receive_content));
			this.produceContent = ((LinearLayout) view.findViewById(R.id.produce_content));
			this.startTimeContent = ((LinearLayout) view.findViewById(R.id.start_time_content));
			this.endTimeContent = ((LinearLayout) view.findViewById(R.id.end_time_content));
			this.cardNoTv = ((TextView) view.findViewById(R.id.card_no_tv));
			this.totalLayout = ((LinearLayout) view.findViewById(R.id.total_layout));
			this.xuzhongTotalPriceContent = ((LinearLayout) view.findViewById(R.id.xuzhong_total_price_content));
			this.xuzhongTotalNumContent = ((LinearLayout) view.findViewById(R.id.xuzhong_total_num_content));
			this.xuzhongTotalNumTv = ((TextView) view.findViewById(R.id.xuzhong_total_num_tv));
			this.xuzhongTotalPriceTv = ((TextView) view.findViewById(R.id.xuzhong_total_price_tv));
			this.feeTotal = ((TextView) view.findViewById(R.id.fee_total));
			this.icon = ((ImageView) view.findViewById(R.id.icon));
			this.positionContent = ((LinearLayout) view.findViewById(R.id.position_content));
			this.container = ((LinearLayout) view.findViewById(R.id.container));
			this.cardContainer = ((LinearLayout) view.findViewById(R.id.card_container));
			this.operateBtn = ((Button) view.findViewById(R.id.operate_btn));
			this.inputTipBtn = ((Button) view.findViewById(R.id.input_tip_btn));
			this.clockTypeTv = ((TextView) view.findViewById(R.id.clock_type_tv));
			this.techLevelTv = ((TextView) view.findViewById(R.id.tech_level_tv));
			this.remarkTv = ((TextView) view.findViewById(R.id.remark_tv));
			this.packageInfoTv = ((TextView) view.findViewById(R.id.package_info_tv));
			this.remarkContent = ((LinearLayout) view.findViewById(R.id.remark_content));
			this.feeTech = ((TextView) view.findViewById(R.id.fee_tech));
		}
	}
}
