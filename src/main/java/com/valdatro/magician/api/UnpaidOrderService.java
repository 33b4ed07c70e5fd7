/*
 * Serves unpaid-order queries keyed by hand card number from one shared instance, each posted as a
 * parameter map through HttpClientConnector. The instance is built eagerly when the class loads,
 * and the private constructor stops any other from being made. Both query methods return at once
 * on a null handler. They turn null or empty strings into "" before posting, so no null string
 * enters the map.
 */
package com.valdatro.magician.api;

import android.text.TextUtils;

import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * 未买单订单服务
 */
public class UnpaidOrderService {
	
	/**
	 * Created during class initialization, so getInstance needs no locking and its result is never
	 * null.
	 */
	private static UnpaidOrderService instance = new UnpaidOrderService();

	private UnpaidOrderService() {
		
	}
	
	public static UnpaidOrderService getInstance(){
		return instance;
	}
	
    /**
     * 根据手牌获取未付订单详情
     * @param handCardNo 手牌NO
     */
    public void getUnpaiedOrderDetail(int shopId, String handCardNo, TypedHandler typedHandler) {
        if(null == typedHandler){
            return;
        }
        // Type 1911 is set before the request is issued.
        typedHandler.setCurrentType(1911);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("shop_id", shopId);
        // TextUtils.isEmpty is true for both null and "", so either becomes an empty string here.
        bizDataMap.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api1.9.4/order/customer_consumption_info.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

    }

    /**
     * 未买单订单列表
     *
     * @param shopId       门店ID
     * @param handCardNo   手牌NO
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param pageNum      页码
     * @param pageSize     每页显示条数
     */
    public void getUnpaiedOrderList(int shopId, String handCardNo, String startTime, String endTime, int pageNum, int pageSize, TypedHandler typedHandler) {
        if(null == typedHandler){
            return;
        }
        // No setCurrentType call precedes this request, unlike getUnpaiedOrderDetail.
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("shop_id", shopId);
        bizDataMap.put("hand_card_no", TextUtils.isEmpty(handCardNo) ? "" : handCardNo);
        // Times are sent as the caller's strings with no format check; only null or empty values
        // are replaced, by "".
        bizDataMap.put("start_time", TextUtils.isEmpty(startTime) ? "" : startTime);
        bizDataMap.put("end_time", TextUtils.isEmpty(endTime) ? "" : endTime);
        // pageNum and pageSize go out unchecked, so zero or negative values are posted as given.
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/hos_app/v1/customer/customer_consumption_list", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

}
