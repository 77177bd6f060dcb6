/*
 * Lists the places a post can be tagged with as single-choice rows. The first row is fixed, and
 * city and point rows are added only when their names are known. The entry list and the displayed
 * names are filled in the same order, so a tapped row's position indexes straight into the entry
 * list, and that entry goes out on the event bus with its position before the screen closes.
 */
package com.ixsano.guanlingyh.model.publish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.event.PosItemClickEvent;
import com.ixsano.guanlingyh.model.publish.bean.MyOwnPosEntity;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布 - 选择位置：不显示位置、当前城市、当前定位点。选中后发出 PosItemClickEvent 并关闭，
 * "haschoosePos" 为上次选中的序号。
 */
public class SelectPosActivity extends BaseActivity {
    HeaderLayout headerLayout;
    private List<MyOwnPosEntity.DataEntity> posList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("所在位置");
        //不显示位置时坐标为 0，发布时不带坐标
        posList.add(new MyOwnPosEntity.DataEntity("不显示位置", new MyOwnPosEntity.LatLonPoint(0, 0)));
        // City and point entries share one point built from the app's stored latitude and
        // longitude, so both carry the same coordinates.
        MyOwnPosEntity.LatLonPoint here = new MyOwnPosEntity.LatLonPoint(App.lat, App.lng);
        if (!Util.isEmpty(App.cityName)) {
            posList.add(new MyOwnPosEntity.DataEntity(App.cityName, here));
        }
        if (!Util.isEmpty(App.poiName)) {
            posList.add(new MyOwnPosEntity.DataEntity(App.poiName, here));
        }
        List<String> names = new ArrayList<>();
        for (MyOwnPosEntity.DataEntity entity : posList) {
            names.add(entity.getArea_addr());
        }
        ListView posListView = (ListView) findViewById(R.id.pos_list);
        posListView.setAdapter(new ArrayAdapter<>(ctx, android.R.layout.simple_list_item_single_choice, names));
        // Restores the previous choice; with no extra, the default 0 checks the first, no-location
        // row.
        posListView.setItemChecked(getIntent().getIntExtra("haschoosePos", 0), true);
        posListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position sent back is the row index, the same kind of index this screen
                // reads from its extra to restore the check.
                EventBus.getDefault().post(new PosItemClickEvent(posList.get(position), position));
                finish();
            }
        });
    }
}
