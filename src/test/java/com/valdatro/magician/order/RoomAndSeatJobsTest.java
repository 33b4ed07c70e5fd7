/*
 * Tests opening a room with a head count and hand cards, and picking a seat while ordering,
 * against the stub server. Room screens are launched straight from an intent carrying a RoomBean
 * built from the server's rooms row, in the form the room board hands it on. Results are read back
 * from the server's rooms and lock_cards rows and from seat screens launched again afterwards.
 */
package com.valdatro.magician.order;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.OpenRoomActivity;
import com.valdatro.magician.activities.PositionSelectHavaStatuActivity;
import com.valdatro.magician.activities.ReceptionRoomSelectPositionActivity;
import com.valdatro.magician.bean.RoomBean;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 5 and 6: open a room for guests; pick a seat in a room. */
public class RoomAndSeatJobsTest extends OrderFlowTest {

    /** The room as the room board hands it on. */
    private RoomBean roomBean(String roomNo) {
        // Status is 0 when the room's state is free and 1 otherwise; capacity is the number of
        // seats.
        JSONObject room = row("rooms", "room_no", roomNo);
        RoomBean bean = new RoomBean();
        bean.setRoom_no(roomNo);
        bean.setRoom_type_name("普通包间");
        bean.setRoom_status("free".equals(room.getString("state")) ? 0 : 1);
        bean.setRoom_contain_people(room.getJSONArray("seats").size());
        // Free seats are counted by splitting the seats JSON on the quoted word free:
        // [{"state":"free"},{"state":"taken"}] splits into two parts, so one seat is free, and a
        // room with no free seat gives one part and 0.
        bean.setRoom_lavecontain_people(room.getJSONArray("seats").toString().split("\"free\"").length - 1);
        return bean;
    }

    private Activity openRoomScreen(String roomNo) {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Intent intent = new Intent(AppDriver.app(), OpenRoomActivity.class).putExtra("KEY_ROOM", roomBean(roomNo));
        return driver.launch(OpenRoomActivity.class, intent);
    }

    /**
     * Several cards are typed in one field joined with +, as in 3201+3202.
     */
    private static void open(Activity screen, String people, String cards) {
        AppDriver.type(screen, R.id.edit_open_room_number, people);
        AppDriver.type(screen, R.id.edit_cards, cards);
        AppDriver.tap(screen, R.id.btn_open);
    }

    @Test
    public void openingAFreeRoomOccupiesItAndSeatsItsCards() {
        Activity screen = openRoomScreen("V871");
        assertTrue(AppDriver.texts(screen).contains("房间号：V871"));
        open(screen, "2", "3201+3202");

        assertTrue(AppDriver.waitFor(screen::isFinishing, 10000));
        assertEquals("开房成功", AppDriver.latestToast());
        assertEquals("occupied", row("rooms", "room_no", "V871").getString("state"));
        // The second card gets the room too, and seat index 1, the second seat, is taken.
        assertEquals("V871", row("lock_cards", "card_no", "3202").getString("room_no"));
        assertEquals("taken", row("rooms", "room_no", "V871").getJSONArray("seats").getJSONObject(1).getString("state"));
    }

    @Test
    public void aRoomThatIsNotFreeIsRefused() {
        // V872 is not free in the stub's data, so the server refuses to open it.
        Activity screen = openRoomScreen("V872");
        open(screen, "1", "3201");

        assertTrue(AppDriver.waitFor(() -> "该房间不是空闲状态".equals(AppDriver.latestToast()), 10000));
        // The card is still free after the refusal.
        assertEquals("free", row("lock_cards", "card_no", "3201").getString("state"));
    }

    @Test
    public void aSeatPickedWhenOrderingShowsAsTakenAfterwards() {
        Activity projects = orderForIssuedCard();
        addProject(projects, "足底按摩");
        AppDriver.tap(projects, R.id.tv_commit);
        Activity detail = driver.follow(5000);
        driver.settle(500, 10000);
        AppDriver.type(detail, R.id.room_no_ed, "V871");
        AppDriver.tap(detail, R.id.position_ed);
        Activity seats = driver.follow(5000);
        // position_ed opens the seat screen that shows each seat's state.
        assertTrue(seats instanceof PositionSelectHavaStatuActivity);
        pickRow(seats.findViewById(R.id.gridview), "2");
        // returnResult puts the chosen seat number into position_ed.
        returnResult(detail, seats);
        assertEquals("2", text(detail, R.id.position_ed));
        AppDriver.tap(detail, R.id.tv_commit);
        // Waiting for the next screen gives the server time to write the order before the room is
        // checked.
        driver.follow(10000);

        // The room's seat screen takes the room's id, its number and the bean built from its
        // current row.
        Intent seated = new Intent(AppDriver.app(), ReceptionRoomSelectPositionActivity.class).putExtra("KEY_ROOM_ID", 71)
                .putExtra("KEY_ROOM_NO", "V871").putExtra("bean", roomBean("V871"));
        Activity room = driver.launch(ReceptionRoomSelectPositionActivity.class, seated);
        assertTrue(shows(room, "3201"));
        assertEquals("occupied", row("rooms", "room_no", "V871").getString("state"));
        Activity again = driver.launch(PositionSelectHavaStatuActivity.class,
                new Intent(AppDriver.app(), PositionSelectHavaStatuActivity.class).putExtra("room_no", "V871"));
        // A new seat screen for V871 shows 占用 for the seat that was picked.
        assertTrue(shows(again, "占用"));
    }
}
