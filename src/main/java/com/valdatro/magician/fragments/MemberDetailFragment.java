/*
 * Shows one member's card details in a pull-to-refresh list with a header, and lets the user
 * change the member's phone or card status. selectInitData starts loading: requestData posts
 * member_id to the card info endpoint, and DetailResponseCallback fills the header and a key-value
 * list through populateDetails. Edits go through updateMemberInfo, which posts member_id, a phone
 * and memberStatus to the modify endpoint, with ModifyResponseCallback handling the reply.
 * Refresh, reload, header buttons, the status popup and the phone dialog each use separate
 * listener classes built with this fragment.
 */
package com.valdatro.magician.fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.bean.KeyValueBean;
import com.valdatro.magician.bean.MemberDetailBean;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.HttpRequests;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.WindowUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberDetailFragment extends BaseMemberFragment {
    /**
     * Bundle keys written by newInstance(int, String): param1 holds the member id and param2 the
     * phone string, and onCreate reads both back.
     */
    private static final String       ARG_PARAM1 = "param1";
    private static final String       ARG_PARAM2 = "param2";

    CustomLoadingView loadingView;

    MemberDetailBean  memberDetail;
    PullToRefreshListView          listView;
    private View      rootView;
    private int       initialMemberId;
    private String    extraParam;
    private View      headerView;
    public String     defaultText = "";
    CustomPopupWindow filterPopup;

    /**
     * Id sent with every request. It is copied from the arguments in onCreate and stays 0 when the
     * fragment was built without arguments.
     */
    int               memberId;
    /**
     * Status value that updateMemberInfo sends; starts at 0.
     */
    int               memberStatus = 0;
    /**
     * Set only after the first selectInitData load has been requested; later calls take the
     * refresh branch instead.
     */
    private boolean   firstLoadDone = false;

    public MemberDetailFragment() {
        // Required empty public constructor
    }

    private void firstTimeLoad() {
        refreshData();
    }

    public static MemberDetailFragment newInstance() {
        return new MemberDetailFragment();
    }

    public static MemberDetailFragment newInstance(int memberId, String phone) {
        MemberDetailFragment fragment = new MemberDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, memberId);
        args.putString(ARG_PARAM2, phone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts only member_id. The reply, which may be a MemberDetailBean, a NetInfo or null, goes to
     * DetailResponseCallback.
     */
    final void requestData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("member_id", memberId);
        HttpRequests.getRequestSyn("https://service.example/api/ucard/ucardinfo.aspx", map,
                new DetailResponseCallback(), MemberDetailBean.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initialMemberId = getArguments().getInt(ARG_PARAM1);
            extraParam = getArguments().getString(ARG_PARAM2);
            memberId = initialMemberId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are built once. A reused rootView is detached from its old parent before being
        // returned, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_member_detail, container,
                    false);
            initViews();
        }
        else {
            ViewParent p = rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void selectInitData() {
        // A status of -1 shows the error view and skips the request entirely.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            loadingView.showError();
        }
        else if (firstLoadDone) {
            // Both remaining branches end in requestData; the first call also records that the
            // first load is done.
            refreshData();
        } else {
            // 第一次加载数据
            firstTimeLoad();
            firstLoadDone = true;
        }
    }
    /**
     * Runs once, right after inflation. The loading view stays up until a response dismisses it,
     * and the header is added before any adapter is set on the list.
     */
    private void initViews() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_member);
        listView.getRefreshableView().setDividerHeight(0);
        listView.setOnRefreshListener(new MemberDetailRefreshListener(this));
        loadingView = (CustomLoadingView) rootView
                .findViewById(R.id.loading_view);
        loadingView.showLoading();
        loadingView.setmReloadCallback(new MemberDetailReloadListener(this));

        headerView = View.inflate(getContext(), R.layout.member_detail_header, null);
        TextView change_but_id = (TextView) headerView.findViewById(R.id.change_but_id);
        TextView change_status_but_id = (TextView) headerView.findViewById(R.id.change_status_but_id);
        change_but_id.setOnClickListener(new MemberDetailChangePhoneClickListener(this));
        change_status_but_id.setOnClickListener(new MemberDetailChangeStatusClickListener(this));
        listView.getRefreshableView().addHeaderView(headerView);
    }

    /**
     * Reached by both the first load and later refreshes.
     */
    final void refreshData() {
        requestData();
    }

    /**
     * Inflates the status chooser, wires its four buttons through bindFilterActions, dims the
     * activity window to half alpha, then shows the popup at the bottom centre. The shown popup is
     * kept in filterPopup.
     */
    final void showFilterPopup() {
        View filterView = LayoutInflater.from(getContext()).inflate(
                R.layout.member_select_fltrate_layout, (ViewGroup) rootView.getParent(), false);

        bindFilterActions(filterView);

        WindowUtils.setWindowAlpha(getActivity(), 0.5f);

        filterPopup = new CustomPopupWindow.PopupBuilder(getActivity())
                .setView(filterView).setOnDissmissListener(new MemberDetailDismissListener(this))
                .setTouchable(true).setOutsideTouchable(false).setFocusable(true)
                .setAnimationStyle(R.style.mypopwindow_anim_style).create()
                .showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onButtonPressed(Uri uri) {

    }

    /**
     * Builds a title-blank dialog with an edit box. The positive listener receives the builder as
     * well as this fragment. Outside touches do not close it, so only its buttons can.
     */
    final void showPhoneEditDialog() {
        MessageDialog.Builder message = new MessageDialog.Builder(getActivity());
        message.setEdit("请输入新的手机号");
        message.setEditTextInputType(2);
        message.setTitle(" ");
        message.is_bule_backgroud();
        message.setNegativeButton("取消", new MemberDetailDialogListener(this));
        message.setPositiveButton("确定", new MemberDetailEditDialogListener(this, message));
        Dialog dialog = message.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A null detail shows the error view. In the header, the phone button is hidden when
     * isupdatemobile is 0, and sex 0 shows 男 while anything else shows 女.
     */
    private void populateDetails() {
        if (memberDetail == null) {
            loadingView.showError();
            return;
        }
        if (headerView != null) {
            TextView change_but_id = (TextView) headerView.findViewById(R.id.change_but_id);
            if (memberDetail.getIsupdatemobile() == 0) {
                change_but_id.setVisibility(View.GONE);
            } else {
                change_but_id.setVisibility(View.VISIBLE);
            }
            ((TextView) headerView.findViewById(R.id.card_num_id)).setText("会员卡号："+memberDetail.getCard_no()+"");
            ((TextView) headerView.findViewById(R.id.member_phone_id)).setText("会员手机："+memberDetail.getTelephone()+"");
            ((TextView) headerView.findViewById(R.id.member_name_id)).setText("会员姓名："+memberDetail.getMember_name()+"");
            ((TextView) headerView.findViewById(R.id.member_sex_id)).setText("性别："+(memberDetail.getSex()==0?"男":"女"));
            ((TextView) headerView.findViewById(R.id.card_name_id)).setText("卡类型："+memberDetail.getCard_type()+"");
            ((TextView) headerView.findViewById(R.id.card_type_id)).setText("卡模式："+memberDetail.getCard_group_type()+"");

            TextView card_status_id = (TextView) headerView.findViewById(R.id.card_status_id);
            ((TextView) headerView.findViewById(R.id.card_balance_id)).setText("卡折扣："+memberDetail.getDiscount()+"%");
            // Only statuses 1, 2 and 4 set text and colour; any other status leaves the label as
            // the layout had it.
            if (memberDetail.getStatus() == 1) {
                card_status_id.setText("正常");
                card_status_id.setTextColor(ColorUtils.GetColor(R.color.black));
            } else if (memberDetail.getStatus() == 2) {
                card_status_id.setText("冻结");
                card_status_id.setTextColor(ColorUtils.GetColor(R.color.lock_status_color));
            } else if (memberDetail.getStatus() == 4) {
                card_status_id.setText("过期");
                card_status_id.setTextColor(ColorUtils.GetColor(R.color.silver));
            }
            ((TextView) headerView.findViewById(R.id.card_integral_id)).setText("卡积分："+memberDetail.getIntegral());
            ((TextView) headerView.findViewById(R.id.card_shop_id)).setText("开卡门店："+memberDetail.getCard_shop_name()+"");
            ((TextView) headerView.findViewById(R.id.card_oprmtime_id)).setText("开卡日期："+memberDetail.getOpen_card_date()+"");
            ((TextView) headerView.findViewById(R.id.card_overtime_id)).setText("过期日期："+memberDetail.getEnd_card_date()+"");
        }
        // card_model 1 adds balance, count and totals rows first, and every member gets the
        // credential, email, address and remark rows. A key of 空格 marks a spacer row, drawn by
        // DetailAdapter as a gap.
        List<KeyValueBean> details = new ArrayList<>();
        if (memberDetail.getCard_model() == 1) {
            details.add(new KeyValueBean("账面余额：", "￥" + memberDetail.getBalance()));
            details.add(new KeyValueBean("实际余额：", "￥" + memberDetail.getReal_price()));
            details.add(new KeyValueBean("赠送余额：", "￥" + memberDetail.getFree_real_price()));
            details.add(new KeyValueBean("本店赠送余额：", "￥" + memberDetail.getLocal_free_real_price()));
            details.add(new KeyValueBean("可用次数：", "" + memberDetail.getRemaintimes()));
            details.add(new KeyValueBean("空格", ""));
            details.add(new KeyValueBean("累计充值金额：", "￥" + memberDetail.getFill_price_all()));
            details.add(new KeyValueBean("累计消费金额：", "￥" + memberDetail.getConpay_numsume_price_all()));
            details.add(new KeyValueBean("累计充次项目：", memberDetail.getTotaltimes() + "个"));
            details.add(new KeyValueBean("累计扣除计次：", memberDetail.getTotalusetimes() + "个"));
            details.add(new KeyValueBean("空格", ""));
        }
        details.add(new KeyValueBean("证件类型：", memberDetail.getCredentials_type_name()));
        details.add(new KeyValueBean("证件号码：", memberDetail.getCredentials_no()));
        details.add(new KeyValueBean("空格", ""));
        details.add(new KeyValueBean("电子邮件：", memberDetail.getEmail()));
        details.add(new KeyValueBean("联系地址：", memberDetail.getAddress()));
        details.add(new KeyValueBean("会员备注：", memberDetail.getRemark()));
        // A new adapter is set on each load instead of updating the old one.
        listView.setAdapter(new DetailAdapter(details));
    }

    /**
     * Phone and memberStatus always travel together, so a phone change also resends the current
     * memberStatus.
     */
    void updateMemberInfo(String phone) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("member_id", memberId);
        map.put("telephone", phone);
        map.put("status", memberStatus);
        HttpRequests.getRequestSyn("https://service.example/api/ucard/modifyucard.aspx", map,
                new ModifyResponseCallback(), MemberDetailBean.class);
    }
    private void bindFilterActions(View rootView) {

        TextView membercard_normal_id = (TextView) rootView.findViewById(R.id.membercard_normal_id);
        TextView membercard_drop_id = (TextView) rootView.findViewById(R.id.membercard_drop_id);
        TextView member_freeze_id = (TextView) rootView.findViewById(R.id.member_freeze_id);
        TextView cancel_tv = (TextView) rootView.findViewById(R.id.cancel_tv);

        membercard_normal_id.setOnClickListener(new MemberDetailNormalStatusClickListener(this));

        member_freeze_id.setOnClickListener(new MemberDetailFreezeStatusClickListener(this));
        membercard_drop_id.setOnClickListener(new MemberDetailDropStatusClickListener(this));
        cancel_tv.setOnClickListener(new MemberDetailDismissClickListener(this));
    }

    public class DetailAdapter extends BaseDataAdapter<KeyValueBean, String> {

        public DetailAdapter(List<KeyValueBean> items) {
            super(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A spacer row has no text. It is a plain layout 10dp high, filled with the background
            // colour.
            if (items.get(position).getKey().equals("空格")) {
                view = new RelativeLayout(AppLoader.getInstance());
                // List rows take AbsListView.LayoutParams; the 10dp height is converted to pixels
                // for the current density.
                view.setLayoutParams(
                        new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtils.dp2px(AppLoader.getInstance(), 10)));
                view.setBackgroundColor(ColorUtils.GetColor(R.color.background_color));
            }
            else {
                view = LayoutInflater.from(AppLoader.getInstance()).inflate(
                        R.layout.member_detail_item, parent, false);
                TextView tv_key = (TextView) view.findViewById(R.id.tv_key);
                TextView tv_value = (TextView) view.findViewById(R.id.tv_value);
                tv_key.setText(items.get(position).getKey());
                tv_value.setText(items.get(position).getValue());
            }
            return view;
        }

    }

    /**
     * A null or NetInfo reply shows the no-content view, a bean with member_id of 0 or less shows
     * the error view, and any other bean is drawn. Each of these cases ends the pull-to-refresh.
     * Any other reply type only dismisses the loading view.
     */
    public class DetailResponseCallback implements ResultCallback {
        @Override
        public void SynDealwithFunc(Object resultObj) {
            loadingView.dismiss();
            if (resultObj == null || resultObj instanceof NetInfo) {
                listView.onRefreshComplete();
                loadingView.showNoContent();
            }
            else if (resultObj instanceof MemberDetailBean) {
                listView.onRefreshComplete();
                memberDetail = (MemberDetailBean) resultObj;
                if (memberDetail.getMember_id() <= 0) {
                    loadingView.showError();
                }
                else {
                    populateDetails();
                }
            }
        }

    }

    public class ModifyResponseCallback implements ResultCallback {

        @Override
        public void SynDealwithFunc(Object resultObj) {
            loadingView.dismiss();
            // Code 0 toasts success and code -100 toasts the server's message; a null reply or any
            // other code shows nothing.
            if (resultObj == null || resultObj instanceof NetInfo) {
                NetInfo netInfo = (NetInfo) resultObj;
                if (netInfo != null && netInfo.getCode() == 0) {
                    ToastMessages.showCustomMessage("保存成功");
                }
                else if (netInfo != null && netInfo.getCode() == -100) {
                    ToastMessages.showCustomMessage(netInfo.getMsg());
                }
            }
            else if (resultObj instanceof MemberDetailBean) {
                ToastMessages.showCustomMessage("保存成功");
                NetInfo netInfo = (NetInfo) resultObj;
                if (netInfo.getCode() == 0) {
                    ToastMessages.showCustomMessage("保存成功");
                    requestData();
                }
                else if (netInfo.getCode() == -100) {
                    ToastMessages.showCustomMessage(netInfo.getMsg());
                }
            }

        }
    }

}
