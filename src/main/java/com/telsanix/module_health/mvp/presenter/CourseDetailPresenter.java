/*
 * Fetches the course library for one bound view. loadCategories posts an empty JSON body and hands
 * the category list to showCategories. loadCourseDetail posts a category id with a page number and
 * page size, and hands the resulting page to showCourseDetail. Both requests deliver through
 * SimpleCallback, and every delivery is skipped when the view is null.
 */
package com.telsanix.module_health.mvp.presenter;

import com.telsanix.module_health.mvp.contract.CourseDetailContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_health.CourseCategoryBean;
import com.telsanix.net.bean.module_health.CourseDetail;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The course library: its categories, and pages of one category's courses.
 */
public class CourseDetailPresenter {
    /**
     * The only state. The constructor sets it and every callback reads it, so a null view turns
     * all results into no-ops.
     */
    CourseDetailContract.View2 view;

    public CourseDetailPresenter(CourseDetailContract.View2 view) {
        this.view = view;
    }

    public void loadCategories() {
        ApiRequests.postCourseCategory(new JSONObject().toString(), new SimpleCallback<BaseResBean<List<CourseCategoryBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.showCategories(null);
            }

            @Override
            public void onResult(BaseResBean<List<CourseCategoryBean>> bean) {
                if (view != null)
                    view.showCategories(bean.getResult());
            }
        });
    }

    /**
     * page is sent as "current" next to pageSize, so page 2 with pageSize 10 asks the server for
     * the second block of ten courses in categoryId.
     */
    public void loadCourseDetail(int categoryId, int page, int pageSize) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("categoryId", categoryId);
            obj.put("current", page);
            obj.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postCourseList(obj.toString(), new SimpleCallback<BaseResBean<CourseDetail>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.showCourseDetail(null);
            }

            @Override
            public void onResult(BaseResBean<CourseDetail> bean) {
                if (view != null)
                    view.showCourseDetail(bean.getResult());
            }
        });
    }
}
