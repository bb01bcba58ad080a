/*
 * Shows definition options as single text rows, colouring the selected entry orange and the others
 * white. Row views are recycled through a holder kept in the view tag. The list is held by
 * reference, so changes to its beans appear in rows bound afterwards.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsanix.module_health.R;
import com.telsanix.module_health.mvp.model.DefinitionBean;

import java.util.List;

public class DefinitionAdapter extends BaseAdapter {

    private List<DefinitionBean> definitions;
    private LayoutInflater inflater;
    private Context context;

    public DefinitionAdapter(Context context, List<DefinitionBean> definitions) {
        this.definitions = definitions;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return definitions.size();
    }

    @Override
    public Object getItem(int position) {
        return definitions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefinitionViewHolder holder = null;
        if (convertView == null) {
            // Inflating with no parent means the root's layout_* attributes from the item layout
            // are not applied by the list.
            convertView = inflater.inflate(R.layout.item_definition, null);
            holder = new DefinitionViewHolder();
            holder.definitionText = (TextView) convertView.findViewById(R.id.tv_definition);
            convertView.setTag(holder);
        } else {
            holder = (DefinitionViewHolder) convertView.getTag();
        }
        DefinitionBean bean = definitions.get(position);
        // A null entry leaves the recycled row with whatever text and colour it had before.
        if (bean != null) {
            holder.definitionText.setText(bean.getText());
            // The colour is chosen on every bind, so a recycled row that showed a selected entry
            // is reset to white.
            if (bean.isSelected()) {
                holder.definitionText.setTextColor(context.getResources().getColor(R.color.orange_2));
            } else {
                holder.definitionText.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    class DefinitionViewHolder {
        TextView definitionText;
    }
}
