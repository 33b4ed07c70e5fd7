/*
 * Turns an OpenAccountQO into a JSON request body and posts it through HttpClientConnector's
 * shared POST helper. openAccountBiz sets type code 3282054 on the TypedHandler. It copies the
 * query fields and any hand card list into a fastjson object. It then hands that object, nested in
 * a map, to the helper together with the same handler.
 */
package com.valdatro.magician.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.bean.OpenAccountQO;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.ArrayList;
import java.util.HashMap;

public class OpenAccountService {

	public void openAccountBiz(OpenAccountQO qo, TypedHandler typedHandler) {
		// A null query object or a null handler makes the call do nothing: no type is set and no
		// request is sent.
		if (null != qo && null != typedHandler) {
			typedHandler.setCurrentType(3282054);
			JSONObject bizJson = new JSONObject();
			// 营业点
			bizJson.put("table_number", qo.getTable_number() + "");
			// 预约进房参数
			bizJson.put("is_reserve", qo.getIs_reserve() + "");
			// 消费码
			bizJson.put("consumption_code", qo.getConsumption_code() + "");
			// 订单id
			bizJson.put("orders_id", qo.getOrders_id());
			// 房间号
			bizJson.put("guest_room_no", qo.getGuest_room_no() + "");
			// 床位号
			bizJson.put("guest_position_no", qo.getGuest_position_no() + "");
			// 门店id
			bizJson.put("shop_id", qo.getShop_id() + "");
			// As with the fields above, appending "" turns the value into a String, so a null
			// remark is sent as the text "null"; orders_id alone is put in unconverted.
			bizJson.put("remark", qo.getRemark() + "");
			ArrayList<SeatBean> handCardList = qo.getHand_card_list();
			// A null list leaves hand_card_list out of the body entirely, while an empty list
			// sends an empty JSON array.
			if (null != handCardList) {
				JSONArray jsonArray = new JSONArray();
				for (SeatBean seatBean : handCardList) {
					JSONObject json = new JSONObject();
					json.put("hand_card_id", seatBean.getHand_card_id());
					json.put("hand_card_no", seatBean.getHand_card_no());
					jsonArray.add(json);
				}
				bizJson.put("hand_card_list", jsonArray);
			}
			HashMap<String, Object> headMap = new HashMap<String, Object>();
			// The business object is not sent as the top-level map; it goes in as the single entry
			// under this key.
			headMap.put("1111", bizJson);
			HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/hos_app/v1/shop/open_table", headMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}

}
