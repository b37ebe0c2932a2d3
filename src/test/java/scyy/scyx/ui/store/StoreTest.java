/*
 * Exercises community stores from list to purchase: searching the store list, opening a store's
 * page with its category tabs, paging its products by scrolling, switching tabs, and buying a
 * store product through its SKU dialog, plus a store page rebuilt by recreation. list reads the
 * RecyclerView of the page fragment at a tab index in the activity's fragments field, and gives
 * null while that fragment or its view does not exist yet. tabText reads one tab row's title, so
 * that row must already be laid out.
 */
package scyy.scyx.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.bean.OrderInfo;
import scyy.scyx.ui.detail.StoreProductDetailActivity;
import scyy.scyx.ui.order.SubmitOrderActivity;

/** Community stores, a store's page, and buying a store product. */
public class StoreTest extends AppTestBase {

    @Test
    public void storesAreSearchedAndAStoreShowsItsProductsByCategory() {
        loginAsDemo();
        CommunityStoreOwnerActivity stores = launch(CommunityStoreOwnerActivity.class, new Intent());
        assertEquals(stores.getString(R.string.community_store_owner), text(stores, R.id.tv_title));
        RecyclerView storeList = stores.findViewById(R.id.recyclerView);
        // Three stores load at first; the search text below narrows them to one.
        waitUntil(() -> rows(storeList) == 3);
        EditText search = stores.findViewById(R.id.et_search);
        search.setText("涪城");
        // onEditorAction with IME_ACTION_SEARCH takes the place of the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(storeList) == 1);
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search of only spaces must bring all three stores back, so blank input acts as no
        // filter; holder 0 is also awaited because the list is rebound before it can be tapped.
        waitUntil(() -> rows(storeList) == 3 && storeList.findViewHolderForAdapterPosition(0) != null);
        storeList.findViewHolderForAdapterPosition(0).itemView.performClick();

        StoreDetailActivity store = follow(stores, StoreDetailActivity.class);
        waitUntil(() -> text(store, R.id.tv_merchantName).length() > 0);
        assertEquals("春熙路社区店", text(store, R.id.tv_merchantName));
        assertEquals("陈静", text(store, R.id.tv_linkName));
        RecyclerView tabs = store.findViewById(R.id.title_RecyclerView);
        // Tab 0 is the All tab and the rest are categories; holder 2 must be laid out before
        // tabText reads it, or it throws.
        waitUntil(() -> tabs.getAdapter().getItemCount() == 3 && tabs.findViewHolderForAdapterPosition(2) != null);
        assertEquals(store.getString(R.string.all), tabText(tabs, 0));
        assertEquals("日用百货", tabText(tabs, 2));

        // the first tab lists all six products, five a page: reaching the bottom loads the sixth
        waitUntil(() -> rows(list(store, 0)) == 5);
        ((NestedScrollView) store.findViewById(R.id.scrollView)).scrollTo(0, 100000);
        waitUntil(() -> rows(list(store, 0)) == 6);

        // The third tab gets its own list fragment of three products, while the first tab's
        // fragment is only hidden and stays in fragments at index 0.
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> rows(list(store, 2)) == 3 && list(store, 2).findViewHolderForAdapterPosition(0) != null);
        assertTrue(store.fragments.get(0).isHidden());
        list(store, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The product tap is only checked as a started intent carrying product id 303; the next
        // test launches that detail screen with id 303 directly.
        Intent detail = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(303, detail.getIntExtra("id", 0));
    }

    @Test
    public void storeProductNeedsASkuAndACountOfAtLeastOne() {
        loginAsDemo();
        StoreProductDetailActivity detail = launch(StoreProductDetailActivity.class,
                new Intent().putExtra("id", 303));
        waitUntil(() -> text(detail, R.id.tv_name).length() > 0);
        assertEquals("¥39.00", text(detail, R.id.tv_discountprice));
        // A store product also hides add-to-cart, so buying goes through the dialog.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_add_cart).getVisibility());
        click(detail, R.id.btn_buy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Buying before any SKU is picked is refused with the sku_select toast, and the same
        // dialog takes the following taps.
        dialog.findViewById(R.id.btn_buy).performClick();
        assertEquals(detail.getString(R.string.sku_select), toast());

        // The count reads 1 after minus and 2 after plus, and the order below must carry that 2.
        dialog.findViewById(R.id.tv_sub).performClick();
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        dialog.findViewById(R.id.tv_add).performClick();
        assertEquals("2", ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        ((ViewGroup) dialog.findViewById(R.id.gvg_tag)).getChildAt(1).performClick();
        // Picking the second tag shows its SKU name on the detail screen itself, not only in the
        // dialog.
        assertEquals("3kg", text(detail, R.id.tv_sku));
        dialog.findViewById(R.id.btn_buy).performClick();
        OrderInfo order = (OrderInfo) started(detail, SubmitOrderActivity.class).getSerializableExtra("order");
        // The order passed to the submit screen takes both the count and the SKU picked in the
        // dialog.
        assertEquals(2, order.getOrderItemList().get(0).getProdCount());
        assertEquals("3kg", order.getOrderItemList().get(0).getSkuName());
    }

    /** A recreated store page shows one list a category, the ones it pages. */
    @Test
    public void recreatedStorePageShowsOneListPerCategory() {
        loginAsDemo();
        // The store page is opened with merchantId 1 and recreated only after its first tab has
        // loaded five products.
        ActivityController<StoreDetailActivity> c = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent().putExtra("merchantId", 1)).setup();
        waitUntil(() -> rows(list(c.get(), 0)) == 5);
        c.recreate();
        StoreDetailActivity store = c.get();
        // After recreation there must again be three pages, one per tab, and exactly three
        // children in the container; a larger count would mean restored pages were added a second
        // time.
        waitUntil(() -> store.fragments.size() == 3 && rows(list(store, 0)) == 5);
        assertEquals(3, ((ViewGroup) store.findViewById(R.id.fragment_container)).getChildCount());
    }

    static String tabText(RecyclerView tabs, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out yet, and this line
        // would then throw a NullPointerException, hence the waits before each call.
        return text(tabs.findViewHolderForAdapterPosition(position).itemView, R.id.title_tv);
    }

    static RecyclerView list(StoreDetailActivity store, int tab) {
        // A tab index past the end of fragments and a fragment with no view yet both give null.
        View view = store.fragments.size() > tab ? store.fragments.get(tab).getView() : null;
        return view == null ? null : view.findViewById(R.id.recyclerView);
    }
}
