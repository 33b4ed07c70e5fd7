/*
 * Grid of rooms with a three-column filter bar for room type, floor and room status. onCreate sets
 * the room-list URL and a parameter map with all three filters at -1, and hands this fragment to
 * the base as the filter bar's initializer. initPopView fills the three columns from shop data and
 * a fixed status list, each headed by an "all" entry with id -1. A pick goes through
 * ZoneFilterSelectHandler, which updates the matching selected id and refreshes. onCreateView sets
 * the square cell width, and RoomItemViewCallback reads that width and uses formatDuration.
 */
package com.valdatro.magician.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.bean.RoomBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.PopSelectionInitializer;
import com.valdatro.magician.holder.PanelHolder;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.widget.PopSelectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueryRoomFragment
        extends DownClockBaseFragment<QueryRoomBean, PanelHolder, RoomBean>
        implements PopSelectionInitializer {

    private String paramValue1;
    private String paramValue2;

    int itemWidth;

    private final int modeSimple = 1;

    private final int modeDetailed = 2;

    private int listMode = modeDetailed;

    /**
     * These ids are written by ZoneFilterSelectHandler and start at -1, the id the "all" entries
     * carry. So the first request and an "all" pick send the same values.
     */
    int selectedRoomTypeId = -1;
    int selectedFloorId = -1;
    int selectedRoomStatus = -1;

    private ArrayList<ZoneFilterBean> roomTypeFilters;
    private ArrayList<ZoneFilterBean> floorFilters;
    private ArrayList<ZoneFilterBean> statusFilters;

    public static QueryRoomFragment newInstance(String param1, String param2) {
        QueryRoomFragment fragment = new QueryRoomFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public QueryRoomFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    /**
     * 初始化筛选条选择弹出层
     */
    @Override
    public void initPopView(PopSelectionView view) {
        // The columns are labelled with the names of their "all" entries, and setDefault below
        // repeats the same three labels.
        view.initView(3, "全部房类", "全部楼层", "全部房态");
        view.setOnPopSelectItemListener(new ZoneFilterSelectHandler(this));

        // This must run before the three setters below, because the filter list fields stay null
        // until it builds them.
        loadFilterData();

        view.setLeftDatas(roomTypeFilters);
        view.setMiddDatas(floorFilters);
        view.setRightDatas(statusFilters);

        view.setDefault("全部房类", "全部楼层", "全部房态");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramValue1 = getArguments().getString("param1");
            paramValue2 = getArguments().getString("param2");
        }

        setmUrl("https://appshop.example/api2.0/room/roomlist.aspx");
        HashMap<String, Object> mParam = new HashMap<>();
        // These keys must match the ones ZoneFilterSelectHandler uses when it rebuilds the map.
        mParam.put("room_type_id", selectedRoomTypeId);
        mParam.put("floor_id", selectedFloorId);
        mParam.put("room_status", selectedRoomStatus);
        setParam(mParam);

        setDebug(false);
        setUserVisibleHint(true);

        // Passes this fragment to the base as the PopSelectionInitializer for the filter bar.
        super.setPopSelectShow(true, this);
        super.setListType(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.setPull_status(PullToRefreshBase.Mode.BOTH);
        dataCallback = new RoomToQueryConverter(this);

        // For example, a 1080-pixel display with a 15-pixel margin gives (1080 - 15) / 3 - 15 =
        // 340 pixels. RoomItemViewCallback uses this value as both the width and the height of
        // each cell.
        int width = DensityUtils.getDisplayWidth(getActivity());
        int margin = DensityUtils.dip2px(getActivity(), 5.0F);

        // three items per row
        itemWidth = (width - margin) / 3 - margin;
        super.setCallfunc(new RoomItemViewCallback(this));
        super.setmMartinLeft(DensityUtils.dip2px(getActivity(), 5.0F));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Scales total by 60, subtracts leave, divides back by 60 and splits the result into hours and
     * minutes. Total 90 with leave 1800 gives (5400 - 1800) / 60 = 60, which is 1 hour 0 minutes.
     * Total 1 with leave 600 gives -9, so only "-9" minutes is shown. A zero result returns an
     * empty string.
     */
    final String formatDuration(int total, int leave) {
        int value = (total * 60 - leave) / 60;
        int hour = value / 60;
        int minute = value % 60;
        String durationText = "";
        if (Math.abs(hour) != 0) {
            durationText += hour + "小时" + minute + "分钟";
        } else if (Math.abs(minute) != 0) {
            durationText += minute + "分钟";
        }
        return durationText;
    }

    private void loadFilterData() {
        // Each of the three lists starts with an id -1 "all" entry, so picking it sets that filter
        // back to the initial request value.
        roomTypeFilters = new ArrayList<>();
        ZoneFilterBean allRoomFilterBean = new ZoneFilterBean();
        allRoomFilterBean.setId(-1);
        allRoomFilterBean.setName("全部房类");
        roomTypeFilters.add(allRoomFilterBean);

        // Room types and floors come from MagicianShopInfo in its order. Names and ids are copied
        // into parallel arrays, then into filter beans one index at a time.
        List<RoomTypeBean> roomTypes =
                MagicianShopInfo.getInstance(AppLoader.getInstance()).getAllRoomTypes();

        String[] name = new String[roomTypes.size()];
        int[] id = new int[roomTypes.size()];

        for (int i = 0; i < roomTypes.size(); i++) {
            name[i] = roomTypes.get(i).getRoom_type_name();
            id[i] = roomTypes.get(i).getRoom_type_id();
        }


        for (int i = 0; i < name.length; i++) {
            ZoneFilterBean bean = new ZoneFilterBean();
            bean.setName(name[i]);
            bean.setId(id[i]);
            roomTypeFilters.add(bean);
        }

        floorFilters = new ArrayList<>();
        ZoneFilterBean allFloorFilterBean = new ZoneFilterBean();
        allFloorFilterBean.setId(-1);
        allFloorFilterBean.setName("全部楼层");
        floorFilters.add(allFloorFilterBean);

        List<FloorBean> floorBeanList = MagicianShopInfo.getInstance(AppLoader.getInstance()).getFloorList();
        String[] floorName = new String[floorBeanList.size()];
        int[] floorId = new int[floorBeanList.size()];
        for (int i = 0; i < floorBeanList.size(); i++) {
            floorName[i] = floorBeanList.get(i).getFloor_name();
            floorId[i] = floorBeanList.get(i).getFloor_id();
        }

        for (int i = 0; i < floorName.length; i++) {
            ZoneFilterBean bean = new ZoneFilterBean();
            bean.setName(floorName[i]);
            bean.setId(floorId[i]);
            floorFilters.add(bean);
        }


        statusFilters = new ArrayList<>();
        String[] statusName = new String[]{"空净", "占用", "待扫", "留房", "维修", "锁定",
                "休息", "住房"};

        // statusId is paired with statusName by index, so both arrays must keep the same order and
        // length.
        int[] statusId = new int[]{0, 1, 3, 5, 4, 2, 6, 7};
        ZoneFilterBean allStatusFilterBean = new ZoneFilterBean();
        allStatusFilterBean.setId(-1);
        allStatusFilterBean.setName("全部房态");
        statusFilters.add(allStatusFilterBean);

        for (int i = 0; i < statusName.length; i++) {
            ZoneFilterBean bean = new ZoneFilterBean();
            bean.setName(statusName[i]);
            bean.setId(statusId[i]);
            statusFilters.add(bean);
        }
    }

    @Override
    public void onButtonPressed(Uri uri) {
    }

}
