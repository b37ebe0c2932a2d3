/*
 * Tests the cart tab inside MainActivity against the two-row demo cart. openCart logs in, switches
 * to the tab, finds its fragment by tag and waits until both rows are laid out; total reads the
 * price in the bar below the list. The first test follows ticks into totals and settles into an
 * order. The second covers settling with no tick, the minimum count, a raise that fails, and
 * removal after confirming.
 */
package scyy.scyx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.net.ServerSocket;

import scyy.scyx.R;
import scyy.scyx.api.HttpApi;
import scyy.scyx.ui.MainActivity;

/** The cart tab of MainActivity (demo cart: 501 = product 101 at 39 x2, 502 = product 105 at 99 x1). */
public class CartTest extends OrderTestBase {

    MainActivity main;
    View cart;
    RecyclerView list;

    void openCart() {
        main = launch(MainActivity.class, loginAsDemo());
        click(main, R.id.order_tab);
        cart = main.getSupportFragmentManager().findFragmentByTag("order_tab").getView();
        list = cart.findViewById(R.id.recyclerView);
        // The second check waits until row 1 has a view, since the adapter can hold items before
        // their rows are laid out.
        waitUntil(() -> rows(list) == 2 && row(list, 1) != null);
    }

    String total() {
        return text(cart, R.id.tv_total_price);
    }

    @Test
    public void cartShowsRowsTotalsFollowTicksCountsAndSettlesIntoAnOrder() {
        openCart();
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("¥39", text(first, R.id.tv_price_num));
        assertEquals("2", text(first, R.id.tv_count));
        assertEquals("¥99", text(second, R.id.tv_price_num));
        // Nothing is ticked at first, so the total is ¥0.
        assertEquals("¥0", total());

        ((CheckBox) first.findViewById(R.id.cb_all_select)).setChecked(true);
        // Ticking the first row gives 39 x 2 = 78.
        assertEquals("¥78", total());
        tap(second, R.id.tv_add);
        waitUntil(() -> "2".equals(text(row(list, 1), R.id.tv_count)));
        // rows have a cb_all_select of their own: the select-all box is in the bar below the list
        ((CheckBox) ((ViewGroup) cart).getChildAt(1).findViewById(R.id.cb_all_select)).setChecked(true);
        // After the second row is raised to 2, selecting all gives 39 x 2 + 99 x 2 = 78 + 198 =
        // 276.
        assertEquals("¥276", total());

        click(main, R.id.btn_settle_accounts);
        // The started intent is launched here by hand; the order lists both products with the same
        // 276.00 total.
        SubmitOrderActivity submit = launch(SubmitOrderActivity.class, started(main, SubmitOrderActivity.class));
        RecyclerView products = submit.findViewById(R.id.product_recyclerView);
        assertEquals(2, rows(products));
        assertEquals("x2", text(row(products, 1), R.id.tv_count));
        assertEquals("¥276.00", text(submit, R.id.tv_total_price));
        // the settled rows have left the cart, which reloads
        waitUntil(() -> rows(list) == 0);
    }

    @Test
    public void settleNeedsATickCountStopsAtOneAndRemovingAsksFirst() throws Exception {
        openCart();
        click(main, R.id.btn_settle_accounts);
        // Settling with nothing ticked shows p_select_pru and starts no activity.
        assertEquals(main.getString(R.string.p_select_pru), toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second row holds 1, so lowering it is refused with a toast and the count stays at 1.
        tap(row(list, 1), R.id.tv_sub);
        assertEquals(main.getString(R.string.shopping_count_h), toast());
        assertEquals("1", text(row(list, 1), R.id.tv_count));
        // a raise that cannot reach the server is undone
        String url = HttpApi.BASE_HTTP_URL;
        // Binding a socket to port 0 picks a free port, and closing it leaves nothing listening
        // there, so requests to that address fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            HttpApi.BASE_HTTP_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        tap(row(list, 1), R.id.tv_add);
        waitUntil(() -> main.getString(R.string.server_error).equals(toast()));
        // The base URL is put back right after the error toast so that later requests reach the
        // test server again.
        HttpApi.BASE_HTTP_URL = url;
        CheckBox second = row(list, 1).findViewById(R.id.cb_all_select);
        second.setChecked(true);
        // The failed raise leaves the count at 1, so ticking this row totals ¥99.
        assertEquals("¥99", total());
        second.setChecked(false);

        tap(row(list, 0), R.id.iview_del);
        answerDialog(false);
        assertEquals(2, rows(list));
        ((CheckBox) row(list, 0).findViewById(R.id.cb_all_select)).setChecked(true);
        assertEquals("¥78", total());
        // Removing the ticked row takes its 78 out of the total, leaving ¥0 because the other row
        // is not ticked.
        tap(row(list, 0), R.id.iview_del);
        answerDialog(true);
        waitUntil(() -> rows(list) == 1);
        assertEquals("¥0", total());
        tap(row(list, 0), R.id.iview_del);
        answerDialog(true);
        waitUntil(() -> rows(list) == 0);
        // With no items, position 0 holds the empty view showing the cart_empty message.
        assertEquals(main.getString(R.string.cart_empty), text(row(list, 0), R.id.empty_view_message));
    }
}
