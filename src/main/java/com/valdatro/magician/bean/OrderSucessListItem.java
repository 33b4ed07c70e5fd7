/*
 * Describes one project line of a placed order. It holds the technician, the project name and
 * clock count, two separate prices, the room and seat, the opening and recommending staff, and the
 * per-item outcome in OrderState and ResultMsg. No field has an initializer, so a new object
 * starts with null Strings, zero numbers and false.
 */
package com.valdatro.magician.bean;

/**
 * 成功订单传输json数据对象封装
 */

public class OrderSucessListItem
{
    private String tech_code;//技师code
    private String tech_name;
    private String proj_name;//项目名称
    private String proj_time;//项目钟数名称   1分钟，2分钟，3分钟
    private int proj_type;//0是普通项目，1是加钟项目
    private String remark;//备注【可以添加钟点工号】

    /**
     * Kept apart from price below. salePrice is a double, while price is a float, and the two are
     * set and read independently.
     */
    private double salePrice;//销售价格，订单填写的平钟时需要
    private float price;// 提点用
    private int id;//项目id   (工序ID)
    private int isGive;//是否赠送项目
    private int SelectType;//超时或正常
    /**
     * A plain int with no bound checks. Zero is the default if it is never set.
     */
    private int count;//单项目 点钟数
    private String RoomCode;   //房间code
    private String seatCode;//座位code
    /**
     * Read together with OrderState: the state gives the outcome code, and this text describes it.
     */
    private String ResultMsg;   //项目下单结果描述
    private int OrderState;//下单结果，0成功，其他是失败
    private int service_time;// 服务时间
    private int realsex;//   技师性别
    private String open_man ;//开钟员
    private String open_man_no ;//开钟工号
    /**
     * Has no relation in this class to service_time. Each is set on its own.
     */
    private int  service_class;//服务间隔
    private  String recomand_man;//推荐员

    private  String recomand_man_no;//推荐员工号
    private  String   position_no;//前台技师点钟时的站位点钟号


    private int sex;// 项目性别；0 无，1男，2女
    private int clockType;// 0为正常钟-1，为打钟-0

    /**
     * Exposed through isPackageItem() and setPackageItem(), which follow the JavaBean naming for
     * booleans. It is false unless set.
     */
    private boolean isPackageItem;
    public int getClockType() {
        return clockType;
    }

    public void setClockType(int clockType) {
        this.clockType = clockType;
    }

    public String getProj_name()

    {
        return proj_name;
    }

    public void setProj_name(String proj_name)
    {
        this.proj_name = proj_name;
    }

    public String getProj_time()
    {
        return proj_time;
    }

    public void setProj_time(String proj_time)
    {
        this.proj_time = proj_time;
    }

    public int getProj_type()
    {
        return proj_type;
    }

    public void setProj_type(int proj_type)
    {
        this.proj_type = proj_type;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }


    public int getSelectType()
    {
        return SelectType;
    }

    /**
     * SelectType, RoomCode, ResultMsg and OrderState use capitalized names, unlike the snake_case
     * fields. If these objects are mapped to JSON by field name, renaming a field would change its
     * key.
     */
    public void setSelectType(int selectType) {
        SelectType = selectType;
    }

    public int getService_class() {
        return service_class;
    }

    public void setService_class(int service_class) {
        this.service_class = service_class;
    }
    public String getTech_code() {
        return tech_code;
    }

    public boolean isPackageItem() {
        return isPackageItem;
    }

    public void setPackageItem(boolean packageItem) {
        isPackageItem = packageItem;
    }

    public void setTech_code(String tech_code) {
        this.tech_code = tech_code;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsGive() {
        return isGive;
    }

    public void setIsGive(int isGive) {
        this.isGive = isGive;
    }

    public String getRoomCode() {
        return RoomCode;
    }

    public void setRoomCode(String roomCode) {
        RoomCode = roomCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String resultMsg) {
        ResultMsg = resultMsg;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }

    public String getSeatCode() {
        return seatCode;
    }

    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public String getOpen_man() {
        return open_man;
    }

    public void setOpen_man(String open_man) {
        this.open_man = open_man;
    }

    public String getOpen_man_no() {
        return open_man_no;
    }

    public void setOpen_man_no(String open_man_no) {
        this.open_man_no = open_man_no;
    }

    public String getRecomand_man() {
        return recomand_man;
    }

    public void setRecomand_man(String recomand_man) {
        this.recomand_man = recomand_man;
    }

    public String getRecomand_man_no() {
        return recomand_man_no;
    }

    public void setRecomand_man_no(String recomand_man_no) {
        this.recomand_man_no = recomand_man_no;
    }

    public String getPosition_no() {
        return position_no;
    }

    public void setPosition_no(String position_no) {
        this.position_no = position_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getService_time() {
        return service_time;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getRealsex() {
        return realsex;
    }

    public void setRealsex(int realsex) {
        this.realsex = realsex;
    }
}
