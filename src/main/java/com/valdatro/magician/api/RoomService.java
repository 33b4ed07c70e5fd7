/*
 * Posts room, function-room and room-change requests to the shop server, one method per call, each
 * sending a flat parameter map through HttpClientConnector's common POST helper. Every method
 * first returns when the TypedHandler is null, then sets a numeric type code on that handler, then
 * fills a fresh HashMap and passes it with the handler to the helper. The paging list methods
 * choose one of two codes from isRequestNewData, so a fresh load and a later page reach the helper
 * with different codes on the handler. The class has no fields, so calls share nothing apart from
 * the handler each one is given.
 */
package com.valdatro.magician.api;

import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * 房间获取等
 */
public class RoomService {
    /***
     * 换房
     * @param isFuncroomService 房间或是厅房
     * @param oldBedNo 非空
     * @param newRoomNo 非空
     * @param newBedNo 非空
     * @param typedHandler 非空
     * @param changeLcardState 是否更换传呼机
     * @param newLcardState 新的传呼机编号
     * @param isConfirm 是否直接换房
     */
    public void changeRoom(int isFuncroomService, String handCardNo, int roomServiceId, String oldRoomNo, String oldBedNo, String newRoomNo,
                           String newBedNo, TypedHandler typedHandler, int changeLcardState, String newLcardState, int isConfirm) {
        // Returning before setCurrentType means a null handler leaves nothing changed and sends no
        // request; every method in this class begins with the same guard.
        if (null == typedHandler) {
            return;
        }
        // Code 7 is also what newChangeRoom sets, so the handler carries the same code for either
        // form of room change.
        typedHandler.setCurrentType(7);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        // Strings go into the map as given, so a null room, bed or card number is stored as a null
        // value rather than an empty string.
        bizDataMap.put("hand_card_no", handCardNo);
        bizDataMap.put("old_room_no", oldRoomNo);
        bizDataMap.put("old_bed_no", oldBedNo);
        bizDataMap.put("new_room_no", newRoomNo);
        bizDataMap.put("new_bed_no", newBedNo);
        // The int flags isFuncroomService, isConfirm and changeLcardState are autoboxed and passed
        // through with no range check here.
        bizDataMap.put("isfunroomservice", isFuncroomService);
        bizDataMap.put("isconfirm", isConfirm);
        bizDataMap.put("is_change_lcard", changeLcardState);
        bizDataMap.put("new_lcard", newLcardState);
        // Every method in this class uses POST with METHOD_1 and a null last argument, so a change
        // to the helper's signature touches each call site below.
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api1.9.3/room/replace_room.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取所有房间类型信息
     * @param shopId 非空
     * @param typedHandler 非空
     */
    public void getAllRoomTypeList(int shopId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // An empty map is posted, so only type code 16 and the endpoint set this call apart from
        // the other parameterless lists.
        typedHandler.setCurrentType(16);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/room_alltype_list.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取所有空闲房间状态
     * @param pageNum 非空
     * @param pageSize 非空
     * @param typedHandler 非空
     */
    public void getAllTypeRoomStateFreeList(int pageNum, int pageSize, boolean isRequestNewData, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // True sets 21 and false sets 22; page_num and page_size are sent unchanged in both cases,
        // so the flag only changes the code the handler carries.
        if (isRequestNewData) {
            typedHandler.setCurrentType(21);
        } else {
            typedHandler.setCurrentType(22);
        }
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        // No bounds check is made, so a zero or negative page number or size reaches the server as
        // passed.
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/room/getfreeroom.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取所有房间状态
     * @param shopId
     * @param roomTypeId 非空
     * @param floorId 非空
     * @param roomStatus 非空
     * @param pageNum 非空
     * @param pageSize 非空
     * @param typedHandler 非空
     */
    public void getAllTypeRoomStateList(int shopId, int roomTypeId, int floorId, int roomStatus, int pageNum, int pageSize, boolean isRequestNewData, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // This is the same 4/5 pair that getRoomStateList sets, although the endpoint differs, so
        // the code alone does not tell which of the two methods sent the request.
        if (isRequestNewData) {
            typedHandler.setCurrentType(4);
        } else {
            typedHandler.setCurrentType(5);
        }
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("room_type_id", roomTypeId);
        bizDataMap.put("floor_id", floorId);
        bizDataMap.put("room_status", roomStatus);
        // room_no is always an empty string here, so no room number filter can be passed through
        // this method.
        bizDataMap.put("room_no", "");
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        // The body has the same keys as getRoomStateList's, but it is posted to a different
        // endpoint.
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/roomalllist.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 为换房而获取所有房间状态列表
     * @param shopId
     * @param roomTypeId
     * @param floorId
     * @param roomStatus
     * @param pageNum
     * @param pageSize
     * @param isRequestNewData
     * @param typedHandler
     */
    public void getAllTypeRoomStateListforChangeRoomstate(int shopId, int roomTypeId, int floorId, int roomStatus, int pageNum, int pageSize, boolean isRequestNewData, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // 23 when isRequestNewData is true, 24 otherwise, a pair that no other method in this
        // class sets.
        if (isRequestNewData) {
            typedHandler.setCurrentType(23);
        } else {
            typedHandler.setCurrentType(24);
        }
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("room_type_id", roomTypeId);
        bizDataMap.put("floor_id", floorId);
        bizDataMap.put("room_status", roomStatus);
        // room_no is fixed to an empty string, as in the two other room-state list methods.
        bizDataMap.put("room_no", "");
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api1.9.3/roomlistforchange.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     *  获取楼层信息
     * @param shopId 非空
     * @param typedHandler 非空
     */
    public void getFloorList(int shopId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Type 3 with an empty map; no parameters are sent for the floor list.
        typedHandler.setCurrentType(3);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/floor_list.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    /**
     *  获取厅房信息
     * @param shopId 非空
     * @param typedHandler 非空
     */
    public void getFuncRoomListByKeyCode(int shopId, String KeyCode, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Type 8 is set before the map is built; a null KeyCode is still posted, stored as a null
        // value.
        typedHandler.setCurrentType(8);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        // The key code goes out under room_no, so the server receives it as the room number field.
        bizDataMap.put("room_no",KeyCode);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/functionroom/pass_room_functionroom_list.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
    /***
     * 获取厅房各类型列表
     * @param shopId 非空
     * @param typedHandler 非空
     */
    public void getFuncRoomTypeList(int shopId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Type 9 with an empty map, the same shape as getFloorList.
        typedHandler.setCurrentType(9);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/functionroom/funroomtypelist.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取厅房状态
     * @param shopId 非空
     * @param funRoomTypeId 非空
     * @param floor 非空
     * @param roomStatus 非空
     * @param pageNum 非空
     * @param pageSize 非空
     * @param isRequestNewData 非空
     * @param typedHandler 非空
     */
    public void getFunctionRoomList(int shopId, int funRoomTypeId, int floor, int roomStatus, int pageNum, int pageSize, boolean isRequestNewData, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // 17 for a fresh load, 18 otherwise; both send identical parameters.
        if (isRequestNewData) {
            typedHandler.setCurrentType(17);
        } else {
            typedHandler.setCurrentType(18);
        }
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        // Keys here differ from the room-state lists: the type id goes as fun_type_id, the floor
        // as floor and the status as state, and no room_no is sent.
        bizDataMap.put("fun_type_id", funRoomTypeId);
        bizDataMap.put("floor", floor);
        bizDataMap.put("state", roomStatus);
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/pre/get_roomlist.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 根据消费码，或是手牌获得房间
     * @param shopId 非空
     * @param handcardNo 非空
     * @param typedHandler 非空
     */
    public void getRoomInfoByKeyCode(int shopId, String handcardNo, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Code 6 is the only code this method sets, whatever kind of key is passed in handcardNo.
        typedHandler.setCurrentType(6);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("hand_card_no", handcardNo);
        // way is fixed at 0 on every call, so handcardNo is the only input the caller controls.
        bizDataMap.put("way", 0);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/technician/get_hang_related.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取房间状态列表
     * @param shopId 非空
     * @param roomTypeId 非空
     * @param floorId 非空
     * @param roomStatus 非空
     * @param pageNum 非空
     * @param pageSize 非空
     * @param isRequestNewData 非空
     * @param typedHandler 非空
     */
    public void getRoomStateList(int shopId, int roomTypeId, int floorId, int roomStatus, int pageNum, int pageSize, boolean isRequestNewData, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Example: passing true with pageNum 1 and pageSize 20 posts page_num 1 and page_size 20
        // under code 4; the same call with false and pageNum 2 posts page_num 2 under code 5.
        if (isRequestNewData) {
            typedHandler.setCurrentType(4);
        } else {
            typedHandler.setCurrentType(5);
        }
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("room_type_id", roomTypeId);
        bizDataMap.put("floor_id", floorId);
        bizDataMap.put("room_status", roomStatus);
        bizDataMap.put("room_no", "");
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api1.9.3/room/roomlist.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取房间状态统计
     * @param shopId 非空
     * @param typedHandler 非空
     */
    public void getRoomStatesStatistics(int shopId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Code 1 separates this call from getRoomStateList, which posts to the same endpoint under
        // code 4 or 5.
        typedHandler.setCurrentType(1);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        // Unlike getRoomStateList, the three filters are sent as empty strings instead of ints,
        // and paging is fixed at page 1 with page size 0, so every call sends an identical body.
        bizDataMap.put("room_type_id", "");
        bizDataMap.put("floor_id", "");
        bizDataMap.put("room_status", "");
        bizDataMap.put("room_no", "");
        bizDataMap.put("page_num", 1);
        bizDataMap.put("page_size", 0);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api1.9.3/room/roomlist.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 获取房间类别列表
     * @param shopId 非空
     * @param typedHandler 非空
     */
    public void getRoomTypeList(int shopId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Type 2 with an empty map.
        typedHandler.setCurrentType(2);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/room_type_list.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 预约房间状态列表查询
     * @param pageNum 非空
     * @param pageSize 非空
     * @param isRequestNewData 非空
     * @param typedHandler 非空
     */
    public void getpreRoomList(int shopId, int roomTypeId, int floorId, int roomStatus, int pageNum, int pageSize, boolean isRequestNewData, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // 25 for a fresh load and 32 otherwise; the two values are not consecutive.
        if (isRequestNewData) {
            typedHandler.setCurrentType(25);
        } else {
            typedHandler.setCurrentType(32);
        }
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        // Parameter names change on the wire: roomTypeId is sent as fun_type_id, floorId as floor
        // and roomStatus as state, the same keys getFunctionRoomList uses.
        bizDataMap.put("fun_type_id", roomTypeId);
        bizDataMap.put("floor", floorId);
        bizDataMap.put("state", roomStatus);
        bizDataMap.put("page_num", pageNum);
        bizDataMap.put("page_size", pageSize);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api1.9.3/pre/get_roomlist.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * @param orderServiceId 非空，订单服务号
     * @param oldRoomNo 非空
     * @param oldBedNo 非空
     * @param newRoomNo 非空
     * @param newBedNo 非空
     * @param typedHandler 非空
     * @param changeLcardState 是否更换传呼机
     * @param newLcardState 新传呼机编号
     * @param isConfirm 是否直接换房
     */
    public void newChangeRoom(String orderServiceId, String oldRoomNo, String oldBedNo, String newRoomNo,
                              String newBedNo, TypedHandler typedHandler, int changeLcardState, String newLcardState, int isConfirm) {
        if (null == typedHandler) {
            return;
        }
        // Shares code 7 with changeRoom; this form sends orderserviceid in place of hand_card_no
        // and isfunroomservice and posts to its own endpoint.
        typedHandler.setCurrentType(7);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("orderserviceid", orderServiceId);
        bizDataMap.put("old_room_no", oldRoomNo);
        bizDataMap.put("old_bed_no", oldBedNo);
        bizDataMap.put("new_room_no", newRoomNo);
        bizDataMap.put("new_bed_no", newBedNo);
        // isConfirm, changeLcardState and newLcardState are passed straight through, with no check
        // that a new card number accompanies a card-change flag.
        bizDataMap.put("isconfirm", isConfirm);
        bizDataMap.put("is_change_lcard", changeLcardState);
        bizDataMap.put("new_lcard", newLcardState);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api2.2.1/room/order_replace_room.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 启动厅房计时器
     * @param roomId 厅房的id
     * @param typedHandler 非空
     */
    public void startFuncroomTimer(int roomId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // Start and stop use separate codes, 19 here and 20 in stopFuncroomTimer, while both send
        // only room_id.
        typedHandler.setCurrentType(19);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("room_id", roomId);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/functionroom/funbegin.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /***
     * 停止厅房计时
     * @param roomId 非空
     * @param typedHandler 非空
     */
    public void stopFuncroomTimer(int roomId, TypedHandler typedHandler) {
        if (null == typedHandler) {
            return;
        }
        // 20, paired with startFuncroomTimer's 19; the room id is the only parameter.
        typedHandler.setCurrentType(20);
        HashMap<String, Object> bizDataMap = new HashMap<String, Object>();
        bizDataMap.put("room_id", roomId);
        HttpClientConnector.HttpClientRequestCommon("https://shop-api.example/api/functionroom/funend.aspx", bizDataMap, typedHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
