/*
 * Holds the signed-in user's session and profile data, such as tokens, shop details, counters,
 * permissions, print state and message state. Each user id gets its own object, persisted in the
 * SharedPreferences file user.dat under that id. getInstance and getInstanceIner read the current
 * id from CurrentUser and reuse the cached object while the id is unchanged; otherwise they load
 * or create the object for the new id. Most setters write the whole object back right after
 * changing a field. A few change memory only, and their values are written the next time another
 * setter saves, under whatever key namekey holds at that moment.
 */
package com.valdatro.magician.utils;

import android.content.Context;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.info.CurrentPrintInfo;
import com.valdatro.magician.info.NewMessageListInfo;
import com.valdatro.magician.info.PreRoomInfo;
import com.valdatro.magician.info.TypeList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:          当前用户登陆信息
 */
public class MagicianUserInfo implements Serializable {
    private static final long serialVersionUID = 19840902L;
    /**
     * Cached object for the id in loadedKey; saving setters serialize this field rather than this,
     * so what they write is always the cached object.
     */
    private static MagicianUserInfo handInstance;
    /**
     * Preferences key for the saved object; it is refreshed only by getInstance and
     * getInstanceIner and is read by every saving setter. The key a save uses is therefore the id
     * seen at the most recent lookup, not necessarily the current user's id.
     */
    private static String namekey ;
    public String key = "";
    /**
     * Numeric shop id; shop_id below holds a string form, and the two are set separately.
     */
    private int shopId = 0;
    private boolean isLogin = false;
    public String token = "";
    public String apiToken = "";
    private String update_url, nick_name;//更新包下载地址和用户名
    private String shop_id;//店铺id
    private int order_number, down_bell_number, no_chime_number;//未下单数，未打钟数，未结账数
    /**
     * The lists returned by their getters are the stored objects; changes made to them in place
     * are written only when a saving setter next runs.
     */
    private ArrayList<TypeList> production_list;
    private ArrayList<LevelListInfo> purview_list;
    private ArrayList<LevelShopListInfo> shop_list;
    private String external_version;//外部版本
    private int internal_version;//内部版本号
    private String shop_name;//门店名称
    private int user_id;
    private String telephone = "";//用户手机
    private  String   remark;
    private  int      serviceno;
    private  String   user_img_url;
    private  int      sex;
    private  int      age;
    private  String   birthday;
    private String ChannelName = "ztb";
    private  String   native_place;
    private  String   address;
    private  String   employee_no;
    private int shop_type = 1; // 门店类型 ： 1正常触屏poss,2 外置poss
    private String shopCode;//门店编号
    private String shop_phone;//门店服务热线

    /**
     * Set without a save, so it reaches user.dat only if a saving setter runs afterwards.
     */
    private NewCardBean cardBean;//手势密码或者模式密码
    private int cacheOrderID = 0;//订单打印缓存的orderid

    private String cacheKey;
    private String newVersion = "";//新版本号

    private int isNewVersion = 0;
    private String newToken = "";// 手机新登录唯一标识码
    private boolean is_show_floatWindow_dialog = true;//是否显示过，扫码删除正在点单提示过
    private int isShowReferer = 0;
    private  int orderFromWhat;//判断从HomeActivity和mainActivity跳转到addOrderActivity
    private NewMessageListInfo  newMessageInfo;//消息
    private  int preOrderTime;//预点单时长
    /**
     * Starts as an empty PreRoomInfo; getSavePreInfo recreates it whenever it is found null.
     */
    private  PreRoomInfo savePreInfo = new PreRoomInfo();
    private  int isforce;
    private boolean isPreFill =false;
    private  ArrayList<NewMessageListInfo> newMessageInfoV2;
    private  ArrayList<PrintItemBean> mCheckList;//当前打印的几个状态
    private  CurrentPrintInfo mCurrentPrintInfo;
    private  int preMaxTime =0;
    private  int   defaultSex = 0;

    /**
     * Holder of this class, for lazy initialization.
     */
    public static class MagicianUserInfoHolder implements Serializable {
        private static final long serialVersionUID = 19840902L;
        /**
         * Filled the first time the holder class is used, with the AppLoader instance as Context;
         * getInstance overwrites it on each call, so it holds the object from the latest
         * getInstance call or from this initializer.
         */
        public static MagicianUserInfo tmpinstance = newInstance(AppLoader.getInstance());

        /**
         * Delegates straight to getInstanceIner, so it follows the same per-user reload rules.
         */
        public static MagicianUserInfo newInstance(Context context) {
            return getInstanceIner(context);
        }
    }

    /**
     * namekey is refreshed on every call, so later saves go under the current user's id. When that
     * id differs from the one the object was loaded for, the object is loaded again for it.
     */
    public static MagicianUserInfo getInstance(Context context) {
        namekey = CurrentUser.getInstance(context).getUser_id();
        // The first access to the holder also runs its initializer, which makes one more
        // getInstanceIner call with the AppLoader context; the value assigned here then replaces
        // that result.
        MagicianUserInfoHolder.tmpinstance = getInstanceIner(context);
        return MagicianUserInfoHolder.tmpinstance;
    }

    /**
     * The user id that handInstance was loaded for.
     */
    private static String loadedKey;

    // 单例模式
    public static MagicianUserInfo getInstanceIner(Context context) {
        // Reading the id again here lets callers that use this method directly, such as the
        // holder's initializer, also pick up a change of user.
        namekey = CurrentUser.getInstance(context).getUser_id();
        // Example: the object was loaded for id 7 and the current id is now 9. loadedKey is 7, so
        // the object is dropped and the entry for id 9 is loaded or created below. A null current
        // id skips this check and keeps the cached object.
        if (handInstance != null && namekey != null && !namekey.equals(loadedKey)) {
            if (loadedKey != null) {
                handInstance = null;
            } else {
                // Loaded before any user id was known (first start): it belongs to this user.
                loadedKey = namekey;
            }
        }
        // Once handInstance is set, later calls for the same user only update namekey and return
        // the same object.
        if (handInstance == null) {
            // Recording the id before the load gives the next call something to compare against,
            // even when namekey is null.
            loadedKey = namekey;

            // Loading also requires a non-null namekey; otherwise a fresh object is created and
            // saved under namekey.
            if (!context.getSharedPreferences("user.dat", Context.MODE_PRIVATE)
                        .getString(namekey, "null").equals("null") && namekey != null) {
                handInstance = (MagicianUserInfo) new ObjectPersistence()
                                                      .GetMessageData("user.dat", context, namekey);
            } else {
                // Saving right away means the next lookup for this id finds an entry and loads it.
                handInstance = new MagicianUserInfo();
                new ObjectPersistence()
		            .SaveMessageData("user.dat", handInstance, context, namekey);
            }
        }

        // Returns the shared cached object, not a copy, so a change made by one caller is seen by
        // every caller.
        return handInstance;
    }

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getCacheOrderID() {
        return cacheOrderID;
    }

    public NewCardBean getCardBean() {
        return cardBean;
    }

    /**
     * Returns ztb until setChannelName stores another value.
     */
    public String getChannelName() {
        return ChannelName;
    }

    public int getDefaultSex() {
        return defaultSex;
    }

    public int getDown_bell_number() {
        return down_bell_number;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    public String getExternal_version() {
        return external_version;
    }

    public int getInternal_version() {
        return internal_version;
    }

    public int getIsNewVersion() {
        return isNewVersion;
    }

    public int getIsShowReferer() {
        return isShowReferer;
    }

    public int getIsforce() {
        return isforce;
    }

    public String getKey() {
        return key;
    }

    public String getNative_place() {
        return native_place;
    }

    public NewMessageListInfo getNewMessageInfo() {
        return newMessageInfo;
    }

    /**
     * Null for a newly created object until setNewMessageInfoV2 runs.
     */
    public ArrayList<NewMessageListInfo> getNewMessageInfoV2() {

        return   newMessageInfoV2;
    }

    public String getNewToken() {
        return newToken;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getNo_chime_number() {
        return no_chime_number;
    }

    public int getOrderFromWhat() {
        return orderFromWhat;
    }

    public int getOrder_number() {
        return order_number;
    }

    public String getPassword() {
        return password;
    }

    public int getPreMaxTime() {
        return preMaxTime;
    }

    public int getPreOrderTime() {
        return preOrderTime;
    }

    public ArrayList<TypeList> getProduction_list() {
        return production_list;
    }

    public ArrayList<LevelListInfo> getPurview_list() {
        return purview_list;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Never returns null: a null field, for example after setSavePreInfo(null), is replaced by a
     * new empty PreRoomInfo that is kept in memory only.
     */
    public PreRoomInfo getSavePreInfo() {
        if (savePreInfo==null){
            savePreInfo = new PreRoomInfo();
        }
        return savePreInfo;
    }

    public int getServiceno() {
        return serviceno;
    }

    public int getSex() {
        return sex;
    }

    public String getShopCode() {
        return shopCode;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShop_id() {
        return shop_id;
    }

    public ArrayList<LevelShopListInfo> getShop_list() {
        return shop_list;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    /**
     * Returns 1 for a newly created object until setShop_type changes it.
     */
    public int getShop_type() {
        return shop_type;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_img_url() {
        return user_img_url;
    }

    /**
     * Both print-state getters return null for a newly created object until their setters run.
     */
    public ArrayList<PrintItemBean> getmCheckList() {
        return mCheckList;
    }

    public CurrentPrintInfo getmCurrentPrintInfo() {
        return mCurrentPrintInfo;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isPreFill() {
        return isPreFill;
    }

    public boolean is_show_floatWindow_dialog() {
        return is_show_floatWindow_dialog;
    }

    /**
     * Saving setters change one field and then write the whole cached object to user.dat under
     * namekey through the AppLoader context. Each save therefore also stores any memory-only
     * values changed since the previous save.
     */
    public void setAddress(String address) {
        this.address = address;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setAge(int age) {
        this.age = age;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Memory-only setter with no save; the value is lost on restart unless a saving setter runs
     * later in the same session.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Not saved here; it is stored only together with the next saving setter.
     */
    public void setCacheOrderID(int cacheOrderID) {
        this.cacheOrderID = cacheOrderID;
    }

    public void setCardBean(NewCardBean cardBean) {
        this.cardBean = cardBean;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setDefaultSex(int defaultSex) {
        this.defaultSex = defaultSex;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setDown_bell_number(int down_bell_number) {
        this.down_bell_number = down_bell_number;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setExternal_version(String external_version) {
        this.external_version = external_version;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setInternal_version(int internal_version) {
        this.internal_version = internal_version;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Saved immediately, so the flag survives a restart for this user id.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Not saved here; it reaches storage only with the next saving setter.
     */
    public void setIsNewVersion(int isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public void setIsShowReferer(int isShowReferer) {
        this.isShowReferer = isShowReferer;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setIs_show_floatWindow_dialog(boolean is_show_floatWindow_dialog) {
        this.is_show_floatWindow_dialog = is_show_floatWindow_dialog;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Not saved here, like setIsNewVersion.
     */
    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    public void setKey(String key) {
        this.key = key;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setNative_place(String native_place) {
        this.native_place = native_place;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setNewMessageInfo(NewMessageListInfo newMessageInfo) {
        this.newMessageInfo = newMessageInfo;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Keeps the caller's list itself and does not save it; later in-place changes the caller makes
     * to that list show up here too.
     */
    public void setNewMessageInfoV2(
            ArrayList<NewMessageListInfo> newMessageInfo) {
        this.newMessageInfoV2 = newMessageInfo;
    }

    public void setNewToken(String newToken) {
        this.newToken = newToken;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Not saved here; it is written only when a saving setter runs afterwards.
     */
    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setNo_chime_number(int no_chime_number) {
        this.no_chime_number = no_chime_number;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setOrderFromWhat(int orderFromWhat) {
        this.orderFromWhat = orderFromWhat;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Writes the public password field declared at the end of the class and saves it along with
     * the rest of the object.
     */
    public void setPassword(String password) {
        this.password = password;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setPreFill(boolean preFill) {
        isPreFill = preFill;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setPreMaxTime(int preMaxTime) {
        this.preMaxTime = preMaxTime;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setPreOrderTime(int preOrderTime) {
        this.preOrderTime = preOrderTime;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setProduction_list(ArrayList<TypeList> production_list) {
        this.production_list = production_list;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setPurview_list(
            ArrayList<LevelListInfo> purview_list) {
        this.purview_list = purview_list;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setRemark(String remark) {
        this.remark = remark;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Not saved; passing null makes getSavePreInfo create a new empty PreRoomInfo on its next
     * call.
     */
    public void setSavePreInfo(PreRoomInfo savePreInfo) {
        this.savePreInfo = savePreInfo;
    }

    public void setServiceno(int serviceno) {
        this.serviceno = serviceno;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setSex(int sex) {
        this.sex = sex;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * Updates only the numeric shopId; shop_id keeps its own value.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setShop_list(ArrayList<LevelShopListInfo> shop_list) {
        this.shop_list = shop_list;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setToken(String token) {
        this.token = token;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * A stored profile field only; the preferences key comes from CurrentUser, not from this
     * value.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    public void setUser_img_url(String user_img_url) {
        this.user_img_url = user_img_url;
        new ObjectPersistence()
            .SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), namekey);
    }

    /**
     * The print check list and the current print info are kept in memory only; neither of their
     * setters saves.
     */
    public void setmCheckList(ArrayList<PrintItemBean> mCheckList) {
        this.mCheckList = mCheckList;
    }

    public void setmCurrentPrintInfo(CurrentPrintInfo mCurrentPrintInfo) {
        this.mCurrentPrintInfo = mCurrentPrintInfo;
    }

    /**
     * Public, so it can be assigned directly; a direct write skips the save that setPassword
     * performs.
     */
    public String password;

}
