/*
 * Checks the category browser that the categories tab and the optimal-selection screen share. It
 * has three nested levels: a category list with a pager of category pages. Each category page has
 * a subcategory strip with a pager of product pages. Pager pages are found by the tag
 * FragmentPagerAdapter gives them, so every level is reached through page. Each level loads from
 * the server after the one above, so the tests wait at each step.
 */
package scyy.scyx.ui.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.detail.YXProductDetailActivty;
import scyy.scyx.ui.productlist.OptimalSelectionActivity;

/** The category browser in the categories tab and in the optimal-selection screen. */
public class ClassicTest extends AppTestBase {

    @Test
    public void categoriesShowSubcategoriesAndTheirProducts() {
        // login returns the intent that the log-in screen starts. Launching MainActivity with it
        // is the same as following that screen.
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        click(main, R.id.classic_tab);
        Fragment classic = main.getSupportFragmentManager().findFragmentByTag("classic_tab");
        View view = classic.getView();
        assertEquals(main.getString(R.string.classic_tab), text(view, R.id.tv_title));
        // Inside the tab the back button is invisible, but it still holds its space. The
        // optimal-selection screen shows it.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_back).getVisibility());
        RecyclerView categories = view.findViewById(R.id.recyclerView);
        // Three categories come from the server, so this waits until the list's adapter holds all
        // of them.
        waitUntil(() -> categories.getAdapter().getItemCount() == 3);

        // 食品生鲜: subcategories 新鲜水果 and 休闲零食; the first lists 四川丑橘 and 攀枝花凯特芒果
        Fragment second = page(classic, 0);
        // The first category page has its own subcategory list under the same view id, found
        // inside that page's view.
        RecyclerView strip = second.getView().findViewById(R.id.recyclerView);
        // The product page is created only after the strip's two subcategories arrive, so both are
        // awaited before its view is used.
        waitUntil(() -> strip.getAdapter().getItemCount() == 2 && page(second, 0) != null);
        RecyclerView products = page(second, 0).getView().findViewById(R.id.recyclerView);
        // The second product row must be laid out as well as counted before it can be tapped.
        waitUntil(() -> rows(products) == 2 && products.findViewHolderForAdapterPosition(1) != null);
        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The product page starts the detail screen through its host activity, so the started
        // intent is read from MainActivity.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(YXProductDetailActivty.class.getName(), detail.getComponent().getClassName());
        // The product id travels in the id extra, and 102 is the second product of the first
        // subcategory.
        assertEquals(102, detail.getIntExtra("id", 0));

        // a tap on a category turns the page and highlights it
        categories.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The pager moves asynchronously, so the test waits for page 2 before reading the
        // highlight.
        waitUntil(() -> ((ViewPager) view.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        TextView chosen = categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title_tv);
        // The chosen category's title takes colorFF9B31, which is read from resources to match the
        // screen's own lookup.
        assertEquals(main.getResources().getColor(R.color.colorFF9B31), chosen.getCurrentTextColor());
    }

    @Test
    public void optimalSelectionShowsTheBrowserWithABackButton() {
        loginAsDemo();
        OptimalSelectionActivity screen = launch(OptimalSelectionActivity.class, new Intent());
        assertEquals(screen.getString(R.string.optimal_selection), text(screen, R.id.tv_title));
        RecyclerView categories = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> categories.getAdapter().getItemCount() == 3);
        // Here the back button is shown and tapping it finishes the screen.
        click(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    /** A recreated screen shows one browser with its title, back button and lists. */
    @Test
    public void recreatedOptimalSelectionKeepsItsTitleAndLists() {
        loginAsDemo();
        ActivityController<OptimalSelectionActivity> c = Robolectric.buildActivity(OptimalSelectionActivity.class, new Intent()).setup();
        Fragment before = c.get().getSupportFragmentManager().findFragmentByTag("classic_tab");
        // Waiting for the nested product page means the state saved by recreate holds all three
        // levels.
        waitUntil(() -> page(before, 0) != null && page(page(before, 0), 0) != null);
        c.recreate();
        OptimalSelectionActivity screen = c.get();
        // One child in the container shows that the restored browser fragment was reused and not
        // added a second time.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals(screen.getString(R.string.optimal_selection), text(screen, R.id.tv_title));
        // The screen's back button stays visible, so the restored fragment kept its screen setup
        // and did not fall back to the tab's.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_back).getVisibility());
        Fragment second = page(screen.getSupportFragmentManager().findFragmentByTag("classic_tab"), 0);
        RecyclerView strip = second.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> strip.getAdapter().getItemCount() == 2 && page(second, 0) != null);
        RecyclerView products = page(second, 0).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> rows(products) == 2);
    }

    /** The page fragment a FragmentPagerAdapter keeps for that position. */
    static Fragment page(Fragment parent, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager view id>:<position>. The tag
        // is looked up in the parent's child fragment manager, and the result is null until that
        // page exists.
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }
}
