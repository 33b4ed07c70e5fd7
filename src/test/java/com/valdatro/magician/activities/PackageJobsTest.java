/*
 * Follows one package held by card 1002 through the package record, the package detail and the
 * package expense screen, and then cancels the package. Each screen is opened with driver.launch
 * and the extras it reads, and checked after driver.settle. The steps share the model's state, so
 * the order matters: cancelling comes last, after which the card's consumption screen is checked
 * again.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.AppFlowTest;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.PackageAuthorityBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A card's package orders, what is left of them, their items, and cancelling one. */
public class PackageJobsTest extends AppFlowTest {

    @Test
    public void aPackageShowsWhatIsLeftAndItsOrderedItemsAndCanBeCancelled() {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The record screen lists the packages of the card given as card_no.
        PackageRecordActivity record = driver.launch(PackageRecordActivity.class,
                new Intent(AppDriver.app(), PackageRecordActivity.class).putExtra("card_no", "1002"));
        driver.settle(400, 10000);
        List<String> shown = AppDriver.texts(record);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("足浴+推拿套餐", "中式推拿")));

        View left = AppDriver.findText(record.getWindow().getDecorView(), "中式推拿");
        // Climbs from the item's label through its parents to the first view that holds the commit
        // button, whatever depth the label sits at.
        while (left.findViewById(R.id.commit_but_id) == null) {
            left = (View) left.getParent();
        }
        left.findViewById(R.id.commit_but_id).performClick();
        // The commit button must lead to the item picker, which offers that item.
        PackageSelectProjActivity next = (PackageSelectProjActivity) driver.follow(5000);
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(next).toString(), AppDriver.texts(next).contains("中式推拿"));

        CardConsumptionDetailsActivity card = driver.launch(CardConsumptionDetailsActivity.class,
                new Intent(AppDriver.app(), CardConsumptionDetailsActivity.class).putExtra("hand_card_no", "1002"));
        driver.settle(400, 10000);
        // row and topWindow are borrowed from CardConsumptionJobsTest; the operate button opens a
        // menu in a separate window.
        CardConsumptionJobsTest.row(card, "足浴+推拿套餐").findViewById(R.id.operate_btn).performClick();
        AppDriver.idle();
        AppDriver.tapText(CardConsumptionJobsTest.topWindow(), "开子项目/查看");
        PackageDetailActivity detail = (PackageDetailActivity) driver.follow(5000);
        driver.settle(400, 10000);
        // The detail screen counts one unordered item, one ordered item, and names the ordered
        // one.
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(Arrays.asList("未开单(1)", "已开单(1)", "中式推拿")));

        // Grants delete rights, which together with IS_SHOW_CALCEN_PACKAGE_BTN lets the cancel
        // button be used.
        PackageAuthorityBean rights = new PackageAuthorityBean();
        rights.setDelete(true);
        PackageExpenseQueryActivity expense = driver.launch(PackageExpenseQueryActivity.class,
                new Intent(AppDriver.app(), PackageExpenseQueryActivity.class).putExtra("ORDERSERVICEID", 7)
                        .putExtra("ORDERCARDID", 2).putExtra("HAND_CARD_NO", "1002").putExtra("TITLE_NAME", "足浴+推拿套餐")
                        .putExtra("IS_SHOW_CALCEN_PACKAGE_BTN", true).putExtra(PackageExpenseQueryActivity.PACKAGE_AUTHORITY_EXTRA, rights));
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(expense).toString(), AppDriver.texts(expense).containsAll(Arrays.asList("足底按摩", "025")));

        AppDriver.tap(expense, R.id.btn_remove);
        // Confirms the cancel dialog; success shows in the next dialog.
        AppDriver.shownDialog().findViewById(R.id.message_dialog_positive).performClick();
        driver.settle(400, 10000);
        assertTrue(AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()).contains("撤销成功"));
        card = driver.launch(CardConsumptionDetailsActivity.class,
                new Intent(AppDriver.app(), CardConsumptionDetailsActivity.class).putExtra("hand_card_no", "1002"));
        driver.settle(400, 10000);
        // Once cancelled, the package no longer appears on the card.
        assertFalse(AppDriver.texts(card).contains("足浴+推拿套餐"));
        assertTrue(AppDriver.texts(CardConsumptionJobsTest.row(card, "足底按摩")).contains("单价：¥128.00")); // the ordered part stays, at its price
    }
}
