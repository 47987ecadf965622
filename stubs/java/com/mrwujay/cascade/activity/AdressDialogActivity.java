// Stands in for the cascade city picker's AdressDialogActivity: picks province, city and district
// from a small built-in list (three lists and an OK button, built in code) and returns them with
// the zip code as the extras mCurrentProviceName, mCurrentCityName, mCurrentDistrictName,
// mCurrentZipCode. The same first three extras, if given, preselect the region.
package com.mrwujay.cascade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AdressDialogActivity extends Activity {

    // province, city, district, zip code
    private static final String[][] REGIONS = {
            {"北京市", "北京市", "东城区", "100010"},
            {"北京市", "北京市", "朝阳区", "100020"},
            {"上海市", "上海市", "黄浦区", "200001"},
            {"上海市", "上海市", "浦东新区", "200120"},
            {"广东省", "广州市", "天河区", "510630"},
            {"广东省", "广州市", "越秀区", "510030"},
            {"广东省", "深圳市", "南山区", "518051"},
            {"广东省", "深圳市", "福田区", "518048"},
            {"江苏省", "南京市", "玄武区", "210018"},
            {"江苏省", "苏州市", "姑苏区", "215031"},
    };

    private ListView mProvinceList;
    private ListView mCityList;
    private ListView mDistrictList;
    private String mProvince;
    private String mCity;
    private String mDistrict;

    /**
     * Three ListViews side by side take the place of the library's three linked wheel views, and
     * the choices come only from the ten regions in the table above instead of the library's full
     * province data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProvinceList = newList();
        mCityList = newList();
        mDistrictList = newList();
        LinearLayout lists = new LinearLayout(this);
        lists.setOrientation(LinearLayout.HORIZONTAL);
        lists.addView(mProvinceList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        lists.addView(mCityList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        lists.addView(mDistrictList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("mCurrentProviceName", mProvince);
                data.putExtra("mCurrentCityName", mCity);
                data.putExtra("mCurrentDistrictName", mDistrict);
                data.putExtra("mCurrentZipCode", zipCode());
                setResult(RESULT_OK, data);
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(lists, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        mProvince = getIntent().getStringExtra("mCurrentProviceName");
        mCity = getIntent().getStringExtra("mCurrentCityName");
        mDistrict = getIntent().getStringExtra("mCurrentDistrictName");
        showLists();
    }

    private ListView newList() {
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) parent.getItemAtPosition(position);
                if (parent == mProvinceList) {
                    mProvince = name;
                } else if (parent == mCityList) {
                    mCity = name;
                } else {
                    mDistrict = name;
                }
                showLists();
            }
        });
        return list;
    }

    // Each list shows the names under the level picked above it; a name not in it falls back to the first.
    private void showLists() {
        mProvince = fill(mProvinceList, names(0), mProvince);
        mCity = fill(mCityList, names(1), mCity);
        mDistrict = fill(mDistrictList, names(2), mDistrict);
    }

    private String fill(ListView list, List<String> names, String selected) {
        if (!names.contains(selected)) {
            selected = names.get(0);
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        list.setItemChecked(names.indexOf(selected), true);
        return selected;
    }

    // The distinct names at one level (0 province, 1 city, 2 district) under the current picks.
    private List<String> names(int level) {
        List<String> names = new ArrayList<String>();
        for (String[] region : REGIONS) {
            if (level > 0 && !region[0].equals(mProvince) || level > 1 && !region[1].equals(mCity)) {
                continue;
            }
            if (!names.contains(region[level])) {
                names.add(region[level]);
            }
        }
        return names;
    }

    private String zipCode() {
        for (String[] region : REGIONS) {
            if (region[0].equals(mProvince) && region[1].equals(mCity) && region[2].equals(mDistrict)) {
                return region[3];
            }
        }
        return "";
    }
}
