/*
 * Groups the header values of one consumption (two date strings, a consumption number, a hand card
 * number, several money amounts, a rate, a project count and a settle status) with a list of
 * per-item lines held in the nested ConsumptionListEntity class. Every method only reads or writes
 * one field, so nothing is computed, checked or kept in step here. Whoever fills the bean decides
 * every value, and readers get back exactly what was stored.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every field starts at its
 * default (null for the Strings and the list, 0 for int and float) until a setter runs.
 */
public class ConsumeInventoryBean  {

    private String business_date;
    private String consumption_date;
    private String consumption_no;
    /**
     * Stored apart from consumption_list; no code here ties it to the list's size, so the two can
     * differ, for example a count of 3 with a list of 2 entries.
     */
    private int consumption_project_count;
    /**
     * None of these amounts is derived here: consumption_total_money, deposit_money,
     * discount_money and settle_money are not computed from one another or from the item
     * subtotals.
     */
    private float consumption_total_money;
    private float deposit_money;
    private float discount_money;
    private String hand_card_no;
    private float hk_exchange_rate;
    private float settle_money;
    /**
     * Plain int defaulting to 0; the class gives no meaning to particular values.
     */
    private int settle_status;
    /**
     * Stays null until setConsumption_list is called, so readers must handle a null list as well
     * as an empty one.
     */
    private ArrayList<ConsumptionListEntity> consumption_list;

    public String getBusiness_date() {
        return business_date;
    }

    public String getConsumption_date() {
        return consumption_date;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public ArrayList<ConsumptionListEntity> getConsumption_list() {
        return consumption_list;
    }

    public String getConsumption_no() {
        return consumption_no;
    }

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    public float getConsumption_total_money() {
        return consumption_total_money;
    }

    public float getDeposit_money() {
        return deposit_money;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public float getHk_exchange_rate() {
        return hk_exchange_rate;
    }

    public float getSettle_money() {
        return settle_money;
    }

    public int getSettle_status() {
        return settle_status;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
    }

    public void setConsumption_date(String consumption_date) {
        this.consumption_date = consumption_date;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setConsumption_list(ArrayList<ConsumptionListEntity> consumption_list) {
        this.consumption_list = consumption_list;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    public void setConsumption_total_money(float consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setHk_exchange_rate(float hk_exchange_rate) {
        this.hk_exchange_rate = hk_exchange_rate;
    }

    public void setSettle_money(float settle_money) {
        this.settle_money = settle_money;
    }

    public void setSettle_status(int settle_status) {
        this.settle_status = settle_status;
    }

    /**
     * Static nested type, so entries can be built without an outer ConsumeInventoryBean instance;
     * like the outer class it only stores values and has the implicit no-argument constructor.
     */
    public static class ConsumptionListEntity {

        private String commodity_name;
        private String grades;
        /**
         * Kept as an int rather than a boolean; the class attaches no meaning to particular values
         * and it defaults to 0.
         */
        private int is_handsel;
        /**
         * No amount in the entry is derived: subtotal is not computed from money, number, item_fee
         * or service_charge, so each must be set by whoever fills the entry.
         */
        private float money;
        private float service_charge;
        private float commodity_price;
        private int number;
        private String free_single_remark;
        private String position;
        private float item_fee;
        private String remark;
        private float subtotal;
        private String technician_no;
        private String create_time;
        /**
         * Per-entry card number; nothing checks that it matches the outer bean's hand_card_no.
         */
        private String hand_card_no;

        public String getCommodity_name() {
            return commodity_name;
        }

        public float getCommodity_price() {
            return commodity_price;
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

        public void setCommodity_name(String commodity_name) {
            this.commodity_name = commodity_name;
        }

        public void setCommodity_price(float commodity_price) {
            this.commodity_price = commodity_price;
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
    }
}
