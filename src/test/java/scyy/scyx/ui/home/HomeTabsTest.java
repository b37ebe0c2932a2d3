/*
 * Drives MainActivity under Robolectric, logged in as the demo user, and checks the home screen
 * against the test server from AppTestBase. The tab tests look fragments up in the support
 * FragmentManager by tag and compare which ones are hidden. The home tests wait for the banner
 * pager and the product list to fill from the server, then read the Intent each click queues on
 * the activity's shadow. The last test points every request at a failing path, removes the
 * screens, and then runs the queued failure replies to show that none of them throws on the main
 * thread.
 */
package scyy.scyx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.api.HttpApi;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.agreement.LotteryActivity;
import scyy.scyx.ui.classic.ClassicFragment;
import scyy.scyx.ui.classic.ClassicItemFragment;
import scyy.scyx.ui.classic.ClassicSecondFragment;
import scyy.scyx.ui.detail.YXProductDetailActivty;
import scyy.scyx.ui.productlist.FirstBuyActivity;
import scyy.scyx.ui.productlist.FirstBuyFragment;
import scyy.scyx.ui.productlist.OptimalSelectionActivity;
import scyy.scyx.ui.store.CommunityStoreOwnerActivity;

/** The tab bar, the home tab (banner, recommended products) and its shortcuts. */
public class HomeTabsTest extends AppTestBase {

    @Test
    public void tabBarSwitchesTheFourFragments() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        FragmentManager fm = main.getSupportFragmentManager();
        // tabs and tags are parallel arrays: the button at index i should reveal the fragment with
        // the tag at index i. Home comes last, so the loop ends back on the start state.
        int[] tabs = {R.id.classic_tab, R.id.order_tab, R.id.mine_tab, R.id.home_tab};
        String[] tags = {"classic_tab", "order_tab", "mine_tab", "home_tab"};
        // Right after launch all four fragments exist with views, but only home is shown;
        // comparing booleans checks both directions, so an extra visible fragment fails as well.
        for (String tag : tags) {
            assertTrue(tag, fm.findFragmentByTag(tag).getView() != null);
            assertEquals(tag, "home_tab".equals(tag), !fm.findFragmentByTag(tag).isHidden());
        }
        // Home is checked at launch, so its text colour is taken as the checked colour; the next
        // line makes sure an unchecked tab uses a different one, otherwise the colour check in the
        // loop would prove nothing.
        int checkedColour = ((RadioButton) main.findViewById(R.id.home_tab)).getCurrentTextColor();
        assertNotEquals(checkedColour, ((RadioButton) main.findViewById(R.id.classic_tab)).getCurrentTextColor());
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            RadioButton tab = main.findViewById(tabs[i]);
            assertEquals(tags[i], tab.getTag());
            assertEquals(checkedColour, tab.getCurrentTextColor());
            // After each click, exactly the clicked tab's fragment is visible and the other three
            // are hidden.
            for (String tag : tags) {
                assertEquals(tag, tag.equals(tags[i]), !fm.findFragmentByTag(tag).isHidden());
            }
        }
    }

    @Test
    public void recreatedScreenSwitchesTheRestoredFragments() {
        // An ActivityController is used so the same activity can be recreated in place, as on a
        // configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, loginAsDemo()).setup();
        click(controller.get(), R.id.mine_tab);
        controller.recreate();
        MainActivity main = controller.get();
        FragmentManager fm = main.getSupportFragmentManager();
        // Counting fragments in the container catches duplicates: if the recreated activity added
        // fresh tab fragments on top of the restored ones, the count would be 8 rather than 4.
        assertEquals(4, fm.getFragments().stream().filter(f -> f.getId() == R.id.fragment_container).count());
        // The tab chosen before recreation stays the visible one.
        assertFalse(fm.findFragmentByTag("mine_tab").isHidden());
        // The click must switch the fragments that the FragmentManager actually holds after
        // restoration.
        click(main, R.id.classic_tab);
        for (String tag : new String[]{"classic_tab", "order_tab", "mine_tab", "home_tab"}) {
            assertEquals(tag, "classic_tab".equals(tag), !fm.findFragmentByTag(tag).isHidden());
        }
    }

    @Test
    public void homeShowsBannersAndPagesRecommendedProducts() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        View home = main.getSupportFragmentManager().findFragmentByTag("home_tab").getView();
        ViewPager banner = home.findViewById(R.id.viewPager);
        // The banner is filled asynchronously from the server, so the test waits for both an
        // adapter and at least one laid-out page before reading them.
        waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        // two banners from the server, padded with one edge page on each side
        assertEquals(4, banner.getAdapter().getCount());
        // Item 1 is the first real banner, because item 0 is the leading edge page.
        assertEquals(1, banner.getCurrentItem());
        View play = null;
        // The loop keeps the last attached page whose play icon is visible; if none is visible,
        // play stays null and the click throws.
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i).findViewById(R.id.iv_play);
            if (page.getVisibility() == View.VISIBLE) {
                play = page;
            }
        }
        play.performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoAcivity.class.getName(), video.getComponent().getClassName());
        // The video URL is the server's relative path resolved against its base URL.
        assertEquals(server.baseUrl() + "media/intro.mp4", video.getStringExtra("url"));

        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The first page of recommendations holds 5 rows. Scrolling the outer NestedScrollView far
        // past its content reaches the bottom, which loads the next page and brings the total to
        // 7.
        waitUntil(() -> rows(list) == 5);
        ((NestedScrollView) home.findViewById(R.id.nSV_scrollView)).scrollTo(0, 100000);
        waitUntil(() -> rows(list) == 7);
        // Position 0 is the first product of the first page, and the detail screen receives its id
        // as the int extra id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(YXProductDetailActivty.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("id", 0));
    }

    @Test
    public void bannerWrapsAroundAndAutoScrollsEveryMinute() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        ViewPager banner = main.getSupportFragmentManager().findFragmentByTag("home_tab").getView().findViewById(R.id.viewPager);
        waitUntil(() -> banner.getAdapter() != null);
        // Idling the main looper for a virtual minute runs the auto-scroll once, moving from item
        // 1 to item 2, the second real banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(2, banner.getCurrentItem());
        // The next tick goes from 2 to 3, the trailing edge page, which jumps back to 1, so with
        // two banners the cycle is 1, 2, 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, banner.getCurrentItem());
        // the edge pages stand for the other end
        banner.setCurrentItem(3, false);
        assertEquals(1, banner.getCurrentItem());
        // With a count of 4, selecting 3 redirected to 1, and selecting 0 redirects to 2, the last
        // real page.
        banner.setCurrentItem(0, false);
        assertEquals(2, banner.getCurrentItem());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        View home = main.getSupportFragmentManager().findFragmentByTag("home_tab").getView();
        // shortcuts and screens are parallel arrays. Each click queues one started Intent, and
        // getNextStartedActivity removes it, so the next iteration sees only its own.
        int[] shortcuts = {R.id.ll_first_buy, R.id.ll_optimal_selection, R.id.ll_community_store_owner, R.id.ll_lucky_award};
        Class<?>[] screens = {FirstBuyActivity.class, OptimalSelectionActivity.class, CommunityStoreOwnerActivity.class,
                LotteryActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            home.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A request that fails once its page has left the screen is dropped, lists included. */
    @Test
    public void failuresAfterThePagesAreGoneAreDropped() {
        MainActivity main = launch(MainActivity.class, loginAsDemo());
        FragmentManager fm = main.getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fm.findFragmentByTag("home_tab");
        ClassicFragment classic = (ClassicFragment) fm.findFragmentByTag("classic_tab");
        click(main, R.id.classic_tab); // its pages are made once it shows
        // One-element arrays let the waitUntil lambdas store the fragment they find, since a
        // lambda cannot assign a local. The tags follow FragmentPagerAdapter's naming of its
        // pages, at position 0 here.
        ClassicSecondFragment[] second = new ClassicSecondFragment[1];
        waitUntil(() -> (second[0] = (ClassicSecondFragment) classic.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")) != null);
        ClassicItemFragment[] items = new ClassicItemFragment[1];
        // The item list sits one level deeper, as page 0 of the second-level fragment's own pager.
        waitUntil(() -> (items[0] = (ClassicItemFragment) second[0].getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")) != null);
        // FirstBuyActivity is launched as its own screen so that its fragment can also leave while
        // its request is pending.
        FirstBuyActivity firstBuy = launch(FirstBuyActivity.class, new Intent());
        FirstBuyFragment gifts = (FirstBuyFragment) firstBuy.getSupportFragmentManager().getFragments().get(0);

        HttpApi.BASE_HTTP_URL = server.baseUrl() + "gone/"; // every request now fails with HTTP 404
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate()); // the failures wait on the main looper
        // With the IO scheduler immediate, each call below sends its request on this thread. The
        // finally block restores the hooks even if a call throws, so later tests get their usual
        // scheduling.
        try {
            home.getCoverFind();
            home.getList(1, false);
            items[0].getList(1, false);
            classic.getYxProductCategoryFind();
            second[0].getYxProductCategoryFind();
            gifts.retryData();
        } finally {
            RxJavaHooks.reset();
        }
        // commitNow removes the fragments and their views before the looper runs, so every queued
        // failure is delivered to a page that is already gone.
        fm.beginTransaction().remove(home).remove(classic).commitNow();
        firstBuy.getSupportFragmentManager().beginTransaction().remove(gifts).commitNow();
        // a throw in a reply on the main thread goes to its uncaught-exception handler, which ends the app
        Throwable[] crash = new Throwable[1];
        // The previous handler is saved and restored in finally, so the capturing handler does not
        // outlive this test.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Any Throwable raised while handling a reply would have been stored here.
        assertNull(crash[0]);
    }
}
