/*
 * Checks the optimal-selection product screen and how it ties into the cart tab and ordering. The
 * MainActivity cart list stays live while the detail screen is launched, so an add to the cart
 * shows up as one more cart row. Add to cart and buy now use the same SKU dialog, which refuses to
 * go on until a SKU is chosen. An unknown product id leaves the screen empty, and then no button
 * opens a dialog.
 */
package scyy.scyx.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.order.SubmitOrderActivity;

/** An optimal-selection product: prices, add to cart (the cart tab follows) and buy now. */
public class YXProductDetailTest extends AppTestBase {

    @Test
    public void productIsAddedToTheCartAndBought() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        // The cart list lives in the fragment tagged order_tab. Two seeded items mean that a third
        // one proves the add reached the server and the tab reloaded.
        RecyclerView cart = main.getSupportFragmentManager().findFragmentByTag("order_tab").getView().findViewById(R.id.recyclerView);
        waitUntil(() -> cart.getAdapter().getItemCount() == 2);

        YXProductDetailActivty detail = launch(YXProductDetailActivty.class, new Intent().putExtra("id", 102));
        waitUntil(() -> text(detail, R.id.tv_name).length() > 0);
        assertEquals("¥49.00", text(detail, R.id.tv_discountprice));
        TextView price = detail.findViewById(R.id.tv_price);
        assertEquals(detail.getString(R.string.price_info) + "79.00", price.getText().toString());
        // The list price is struck through with the paint flag, while the discount price is shown
        // plainly.
        assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_add_cart).getVisibility());

        click(detail, R.id.btn_add_cart);
        Dialog toCart = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.add_cart), ((Button) toCart.findViewById(R.id.btn_buy)).getText().toString());
        toCart.findViewById(R.id.btn_buy).performClick();
        // Tapping add with no SKU chosen stops at a toast and sends nothing.
        assertEquals(detail.getString(R.string.sku_select), toast());
        ((ViewGroup) toCart.findViewById(R.id.gvg_tag)).getChildAt(0).performClick();
        toCart.findViewById(R.id.btn_buy).performClick();
        waitUntil(() -> cart.getAdapter().getItemCount() == 3);
        assertEquals("已加入购物车", toast());

        // buy now keeps the chosen SKU
        click(detail, R.id.btn_buy);
        Dialog buy = ShadowDialog.getLatestDialog();
        // One tap on the plus raises the count from 1 to 2, so the total is 2 × 49.00 = 98.00.
        buy.findViewById(R.id.tv_add).performClick();
        buy.findViewById(R.id.btn_buy).performClick();
        // The order reaches SubmitOrderActivity as a serializable extra named order, which is read
        // back to check the count and total.
        OrderInfo order = (OrderInfo) started(detail, SubmitOrderActivity.class).getSerializableExtra("order");
        assertEquals(2, order.getOrderItemList().get(0).getProdCount());
        assertEquals("98.00", order.getTotalPrice());
    }

    @Test
    public void unknownProductShowsTheServersMessageAndOpensNoDialog() {
        loginAsDemo();
        // The unknown-product path is first run on SgProductDetailActivity. The server's not-found
        // message comes back as a toast, and the name stays empty.
        SgProductDetailActivity detail = launch(SgProductDetailActivity.class, new Intent().putExtra("id", 999));
        waitUntil(() -> "商品不存在".equals(toast()));
        assertEquals("", text(detail, R.id.tv_name));
        // with no product, buy and the SKU row open nothing, here and on the optimal-selection screen
        Dialog shown = ShadowDialog.getLatestDialog();
        click(detail, R.id.btn_buy);
        click(detail, R.id.ll_select_sku);
        YXProductDetailActivty yx = launch(YXProductDetailActivty.class, new Intent().putExtra("id", 999));
        click(yx, R.id.btn_buy);
        click(yx, R.id.ll_select_sku);
        click(yx, R.id.btn_add_cart);
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }
}
