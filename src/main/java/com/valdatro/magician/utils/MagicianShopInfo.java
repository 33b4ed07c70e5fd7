/*
 * Keeps the shop id, several typed lists and a member-card action map in one process-wide object
 * that is persisted to SharedPreferences through ObjectPersistence. getInstance loads that object
 * from the store on first use, or creates an empty one and saves it at once. After that, every
 * setter replaces one field and writes the whole object back. Getters return the live collections,
 * so changes made to them in place reach storage only when some setter next saves the object.
 */
package com.valdatro.magician.utils;

import android.content.Context;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.ClassBean;
import com.valdatro.magician.bean.CommodityTypeBean;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.MemberCardTypeBean;
import com.valdatro.magician.bean.RoomTypeBean;
import com.valdatro.magician.bean.ShopTypeBean;
import com.valdatro.magician.bean.TeamBean;
import com.valdatro.magician.bean.TechLevelBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述:    店铺信息
 */
public class MagicianShopInfo implements Serializable {
    /**
     * Preferences file and key that getInstance checks and that every save uses; if either
     * changes, existing stored data is no longer found and an empty instance is created instead.
     */
    private static final String STORE_DAT = "shopInfo.dat";
    private static final String STORE_KEY = "shopInfo";
    private static final long serialVersionUID = 19840902L;
    /**
     * Null until the first getInstance call; every setter saves this field rather than this, so
     * getInstance must have run before any setter is used.
     */
    private static MagicianShopInfo shopInfoInstance;//保存信息的实例
    private List<RoomTypeBean>   roomTypes                  = new ArrayList<>();
    private List<RoomTypeBean>   allRoomTypes               = new ArrayList<>();
    private List<CommodityTypeBean>  commodityTypes         = new ArrayList<>();
    private List<FloorBean>      floorList                  = new ArrayList<>();
    private List<ShopTypeBean>   shopTypeList               = new ArrayList<>();
    private List<MemberCardTypeBean> memberCardTypeBeanList = new ArrayList<>();
    private List<TeamBean>           teamBeanList           = new ArrayList<>();
    private List<ClassBean>          classBeanList          = new ArrayList<>();
    private List<TechLevelBean>      techLevelList          = new ArrayList<>();
    private LinkedHashMap<Integer, String> MemberCardActionTypeList   = new LinkedHashMap<>();
    private  int shopId;
    /**
     * 单例模式
     *
     * @param context 上下文
     */
    public static MagicianShopInfo getInstance(Context context) {
        if (shopInfoInstance == null) {
            // The default "null" marks a missing entry, so a key that holds the text null is
            // treated the same way and leads to a fresh instance.
            if (!context.getSharedPreferences(STORE_DAT, Context.MODE_PRIVATE)
                        .getString(STORE_KEY, "null").equals("null")) {
                shopInfoInstance = (MagicianShopInfo) new ObjectPersistence()
                                                          .GetMessageData(STORE_DAT, context, STORE_KEY);
            } else {
                // Saving the empty instance right away means the next process start finds an entry
                // and takes the load branch.
                shopInfoInstance = new MagicianShopInfo();
                new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, context, STORE_KEY);
            }
        }
        return shopInfoInstance;
    }

    /**
     * Getters hand back the stored collection itself, not a copy; callers that change it in place
     * change the cached object directly.
     */
    public  List<RoomTypeBean>   getAllRoomTypes()               {
        return allRoomTypes;
    }

    public  List<ClassBean>          getClassBeanList()          {
        return classBeanList;
    }

    public  List<CommodityTypeBean>  getCommodityTypes()         {
        return commodityTypes;
    }

    public  List<FloorBean>      getFloorList()                  {
        return floorList;
    }

    public  LinkedHashMap<Integer, String> getMemberCardActionTypeList() {
        return MemberCardActionTypeList;
    }

    public  List<MemberCardTypeBean> getMemberCardTypeBeanList() {
        return memberCardTypeBeanList;
    }

    public  List<RoomTypeBean>   getRoomTypes()                  {
        return roomTypes;
    }

    public  int getShopId()                                      {
        return shopId;
    }

    public  List<ShopTypeBean>   getShopTypeList()               {
        return shopTypeList;
    }

    public  List<TeamBean> getTeamBeanList()                     {
        return teamBeanList;
    }

    public  List<TechLevelBean>      getTechLevelList()          {
        return techLevelList;
    }

    /**
     * Each setter assigns the new value and then writes the whole object, so one call costs a full
     * save of every list. The AppLoader instance serves as the Context because setters receive
     * none.
     */
    public  void setAllRoomTypes(List<RoomTypeBean> allRoomTypes) {
        this.allRoomTypes = allRoomTypes;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setClassBeanList(List<ClassBean> classBeanList) {
        this.classBeanList = classBeanList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setCommodityTypes(List<CommodityTypeBean> commodityTypes) {
        this.commodityTypes = commodityTypes;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setFloorList(List<FloorBean> floorList) {
        this.floorList = floorList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setMemberCardActionTypeList(
            LinkedHashMap<Integer, String> memberCardActionTypeList) {
        // A LinkedHashMap keeps insertion order, so callers iterate the actions in the order they
        // were put in.
        MemberCardActionTypeList = memberCardActionTypeList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setMemberCardTypeBeanList(
            List<MemberCardTypeBean> memberCardTypeBeanList) {
        this.memberCardTypeBeanList = memberCardTypeBeanList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setRoomTypes(List<RoomTypeBean> roomTypes) {
        this.roomTypes = roomTypes;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    /**
     * MagicianUserInfo also keeps a shop id of its own; the two are set independently and are not
     * kept in step.
     */
    public  void setShopId(int shopId) {
        this.shopId = shopId;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setShopTypeList(List<ShopTypeBean> shopTypeList) {
        this.shopTypeList = shopTypeList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setTeamBeanList(List<TeamBean> teamBeanList) {
        this.teamBeanList = teamBeanList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    public  void setTechLevelList(List<TechLevelBean> techLevelList) {
        this.techLevelList = techLevelList;
        new ObjectPersistence().SaveMessageData(STORE_DAT, shopInfoInstance, AppLoader.getInstance(), STORE_KEY);
    }

    /**
     * Private, so code outside the class can obtain an instance only through getInstance.
     */
    private MagicianShopInfo() {
    }
}
