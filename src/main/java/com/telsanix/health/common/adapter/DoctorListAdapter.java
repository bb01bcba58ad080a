/*
 * Binds a list of doctor records to rows of an adapter-backed list and reuses inflated rows
 * through a holder stored in each row view's tag. getView inflates the row layout only when no
 * recycled view is passed in. It then fills every field from the record at that position, hides
 * the optional tag, city and years labels when their text is empty, and wires the "more" label to
 * open the doctor detail route with that doctor's id. The list given to the constructor is kept by
 * reference, not copied.
 */
package com.telsanix.health.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.telsanix.health.common.R;
import com.telsanix.health.common.util.StringUtils;
import com.telsanix.net.bean.module_user.ResultDoctorBean;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    private List<ResultDoctorBean> doctors;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder {
        ImageView avatar;
        ImageView level;
        TextView name;
        TextView tag;
        TextView city;
        TextView year;
        TextView content;
        TextView more;
    }

    public DoctorListAdapter(Context context, List<ResultDoctorBean> doctors) {
        this.context = context;
        this.doctors = doctors;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout params are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.layout_doctor_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.iv_doctor_img);
            viewHolder.level = (ImageView) convertView.findViewById(R.id.level);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            viewHolder.city = (TextView) convertView.findViewById(R.id.tv_doctor_city);
            viewHolder.year = (TextView) convertView.findViewById(R.id.tv_doctor_year);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_doctor_content);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.tv_current_doctor);
            viewHolder.more = (TextView) convertView.findViewById(R.id.click_more);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder that the inflate branch stored in its tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture this exact record.
        final ResultDoctorBean doctor = doctors.get(position);
        Glide.with(context).asBitmap().load(doctor.getAvatar()).into(viewHolder.avatar);
        viewHolder.name.setText(doctor.getDoctorName());
        String tag = doctor.getTag();
        // Both null and "" hide the tag, while whitespace-only text is still shown.
        if (tag == null || tag.equals("")) {
            viewHolder.tag.setVisibility(View.GONE);
        } else {
            viewHolder.tag.setVisibility(View.VISIBLE);
            viewHolder.tag.setText(tag);
        }
        if (StringUtils.isNotEmpty(doctor.getPracticePlace())) {
            viewHolder.city.setVisibility(View.VISIBLE);
            viewHolder.city.setText(doctor.getPracticePlace());
        } else {
            viewHolder.city.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(doctor.getWorkingTime())) {
            // The value is wrapped in a prefix and suffix, so a working time of "5" displays as
            // 从业5年.
            viewHolder.year.setText("从业" + doctor.getWorkingTime() + "年");
            viewHolder.year.setVisibility(View.VISIBLE);
        } else {
            viewHolder.year.setVisibility(View.GONE);
        }
        viewHolder.content.setText("擅长：" + doctor.getGoodAtDescribe());
        // The star image is resolved by name at runtime: a rating of 3 looks up the drawable named
        // star_3 in this app's package, and getIdentifier returns 0 when no such drawable exists.
        String levelDrawableName = "star_" + doctor.getEvaluationStar();
        int drawableId = context.getResources().getIdentifier(levelDrawableName, "drawable", context.getPackageName());
        viewHolder.level.setImageResource(drawableId);
        // A fresh listener is set on every bind, so a recycled row opens the doctor it now shows
        // rather than the one it showed before.
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/health/DoctorDetailActivity")
                        .withString("doctorId", doctor.getDoctorId()).navigation();
            }
        });
        return convertView;
    }
}
