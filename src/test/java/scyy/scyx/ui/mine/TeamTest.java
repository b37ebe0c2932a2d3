/*
 * Checks the team screen and the team members list against the server's demo team, with the
 * h1000dp qualifier giving a screen tall enough for every row to be laid out. Small helpers read
 * the screen: figure parses a text view as an exact BigDecimal, points takes the first data set of
 * a line chart, names gathers row names from the visible TeamFragment, and waitForNames waits for
 * an exact name list and then checks the count label. The tests cover the period and A/B switches
 * and the chart axes, tab switching with a kept search keyword, recreation, paging by five, and
 * the count after the screen is destroyed.
 */
package scyy.scyx.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static scyy.scyx.ui.mine.MineTest.mine;
import static scyy.scyx.ui.mine.MineTest.openMine;
import static scyy.scyx.ui.mine.MineTest.tick;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import scyy.scyx.AppTestBase;
import scyy.scyx.R;
import scyy.scyx.bean.MyTeamInfo;
import scyy.scyx.ui.MainActivity;
import scyy.scyx.ui.agreement.TeamFragment;
import scyy.scyx.ui.agreement.TeamListActivity;
import scyy.scyx.ui.agreement.TeanMangmanetActivity;

/** My team (summaries, A/B blocks, charts) and the team members list (on a tall screen: every row in view). */
@Config(qualifiers = "h1000dp")
public class TeamTest extends AppTestBase {

    /**
     * BigDecimal keeps the shown decimals exact, so sums and the 10 % product can be compared
     * exactly; a text that is not a number throws NumberFormatException.
     */
    static BigDecimal figure(TeanMangmanetActivity team, int id) {
        return new BigDecimal(text(team, id));
    }

    static List<Entry> points(TeanMangmanetActivity team, int chartId) {
        LineChart chart = team.findViewById(chartId);
        // A chart without data yields an empty list rather than null, so waits on its size can
        // poll before the data arrives; only the first data set is read.
        return chart.getData() == null ? new ArrayList<>() : chart.getData().getDataSets().get(0).getValues();
    }

    /** The names in the list of the members tab shown now. */
    static List<String> names(TeamListActivity list) {
        // Idling first runs pending layout and fragment transactions, so the children read below
        // match the latest adapter data.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Hidden tabs keep their fragments in the manager, so only the shown one counts; only
            // laid-out children are read, which is why the tall screen matters, and children
            // without a tv_name are skipped.
            if (f instanceof TeamFragment && !f.isHidden()) {
                RecyclerView rv = f.requireView().findViewById(R.id.recyclerView);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
                    if (name != null) {
                        names.add(name.getText().toString());
                    }
                }
            }
        }
        return names;
    }

    static void waitForNames(TeamListActivity list, String... expected) {
        // The names must match in order and in number; with no expected names the wait is for an
        // empty list, and tick then lets the count label catch up.
        waitUntil(() -> names(list).equals(Arrays.asList(expected)));
        tick();
        // The label is the person_num string followed by the number of names, for example three
        // names give person_num plus "3".
        assertEquals(list.getString(R.string.person_num) + expected.length, text(list, R.id.tv_total));
    }

    @Test
    public void myTeamShowsPeriodSummariesBlocksAndCharts() {
        MainActivity main = openMine();
        mine(main).findViewById(R.id.ll_teammangmanet).performClick();
        TeanMangmanetActivity team = follow(main, TeanMangmanetActivity.class);
        // The team number stays empty until the summary response is bound, so this wait marks the
        // end of loading.
        waitUntil(() -> !text(team, R.id.tv_teamNum).isEmpty());
        assertEquals("6", text(team, R.id.tv_teamNum));
        assertEquals(team.getString(R.string.common_level), text(team, R.id.tv_my_level));
        assertEquals("128.5", text(team, R.id.tv_commissionTotal));
        assertEquals("36", text(team, R.id.tv_dividendsTotal));
        assertEquals("500", text(team, R.id.tv_stockBalance));

        // today, block A (direct members): total = region + community, commission 10 % of it
        assertEquals("今天A总业绩", text(team, R.id.tv_total_achievement_title));
        BigDecimal total = figure(team, R.id.tv_total_achievement);
        assertTrue(total.signum() > 0);
        // compareTo ignores scale, so 10.0 and 10 count as equal here, where BigDecimal.equals
        // would treat them as different.
        assertEquals(0, total.compareTo(figure(team, R.id.tv_region_achievement).add(figure(team, R.id.tv_community_achievement))));
        assertEquals(0, figure(team, R.id.tv_commission_achievement).compareTo(total.multiply(new BigDecimal("0.10"))));
        // the chart: the last seven days, today's point is the team's sales today
        List<Entry> days = points(team, R.id.lineChartView1);
        assertEquals(7, days.size());
        // Index 6, the seventh entry, is today; its y value is a float, so it is compared within
        // 0.001.
        assertEquals(total.floatValue(), days.get(6).getY(), 0.001f);

        // the switch puts block B's points on the chart shown and draws it anew
        View today = team.findViewById(R.id.lineChartView1);
        // The invalidation flag is cleared first, so the later check can pass only if the switch
        // triggers a redraw.
        shadowOf(today).clearWasInvalidated();
        click(team, R.id.tv_refresh);
        assertTrue(shadowOf(today).wasInvalidated());
        assertEquals("B" + team.getString(R.string.vo_charger), text(team, R.id.tv_refresh));
        assertEquals("今天B总业绩", text(team, R.id.tv_total_achievement_title));
        assertEquals("0", text(team, R.id.tv_total_achievement));

        click(team, R.id.tv_week);
        // The week period fills the second chart, which takes the place of the first; its x axis
        // labels start from Monday at index 0.
        waitUntil(() -> points(team, R.id.lineChartView2).size() == 7);
        assertEquals(View.GONE, team.findViewById(R.id.lineChartView1).getVisibility());
        assertEquals(View.VISIBLE, team.findViewById(R.id.lineChartView2).getVisibility());
        LineChart week = team.findViewById(R.id.lineChartView2);
        assertEquals("周一", week.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals("本周B总业绩", text(team, R.id.tv_total_achievement_title));
        // a period of a single day: the axis widens around its point and asks for labels on either side
        MyTeamInfo.DataVoListBean day = new MyTeamInfo.DataVoListBean();
        day.setStatisticsTime("12-01");
        team.showLineChart(Collections.singletonList(day), "", 0, 3);
        IndexAxisValueFormatter month = ((LineChart) team.findViewById(R.id.lineChartView3)).getXAxis().getValueFormatter();
        // Only index 0 has a label, so the concatenation is "" + "|" + "12-01" + "|" + "", giving
        // "|12-01|", and positions outside the data give empty strings.
        assertEquals("|12-01|", month.getFormattedValue(-1) + "|" + month.getFormattedValue(0) + "|" + month.getFormattedValue(1));

        // The title bar's right button leads to the members list.
        click(team, R.id.tv_right);
        follow(team, TeamListActivity.class);
    }

    @Test
    public void teamMembersByTabWithSearchAndCount() {
        loginAsDemo();
        // The activity is built through a controller, not launched, so the test can later destroy
        // or recreate it.
        ActivityController<TeamListActivity> c = Robolectric.buildActivity(TeamListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamListActivity.class)).setup();
        TeamListActivity list = c.get();
        // The direct-push tab is shown first; each tab click shows its own fragment and list.
        waitForNames(list, "王芳", "刘洋", "陈静");
        click(list, R.id.tv_intermittent_push);
        waitForNames(list, "杨磊", "赵敏", "孙浩");
        click(list, R.id.tv_superior);
        waitForNames(list, "张伟");

        click(list, R.id.tv_direct_push);
        EditText search = list.findViewById(R.id.et_search);
        search.setText("王");
        // The search is sent through the IME search action, and only the matching name remains.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForNames(list, "王芳");
        // the typed keyword goes with a tab switch
        click(list, R.id.tv_intermittent_push);
        // The keyword still applies after the switch, so this tab shows no rows and a count of 0.
        waitForNames(list);

        // once the screen is gone its count no longer follows the list
        TeamFragment shown = (TeamFragment) list.getSupportFragmentManager().findFragmentByTag(list.getString(R.string.intermittent_push));
        c.pause().stop().destroy();
        // Changing the count after destroy and ticking leaves the label at 0, showing that the
        // destroyed screen is no longer updated.
        shown.itemCount = 5;
        tick();
        assertEquals(list.getString(R.string.person_num) + 0, text(list, R.id.tv_total));
    }

    @Test
    public void aRecreatedMembersListShowsEachTabOnce() {
        loginAsDemo();
        ActivityController<TeamListActivity> c = Robolectric.buildActivity(TeamListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamListActivity.class)).setup();
        click(c.get(), R.id.tv_intermittent_push);
        waitForNames(c.get(), "杨磊", "赵敏", "孙浩");
        // names reads every visible TeamFragment, so a restored fragment shown beside a new one
        // for the same tab would repeat names and fail the exact match.
        c.recreate();
        waitForNames(c.get(), "王芳", "刘洋", "陈静");
        click(c.get(), R.id.tv_superior);
        waitForNames(c.get(), "张伟");
    }

    @Test
    public void memberRowsShowLevelAndJoinTimeAndPageByFive() {
        // Three more users move under parentId 2, which brings the total count to 6, one more than
        // a page of five.
        for (String phone : new String[]{"13800000004", "13800000005", "13800000006"}) {
            server.user(phone).put("parentId", 2);
        }
        loginAsDemo();
        TeamListActivity list = launch(TeamListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeamListActivity.class));
        waitUntil(() -> names(list).size() == 5);
        tick();
        // The label shows the full total of 6 although only the first page of 5 rows is loaded.
        assertEquals(list.getString(R.string.person_num) + 6, text(list, R.id.tv_total));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        View first = rv.getChildAt(0);
        assertEquals("王芳", text(first, R.id.tv_name));
        assertEquals(list.getString(R.string.commissioner), text(first, R.id.tv_role_name));
        assertEquals("2024-02-20" + list.getString(R.string.add_team), text(first, R.id.tv_time));
        assertEquals(list.getString(R.string.pull_up_more), text(list, R.id.tv_pull_text));

        // Dragging up 150 pixels at the end asks for the next page; the footer turns from
        // pull_up_more to pull_complete once the sixth row arrives.
        dragUp(rv, 150);
        waitUntil(() -> names(list).size() == 6);
        assertEquals(list.getString(R.string.pull_complete), text(list, R.id.tv_pull_text));
    }
}
