package com.valdatro.magician.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valdatro.magician.R;
import com.valdatro.magician.activities.ScanToEvaluateActivity;
import com.valdatro.magician.utils.ConfigManager;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import stubserver.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: a customer scans the card's QR code and rates the technician; the rating is kept. */
public class ScanToEvaluateTest extends ReportAreaTest {

    /** What the customer's phone reads from the QR code on the screen. */
    private static String scan(ImageView code) throws Exception {
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The page as the phone's browser gets it. */
    private static String browse(String url) throws Exception {
        try (InputStream in = new URL(ConfigManager.resolveUrl(url)).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private ScanToEvaluateActivity open(Intent intent) {
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        ScanToEvaluateActivity screen = driver.launch(ScanToEvaluateActivity.class, intent);
        driver.settle(400, 10000);
        return screen;
    }

    @Test
    public void aRatingFromTheRoomsQrCodeIsKept() throws Exception {
        // As the room's consumption screen opens it (RoomConsumptionModuleItemClickListener).
        Intent intent = new Intent().putExtra("INTENT_KEY_ROOM_NO", "V805").putExtra("INTENT_KEY_ENTRY_TYPE", 1);
        ScanToEvaluateActivity screen = open(intent);
        assertTrue(AppDriver.texts(screen).contains("锁牌  1002"));

        String url = scan((ImageView) screen.findViewById(R.id.code_img));
        assertTrue(browse(url).contains("中式推拿 技师 018 小美"));
        String page = browse(url + "&tech_no=018&score=5&content=%E5%BE%88%E5%A5%BD");
        assertTrue(page.contains("感谢您的评价！") && page.contains("已评价 5 星"));
        assertEquals("很好", driver.server.model().row("evaluations", "tech_no", "018").getString("content"));
    }

    @Test
    public void aCardThatIsNotOpenShowsTheServersMessage() {
        // As the card's consumption screen opens it (CardItemClickListener), for a card id that no issued card has.
        Intent intent = new Intent().putExtra("INTENT_KEY_CARD_NO", "1009").putExtra("INTENT_KEY_CARD_ID", 99);
        open(intent);
        assertEquals("锁牌不存在", AppDriver.latestToast());
    }
}
