/*
 * Shows devices in a RecyclerView, with one row per DeviceListBean showing its title and status,
 * and reports row taps to the listener given through setListener. The RecyclerView callbacks only
 * cast and hand off to createHolder, bindHolder and bindPayload. A bind with a non-empty payload
 * refreshes only the status text.
 */
package com.telsanix.module_user.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsanix.module_user.R;
import com.telsanix.net.bean.module_user.DeviceListBean;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Kept by reference, so changes to this list show once the RecyclerView is notified. A null
     * list counts as zero rows.
     */
    List<DeviceListBean> devices;
    /**
     * Called with the row's adapter position on each row tap.
     */
    ItemActionListener listener;

    public DeviceListAdapter(Context context, List<DeviceListBean> devices) {
        this.devices = devices;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public DeviceViewHolder createHolder(ViewGroup parent, int viewType) {
        DeviceViewHolder viewHolder = new DeviceViewHolder(
                inflater.inflate(R.layout.hardware_list_item, parent, false)
        );
        return viewHolder;
    }
    /**
     * 更新列表项为新数据
     * */
    public void bindHolder(DeviceViewHolder holder, int position) {
        // Both texts are set on every full bind, so a recycled row keeps nothing from the item it
        // showed before.
        holder.descView.setText(devices.get(position).getTitle());
        holder.statusView.setText(devices.get(position).getStatus());
    }

    public void bindPayload(DeviceViewHolder holder,int position,List<Object> payloads) {
        // Payload contents are never read: any payload means a status-only update. For example,
        // notifyItemChanged(3, x) resets just row 3's status text.
        if (payloads.isEmpty()) {
            bindHolder(holder,position);
        } else {
            DeviceListBean bean = devices.get(position);
            holder.statusView.setText(bean.getStatus());
        }
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0: devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((DeviceViewHolder) viewHolder,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List payloads) {
        bindPayload((DeviceViewHolder) viewHolder,i,payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        TextView statusView;

        DeviceViewHolder(View view) {
            super(view);
            descView = (TextView) view.findViewById(R.id.tv_item_desc);
            statusView = (TextView) view.findViewById(R.id.tv_hardware_connect_status);
            // The listener is set once per holder rather than on each bind, so it looks up the
            // position at click time instead of capturing one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemAction(getPosition());
                    Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                }
            });
        }
    }
}
