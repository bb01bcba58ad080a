package com.telsanix.module_health.mvp.contract;

import com.telsanix.net.bean.module_health.CourseCategoryBean;
import com.telsanix.net.bean.module_health.CourseDetail;

import java.util.List;

/**
 * View of CourseDetailPresenter: the course library's categories and a page of one category's
 * courses.
 */
public interface CourseDetailContract {

    interface View2 {
        void showCategories(List<CourseCategoryBean> categories);

        void showCourseDetail(CourseDetail courseDetail);
    }
}
