/*
 * Tests the reception order screen and its order form against the stub server. The screen is
 * launched straight after a manager login; its tabs list hand cards, rooms and technicians, and
 * tapping a card or a search result opens that card's order, which for a card holding a package is
 * the package record. The order form is launched with an intent shaped like the one the project
 * choice sends, holding card 3301 and one project, and the tests check what it writes to
 * order_items and lock_cards, including the question asked first when the technician is already
 * serving.
 */
package com.valdatro.magician.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.CardConsumptionDetailsActivity;
import com.valdatro.magician.activities.ReceptionistOrderDetailActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.activities.PackageRecordActivity;
import com.valdatro.magician.activities.ReceptionistOrderActivity;
import com.valdatro.magician.activities.ReceptionistOrderSearchResultActivity;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the reception order screen lists cards, rooms and technicians; a card found or tapped opens its order. */
public class ReceptionOrderJobsTest extends OrderFlowTest {

    /**
     * settle gives the first card list time to load from the server.
     */
    private Activity openReception() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Activity reception = driver.launch(ReceptionistOrderActivity.class,
                new Intent(AppDriver.app(), ReceptionistOrderActivity.class));
        driver.settle(500, 10000);
        return reception;
    }

    @Test
    public void cardsRoomsAndSearchLeadToTheCardsOrder() {
        Activity reception = openReception();
        // 3302 being listed shows that the card list has loaded before 3301 is tapped.
        assertTrue(shows(reception, "3302"));
        pickRow(reception.findViewById(R.id.grid_cards), "3301");
        Activity card = driver.follow(10000);
        assertTrue(card instanceof CardConsumptionDetailsActivity);
        // The card screen gets the card number in the hand_card_no extra.
        assertEquals("3301", card.getIntent().getStringExtra("hand_card_no"));

        ((RadioGroup) reception.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        // title_rb_2 switches to the rooms tab, where a room shows as its number followed by 房.
        driver.settle(500, 10000);
        assertTrue(shows(reception, "V803房"));

        // The right-hand title action opens the search screen.
        AppDriver.tap(reception, R.id.tv_my_right);
        Activity search = driver.follow(5000);
        AppDriver.type(search, R.id.edit_key, "3302");
        AppDriver.tap(search, R.id.btn_search);
        Activity result = driver.follow(10000);
        assertTrue(result instanceof ReceptionistOrderSearchResultActivity);
        // grid_items on the result screen lists the matches for the key typed.
        pickRow(result.findViewById(R.id.grid_items), "3302");
        Activity order = driver.follow(10000);
        // 3302 has ordered a package: its order is worked on the package record.
        assertTrue(order instanceof PackageRecordActivity);
        // The package record reads the card from card_no, unlike the card screen's hand_card_no.
        assertEquals("3302", order.getIntent().getStringExtra("card_no"));
    }

    @Test
    public void technicianTabCountsATurnForTheTechnician() {
        Activity reception = openReception();
        ((RadioButton) reception.findViewById(R.id.rb_technician)).setChecked(true);
        // Checking rb_technician switches to the technician tab; 071 being shown means its list
        // has loaded.
        driver.settle(500, 10000);
        assertTrue(shows(reception, "071"));

        AdapterView<?> techs = listIn(reception.findViewById(R.id.grid_techs));
        int row = 0;
        // 071's row is rebuilt from the adapter so that its add action can be clicked.
        while (!AppDriver.texts(techs.getAdapter().getView(row, null, techs)).contains("071")) {
            row++;
        }
        techs.getAdapter().getView(row, null, techs).findViewById(R.id.add_action_id).performClick();
        // add_action_id asks for confirmation in a dialog before the turn is counted.
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(300, 5000);
        // After one confirmed turn the server's pass_count for 071 reads 1.
        assertEquals(1, row("technicians", "tech_no", "071").getIntValue("pass_count"));
    }

    /** The reception order form for card 3301 with one project, as the project choice hands it on. */
    private Activity orderForm(int projectId, String name, double price) {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The bean is filled as the project choice hands it on: id, name, price cast to float, and
        // is_need set to 1.
        CommodityBean project = new CommodityBean();
        project.setCommodity_id(projectId);
        project.setCommodity_name(name);
        project.setPrice((float) price);
        project.setIs_need(1);
        ArrayList<CommodityBean> projects = new ArrayList<>();
        projects.add(project);
        // KEY_TECHNICIAN_WAY 0 and KEY_CARD_NO 3301 go with the project list, sent as a Parcelable
        // list under key_commodities.
        Intent intent = new Intent(AppDriver.app(), ReceptionistOrderDetailActivity.class).putExtra("KEY_TECHNICIAN_WAY", 0)
                .putExtra("KEY_CARD_NO", "3301").putParcelableArrayListExtra("key_commodities", projects);
        Activity form = driver.launch(ReceptionistOrderDetailActivity.class, intent);
        driver.settle(300, 5000);
        return form;
    }

    /** Asks for technician techNo (点钟), types the room and sends the form. */
    private static void orderWith(Activity form, String techNo) {
        // 点钟 chooses asking by number; edit_change then takes the room number V871.
        AppDriver.tapText(form.getWindow().getDecorView(), "点钟");
        AppDriver.type(form, R.id.edit_tech_no, techNo);
        AppDriver.type(form, R.id.edit_change, "V871");
        AppDriver.tap(form, R.id.tv_commit);
    }

    @Test
    public void receptionFormWritesTheOrderOnTheCard() {
        Activity form = orderForm(1, "足底按摩", 128);
        orderWith(form, "071");
        // The success note is a window rather than a toast, so windowShowing searches the window
        // roots for its text.
        assertTrue(AppDriver.waitFor(() -> windowShowing("落单成功") != null, 10000));
        JSONObject item = driver.server.model().rows("order_items", "card_no", "3301").get(0);
        assertEquals("071", item.getString("tech_no"));
        assertEquals("V871", row("lock_cards", "card_no", "3301").getString("room_no"));

        Activity reception = driver.follow(5000); // the success note closes by itself

        assertTrue(reception instanceof ReceptionistOrderActivity);
        // Back on the reception screen, the card's new room shows as V871房.
        assertTrue(shows(reception, "V871房"));
    }

    @Test
    public void aBusyTechnicianIsOrderedOnlyAfterTheUserConfirms() {
        Activity form = orderForm(1, "足底按摩", 128);
        // Marking 071 as on_clock in the model before sending makes the server report the
        // technician as serving.
        row("technicians", "tech_no", "071").put("state", "on_clock");
        orderWith(form, "071");
        // The form asks first and sends nothing until the user answers.
        assertTrue(AppDriver.waitFor(() -> windowShowing("技师071正在服务中，是否继续开单？") != null, 10000));
        View dialog = windowShowing("技师071正在服务中，是否继续开单？");
        // No order item exists while the question is open.
        assertTrue(driver.server.model().rows("order_items", "card_no", "3301").isEmpty());

        // Choosing 继续开单 sends the order anyway, and the item then appears on the server.
        AppDriver.tapText(dialog, "继续开单");
        assertTrue(AppDriver.waitFor(() -> !driver.server.model().rows("order_items", "card_no", "3301").isEmpty(), 10000));
    }
}
