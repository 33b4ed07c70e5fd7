package com.valdatro.magician.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.CardConsumptionDetailsActivity;
import com.valdatro.magician.activities.PackageRecordActivity;
import com.valdatro.magician.activities.ReceptionistOrderActivity;
import com.valdatro.magician.activities.ReceptionistOrderSearchResultActivity;

import org.junit.Test;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: the reception order screen lists cards, rooms and technicians; a card found or tapped opens its order. */
public class ReceptionOrderJobsTest extends OrderFlowTest {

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
        assertTrue(shows(reception, "C302"));
        pickRow(reception.findViewById(R.id.grid_cards), "C301");
        Activity card = driver.follow(10000);
        assertTrue(card instanceof CardConsumptionDetailsActivity);
        assertEquals("C301", card.getIntent().getStringExtra("hand_card_no"));

        ((RadioGroup) reception.findViewById(R.id.title_rg)).check(R.id.title_rb_2);
        driver.settle(500, 10000);
        assertTrue(shows(reception, "V803房"));

        AppDriver.tap(reception, R.id.tv_my_right);
        Activity search = driver.follow(5000);
        AppDriver.type(search, R.id.edit_key, "c302");
        AppDriver.tap(search, R.id.btn_search);
        Activity result = driver.follow(10000);
        assertTrue(result instanceof ReceptionistOrderSearchResultActivity);
        pickRow(result.findViewById(R.id.grid_items), "C302");
        Activity order = driver.follow(10000);
        // C302 has ordered a package: its order is worked on the package record.
        assertTrue(order instanceof PackageRecordActivity);
        assertEquals("C302", order.getIntent().getStringExtra("card_no"));
    }

    @Test
    public void technicianTabCountsATurnForTheTechnician() {
        Activity reception = openReception();
        ((RadioButton) reception.findViewById(R.id.rb_technician)).setChecked(true);
        driver.settle(500, 10000);
        assertTrue(shows(reception, "071"));

        AdapterView<?> techs = listIn(reception.findViewById(R.id.grid_techs));
        int row = 0;
        while (!AppDriver.texts(techs.getAdapter().getView(row, null, techs)).contains("071")) {
            row++;
        }
        techs.getAdapter().getView(row, null, techs).findViewById(R.id.add_action_id).performClick();
        AppDriver.tapText(AppDriver.shownDialog().getWindow().getDecorView(), "确定");
        driver.settle(300, 5000);
        assertEquals(1, row("technicians", "tech_no", "071").getIntValue("pass_count"));
    }
}
