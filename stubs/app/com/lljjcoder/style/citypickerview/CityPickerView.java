// Stand-in for the citypickerview region picker library (not available here), written from its caller
// AddAddressActivity: a small working picker over a short, fixed region list.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {

    /**
     * This stub offers only three provinces with a few cities and districts, so a default name
     * outside them falls back to the first entry of its column; the library's picker lists the
     * regions of all of China.
     */
    private static final String[] PROVINCES = {"四川省", "北京市", "广东省"};
    private static final String[][] CITIES = {
            {"成都市", "绵阳市"},
            {"北京市"},
            {"广州市", "深圳市"}};
    private static final String[][][] DISTRICTS = {
            {{"锦江区", "武侯区", "高新区"}, {"涪城区", "游仙区"}},
            {{"朝阳区", "海淀区"}},
            {{"天河区", "越秀区"}, {"南山区", "福田区"}}};

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provincePicker = new NumberPicker(mContext);
        final NumberPicker cityPicker = new NumberPicker(mContext);
        final NumberPicker districtPicker = new NumberPicker(mContext);

        int p = Math.max(0, indexOf(PROVINCES, mConfig.getDefaultProvinceName()));
        int c = Math.max(0, indexOf(CITIES[p], mConfig.getDefaultCityName()));
        int d = Math.max(0, indexOf(DISTRICTS[p][c], mConfig.getDefaultDistrict()));
        fill(provincePicker, PROVINCES, p, mConfig.isProvinceCyclic());
        fill(cityPicker, CITIES[p], c, mConfig.isCityCyclic());
        fill(districtPicker, DISTRICTS[p][c], d, mConfig.isDistrictCyclic());

        // A new province shows its cities from the first one, a new city its districts.
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, CITIES[newVal], 0, mConfig.isCityCyclic());
                fill(districtPicker, DISTRICTS[newVal][0], 0, mConfig.isDistrictCyclic());
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, DISTRICTS[provincePicker.getValue()][newVal], 0, mConfig.isDistrictCyclic());
            }
        });

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        layout.addView(provincePicker, params);
        layout.addView(cityPicker, params);
        layout.addView(districtPicker, params);

        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener == null) {
                            return;
                        }
                        // The indexes are kept inside the lists in case a picker was set without its
                        // change listener running.
                        int p = provincePicker.getValue();
                        int c = Math.min(cityPicker.getValue(), CITIES[p].length - 1);
                        int d = Math.min(districtPicker.getValue(), DISTRICTS[p][c].length - 1);
                        mListener.onSelected(new ProvinceBean(PROVINCES[p]), new CityBean(CITIES[p][c]),
                                new DistrictBean(DISTRICTS[p][c][d]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .show();
    }

    private static void fill(NumberPicker picker, String[] names, int selected, boolean cyclic) {
        // The shown names are cleared first: NumberPicker refuses a range longer than the names it holds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
