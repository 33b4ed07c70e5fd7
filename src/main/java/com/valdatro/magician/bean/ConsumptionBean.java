/*
 * Carries one consumption line item and lets Android pass it between components as a Parcelable.
 * Getters and setters read and write single fields with no checks. writeToParcel flattens all 21
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two sequences must stay aligned: adding, removing or
 * reordering a field in one without the other shifts every later read onto the wrong value.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsumptionBean implements Parcelable {
	/**
	 * 走单牌号
	 */
	private String hand_card_no;
	/**
	 * 消费Id
	 */
	private int consumption_id;
	/**
	 * 项目名称
	 */
	private String commodity_name;
	/**
	 * 原价
	 */
	private float commodity_price;
	/**
	 * 现价
	 */
	private float money;
	/**
	 * 数量
	 */
	private int number;
	/**
	 * 商品类型
	 */
	private String commodity_type;
	/**
	 * 是否赠送
	 */
	private int is_handsel;
	/**
	 * 会籍
	 */
	private String grades;
	/**
	 * 创建者
	 */
	private String create_by;
	/**
	 * 创建日期
	 */
	private String create_date;
	/**
	 * 创建时间
	 */
	private String create_time;
	/**
	 * 消费编号
	 */
	private String consumption_account;
	/**
	 * 免单备注
	 */
	private String free_single_remark;

	/**
	 * 项目费
	 */
	private float item_fee;
	/**
	 * 职位号码
	 */
	private String position;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 服务费
	 */
	private float service_charge;
	/**
	 * 小计
	 */
	private float subtotal;

	/**
	 * 技师号码
	 */
	private String technician_no;
	/**
	 * 多人消费编号
	 */
	private String together_no;

	/**
	 * Public no-argument constructor for building an item by hand; every field keeps its Java
	 * default (null, 0 or 0.0f) until set, unlike the Parcel constructor, which fills all fields
	 * at once.
	 */
	public ConsumptionBean() {
		super();
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public float getCommodity_price() {
		return commodity_price;
	}

	public String getCommodity_type() {
		return commodity_type;
	}

	public String getConsumption_account() {
		return consumption_account;
	}

	public int getConsumption_id() {
		return consumption_id;
	}

	public String getCreate_by() {
		return create_by;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFree_single_remark() {
		return free_single_remark;
	}

	public String getGrades() {
		return grades;
	}

	public String getHand_card_no() {
		return hand_card_no;
	}

	public int getIs_handsel() {
		return is_handsel;
	}

	public float getItem_fee() {
		return item_fee;
	}

	public float getMoney() {
		return money;
	}

	public int getNumber() {
		return number;
	}

	public String getPosition() {
		return position;
	}

	public String getRemark() {
		return remark;
	}

	public float getService_charge() {
		return service_charge;
	}

	public float getSubtotal() {
		return subtotal;
	}

	public String getTechnician_no() {
		return technician_no;
	}

	public String getTogether_no() {
		return together_no;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public void setCommodity_price(float commodity_price) {
		this.commodity_price = commodity_price;
	}

	public void setCommodity_type(String commodity_type) {
		this.commodity_type = commodity_type;
	}

	public void setConsumption_account(String consumption_account) {
		this.consumption_account = consumption_account;
	}

	public void setConsumption_id(int consumption_id) {
		this.consumption_id = consumption_id;
	}

	public void setCreate_by(String create_by) {
		this.create_by = create_by;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFree_single_remark(String free_single_remark) {
		this.free_single_remark = free_single_remark;
	}

	public void setGrades(String grades) {
		this.grades = grades;
	}

	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}

	public void setIs_handsel(int is_handsel) {
		this.is_handsel = is_handsel;
	}

	public void setItem_fee(float item_fee) {
		this.item_fee = item_fee;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setService_charge(float service_charge) {
		this.service_charge = service_charge;
	}

	public void setSubtotal(float subtotal) {
		this.subtotal = subtotal;
	}

	public void setTechnician_no(String technician_no) {
		this.technician_no = technician_no;
	}

	public void setTogether_no(String together_no) {
		this.together_no = together_no;
	}

	/**
	 * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hand_card_no);
		dest.writeInt(consumption_id);
		dest.writeString(commodity_name);
		dest.writeFloat(commodity_price);
		dest.writeFloat(money);
		dest.writeInt(number);
		dest.writeString(commodity_type);
		dest.writeInt(is_handsel);
		dest.writeString(grades);
		dest.writeString(create_by);
		dest.writeString(create_date);
		dest.writeString(create_time);
		dest.writeString(consumption_account);
		dest.writeString(free_single_remark);
		dest.writeFloat(item_fee);
		dest.writeString(position);
		dest.writeString(remark);
		dest.writeFloat(service_charge);
		dest.writeFloat(subtotal);
		dest.writeString(technician_no);
		// Last value in the stream; a new field can be appended after it, provided the matching
		// read is added after together_no in the Parcel constructor.
		dest.writeString(together_no);
	}

	/**
	 * Android looks up this exact public static field named CREATOR when unparceling; renaming or
	 * removing it breaks reading ConsumptionBean from a Parcel, including inside
	 * ConsumptionDetailsBean's list.
	 */
	public static final Creator<ConsumptionBean> CREATOR = new Creator<ConsumptionBean>() {
		public ConsumptionBean createFromParcel(Parcel in) {
			return new ConsumptionBean(in);
		}

		// Only allocates an array of the requested size; every slot in it is null.
		public ConsumptionBean[] newArray(int size) {
			return new ConsumptionBean[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel wrote them: the third value read is
	 * commodity_name and the fourth is commodity_price, matching the third and fourth writes. A
	 * mismatch in type or position would misassign every later field.
	 */
	protected ConsumptionBean(Parcel in) {
		hand_card_no = in.readString();
		consumption_id = in.readInt();
		commodity_name = in.readString();
		commodity_price = in.readFloat();
		money = in.readFloat();
		number = in.readInt();
		commodity_type = in.readString();
		is_handsel = in.readInt();
		grades = in.readString();
		create_by = in.readString();
		create_date = in.readString();
		create_time = in.readString();
		consumption_account = in.readString();
		free_single_remark = in.readString();
		item_fee = in.readFloat();
		position = in.readString();
		remark = in.readString();
		service_charge = in.readFloat();
		subtotal = in.readFloat();
		technician_no = in.readString();
		together_no = in.readString();

	}
}
