/*
 * Drives the submit-order screen that payPendingOrder opens, with the demo user logged in before
 * each test. One test reads the order and its default address, picks the second address in
 * ShippingAddressActivity, watches the freight change and pays from the balance. The other lowers
 * the balance so that the first submit is refused, then pays through the second payment row.
 * waitForAddress must pass before any submit, and paid both submits and checks that the screen
 * closes towards MyOrderActivity.
 */
package scyy.scyx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;

import scyy.scyx.R;

/** Submit and pay an order (here the pending first-buy order 601 of 499.00). */
public class SubmitOrderTest extends OrderTestBase {

    @Before
    public void logInAsDemo() {
        loginAsDemo();
    }

    /**
     * The address arrives after the screen opens, so this polls until the address line ends with
     * the expected default street.
     */
    static void waitForAddress(SubmitOrderActivity submit) {
        waitUntil(() -> text(submit, R.id.tv_address).endsWith("天府大道中段666号"));
    }

    static Intent paid(SubmitOrderActivity submit) {
        click(submit, R.id.btn_submit);
        Intent next = started(submit, MyOrderActivity.class);
        assertTrue(submit.isFinishing());
        return next;
    }

    @Test
    public void showsOrderAndDefaultAddressFreightFollowsPickedAddressAndBalancePays() {
        SubmitOrderActivity submit = payPendingOrder();
        waitForAddress(submit);
        assertEquals("李明13800000000", text(submit, R.id.tv_name_phone));
        assertEquals("¥499.00", text(submit, R.id.tv_price_num));
        assertEquals(1, rows(submit.findViewById(R.id.product_recyclerView)));
        waitUntil(() -> submit.getString(R.string.free_shipping).equals(text(submit, R.id.tv_freight)));

        click(submit, R.id.ll_select_address);
        ShippingAddressActivity picker = follow(submit, ShippingAddressActivity.class);
        RecyclerView addresses = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(addresses) == 2);
        row(addresses, 1).performClick();
        assertTrue(picker.isFinishing());
        returnResult(submit, picker);
        assertEquals("北京市北京市建国路88号", text(submit, R.id.tv_address));
        waitUntil(() -> "10元".equals(text(submit, R.id.tv_freight)));

        BigDecimal before = server.user(DEMO_PHONE).getBigDecimal("balance");
        // The total is read off the screen with its first character, the currency sign, dropped,
        // so it already holds any freight the picked address added.
        BigDecimal total = new BigDecimal(text(submit, R.id.tv_total_price).substring(1));
        // The returned "type" picks the My orders tab: 1 after a balance payment, and 0, the
        // to-be-paid row per OrderTestBase, in the unpaid case below.
        assertEquals(1, paid(submit).getIntExtra("type", -1));
        assertEquals(before.subtract(total), server.user(DEMO_PHONE).getBigDecimal("balance"));
    }

    @Test
    public void tooLittleBalanceShowsTheRefusalAndAlipayLeavesTheOrderUnpaid() {
        // A balance of 100.00 is below the 499.00 order, so the first submit must bring the
        // refusal toast and leave the screen open.
        server.user(DEMO_PHONE).put("balance", "100.00");
        SubmitOrderActivity submit = payPendingOrder();
        waitForAddress(submit);
        click(submit, R.id.btn_submit);
        waitUntil(() -> "余额不足".equals(toast()));
        assertFalse(submit.isFinishing());

        // Row 1 of the payment list is a second way to pay; after it, the screen still closes, but
        // towards tab 0, and the balance stays exactly as set.
        row(submit.findViewById(R.id.pay_recyclerView), 1).performClick();
        assertEquals(0, paid(submit).getIntExtra("type", -1));
        assertEquals("100.00", server.user(DEMO_PHONE).getString("balance"));
    }
}
