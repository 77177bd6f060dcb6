/*
 * Shows a bottom sheet listing category names. Picking one posts a CategraySelectedEvent with that
 * category's id and name through EventBus and closes the dialog, while cancel or a tap outside
 * closes it with no event.
 */
package com.ixsano.guanlingyh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.CategraySelectedEvent;
import com.ixsano.guanlingyh.model.publish.bean.CategrayEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

// 发布 - 选择分类，选中后发出 CategraySelectedEvent
public class CategrayDialog extends Dialog {
    private List<CategrayEntity.DataBean> cateList;

    public CategrayDialog(Context context, List<CategrayEntity.DataBean> cateList) {
        super(context, R.style.customPopUpDialogTheme);
        this.cateList = cateList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_categray);
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        // Full screen width and the height of its content, placed at the screen bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        List<String> names = new ArrayList<>();
        // Names copy cateList in order, so list position n maps back to cateList.get(n) in the
        // click listener; an empty list shows an empty sheet.
        for (CategrayEntity.DataBean bean : cateList) {
            names.add(bean.getName());
        }
        ListView listView = (ListView) findViewById(R.id.categray_list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategrayEntity.DataBean bean = cateList.get(position);
                // Subscribers receive the id and name; the dialog keeps no record of the choice.
                EventBus.getDefault().post(new CategraySelectedEvent(bean.getId(), bean.getName()));
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Touching outside the sheet dismisses it without posting an event.
        setCanceledOnTouchOutside(true);
    }
}
