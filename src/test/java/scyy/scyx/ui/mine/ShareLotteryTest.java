/*
 * Drives the invite screen and the lucky draw through Robolectric against the test server,
 * checking both what the user sees and what the server records. The share test follows one invite
 * card from start to finish: the text fields, the QR bitmap decoded back with ZXing, the
 * clipboard, a media-store insert and the share chooser intent. The draw tests go through buy,
 * which passes the pay dialog and then blocks until the loading dialog closes, so each balance
 * check reads the server only after its request has finished.
 */
package scyy.scyx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scyy.scyx.ui.mine.MineTest.mine;
import static scyy.scyx.ui.mine.MineTest.openMine;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.api.HttpApi;
import scyy.scyx.dialog.LoadingDialog;
import scyy.scyx.dialog.PayTypeDialog;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.agreement.LotteryActivity;
import scyy.scyx.ui.agreement.ShareActivity;

/** Inviting friends (the card, its QR code, copy, save, share) and the lucky draw. */
public class ShareLotteryTest extends AppTestBase {

    @Test
    public void shareShowsTheInviteCardCopiesSavesAndShares() throws Exception {
        MainActivity main = openMine();
        mine(main).findViewById(R.id.ll_share).performClick();
        ShareActivity share = follow(main, ShareActivity.class);
        assertEquals("李明", text(share, R.id.tv_name));
        assertEquals(DEMO_PHONE, text(share, R.id.tv_phone));
        assertEquals(share.getString(R.string.invitation_code) + ":SC2002(点击复制)", text(share, R.id.tv_invitation_code));

        // The QR image is read back from the ImageView's drawable, and the cast assumes the screen
        // set a BitmapDrawable; decoding its pixels shows the code inside is the invite code, not
        // merely that some image exists.
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qr_imageview)).getDrawable()).getBitmap();
        // getPixels fills a row-major array of width times height ints with a stride equal to the
        // width, the layout RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("SC2002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Tapping the code line copies only the bare code, without the label and hint text shown
        // around it.
        click(share, R.id.tv_invitation_code);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SC2002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Storage permissions are granted first so that the save tap does not stop at a permission
        // request before anything is written.
        shadowOf(share.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the image goes to the media store: catch what is written there
        ShadowContentResolver media = shadowOf(share.getContentResolver());
        // Resetting the insert counter makes the inserted image's URI predictable, so the stream
        // registered for id 1 below receives the bytes the screen writes.
        media.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        media.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png);
        click(share, R.id.tv_save_tap);
        assertEquals(share.getString(R.string.save_success), toast());
        // The insert's content values declare PNG, and a non-empty stream shows the bitmap bytes
        // really went to the inserted URI.
        assertEquals("image/png", media.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertTrue(png.size() > 0);

        // Sharing wraps an ACTION_SEND intent in a chooser; its text is the share endpoint with
        // the invite code as the inviteCode query parameter.
        click(share, R.id.tv_share_to_firend);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(HttpApi.COM_SHARE + "?inviteCode=SC2002", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the draw button, picks the pay row and confirms; waits for the server's answer. */
    static void buy(LotteryActivity lottery, int payRow) {
        // payRow is an adapter position in the dialog's list, so that row must already be laid
        // out, or findViewHolderForAdapterPosition returns null and the click throws.
        click(lottery, R.id.btn_i_want_lottery);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayTypeDialog && dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.pay_recyclerView);
        rows.findViewHolderForAdapterPosition(payRow).itemView.performClick();
        dialog.findViewById(R.id.tv_determine).performClick();
        // Confirming leaves a LoadingDialog as the latest dialog; waiting for it to hide ties the
        // caller's next assertions to the end of the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void luckyDrawByAlipayStaysUnpaidAndByBalanceTakes9_8() {
        MainActivity main = openMine();
        LotteryActivity lottery = launch(LotteryActivity.class, new Intent(main, LotteryActivity.class));
        assertEquals(lottery.getString(R.string.luck_award), text(lottery, R.id.tv_title));

        buy(lottery, 1);
        // Idling the main looper runs anything posted after the request, so a late finish() would
        // show up in isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lottery.isFinishing());
        assertEquals("1000.00", server.user(DEMO_PHONE).getString("balance"));

        buy(lottery, 0);
        assertEquals("990.20", server.user(DEMO_PHONE).getString("balance"));
        assertEquals(1, server.user(DEMO_PHONE).getIntValue("vipLevel"));
    }

    @Test
    public void luckyDrawIsOnlyForMembersWithoutALevel() throws Exception {
        MainActivity main = openMine();
        server.user(DEMO_PHONE).put("vipLevel", 1);
        LotteryActivity lottery = launch(LotteryActivity.class, new Intent(main, LotteryActivity.class));
        // the level shown in the app is still 0: the server refuses
        buy(lottery, 0);
        assertEquals("您已拥有会员权益", toast());
        // The server's refusal charges nothing.
        assertEquals("1000.00", server.user(DEMO_PHONE).getString("balance"));

        // Pulling to refresh reloads the profile so the app learns the new level; the wait on the
        // role name confirms that the reload has been bound.
        pull(mine(main).findViewById(R.id.swipe_refresh));
        waitUntil(() -> text(mine(main), R.id.tv_role_name).equals(main.getString(R.string.level_98)));
        // Once the level is known locally, a second tap is refused on the client with a toast and
        // opens no dialog, so the latest dialog stays the one captured here.
        Dialog before = ShadowDialog.getLatestDialog();
        click(lottery, R.id.btn_i_want_lottery);
        assertEquals(lottery.getString(R.string.vip_show), toast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
