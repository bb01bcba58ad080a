/*
 * Lists the player's definitions in a panel on the right. Tapping one reports its label and value
 * to the listener and closes the panel. The constructor turns the label-to-value map into
 * DefinitionBean rows in the map's iteration order and marks the current one. onCreate gives the
 * rows to DefinitionAdapter and sizes the window.
 */
package com.telsanix.module_health.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.contract.DefinitionSelectListener;
import com.telsanix.module_health.mvp.model.DefinitionBean;
import com.telsanix.module_health.mvp.ui.adapter.DefinitionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：选择清晰度的dialog
 */
public class DefinitionDialog extends Dialog {

    private Context context;
    private DefinitionSelectListener listener;
    private List<DefinitionBean> definitions = new ArrayList<>();

    /**
     * definitions maps each label to its definition value; the one equal to current is marked.
     */
    public DefinitionDialog(Context context, int current, Map<String, Integer> definitions, DefinitionSelectListener listener) {
        super(context, R.style.set_video_dialog);
        this.context = context;
        this.listener = listener;
        // A null map gives an empty list instead of an error.
        if (definitions != null) {
            for (Map.Entry<String, Integer> entry : definitions.entrySet()) {
                // The Integer is unboxed and compared with the int by number, e.g. current 2 marks
                // the entry whose value is 2.
                this.definitions.add(new DefinitionBean(entry.getKey(), entry.getValue(), entry.getValue() == current));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_definition, null);
        setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.lv_definitions);
        listView.setAdapter(new DefinitionAdapter(context, definitions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                DefinitionBean bean = definitions.get(position);
                // The dialog closes after a tap even when no listener was given.
                if (listener != null) {
                    listener.onDefinitionSelected(bean.getText(), bean.getDefinition());
                }
                dismiss();
            }
        });

        // Same panel as SpeedSelectDialog: 35% of the screen width, full height, on the right.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // E.g. a 1920-pixel-wide screen gives a 672-pixel panel; the cast drops any fraction.
        lp.width = (int) (dm.widthPixels * 0.35);
        lp.height = dm.heightPixels;
        window.setAttributes(lp);
        window.setGravity(Gravity.RIGHT);
    }
}
