/*
 * Walks the first-buy screen: its title and package buttons, moving between package pages by
 * button and by swipe, opening an item's detail and buying it into a SubmitOrderActivity intent,
 * and keeping each page's package after recreation. packagePage finds a page fragment by the int
 * "type" in its arguments. rows counts that page's list and gives 0 until the page and its view
 * exist, so waitUntil can poll it before the page is created.
 */
package scyy.scyx.ui.productlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.dialog.AddCartDialog;
import scyy.scyx.ui.detail.SgProductDetailActivity;
import scyy.scyx.ui.order.SubmitOrderActivity;

/** The three first-buy packages, an item's detail and buying it. */
public class FirstBuyTest extends AppTestBase {

    @Test
    public void packagesListTheirItemsAndAnItemIsBought() {
        loginAsDemo();
        FirstBuyActivity screen = launch(FirstBuyActivity.class, new Intent());
        assertEquals(screen.getString(R.string.first_buy), text(screen, R.id.tv_title));
        assertEquals(screen.getString(R.string.gold_card_package), text(screen, R.id.rBtn_scp));
        // The page with type 1 loads without any tap, and its list must reach two rows.
        waitUntil(() -> rows(screen, 1) == 2);
        click(screen, R.id.rBtn_csop);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The third button moves the pager to index 2, which holds the type 3 page; in these
        // checks a page's type is always its pager index plus one.
        assertEquals(2, pager.getCurrentItem());
        waitUntil(() -> rows(screen, 3) == 1);
        // a swipe checks the page's button
        pager.setCurrentItem(1);
        assertTrue(((RadioButton) screen.findViewById(R.id.rBtn_gcp)).isChecked());
        waitUntil(() -> rows(screen, 2) == 2);

        // Type 2 is the page just swiped to; its first row is polled for because a view holder
        // exists only after layout.
        RecyclerView list = packagePage(screen, 2).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SgProductDetailActivity detail = follow(screen, SgProductDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_name).length() > 0);
        assertEquals("银卡礼包·坚果礼盒", text(detail, R.id.tv_name));
        assertEquals("¥499.00", text(detail, R.id.tv_discountprice));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        // A first-buy item hides the add-to-cart button, so buying is the only way on.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_add_cart).getVisibility());

        click(detail, R.id.btn_buy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AddCartDialog);
        // The count row is gone from the dialog, so the count cannot change; the dialog's own buy
        // button then starts the submit screen with the order as a serializable extra.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_add_num).getVisibility());
        dialog.findViewById(R.id.btn_buy).performClick();
        OrderInfo order = (OrderInfo) started(detail, SubmitOrderActivity.class).getSerializableExtra("order");
        // The total equals the single item's 499.00 price, which is consistent with a count of
        // one.
        assertEquals("499.00", order.getTotalPrice());
        assertEquals("标准装", order.getOrderItemList().get(0).getSkuName());
    }

    /** A recreated screen's pages keep their own package. */
    @Test
    public void recreatedPagesKeepTheirPackages() {
        loginAsDemo();
        // A controller is used so the same screen can be recreated; after recreate(), c.get()
        // returns the new activity.
        ActivityController<FirstBuyActivity> c = Robolectric.buildActivity(FirstBuyActivity.class, new Intent()).setup();
        click(c.get(), R.id.rBtn_csop);
        waitUntil(() -> rows(c.get(), 3) == 1);
        c.recreate();
        waitUntil(() -> rows(c.get(), 3) > 0);
        // The wait accepts any row, and the exact count of one then catches a recreated page that
        // came back with another package's list.
        assertEquals(1, rows(c.get(), 3));
    }

    /** The page fragment of that package type. */
    static Fragment packagePage(FirstBuyActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Bundle.getInt gives 0 for a missing key, so fragments without a type never match
            // types 1 to 3; if several fragments match, the first one found is returned.
            if (f.getArguments() != null && f.getArguments().getInt("type") == type) {
                return f;
            }
        }
        return null;
    }

    static int rows(FirstBuyActivity screen, int type) {
        Fragment f = packagePage(screen, type);
        // Returning 0 rather than failing lets waitUntil poll before the page fragment or its view
        // exists.
        if (f == null || f.getView() == null) {
            return 0;
        }
        return rows((RecyclerView) f.getView().findViewById(R.id.recyclerView));
    }
}
