/*
 * Covers the my-orders screen, whose top tabs choose an order type (a MyOrderFragment per type)
 * and whose inner pager chooses a status list (SecondOrderFragment), against the server's demo
 * orders. page finds a type page by its type field, while orderList and myOrders are called with a
 * type and status index to reach a list or open the screen. The tests check the buttons each
 * status shows, that recreation keeps type and status, paging by five, the detail and its
 * logistics, confirming receipt and reviewing an item. orderOptimalProduct posts straight to the
 * server with the session token to add more pending orders.
 */
package scyy.scyx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import scyy.scyx.R;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.util.CommonUtils;

/**
 * My orders as the Mine tab opens it, by order type and status; the detail, the logistics,
 * confirming receipt and reviewing an item.
 */
public class MyOrdersTest extends OrderTestBase {

    @Before
    public void logInAsDemo() {
        loginAsDemo();
    }

    /**
     * Pages are matched by their type field rather than by position; a missing page fails with an
     * AssertionError that names the type.
     */
    static View page(MyOrderActivity orders, int first) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderFragment && ((MyOrderFragment) f).type == first) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + first);
    }

    @Test
    public void ordersByTypeAndStatusWithTheButtonsOfTheirStatus() {
        MyOrderActivity orders = myOrders(0);
        RecyclerView firstBuy = orderList(orders, 0, 0).recyclerView;
        View pending = row(firstBuy, 0);
        assertEquals(1, rows(firstBuy));
        // The order id is the SO prefix, then digits, ending in 601.
        assertTrue(text(pending, R.id.tv_order_id).matches("订单号：SO\\d+601"));
        assertEquals(orders.getString(R.string.to_be_paid), text(pending, R.id.tv_status));
        assertTrue(shown(pending, R.id.ll_btns) && shown(pending, R.id.tv_imm_buy));
        assertFalse(shown(pending, R.id.tv_view_logistics) || shown(pending, R.id.tv_comfirm_receipt));

        // the same row, bound again after its order was paid and again once it is pending, keeps its buttons
        OrderInfo order = (OrderInfo) orderList(orders, 0, 0).mEmptyAdapter.mList.get(0);
        // Status "2" hides the button bar, and setting "1" again must bring back the bar and
        // buy-now, so each bind has to reset visibility on a reused row.
        order.setStatus("2");
        firstBuy.getAdapter().notifyDataSetChanged();
        assertFalse(shown(row(firstBuy, 0), R.id.ll_btns));
        order.setStatus("1");
        firstBuy.getAdapter().notifyDataSetChanged();
        assertTrue(shown(row(firstBuy, 0), R.id.ll_btns) && shown(row(firstBuy, 0), R.id.tv_imm_buy));

        click(orders, R.id.tv_optimal_selection);
        // tv_wait_send inside page 1 selects that page's wait-send list.
        tap(page(orders, 1), R.id.tv_wait_send);
        View waitSend = row(orderList(orders, 1, 1).recyclerView, 0);
        assertEquals(orders.getString(R.string.wait_send), text(waitSend, R.id.tv_status));
        assertFalse(shown(waitSend, R.id.ll_btns));

        click(orders, R.id.tv_store_ordery);
        tap(page(orders, 2), R.id.tv_wait_pick);
        View waitPick = row(orderList(orders, 2, 2).recyclerView, 0);
        assertEquals(orders.getString(R.string.wait_pick), text(waitPick, R.id.tv_status));
        // Wait-pick rows offer logistics and confirm receipt, but not buy-now.
        assertTrue(shown(waitPick, R.id.tv_view_logistics) && shown(waitPick, R.id.tv_comfirm_receipt));
        assertFalse(shown(waitPick, R.id.tv_imm_buy));
    }

    @Test
    public void aRecreatedScreenKeepsTheTypeAndStatusOfItsPages() {
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", 2)).setup();
        click(c.get(), R.id.tv_optimal_selection);
        // The list is fetched before recreating, so the page exists; after recreation the same
        // type 1, status 2 list must still hold the single order ending in 605.
        orderList(c.get(), 1, 2);
        c.recreate();
        SecondOrderFragment waitPick = orderList(c.get(), 1, 2);
        assertEquals(1, rows(waitPick.recyclerView));
        assertTrue(text(row(waitPick.recyclerView, 0), R.id.tv_order_id).endsWith("605"));
    }

    /** Orders one more optimal product as its detail screen does (POST app/mp/order/add/yx), giving a pending order. */
    static void orderOptimalProduct() throws Exception {
        // The request is built by hand: a JSON body for product 104, sku 1041 and count 1, sent
        // with a bearer token from the current session; any response code other than 200 fails the
        // test.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "app/mp/order/add/yx").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", "Bearer " + CommonUtils.getInstance().getUserToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write("{\"prodId\":104,\"skuId\":1041,\"count\":1}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    @Test
    public void listsComeFivePerPageAndTheNextLoadsAtTheBottom() throws Exception {
        // Six new pending orders plus the demo's one make seven, so the first page holds 5 rows
        // and the second holds 2.
        for (int i = 0; i < 6; i++) {
            orderOptimalProduct();
        }
        MyOrderActivity orders = myOrders(0);
        click(orders, R.id.tv_optimal_selection);
        SecondOrderFragment pending = orderList(orders, 1, 0);
        waitUntil(() -> rows(pending.recyclerView) == 5);
        // until the footer says the next page is on its way (a second drag meanwhile would ask for it again)
        String loading = pending.getString(R.string.pulling);
        // The loop drags at most 20 times, each by half the list height, and stops as soon as the
        // footer reads pulling.
        for (int i = 0; i < 20 && !loading.equals(text(pending.getView(), R.id.tv_pull_text)); i++) {
            dragUp(pending.recyclerView, pending.recyclerView.getHeight() / 2);
        }
        waitUntil(() -> rows(pending.recyclerView) == 7);
        // With all 7 rows loaded, the footer reads pull_complete.
        assertEquals(pending.getString(R.string.pull_complete), text(pending.getView(), R.id.tv_pull_text));
    }

    @Test
    public void detailShowsTheOrderItsAddressAndItsLogisticsTraceByTrace() {
        MyOrderActivity orders = myOrders(2);
        click(orders, R.id.tv_optimal_selection);
        row(orderList(orders, 1, 2).recyclerView, 0).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // The address fills in only when the detail response arrives, so this wait marks the end
        // of loading.
        waitUntil(() -> text(detail, R.id.tv_address).length() > 0);
        assertTrue(text(detail, R.id.tv_order_id).endsWith("605"));
        assertEquals(detail.getString(R.string.vacancies_yet_to_filled_pay), text(detail, R.id.tv_pay_type));
        assertEquals(detail.getString(R.string.free_shipping), text(detail, R.id.tv_freight));
        assertEquals("¥49.00", text(detail, R.id.tv_price_num));
        assertFalse(text(detail, R.id.tv_create_time).isEmpty() || text(detail, R.id.tv_pay_time).isEmpty());
        assertEquals("李明13800000000", text(detail, R.id.tv_name_phone));
        assertEquals("四川省成都市天府大道中段666号", text(detail, R.id.tv_address));
        assertEquals(1, rows(detail.findViewById(R.id.recyclerView)));
        // This order's detail shows no buy-now button anywhere on the screen.
        assertFalse(shown(detail.getWindow().getDecorView(), R.id.tv_imm_buy));

        click(detail, R.id.tv_view_logistics);
        ViewLogisticsActivity logistics = follow(detail, ViewLogisticsActivity.class);
        RecyclerView traces = logistics.findViewById(R.id.recyclerView);
        // There are four traces: the first row shows the marker image, and the last shows its
        // number, 4, without the image.
        waitUntil(() -> rows(traces) == 4);
        assertEquals("【攀枝花市】商家已发货，快件已揽收", text(row(traces, 0), R.id.tv_acceptstation));
        assertTrue(shown(row(traces, 0), R.id.imageView));
        View last = row(traces, 3);
        assertEquals("4", text(last, R.id.tv_num));
        assertFalse(shown(last, R.id.imageView));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToTheLastTab() {
        MyOrderActivity orders = myOrders(2);
        click(orders, R.id.tv_store_ordery);
        SecondOrderFragment waitPick = orderList(orders, 2, 2);
        tap(row(waitPick.recyclerView, 0), R.id.tv_comfirm_receipt);
        // Declining keeps the order; confirming removes it from wait-pick and moves the store
        // page's pager to index 3, the received list, where it shows first of 2 orders.
        answerDialog(false);
        tap(row(waitPick.recyclerView, 0), R.id.tv_comfirm_receipt);
        answerDialog(true);
        waitUntil(() -> rows(waitPick.recyclerView) == 0);
        View store = page(orders, 2);
        assertEquals(3, ((ViewPager) store.findViewById(R.id.viewpager)).getCurrentItem());
        SecondOrderFragment received = orderList(orders, 2, 3);
        waitUntil(() -> rows(received.recyclerView) == 2);
        assertTrue(text(row(received.recyclerView, 0), R.id.tv_order_id).endsWith("607"));
    }

    @Test
    public void reviewingAnItemNeedsTextAndTakesItsButtonAway() {
        MyOrderActivity orders = myOrders(3);
        click(orders, R.id.tv_optimal_selection);
        SecondOrderFragment received = orderList(orders, 1, 3);
        View order = row(received.recyclerView, 0);
        // Received orders show to_be_submit and no button bar; review buttons sit on each item
        // instead.
        assertEquals(orders.getString(R.string.to_be_submit), text(order, R.id.tv_status));
        assertFalse(shown(order, R.id.ll_btns));
        RecyclerView items = order.findViewById(R.id.recyclerView);
        assertFalse("707 is reviewed already", shown(row(items, 1), R.id.tv_evaluate));

        tap(row(items, 0), R.id.tv_evaluate);
        EvaluateActivity review = follow(orders, EvaluateActivity.class);
        // Releasing with no text shows p_opinion, and the screen stays open.
        click(review, R.id.btn_release);
        assertEquals(review.getString(R.string.p_opinion), toast());
        ((RatingBar) review.findViewById(R.id.rb_num)).setRating(4);
        ((EditText) review.findViewById(R.id.et_opinion)).setText("很好用");
        click(review, R.id.btn_release);
        // The screen finishing means the review was accepted; the list then rebinds, and the null
        // checks cover the moment while its rows are rebuilt.
        waitUntil(review::isFinishing);
        waitUntil(() -> {
            View again = row(received.recyclerView, 0);
            View item = again == null ? null : row(again.findViewById(R.id.recyclerView), 0);
            return item != null && !shown(item, R.id.tv_evaluate);
        });

        row(received.recyclerView, 0).performClick();
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        // A freight of 10元 marks this order's detail as loaded, and it shows no button bar.
        waitUntil(() -> "10元".equals(text(detail, R.id.tv_freight)));
        assertFalse(shown(detail.getWindow().getDecorView(), R.id.ll_btns));
    }
}
