/*
 * Gathers what a payment submission carries: price totals, the tip fee, the hand card number,
 * consumption and tip lists, maps of discounts, pay types and card-type amounts, and the card
 * numbers consumed. It implements Serializable, and Java serialization requires every object
 * reachable from its fields to be serializable as well. The accessors store and return references
 * directly, so callers share the lists, maps and array with the bean. Only toString does more than
 * get or set.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PayCommitBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized copies readable after compatible field
     * changes; the same value appears in PayInfoBean, PayTypeBean and PostTipBean, which is
     * allowed because it only has to match within one class.
     */
    private static final long serialVersionUID = 19840902L;
    /**
     * payType starts as "-1" rather than null, so getPayType returns a non-null value until
     * setPayType stores something else.
     */
    private String payType = "-1";// 是否支付
    private float totalPrice;// 总价格 原价格
    private float realPrice;// 实际价格
    private float PreferentPrice;// 优惠的价格
    private float realPayPrice;// 实际可以支付的价格
    private float fee;// 技师服务的打赏
    private String hand_card_no;// 手牌号
    /**
     * mConSumptionList and mPostTipBeanList start null; the stored lists are kept by reference,
     * and when the bean is serialized their elements must be serializable too.
     */
    private List<ConSumptionListBean> mConSumptionList;// 产生消费的集合
    private List<PostTipBean> mPostTipBeanList;
    /**
     * dicount is the only map created up front, so getDicount returns an empty map rather than
     * null before any setter runs; setDicount can still replace it with null.
     */
    private HashMap<String, DiscountObj> dicount = new HashMap<>();
    private int isCanCollectMoney;// 是否能预存
    private int isCanDiscount;// 是否享受优惠
    /**
     * payTypeList, typedepositMoney and typeCastMoney start null; their PayTypeBean values are
     * Serializable, and the other map value types must be as well, or serialization fails with
     * NotSerializableException.
     */
    private HashMap<String, PayTypeBean> payTypeList;
    private HashMap<String, DepositListBean> typedepositMoney;// 可存的储值卡类型
    private HashMap<String, CastListBean> typeCastMoney;
    /**
     * The array is stored and returned by reference, so changing an element through the getter
     * changes what this bean holds.
     */
    private String[] CardStrArray;// 消费的卡号

    public String[] getCardStrArray() {
        return CardStrArray;
    }

    public void setCardStrArray(String[] cardStrArray) {
        CardStrArray = cardStrArray;
    }


    public HashMap<String, CastListBean> getTypeCastMoney() {
        return typeCastMoney;
    }

    public void setTypeCastMoney(HashMap<String, CastListBean> typeCastMoney) {
        this.typeCastMoney = typeCastMoney;
    }

    public HashMap<String, DepositListBean> getTypedepositMoney() {
        return typedepositMoney;
    }

    public void setTypedepositMoney(HashMap<String, DepositListBean> typedepositMoney) {
        this.typedepositMoney = typedepositMoney;
    }

    public List<ConSumptionListBean> getConSumptionList() {
        return mConSumptionList;
    }

    public void setConSumptionList(List<ConSumptionListBean> mConSumptionList) {
        this.mConSumptionList = mConSumptionList;
    }


    public List<PostTipBean> getPostTipBeanList() {
        return mPostTipBeanList;
    }

    public void setPostTipBeanList(List<PostTipBean> postTipBeanList) {
        this.mPostTipBeanList = postTipBeanList;
    }

    public float getPreferentPrice() {
        return PreferentPrice;
    }

    public void setPreferentPrice(float preferentPrice) {
        this.PreferentPrice = preferentPrice;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public float getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(float realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public HashMap<String, DiscountObj> getDicount() {
        return dicount;
    }

    public void setDicount(HashMap<String, DiscountObj> dicount) {
        this.dicount = dicount;
    }

    public int getIsCanCollectMoney() {
        return isCanCollectMoney;
    }

    public void setIsCanCollectMoney(int isCanCollectMoney) {
        this.isCanCollectMoney = isCanCollectMoney;
    }

    public int getIsCanDiscount() {
        return isCanDiscount;
    }

    public void setIsCanDiscount(int isCanDiscount) {
        this.isCanDiscount = isCanDiscount;
    }

    public HashMap<String, PayTypeBean> getPayTypeList() {
        return payTypeList;
    }

    public void setPayTypeList(HashMap<String, PayTypeBean> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Prints the array through Arrays.toString, which lists its elements or gives null, and prints
     * each map through HashMap.toString, which calls its values' toString; realPayPrice, fee,
     * hand_card_no, both lists, isCanCollectMoney and isCanDiscount are left out.
     */
    @Override
    public String toString() {
        return "PayCommitBean{" +
                "CardStrArray=" + Arrays.toString(CardStrArray) +
                ", typedepositMoney=" + typedepositMoney +
                ", typeCastMoney=" + typeCastMoney +
                ", payType='" + payType + '\'' +
                ", dicount=" + dicount +
                ", PreferentPrice=" + PreferentPrice +
                ", totalPrice=" + totalPrice +
                ", realPrice=" + realPrice +
                ", payTypeList=" + payTypeList +
                '}';
    }
}
