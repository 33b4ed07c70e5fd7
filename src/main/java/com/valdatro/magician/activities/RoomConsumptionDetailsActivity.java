/*
 * Shows one room's details and records: a coloured header with the room's status, two tabs
 * (consumption and appointment records) and a status-dependent order button, plus a popup menu of
 * the extra modules the user is allowed to use. onCreate must call loadAuthorities before
 * initView, because loadAuthorities reads the room bean from the launching intent, fills the
 * header and sets canOrder, visibleModules and operatingAuthors, and initView then builds the tabs
 * and buttons from those values. The order button either asks the server for the room's hold
 * record (through PreorderResultHandler, which opens a confirmation dialog) or opens another
 * activity.
 */
package com.valdatro.magician.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.AuthorityModuleAdapter;
import com.valdatro.magician.adapter.OrderPagerAdapter;
import com.valdatro.magician.bean.AuthorityModuleBean;
import com.valdatro.magician.bean.CustomerTelBean;
import com.valdatro.magician.bean.OperatingAuthorBean;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.RoomConsumHeadBean;
import com.valdatro.magician.constants.RoomStatus;
import com.valdatro.magician.fragments.RoomAppointmentRecordByDayFragment;
import com.valdatro.magician.fragments.RoomConsumptionByDayFragment;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.LevelListInfo;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.CustomPopupWindow;
import com.valdatro.magician.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the click listener for the order button and the right-hand title view; the
 * page-change callbacks below are empty.
 */
public class RoomConsumptionDetailsActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

  private TabLayout tabLayout;
  private ViewPager viewPager;

  /**
   * Holds exactly two fragments in a fixed order: index 0 is the consumption list and index 1 is
   * the appointment list. onActivityResult depends on this order.
   */
  List<Fragment> mFragments;
  private OrderPagerAdapter tabAdapter;

  private Button orderButton;
  /**
   * The titles pair with mFragments by index, so the two must be reordered together.
   */
  private String[] tabTitles;

  /**
   * Passed unchanged as the type argument when the consumption fragment is created. Nothing in
   * this class changes it from 0. appointmentType below is used the same way for the second
   * fragment.
   */
  int consumptionType = 0;

  int appointmentType = 0;

  /**
   * 由启动页面传入的房间信息bean
   */
  QueryRoomBean roomBean = new QueryRoomBean();

  /**
   * Collects module beans in the order they appear in the purview list. Entries whose name is
   * empty are never added, but the same id can be added twice if it appears twice.
   */
  List<AuthorityModuleBean> authorityModules = new ArrayList<>();

  /**
   * Stays null when the purview list is null or empty, and initView then hides the right title
   * view. Otherwise it holds the collected modules in a fixed order, and it backs the popup grid.
   */
  List<AuthorityModuleBean> visibleModules;

  CustomPopupWindow popupWindow;

  private Button distributeCardButton;

  /**
   * Becomes true only when loadAuthorities finds child id 50000105 under 500001. While it is
   * false, initView hides the order button.
   */
  private boolean canOrder = false;

  TextView roomNoText;

  private TextView roomTypeText;

  private TextView statusText;

  private TextView surplusTimeText;

  /**
   * Starts with the two appointment operations added by loadAuthorities. Ids are kept unique by
   * putOperatingAuthorBean. The getter returns the live list, so callers see later enable changes.
   */
  List<OperatingAuthorBean> operatingAuthors = new ArrayList<>();

  public List<OperatingAuthorBean> getOperatingAuthorBeans() {
    return operatingAuthors;
  }

  private CustomLoadingView loadingView;

  public CustomLoadingView getmLoadingView() {
    return loadingView;
  }

  /**
   * Must run after loadAuthorities, because it reads roomBean, visibleModules and canOrder, all of
   * which that method sets. onCreate skips it when there is no network, and then no tabs or
   * fragments exist.
   */
  final void initView() {

    tabTitles = new String[]{"消费记录", "预约记录"};
    orderButton = (Button) findViewById(R.id.order_btn);
    orderButton.setOnClickListener(this);
    viewPager = (ViewPager) findViewById(R.id.vp_coupons);
    tabLayout = (TabLayout) findViewById(R.id.tabs);
    // Binding before the adapter is set lets the TabLayout take its tab labels from the adapter
    // once it is attached below.
    tabLayout.setupWithViewPager(viewPager);
    mFragments = new ArrayList<>();

    // Both fragments receive the room id taken from the intent's bean. If that extra was absent,
    // roomBean is null at this point.
    mFragments.add(RoomConsumptionByDayFragment.newInstance(roomBean.getRoom_id(), consumptionType, roomBean.getRoom_no()));
    mFragments.add(RoomAppointmentRecordByDayFragment.newInstance(roomBean.getRoom_id(), appointmentType));
    tabAdapter = new OrderPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
    viewPager.setAdapter(tabAdapter);
    tabLayout.addOnTabSelectedListener(new RoomTabSelectedListener(this));

    // The right title view becomes a menu icon only when at least one permitted module is visible.
    // Its text is cleared so that only the drawable shows.
    if (visibleModules == null || visibleModules.size() == 0) {
      getTv_right().setVisibility(View.GONE);
    } else {
      getTv_right().setText("");
      getTv_right().setVisibility(View.VISIBLE);
      getTv_right().setOnClickListener(this);

      Drawable img_icon = getResources().getDrawable(R.mipmap.nav_cache);
      getTv_right().setCompoundDrawablesWithIntrinsicBounds(null, null, img_icon, null);
      getTv_right().setCompoundDrawablePadding(10);
    }
    // The button is only hidden here and never shown again, so its visibility comes from the
    // permissions alone. Its action depends on the room status (see onClick).
    if (!canOrder) {
      orderButton.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwards the result to both fragments by position, in the order built in initView.
    mFragments.get(0).onActivityResult(requestCode, resultCode, data);
    mFragments.get(1).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // Branches on the status read from the intent bean at load time. A held room first asks the
      // server for its hold record, and the follow-up happens asynchronously in
      // PreorderResultHandler.
      case R.id.order_btn: {
        //不同状态不同功能
        if (roomBean.getRoom_status() == RoomStatus.PREORDER.getValue()) {
          requestRoomPreorder(roomBean.getRoom_id());
        } else if (roomBean.getRoom_status() == RoomStatus.OCCUPY.getValue()
            || roomBean.getRoom_status() == RoomStatus.REST.getValue()
            || roomBean.getRoom_status() == RoomStatus.STAY.getValue()) {
          // Reads a separate RoomBean from the "bean" extra, which is a different key from the
          // "roomBean" extra used for the header. This local shadows the field inside the branch
          // only.
          RoomBean roomBean = getIntent().getParcelableExtra("bean");
          Intent intent = new Intent(this, ReceptionRoomSelectPositionActivity.class);
          intent.putExtra("KEY_ROOM_ID", roomBean.getRoom_id());
          intent.putExtra("KEY_ROOM_TYPE_NAME", roomBean.getRoom_type_name());
          intent.putExtra("KEY_ROOM_NO", roomBean.getRoom_no());
          intent.putExtra("bean", roomBean);
          startActivity(intent);
        } else {
          //跳入客户下单列表
          Intent intent = new Intent(this, OrderSelectProjectActivity.class);
          // Reached for every other status, including FREE, LOCKED, WAIT_CLEAN and WAIT_REPAIR.
          // The room number from the header bean is passed along.
          intent.putExtra("KEY_TECHNICIAN_WAY", 1);
          intent.putExtra("KEY_ROOM_NO", roomBean.getRoom_no());
          startActivity(intent);

        }
      }
      break;
      // Inflates a new popup view on each click and attaches it to the main RelativeLayout for
      // layout parameters without adding it. The grid inside is filled from visibleModules.
      case R.id.tv_my_right:
        //弹出权限菜单
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main);
        View inflate = inflater.inflate(R.layout.new_pop, mainLayout, false);
        setupPopupView(inflate);

        // The popup is focusable but does not close on outside touch. Closing through the cover
        // view is wired in setupPopupView.
        popupWindow = new CustomPopupWindow.PopupBuilder(this)
            .setView(inflate)
            .setOnDissmissListener(new RoomConsumptionDismissListener(this))
            .setTouchable(true)
            .setOutsideTouchable(false)
            .setFocusable(true)
            .setAnimationStyle(R.style.popwin_anim_style)
            .create()
            .showAsDropDown(getTv_right());

        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_consumption_details);
    // The loading view has to be found before loadAuthorities runs, because that method calls
    // dismiss on it when the intent carries a room bean.
    loadingView = (CustomLoadingView) findViewById(R.id.mask_id);
    setTitle("房间消费详情");
    AppLoader.counter = 3;
    distributeCardButton = (Button) findViewById(R.id.distri_card_id);
    distributeCardButton.setOnClickListener(new RoomDistributeClickListener(this));
    // Fills the header and the permission fields that initView reads next.
    loadAuthorities();
    loadingView.setmReloadCallback(new RoomConsumptionReloadListener(this));
    // Without a network, only the header built by loadAuthorities is shown, along with the error
    // state of the loading view. The tabs are not built.
    if (NetworkUtils.hasNetWork()) {
      initView();
    } else {
      loadingView.showError();
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * 增加操作权限，同一id只添加一次
   */
  public void putOperatingAuthorBean(final int parent_module_id, final String name, boolean clickable) {

    // Counts the existing entries with the same id and adds a new one only when the count is zero.
    // For example, a second call with 50000106 does nothing, even if it passes a different name or
    // clickable value.
    if (operatingAuthors != null) {
      int temp = 0;
      for (int i = 0; i < operatingAuthors.size(); i++) {
        if (operatingAuthors.get(i).getId() == parent_module_id) {

          temp++;
        }
      }
      if (temp == 0) {
        OperatingAuthorBean operatingAuthorBean = new OperatingAuthorBean(name, parent_module_id, clickable);
        operatingAuthors.add(operatingAuthorBean);
      }
    }
  }

  /**
   * Refreshes the header from a server head bean and dismisses the loading view. A null bean
   * leaves everything unchanged. Unlike the initial header, it colours the order button text as
   * well. It has no REST or STAY case and does not change the visibility of the remaining-time
   * text.
   */
  public void setUpHeadView(RoomConsumHeadBean headBean) {
    if (headBean != null) {
      //成功
      loadingView.dismiss();
      //头部处理
      roomNoText.setText(headBean.getRoom_no());
      roomTypeText.setText(headBean.getRoom_type_name());
      switch (RoomStatus.getRoomStatus(headBean.getRoom_status())) {
        case FREE:
          statusText.setText("空净");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_free));
          orderButton.setTextColor(ColorUtils.GetColor(R.color.room_statu_free));

          break;
        case OCCUPY:
          statusText.setText("占用");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_occupy));
          orderButton.setTextColor(ColorUtils.GetColor(R.color.room_statu_occupy));

          break;
        case LOCKED:
          statusText.setText("锁定");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_lock));
          orderButton.setTextColor(ColorUtils.GetColor(R.color.room_statu_lock));

          break;
        case WAIT_CLEAN:
          statusText.setText("待扫");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_dirty));
          orderButton.setTextColor(ColorUtils.GetColor(R.color.room_statu_dirty));

          break;
        case WAIT_REPAIR:
          statusText.setText("维修");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_fix));
          orderButton.setTextColor(ColorUtils.GetColor(R.color.room_statu_fix));

          break;
        case PREORDER:
          statusText.setText("留房");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_book));
          orderButton.setTextColor(ColorUtils.GetColor(R.color.room_statu_book));
          break;

        default:
          break;
      }
      // Servicetime is cast to int before formatting, so any fractional part is dropped.
      surplusTimeText.setText(formatSurplusTime(headBean.getSurplustime(), (int) headBean.getServicetime()));



    }
  }

  /**
   * Sets enable to true on every entry with this id. The name argument is not read, and an id that
   * is not in the list changes nothing.
   */
  private void setOperatingAuthorEnabled(int id, String name) {
    for (int i = 0; i < operatingAuthors.size(); i++) {
      if (operatingAuthors.get(i).getId() == id) {
        operatingAuthors.get(i).setEnable(true);
      }
    }
  }

  /**
   * The orderID argument is not used in the dialog text. Only the room number and the phone hint
   * are shown.
   */
  private void showReservedRoomDialog(int orderID, String mobile) {
    String phoneHint = "";
    // Adds a hint only when the mobile is non-empty and not "0000". The hint shows the last four
    // characters, so "5551234" becomes "1234".
    if (!TextUtils.isEmpty(mobile) && !TextUtils.equals("0000", mobile)) {

      if (!TextUtils.isEmpty(mobile)) {
        phoneHint = "客户手机后4位为" + mobile.substring(mobile.length() - 4);
      }
    }
    String message = roomBean.getRoom_no() + "号房间当前处于【留房】状态，" + phoneHint + "请和客人确认留房记录";

    MessageDialog.Builder builder = new MessageDialog.Builder(this);
    builder.setMessage(message);
    builder.hideTitle();
    builder.is_bule_backgroud();
    builder.setNegativeButton("取消入单",
        new RoomConsumptionKeepRoomDismissListener(this));
    builder.setPositiveButton("确定入单",
        new RoomConsumptionDetailsClickListener(this));
    Dialog dialog = builder.create();
    // Touching outside does not dismiss the dialog, so the user has to pick one of the two
    // buttons.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  private void loadAuthorities() {
    //默认加入预约操作权限，未启用
    putOperatingAuthorBean(50000106, "修改预约", false);
    putOperatingAuthorBean(50000107, "取消预约", false);
    // Permissions come from the stored user info. Only top-level entries with id 500001 are
    // examined, and their children decide which modules, flags and operations apply.
    ArrayList<LevelListInfo> purview_list = MagicianUserInfo.getInstance(AppLoader.getInstance()).getPurview_list();
    if (purview_list != null) {
      if (purview_list.size() > 0) {
        if (purview_list != null && purview_list.size() > 0) {
          for (int i = 0; i < purview_list.size(); i++) {
            switch (purview_list.get(i).getParent_module_id()) {
              case 500001:
                for (int j = 0; j < purview_list.get(i).getChild_list().size(); j++) {
                  switch (purview_list.get(i).getChild_list().get(j).getParent_module_id()) {
                    case 50000101:
                      // createModuleBean returns null when the child's name is empty, so such
                      // entries are skipped. Ids 50000101–50000104 and 50000118 are handled this
                      // way.
                      AuthorityModuleBean authorityModuleBean = createModuleBean(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());

                      if (authorityModuleBean != null) {
                        authorityModules.add(authorityModuleBean);
                      }
                      break;
                    case 50000102:
                      AuthorityModuleBean authorityModuleBean2 = createModuleBean(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());

                      if (authorityModuleBean2 != null) {
                        authorityModules.add(authorityModuleBean2);
                      }
                      break;
                    case 50000103:
                      AuthorityModuleBean authorityModuleBean3 = createModuleBean(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());

                      if (authorityModuleBean3 != null) {
                        authorityModules.add(authorityModuleBean3);
                      }
                      break;
                    case 50000104:
                      AuthorityModuleBean authorityModuleBean4 = createModuleBean(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());

                      if (authorityModuleBean4 != null) {
                        authorityModules.add(authorityModuleBean4);
                      }
                      break;
                    case 50000105:
                      // This id does not become a module. It only allows the order button to be
                      // shown.
                      canOrder = true;
                      break;
                    // Ids 50000106 and 50000107 only enable the entries that were added disabled
                    // at the top of this method. Any other id that appears is ignored.
                    case 50000106:
                      setOperatingAuthorEnabled(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());
                      break;
                    case 50000107:
                      setOperatingAuthorEnabled(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());
                      break;
                    case 50000118:
                      AuthorityModuleBean authorityModuleBean6 = createModuleBean(purview_list.get(i).getChild_list().get(j).getParent_module_id(), purview_list.get(i).getChild_list().get(j).getParent_module_name());

                      if (authorityModuleBean6 != null) {
                        authorityModules.add(authorityModuleBean6);
                      }
                      break;
                    default:
                      break;
                  }

                }
                break;
              default:
                break;
            }
          }

          //按固定的模块顺序排列
          visibleModules = new ArrayList<>();
          // Rebuilds the list in the fixed order 50000103, 50000104, 50000101, 50000102, 50000118,
          // keeping duplicates. For example, a purview order of 101, 118, 103 gives 103, 101, 118.
          for (int i = 0; i < authorityModules.size(); i++) {
            if (authorityModules.get(i).getModule_id() == 50000103) {
              visibleModules.add(authorityModules.get(i));
            }
          }
          for (int i = 0; i < authorityModules.size(); i++) {
            if (authorityModules.get(i).getModule_id() == 50000104) {
              visibleModules.add(authorityModules.get(i));
            }
          }
          for (int i = 0; i < authorityModules.size(); i++) {
            if (authorityModules.get(i).getModule_id() == 50000101) {
              visibleModules.add(authorityModules.get(i));
            }
          }
          for (int i = 0; i < authorityModules.size(); i++) {
            if (authorityModules.get(i).getModule_id() == 50000102) {
              visibleModules.add(authorityModules.get(i));
            }
          }
          for (int i = 0; i < authorityModules.size(); i++) {
            if (authorityModules.get(i).getModule_id() == 50000118) {
              visibleModules.add(authorityModules.get(i));
            }
          }
        }

      }
    }
    //头部展示参数初始化
    Intent intent = getIntent();
    // Replaces the default empty bean set at the field declaration. If the extra is missing,
    // roomBean becomes null and the header below is left unfilled.
    roomBean = intent.getParcelableExtra("roomBean");
    //此处加入找到view的id
    roomNoText = (TextView) findViewById(R.id.room_no);
    roomTypeText = (TextView) findViewById(R.id.room_type);
    statusText = (TextView) findViewById(R.id.statu_tv);
    surplusTimeText = (TextView) findViewById(R.id.surplustime_tv);
    headContent = (RelativeLayout) findViewById(R.id.head_content);
    // Dismisses the loading view as soon as a room bean is present, so the header appears without
    // waiting for the network.
    if (roomBean != null) {
      loadingView.dismiss();

      roomNoText.setText(roomBean.getRoom_no());
      roomTypeText.setText(roomBean.getRoom_type_name());
      // The remaining-time text is hidden by default and shown again only for OCCUPY, but its text
      // is still set below for every status.
      surplusTimeText.setVisibility(View.GONE);
      switch (RoomStatus.getRoomStatus(roomBean.getRoom_status())) {
        case FREE:
          statusText.setText("空净");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_free));
          break;
        case OCCUPY:
          statusText.setText("占用");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_occupy));
          surplusTimeText.setVisibility(View.VISIBLE);
          break;
        case LOCKED:
          statusText.setText("锁定");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_lock));
          break;
        case WAIT_CLEAN:
          statusText.setText("待扫");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_dirty));
          break;
        case WAIT_REPAIR:
          statusText.setText("维修");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_fix));
          break;
        case PREORDER:
          statusText.setText("留房");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_statu_book));
          break;
        case REST:
          statusText.setText("休息");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_state_rest));
          break;
        case STAY:
          statusText.setText("住房");
          headContent.setBackgroundColor(ColorUtils.GetColor(R.color.room_state_stay));
          break;
        default:
          break;
      }
      // Uses the same formatting as setUpHeadView, from the bean's surplustime and servicetime.
      surplusTimeText.setText(formatSurplusTime(roomBean.getSurplustime(), (int) roomBean.getServicetime()));
    }

  }

  private RelativeLayout headContent;

  /**
   * Returns null when the name is empty, and callers use that to drop the module. The id is stored
   * whether or not the name is valid.
   */
  private AuthorityModuleBean createModuleBean(int moduleId, String module_des) {

    AuthorityModuleBean module = new AuthorityModuleBean();
    module.setModule_id(moduleId);
    module.setModule_name(module_des);

    if (org.apache.http.util.TextUtils.isEmpty(module.getModule_name())) {
      return null;
    }
    return module;
  }

  /**
   * Scales the first argument by 60 and subtracts servicetime. The difference is then split into
   * whole hours (/3600) and leftover minutes (/60). For example, time 90 and servicetime 1800 give
   * 3600, which is "剩余1小时0分钟". Time 10 and servicetime 0 give 600, which is "剩余10分钟".
   */
  private String formatSurplusTime(int time, int servicetime) {
    int result = 0;
    result = time * 60 - servicetime;
    int hour = result / 3600;
    int min = (result - hour * 60 * 60) / 60;
    // When both hours and minutes round down to zero (any difference below 60), an empty string is
    // returned and the text shows nothing.
    if (Math.abs(hour) == 0) {
      if (Math.abs(min) == 0) {
        return "";
      } else {
        return "剩余" + min + "分钟";

      }
    } else {
      return "剩余" + hour + "小时" + min + "分钟";

    }
  }

  /**
   * Holds the activity only through a WeakReference, so a request still pending does not keep a
   * finished activity in memory. Messages that arrive after the activity is collected are dropped.
   */
  private static class PreorderResultHandler extends TypedHandler {
    WeakReference<RoomConsumptionDetailsActivity> activityRef;

    public PreorderResultHandler(RoomConsumptionDetailsActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      RoomConsumptionDetailsActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      NetInfo netInfo = (NetInfo) msg.obj;
      // The type is set to 1 by requestRoomPreorder just before the request is sent. Every other
      // type is ignored.
      switch (getCurrentType()) {
        case 1:
          if (activity.loadingView.isShowing()) {
            activity.loadingView.dismiss();
          }
          // Code 0 is parsed into a CustomerTelBean and opens the confirmation dialog. A parse
          // result of null shows the error view.
          if (netInfo.getCode() == 0) {
            CustomerTelBean customer = JSON.parseObject(netInfo.getData(), CustomerTelBean.class);
            if (customer != null) {
              activity.showReservedRoomDialog(customer.getOrderid(), customer.getMobile());

            } else {
              activity.loadingView.showError();
            }
          } else if (netInfo.getCode() == -100) {
            // Code -100 shows the server's message as a toast. Any other code only hides the
            // loading view.
            ToastMessages.showCustomMessage(netInfo.getMsg());
          }

          break;
        default:
          break;
      }
    }
  }

  /**
   * Created with this while the activity is being constructed, and reused for every preorder
   * request.
   */
  PreorderResultHandler resultHandler = new PreorderResultHandler(this);

  /**
   * 查询该房间的留房信息
   */
  private void requestRoomPreorder(int roomid) {
    // Without a network, no request is made and the error view is shown. Otherwise a transparent
    // loading overlay covers the screen until the handler dismisses it.
    if (NetworkUtils.hasNetWork()) {

      loadingView.showLoading();
      loadingView.setTransparentMode(2);
      HashMap<String, Object> params = new HashMap<>();
      params.put("roomid", roomid);
      // Must be set before the request is sent so that handleMessage takes its case-1 branch.
      resultHandler.setCurrentType(1);
      HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api1.9.3/pre/getroompre.aspx", params, resultHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    } else {
      loadingView.showError();
    }
  }

  /**
   * Binds the popup grid to visibleModules, so the grid shows the permitted modules in the fixed
   * order built by loadAuthorities.
   */
  private void setupPopupView(View view) {
    GridView gv = (GridView) view.findViewById(R.id.gv);
    View cover_view = (View) view.findViewById(R.id.cover_view);
    AuthorityModuleAdapter pop_auth_moudle_adapter = new AuthorityModuleAdapter(this, visibleModules, "");
    gv.setAdapter(pop_auth_moudle_adapter);
    gv.setOnItemClickListener(new RoomConsumptionItemClickListener(this));
    // Replaces the default selector with a transparent one, so tapping a cell shows no highlight.
    // The horizontal spacing is 10dp converted to pixels for the current screen.
    gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
    gv.setHorizontalSpacing(DensityUtils.dp2px(this, 10));
    gv.setOnItemClickListener(new RoomConsumptionModuleItemClickListener(this));
    // A tap on the cover view goes to a separate listener, which is the only close path wired
    // here, because outside touches are disabled.
    cover_view.setOnClickListener(new RoomDetailsClickListener(this));
  }

}
