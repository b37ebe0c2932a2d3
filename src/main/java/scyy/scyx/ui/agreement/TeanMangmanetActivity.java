/*
 * Shows the user's team summary for a chosen period (today, week or month) with an A or B
 * achievement set and a line chart. type (1 to 3) selects the period, and with it the cached
 * MyTeamInfo slot, the chart view and the request argument; abType (0 or 1) selects which
 * achievement bean and letter are shown. Clicks update type or abType, then showViewTitle rewrites
 * the titles and setShowData renders from the cache. An empty slot triggers getPcClientTeamMy,
 * whose response fills that slot and calls setShowData again, which then fills the level, totals
 * and achievements and draws the chart through showLineCharts and showLineChart. The title bar's
 * right button opens TeamListActivity.
 */
package scyy.scyx.ui.agreement;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import scyy.scyx.R;
import scyy.scyx.api.ApiManager;
import scyy.scyx.api.SubscriberImpl;
import scyy.scyx.bean.CommonBean;
import scyy.scyx.bean.MyTeamInfo;
import scyy.scyx.common.AppErrorCode;
import scyy.scyx.mapper.RegisterMapper;
import scyy.scyx.ui.NavTitleActivity;
import scyy.scyx.util.TimeUtils;

public class TeanMangmanetActivity extends NavTitleActivity {
    private TextView tvMyLevel;
    private TextView tvTeamNum;
    private TextView tvStockBalance;
    private TextView tvCommissionTotal;
    private TextView tvDividendsTotal;
    private TextView tvToday;
    private TextView tvWeek;
    private TextView tvTotal;
    private TextView tvRefresh;
    private TextView tvTotalAchievement;
    private TextView tvRegionAchievement;
    private TextView tvCommunityAchievement;
    private TextView tvCommissionAchievement;
    private TextView tvTeamPicture;
    private LineChart lineChartView1;
    private LineChart lineChartView2;
    private LineChart lineChartView3;
    private RelativeLayout rlNavLayout;
    private TextView tvTotalAchievementTitle;
    private TextView tvRegionAchievementTitle;
    private TextView tvCommunityAchievementTitle;
    private TextView tvCommissionAchievementTitle;
    /**
     * 0 shows the letter A and getAchievementVo1, 1 shows B and getAchievementVo2; the tvRefresh
     * tap toggles between them.
     */
    int abType = 0;
    /**
     * 1, 2 or 3 for today, week or month; also picks the cache slot, the visible chart and the
     * argument sent to getPcClientTeamMy.
     */
    int type = 1;
    /**
     * One cached response per period, filled by getPcClientTeamMy; null means that period has not
     * been loaded successfully yet.
     */
    MyTeamInfo myTeamInfo1;
    MyTeamInfo myTeamInfo2;
    MyTeamInfo myTeamInfo3;
    /**
     * Written by showViewTitle and used by showLineCharts as the dataset label, so showViewTitle
     * must run before a chart is drawn.
     */
    String lineChartName="";
    @Override
    public void initView() {
        super.initView();
        lineChartView1 = findViewById(R.id.lineChartView1);
        lineChartView2 = findViewById(R.id.lineChartView2);
        lineChartView3 = findViewById(R.id.lineChartView3);
        tvMyLevel = findViewById(R.id.tv_my_level);
        tvTeamNum = findViewById(R.id.tv_teamNum);
        tvStockBalance = findViewById(R.id.tv_stockBalance);
        tvCommissionTotal = findViewById(R.id.tv_commissionTotal);
        tvDividendsTotal = findViewById(R.id.tv_dividendsTotal);
        tvToday = findViewById(R.id.tv_today);
        tvWeek = findViewById(R.id.tv_week);
        tvTotal = findViewById(R.id.tv_total);
        tvRefresh = findViewById(R.id.tv_refresh);
        tvTotalAchievement = findViewById(R.id.tv_total_achievement);
        tvRegionAchievement = findViewById(R.id.tv_region_achievement);
        tvCommunityAchievement = findViewById(R.id.tv_community_achievement);
        tvCommissionAchievement = findViewById(R.id.tv_commission_achievement);
        tvTeamPicture = findViewById(R.id.tv_team_picture);
        tvTotalAchievementTitle = findViewById(R.id.tv_total_achievement_title);
        tvRegionAchievementTitle = findViewById(R.id.tv_region_achievement_title);
        tvCommunityAchievementTitle = findViewById(R.id.tv_community_achievement_title);
        tvCommissionAchievementTitle = findViewById(R.id.tv_commission_achievement_title);
        rlNavLayout = findViewById(R.id.rl_nav_layout);
        rlNavLayout.setBackgroundColor(getResources().getColor(R.color.colorFEF8EE));
        tvToday.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvTotal.setOnClickListener(this);
        tvRefresh.setOnClickListener(this);
        // Each chart is styled once here; later data updates only replace data and the X
        // formatter.
        initChart(lineChartView1);
        initChart(lineChartView2);
        initChart(lineChartView3);
        showViewTitle();
        // showViewTitle has already set the titles and lineChartName, so the first response can
        // render straight away.
        getPcClientTeamMy(1);
    }

    /**
     * Rebuilds every period-dependent title from type and abType. For example, type 2 with abType
     * 1 gives the week string, then B, then the total_achievement string. For type 1 the team
     * picture title and chart name use the literal in the code instead of the period string.
     */
    void showViewTitle() {
        String ABString;
        if (abType == 0) {
            ABString = "A";
        } else {
            ABString = "B";
        }
        // Preset so the titles still get a period string if type is outside 1 to 3; the tab
        // typefaces are then left as they were.
        String timeStr = getResources().getString(R.string.today);
        if (type == 1) {
            timeStr = getResources().getString(R.string.today);
            tvToday.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tvWeek.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvTotal.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (type == 2) {
            timeStr = getResources().getString(R.string.week);
            tvToday.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvWeek.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tvTotal.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (type == 3) {
            timeStr = getResources().getString(R.string.month);
            tvToday.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvWeek.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            tvTotal.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        tvRefresh.setText(ABString + getString(R.string.vo_charger));
        tvTotalAchievementTitle.setText(timeStr + ABString + getString(R.string.total_achievement));
        tvRegionAchievementTitle.setText(timeStr + ABString + getString(R.string.region_achievement));
        tvCommunityAchievementTitle.setText(timeStr + ABString + getString(R.string.community_achievement));
        tvCommissionAchievementTitle.setText(timeStr + ABString + getString(R.string.commission_achievement));
        tvTeamPicture.setText((type == 1 ? "整体" : timeStr) + getString(R.string.team_picture));
        lineChartName=(type == 1 ? "整体" : timeStr) + getString(R.string.achievement);
    }

    @Override
    public void setNavLayout() {
        super.setNavLayout();
        tvTitle.setText(R.string.my_team);
        tvRight.setText(R.string.team_person);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(TeanMangmanetActivity.this, TeamListActivity.class);
                startActivity(mIntent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teanmangmanet_layout;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap on the already selected period does nothing, so no redraw or request repeats; the
        // A/B toggle below always redraws.
        if (v == tvToday) {
            if (type != 1) {
                type = 1;
                showViewTitle();
                setShowData();
            }
        } else if (v == tvWeek) {
            if (type != 2) {
                type = 2;
                showViewTitle();
                setShowData();
            }
        } else if (v == tvTotal) {
            if (type != 3) {
                type = 3;
                showViewTitle();
                setShowData();
            }
        } else if (v == tvRefresh) {
            if (abType == 0) {
                abType = 1;
            } else if (abType == 1) {
                abType = 0;
            }
            showViewTitle();
            setShowData();
        }
    }

    /**
     * Renders the cached data for the current period, or requests it if the slot is empty. The
     * response handler stores the data and calls back here, so the second pass renders. If the
     * request fails or returns another code, the slot stays null and nothing changes until the
     * next tap retries.
     */
    void setShowData() {
        MyTeamInfo myTeamInfo = null;
        if (type == 1) {
            myTeamInfo = myTeamInfo1;
        } else if (type == 2) {
            myTeamInfo = myTeamInfo2;
        } else if (type == 3) {
            myTeamInfo = myTeamInfo3;
        }
        if (myTeamInfo == null) {
            getPcClientTeamMy(type);
        } else {
            // Level text is chosen in this order: if both user and store levels are 0, the VIP
            // level decides; if only the store level is 0, the user level decides; otherwise store
            // levels 1 to 4 decide. For example, user level 2 with store level 0 shows director,
            // while user level 2 with store level 3 shows institutional_agency. A value matching
            // no branch keeps the previous text.
            if (myTeamInfo.getUserLevel() == 0 && myTeamInfo.getStoreLevel() == 0) {
                if (myTeamInfo.getVipLevel() == 0) {//普通级别
                    tvMyLevel.setText(getString(R.string.common_level));
                } else if (myTeamInfo.getVipLevel() == 1) {//98级别
                    tvMyLevel.setText(getString(R.string.level_98));
                } else if (myTeamInfo.getVipLevel() == 2) {//银卡级别
                    tvMyLevel.setText(getString(R.string.silver_level));
                } else if (myTeamInfo.getVipLevel() == 3) {//金卡级别
                    tvMyLevel.setText(getString(R.string.gold_card_level));
                }
            } else if (myTeamInfo.getStoreLevel() == 0) {
                if (myTeamInfo.getUserLevel() == 1) {
                    tvMyLevel.setText(getString(R.string.commissioner));
                } else if (myTeamInfo.getUserLevel() == 2) {
                    tvMyLevel.setText(getString(R.string.director));
                } else if (myTeamInfo.getUserLevel() == 3) {
                    tvMyLevel.setText(getString(R.string.store_keeper));
                }
            } else if (myTeamInfo.getStoreLevel() == 1) {
                tvMyLevel.setText(getString(R.string.store_keeper));
            } else if (myTeamInfo.getStoreLevel() == 2) {
                tvMyLevel.setText(getString(R.string.agent));
            } else if (myTeamInfo.getStoreLevel() == 3) {
                tvMyLevel.setText(getString(R.string.institutional_agency));
            } else if (myTeamInfo.getStoreLevel() == 4) {
                tvMyLevel.setText(getString(R.string.shareholder));
            }
            // The concatenation makes a String; if getTeamNum returns an int, passing it bare
            // would select setText(int), which treats the number as a resource id.
            tvTeamNum.setText("" + myTeamInfo.getTeamNum());
            tvDividendsTotal.setText(myTeamInfo.getDividendsTotal());
            tvStockBalance.setText(myTeamInfo.getStockBalance());
            tvCommissionTotal.setText(myTeamInfo.getCommissionTotal());
            MyTeamInfo.AchievementVoBean bean;
            if (abType == 0) {
                bean = myTeamInfo.getAchievementVo1();
            } else {
                bean = myTeamInfo.getAchievementVo2();
            }
            tvCommissionAchievement.setText(bean.getCommission());
            tvCommunityAchievement.setText(bean.getCommunity());
            tvRegionAchievement.setText(bean.getRegion());
            tvTotalAchievement.setText(bean.getTotal());
            showLineCharts();
        }
    }

    //我的团队情况
    void getPcClientTeamMy(int type) {
        // Runs the request on an io thread and delivers callbacks on the main thread, so onNext
        // can touch views. Inside the callbacks type is this method's parameter, not the field.
        ApiManager.getInstance().getScyyScyxApiService().getPcClientTeamMy(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<String>(this, false, "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        Toast.makeText(TeanMangmanetActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(String string) {
                        // An empty body is ignored. A token-invalid code shows no toast here; any
                        // other failure code shows the server's localized message.
                        if (!TextUtils.isEmpty(string)) {
                            CommonBean commonBean = RegisterMapper.install().parseCommonResult(string);
                            Log.e("sss", commonBean.toString());
                            if (AppErrorCode.SUCCESS == commonBean.code) {
                                MyTeamInfo info = getMapper().parseMyTeamInfo(commonBean.data);
                                // Stores into the slot of the period that was requested. If the
                                // user has switched period meanwhile, setShowData renders the
                                // current period instead and may start that period's own request.
                                if (type == 1) {
                                    myTeamInfo1 = info;
                                } else if (type == 2) {
                                    myTeamInfo2 = info;
                                } else if (type == 3) {
                                    myTeamInfo3 = info;
                                }
                                setShowData();
                            } else if (AppErrorCode.TOKEN_INVALID != commonBean.code) {
                                Toast.makeText(TeanMangmanetActivity.this, commonBean.getMsgLocale(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Callers reach this only after setShowData found the current slot non-null. One chart of the
     * three is made visible before the null check, so a missing list leaves that chart showing its
     * earlier data or its no-data text.
     */
    void showLineCharts() {
        List<MyTeamInfo.DataVoListBean> beanList = null;
        if (type == 1) {
            beanList = myTeamInfo1.getDataVoList();
        } else if (type == 2) {
            beanList = myTeamInfo2.getDataVoList();
        } else if (type == 3) {
            beanList = myTeamInfo3.getDataVoList();
        }
        if (type == 1) {
            lineChartView1.setVisibility(View.VISIBLE);
            lineChartView2.setVisibility(View.GONE);
            lineChartView3.setVisibility(View.GONE);
        } else if (type == 2) {
            lineChartView1.setVisibility(View.GONE);
            lineChartView2.setVisibility(View.VISIBLE);
            lineChartView3.setVisibility(View.GONE);
        } else if (type == 3) {
            lineChartView1.setVisibility(View.GONE);
            lineChartView2.setVisibility(View.GONE);
            lineChartView3.setVisibility(View.VISIBLE);
        }
        if (beanList == null) {
            return;
        }
        showLineChart(beanList, lineChartName, getResources().getColor(R.color.color1684FB), type);
    }


    private void initChart(LineChart lineChart) {
        /***图表设置***/
        //是否展示网格线
        lineChart.setDrawGridBackground(false);
        //是否显示边界
        lineChart.setDrawBorders(true);
        //是否可以拖动
        lineChart.setDragEnabled(false);
        //是否有触摸事件
        lineChart.setTouchEnabled(true);
        //设置XY轴动画效果
        lineChart.animateY(2500);
        lineChart.animateX(1500);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);
        lineChart.setNoDataText(getString(R.string.no_data_achievement));
        /***XY轴的设置***/
        XAxis xAxis = lineChart.getXAxis();
        YAxis leftYAxis = lineChart.getAxisLeft();
        YAxis rightYaxis = lineChart.getAxisRight();
        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are list indexes from 0, and granularity 1 keeps axis labels on whole indexes,
        // which the value formatters map back to list items.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // Both Y axes start at zero, so charted values below zero fall outside the visible range.
        leftYAxis.setAxisMinimum(0f);
        rightYaxis.setAxisMinimum(0f);
        /***折线图例 标签 设置***/
        Legend legend = lineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12f);
        //显示位置 左下方
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //是否横向显示
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
    }

    /**
     * Each item becomes one point with x equal to its index and y equal to getDataOne. For
     * example, a three-item list gives points (0, v0), (1, v1) and (2, v2), labelled by each
     * item's statistics time. The type argument picks which chart receives the data and formatter;
     * invalidate redraws it.
     */
    public void showLineChart(final List<MyTeamInfo.DataVoListBean> dataList, String name, int color, int type) {
        List<Entry> entries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            MyTeamInfo.DataVoListBean data = dataList.get(i);
            entries.add(new Entry(i, (float) data.getDataOne()));
        }
        // 每一个LineDataSet代表一条线
        LineDataSet lineDataSet = new LineDataSet(entries, name);
        // LINEAR is passed, so the cubic branch in initLineDataSet is not taken from here.
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR);
        LineData lineData = new LineData(lineDataSet);
        if (type == 1) {
            lineChartView1.setData(lineData);
            //X轴自定义坐标
            lineChartView1.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // (int) drops the fraction, so the label comes from the item at that index;
                    // granularity 1 keeps axis labels on whole indices. An index outside the list
                    // (the axis widens around a single point) gets no label.
                    if ((int) value < 0 || (int) value >= dataList.size()) return "";
                    return dataList.get((int) value).getStatisticsTime();
                }
            });
            lineChartView1.invalidate();
        } else if (type == 2) {
            lineChartView2.setData(lineData);
            //X轴自定义坐标
            lineChartView2.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if ((int) value < 0 || (int) value >= dataList.size()) return "";
                    // The week chart labels each point with the day of week that
                    // TimeUtils.getDayOfWeek derives from the item's statistics time, where the
                    // other charts show the time string itself.
                    return TimeUtils.getDayOfWeek(dataList.get((int) value).getStatisticsTime());
                }
            });
            lineChartView2.invalidate();
        } else if (type == 3) {
            lineChartView3.setData(lineData);
            lineChartView3.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if ((int) value < 0 || (int) value >= dataList.size()) return "";
                    return dataList.get((int) value).getStatisticsTime();
                }
            });
            lineChartView3.invalidate();
        }
    }

    /**
     * Applies the same color to line and circles and fills the area under the line; a null mode
     * selects a cubic Bézier curve, any other mode is used as given.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, LineDataSet.Mode mode) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        //线宽
        lineDataSet.setLineWidth(1f);
        //显示的圆形大小
        lineDataSet.setCircleRadius(3f);
        //折线中的点是否空心
        lineDataSet.setDrawCircleHole(false);
        //在折线中显示数值的大小
        lineDataSet.setValueTextSize(10f);
        /** 设置折线图填充*/
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFormLineWidth(1f);
        lineDataSet.setFormSize(15.f);
        if (mode == null) {
            //设置曲线展示为圆滑曲线（如果不设置则直线绘制）
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        } else {
            //设置曲线展示
            lineDataSet.setMode(mode);
        }
    }
}
