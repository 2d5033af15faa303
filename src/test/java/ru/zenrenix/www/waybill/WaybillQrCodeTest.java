/*
 * Opens the waybill QR bottom sheet on a fresh MainActivity with driver 101 logged in, and checks
 * that a loaded code shows as a one-frame GIF with the loading text gone. Other tests set through
 * server.setWaybill the waybill the server gives: one whose load ends in the retry text that a tap
 * on the image clears, and one changed between two sheets, whose GIF bytes must differ. gif()
 * rewinds a drawable's buffer so two images can be compared byte for byte.
 */
package ru.zenrenix.www.waybill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static ru.zenrenix.www.Network.NetworkLoginTest.waitUntil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import ru.zenrenix.www.news.LoggedInTest;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.waybill.waybillqrcode.presentation.WaybillQrCodeBottomSheetDialogFragment;

/** The waybill QR sheet, shown by the main screen, with driver 101 logged in at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WaybillQrCodeTest extends LoggedInTest {

    /**
     * Each call builds its own MainActivity and sheet, shown with no tag.
     */
    private View showSheet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WaybillQrCodeBottomSheetDialogFragment sheet = new WaybillQrCodeBottomSheetDialogFragment();
        sheet.show(activity.getSupportFragmentManager(), null);
        // The sheet's view exists only after the fragment manager has run the show, so it is
        // awaited.
        waitUntil(() -> sheet.getView() != null);
        return sheet.getView();
    }

    @Test
    public void sheetShowsTheQrCodeOfTheServer() {
        View sheet = showSheet();
        ImageView image = sheet.findViewById(R.id.image_qrcode);
        waitUntil(() -> image.getDrawable() instanceof GifDrawable);
        // The QR image arrives as a GIF drawable of one frame.
        assertEquals(1, ((GifDrawable) image.getDrawable()).getFrameCount());
        assertEquals(View.GONE, sheet.findViewById(R.id.text_loading).getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorAndATapRetries() {
        // With waybill 0 set for driver 101 the sheet is expected to end in the retry text.
        server.setWaybill("101", 0);
        View sheet = showSheet();
        TextView text = sheet.findViewById(R.id.text_loading);
        waitUntil(() -> text.getText().toString().equals(application.getString(R.string.error_getting_qr_code_ask_again)));
        ImageView image = sheet.findViewById(R.id.image_qrcode);
        assertFalse(image.getDrawable() instanceof GifDrawable);

        // A usable waybill is set before the tap on the image loads the code again.
        server.setWaybill("101", 3502);
        image.performClick();

        waitUntil(() -> image.getDrawable() instanceof GifDrawable);
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void reopenedSheetShowsTheWaybillTheServerHasNow() {
        ImageView image = showSheet().findViewById(R.id.image_qrcode);
        waitUntil(() -> image.getDrawable() instanceof GifDrawable);
        // The code of waybill 3501 is stored now; the server gives the driver another waybill.
        server.setWaybill("101", 4750);

        ImageView again;
        // The stand-in answers under its lock: held for a second, its answer comes after the new
        // sheet has read the stored row.
        synchronized (server) {
            again = showSheet().findViewById(R.id.image_qrcode);
            // waitUntil serves as a one-second wait while the server's lock is held; end is fixed
            // before the lambda reads it.
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);
        }
        waitUntil(() -> again.getDrawable() instanceof GifDrawable);
        // ByteBuffer equality compares the bytes left after the position, so both buffers are
        // rewound first.
        assertNotEquals(gif(image), gif(again));
    }

    /** The GIF data the image shows, from its start. */
    private static ByteBuffer gif(ImageView image) {
        ByteBuffer data = ((GifDrawable) image.getDrawable()).getBuffer();
        // Setting the position back to 0 makes the comparison cover the whole GIF even if a reader
        // moved it.
        data.rewind();
        return data;
    }
}
