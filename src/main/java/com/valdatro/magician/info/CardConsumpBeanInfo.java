/*
 * Holds one consumption line as plain data: sixty-one private fields, each reached through a
 * getter and setter pair that reads or writes that single field with no checks, conversion or side
 * effects, plus one extra pair over ispackageset. Nothing here derives one field from another, so
 * totals, flags and times stay exactly as the caller set them. Until a setter runs, int fields
 * read 0, float fields read 0.0f and String fields read null. Instances are mutable and have no
 * synchronization, so sharing one across threads needs outside coordination.
 */
package com.valdatro.magician.info;

public class CardConsumpBeanInfo {
    /**
     * The class defines no named values or range for state or for any of the other int fields, so
     * any int is accepted and its meaning is fixed by whoever writes it.
     */
    private int state;
    private String servicetime;
    private int serviceid;
    private int ordercardid;
    private String neworderserviceid;
    private String create_by;
    private String remark;
    /**
     * create_date and create_time are separate Strings that are never parsed here, so their
     * format, and any joining of the two into one moment, is left to whoever reads them.
     */
    private String create_date;
    private String create_time;
    private String grades;
    private String presentsadmin;
    private String serviceadmin;
    /**
     * Amounts such as subtotal are floats, which hold about seven significant decimal digits; for
     * example 16777217 cannot be stored exactly and reads back as 16777216, and repeated float
     * additions can drift, so sums built from these values may not match decimal arithmetic.
     */
    private float subtotal;
    private String servicecode;
    private String id;
    private String coursetime;
    private String refcode;
    private int cancancle;
    private String leveltitle;
    private int is_add;
    private int ordershowstate;
    private float item_fee;
    private int paystate;
    /**
     * timebegin and timeend are ints while servicetime, coursetime, ordertime and departuretime
     * are Strings; no method relates the two forms, and nothing checks that timebegin is not after
     * timeend.
     */
    private int timebegin;
    private int is_handsel;
    private String child_item_info;
    private int have_add;
    private int cancleorder;
    private int swaptech;
    private int timeend;
    private String techselecttype;
    /**
     * ispackageset is the one field with two accessor pairs, so a value set through setIspackage
     * is what getIspackageset returns, and the reverse.
     */
    private int ispackageset;
    private float addprice;
    private int orderserviceid;
    /**
     * The five update fields are independent ints; setting one never changes another, so a caller
     * that changes several must set each one.
     */
    private int updatenum;
    private int updatetech;
    private int updateprice;
    private int updateroom;
    private int updateservice;
    /**
     * service_charge, item_fee, addprice, commodity_price and money are stored separately, and no
     * method adds them into subtotal, so subtotal keeps its last set value even after these parts
     * change.
     */
    private float service_charge;
    private int addnum;
    private int roomid;
    private String roomcode;
    private String commodity_type;
    private String consumption_account;
    private String technician_no;
    private String position;
    private float commodity_price;
    private String commodity_name;
    private String ordertime;
    private int ordertype;
    private int giveorder;
    private int addtime;
    private String free_single_remark;
    private int delorder;
    private int servicetype;
    private float money;
    private String departuretime;
    /**
     * This hand_card_no is independent of the one held by CardConsumptionInfo; nothing copies one
     * into the other.
     */
    private String hand_card_no;
    private int number;
    private String together_no;

    public int getAddnum() {
        return addnum;
    }

    /**
     * Like every setter in this class, this one assigns directly and accepts any value, including
     * negatives, and NaN or infinity for the float fields.
     */
    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public float getAddprice() {
        return addprice;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getCancancle() {
        return cancancle;
    }

    public void setCancancle(int cancancle) {
        this.cancancle = cancancle;
    }

    public int getCancleorder() {
        return cancleorder;
    }

    public void setCancleorder(int cancleorder) {
        this.cancleorder = cancleorder;
    }

    /**
     * The raw String is returned as stored; no parsing happens here, so any structure inside it is
     * left to the caller.
     */
    public String getChild_item_info() {
        return child_item_info;
    }

    public void setChild_item_info(String child_item_info) {
        this.child_item_info = child_item_info;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public float getCommodity_price() {
        return commodity_price;
    }

    public void setCommodity_price(float commodity_price) {
        this.commodity_price = commodity_price;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(String commodity_type) {
        this.commodity_type = commodity_type;
    }

    public String getConsumption_account() {
        return consumption_account;
    }

    public void setConsumption_account(String consumption_account) {
        this.consumption_account = consumption_account;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getDelorder() {
        return delorder;
    }

    public void setDelorder(int delorder) {
        this.delorder = delorder;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public int getGiveorder() {
        return giveorder;
    }

    public void setGiveorder(int giveorder) {
        this.giveorder = giveorder;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public int getHave_add() {
        return have_add;
    }

    public void setHave_add(int have_add) {
        this.have_add = have_add;
    }

    /**
     * id is a String while serviceid, ordercardid and orderserviceid are ints, so matching an id
     * against them needs a conversion in one direction or the other.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public int getIs_handsel() {
        return is_handsel;
    }

    public void setIs_handsel(int is_handsel) {
        this.is_handsel = is_handsel;
    }

    // Alias accessors backed by ispackageset
    public int getIspackage() {
        // Under JavaBeans naming this getter exposes a property called ispackage beside
        // ispackageset, so anything that walks bean properties sees the same value under both
        // names.
        return ispackageset;
    }

    /**
     * The parameter is named ispackageset, so the this prefix is what reaches the field; without
     * it the assignment would only overwrite the parameter.
     */
    public void setIspackage(int ispackageset) {
        this.ispackageset = ispackageset;
    }

    public int getIspackageset() {
        return ispackageset;
    }

    public void setIspackageset(int ispackageset) {
        this.ispackageset = ispackageset;
    }

    public float getItem_fee() {
        return item_fee;
    }

    public void setItem_fee(float item_fee) {
        this.item_fee = item_fee;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    /**
     * neworderserviceid is a String while orderserviceid is an int, so comparing them needs a
     * parse, which throws on an empty or non-numeric String.
     */
    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOrdercardid() {
        return ordercardid;
    }

    public void setOrdercardid(int ordercardid) {
        this.ordercardid = ordercardid;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public int getOrdershowstate() {
        return ordershowstate;
    }

    public void setOrdershowstate(int ordershowstate) {
        this.ordershowstate = ordershowstate;
    }

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPresentsadmin() {
        return presentsadmin;
    }

    public void setPresentsadmin(String presentsadmin) {
        this.presentsadmin = presentsadmin;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public float getService_charge() {
        return service_charge;
    }

    public void setService_charge(float service_charge) {
        this.service_charge = service_charge;
    }

    public String getServiceadmin() {
        return serviceadmin;
    }

    public void setServiceadmin(String serviceadmin) {
        this.serviceadmin = serviceadmin;
    }

    public String getServicecode() {
        return servicecode;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public int getServicetype() {
        return servicetype;
    }

    public void setServicetype(int servicetype) {
        this.servicetype = servicetype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public int getSwaptech() {
        return swaptech;
    }

    public void setSwaptech(int swaptech) {
        this.swaptech = swaptech;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public String getTechselecttype() {
        return techselecttype;
    }

    public void setTechselecttype(String techselecttype) {
        this.techselecttype = techselecttype;
    }

    public int getTimebegin() {
        return timebegin;
    }

    public void setTimebegin(int timebegin) {
        this.timebegin = timebegin;
    }

    public int getTimeend() {
        return timeend;
    }

    public void setTimeend(int timeend) {
        this.timeend = timeend;
    }

    public String getTogether_no() {
        return together_no;
    }

    public void setTogether_no(String together_no) {
        this.together_no = together_no;
    }

    public int getUpdatenum() {
        return updatenum;
    }

    public void setUpdatenum(int updatenum) {
        this.updatenum = updatenum;
    }

    public int getUpdateprice() {
        return updateprice;
    }

    public void setUpdateprice(int updateprice) {
        this.updateprice = updateprice;
    }

    public int getUpdateroom() {
        return updateroom;
    }

    public void setUpdateroom(int updateroom) {
        this.updateroom = updateroom;
    }

    public int getUpdateservice() {
        return updateservice;
    }

    public void setUpdateservice(int updateservice) {
        this.updateservice = updateservice;
    }

    public int getUpdatetech() {
        return updatetech;
    }

    public void setUpdatetech(int updatetech) {
        this.updatetech = updatetech;
    }

    /**
     * ordertime is returned exactly as stored, so an empty or malformed value reaches the caller
     * unchanged.
     */
    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }
}
