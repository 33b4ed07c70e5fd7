// Stands in for the backend's shop dictionaries that MainActivity loads on start (classes, room types, floors, cards...).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Each reply is a table of the model reduced to the fields the app's bean parses (RoomTypeBean,
 * FloorBean, ShopTypeBean, ClassBean, MemberCardTypeBean, TeamBean, TechLevelBean,
 * MemberCardActionType, NewOrdrClassInfo, PreConfigInfo), filtered where the call names a filter.
 */
final class ShopDictApi {
    private ShopDictApi() {
    }

    static void register(StubServer s) {
        ShopModel m = s.model();
        s.path("api/Input/GetClasses", true, call -> orderClasses(m));
        s.path("api/room_alltype_list.aspx", true,
                call -> project(m.table("room_types"), "room_type_id", "room_type_name"));
        s.path("api/floor_list.aspx", true, call -> project(m.table("floors"), "floor_id", "floor_name"));
        s.path("api/classes/class_type_list.aspx", true,
                call -> project(m.table("shop_types"), "shop_type_id", "shop_type_name"));
        s.path("api/classes/class_list.aspx", true, call -> grades(m, call.integer("shop_type_id", 0)));
        s.path("api/ucard/ucardtypelist.aspx", true,
                call -> project(m.table("member_card_types"), "card_type_id", "card_type_name"));
        s.path("api/ucard/UCardBusinessTypeList.aspx", true,
                call -> project(m.table("member_card_actions"), "id", "name"));
        s.path("api/tech/group_list.aspx", true,
                call -> project(m.table("tech_groups"), "group_type_id", "group_type_name"));
        s.path("api2.2.1/order/ordertechlevel.aspx", true, call -> techLevels(m));
        s.path("api2.0.2/order/salesdefault.aspx", true, call -> salesDefault(m));
        s.method("API.shopManager.configurationinterface", true, call -> preConfig(m));
    }

    static JSONArray project(JSONArray table, String... fields) {
        JSONArray list = new JSONArray();
        for (Object o : table) {
            JSONObject r = (JSONObject) o;
            JSONObject out = new JSONObject(true);
            for (String f : fields) {
                out.put(f, r.get(f));
            }
            list.add(out);
        }
        return list;
    }

    /** NewOrdrClassInfo: {SalesCode, DebugInfo, Classes:[{ID, ServiceClass, Title}]}. */
    static Object orderClasses(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("DebugInfo", null);
        d.put("SalesCode", m.shop().getString("sales_code"));
        d.put("Classes", project(m.table("commodity_types"), "ID", "ServiceClass", "Title"));
        return d;
    }

    /** The shifts (grades) of one department, or of all when shop_type_id is 0. */
    static Object grades(ShopModel m, int shopTypeId) {
        JSONArray rows = new JSONArray();
        rows.addAll(m.rows("grades", "shop_type_id", shopTypeId == 0 ? null : shopTypeId));
        return project(rows, "grades_id", "grades_name", "grades_status");
    }

    static Object techLevels(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("result_list", project(m.table("tech_levels"), "levelid", "title"));
        return d;
    }

    static Object salesDefault(ShopModel m) {
        JSONObject d = new JSONObject(true);
        d.put("salesdefault", m.shop().getIntValue("salesdefault"));
        return d;
    }

    /** PreConfigInfo: KeepMinute, IsMobile, AutoTechSex. */
    static Object preConfig(ShopModel m) {
        JSONObject c = m.shop().getJSONObject("pre_config");
        JSONObject d = new JSONObject(true);
        d.put("KeepMinute", c.getIntValue("KeepMinute"));
        d.put("IsMobile", c.getBooleanValue("IsMobile"));
        d.put("AutoTechSex", c.getIntValue("AutoTechSex"));
        return d;
    }
}
