/*
 * Links CourseFragment.rvSort to the RecyclerView with id course_sort inside source, failing if
 * that view is missing or has another type, and unbind clears the field again.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.module_health.R;

public class CourseFragment_ViewBinding implements Unbinder {
    private CourseFragment target;

    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        this.target = target;

        target.rvSort = Utils.findRequiredViewAsType(source, R.id.course_sort, "field 'rvSort'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseFragment target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSort = null;
    }
}
