/*
 * Shows a list of doctors in a RecyclerView with one row layout. onCreateViewHolder hands off to
 * createDoctorViewHolder, and onBindViewHolder casts every holder to MViewHolder and hands off to
 * bindDoctor. The list is the caller's own, so the adapter reads its current contents on each
 * count and bind.
 */
package com.telsanix.module_health.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.net.bean.module_health.ResultShopBeans;

import java.util.List;

public class ShopDoctorsRvAdapter extends RecyclerView.Adapter {
    private Context context ;
    private LayoutInflater inflater ;
    private List<ResultShopBeans.RecordsBean.DoctorListBean> doctors;

    public ShopDoctorsRvAdapter(Context context, List<ResultShopBeans.RecordsBean.DoctorListBean> doctors){
        this.doctors = doctors ;
        this.context = context ;
        inflater = LayoutInflater.from(context);
    }

    static class MViewHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.iv_doctor_avatar)
        ImageView iv_doctor_avatar ;
        @BindView(R2.id.tv_doctor_name)
        TextView tv_doctor_name ;
        @BindView(R2.id.tv_doctor_type)
        TextView tv_doctor_type;
        @BindView(R2.id.tv_doctor_address)
        TextView tv_doctor_address;
        @BindView(R2.id.tv_doctor_num)
        TextView tv_doctor_num ;
        public MViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Inflates the row without attaching it, leaving the RecyclerView to add it; viewType is
     * ignored because there is only one layout.
     */
    public MViewHolder createDoctorViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_shop_doctor_item, parent,false);
        MViewHolder holder = new MViewHolder(view);
        return holder;
    }

    /**
     * Loads the avatar as a circle-cropped drawable and fills the texts from the doctor at
     * position. The booking count gets a fixed suffix appended, so 12 becomes "12次服务", and a null
     * practice place is replaced with an empty string.
     */
    public void bindDoctor(MViewHolder holder, int position) {
        ResultShopBeans.RecordsBean.DoctorListBean doctor = doctors.get(position);
        Glide.with(context)
                .asDrawable()
                .load(doctor.getAvatar())
                .circleCrop()
                .into(holder.iv_doctor_avatar);
        holder.tv_doctor_name.setText(doctor.getNickName());
        holder.tv_doctor_type.setText(doctor.getDoctorLevel());
        holder.tv_doctor_num.setText(doctor.getBookingNum()+"次服务");
        holder.tv_doctor_address.setText(doctor.getPracticePlace()==null?"":doctor.getPracticePlace());
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes MViewHolder rows.
        bindDoctor((MViewHolder) holder, position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDoctorViewHolder(parent, viewType);
    }
}
