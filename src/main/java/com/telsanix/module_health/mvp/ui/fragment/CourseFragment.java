/*
 * Shows a list of categories and, in the course_fragment container, one CourseDetailFragment per
 * category, switching between them with hide and show instead of replacing them. onActivityCreated
 * reads the categories and the starting name from the arguments, and initSortList then sets up the
 * list and adds the first detail page. Each child page is tagged with its category name, and
 * lastName holds the tag of the visible page so the next switch can hide it.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;
import com.telsanix.module_health.mvp.ui.adapter.CateAdapter;
import com.telsanix.module_health.mvp.ui.adapter.OnItemChildClickListener;
import com.telsanix.net.bean.module_health.CateBean;

import java.util.ArrayList;

public class CourseFragment extends BaseFragment {
    @BindView(R2.id.course_sort)
    RecyclerView rvSort;
    private CateAdapter sortAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Tag of the detail page now shown. "-1" matches no category until the arguments or a
     * selection replace it.
     */
    private String lastName = "-1";
    /**
     * Tag of the page being shown. New detail pages also receive it as "value".
     */
    private String selectedName;

    /**
     * Filled from the "category" argument. Adapter positions index into this list.
     */
    private ArrayList<CateBean> categories = new ArrayList<>();

    private void initSortList() {
        layoutManager = new LinearLayoutManager(getContext());
        rvSort.setLayoutManager(layoutManager);
        sortAdapter = new CateAdapter(getContext(), categories, new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position, int childPosition) {
                // The adapter reports the tapped category as childPosition, which is used as the
                // index into categories.
                selectCategory(childPosition, true);
            }
        });
        rvSort.setAdapter(sortAdapter);
        // The first page takes its categoryId from position 0, but its tag and "value" come from
        // selectedName, which is the "text" argument.
        addCategoryFragment(0);
    }

    /**
     * Reuses the page tagged with the category name if one exists and otherwise creates it.
     * Example with categories A and B and text "A": tapping B adds a page tagged "B" and hides
     * "A"; tapping A later finds "A", hides "B" and shows "A". requestFocus is not read.
     */
    private void selectCategory(int position, boolean requestFocus) {
        sortAdapter.setSelectedPosition(position);
        selectedName = categories.get(position).getName();
        CourseDetailFragment detailFragment = (CourseDetailFragment) getChildFragmentManager().findFragmentByTag(selectedName);
        if (detailFragment == null) {
            addCategoryFragment(position);
        } else {
            Bundle bundle = new Bundle();
            // The reused page gets new arguments that hold only categoryId.
            bundle.putInt("categoryId", categories.get(position).getCategoryId());
            detailFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Selecting the category that is already shown commits nothing.
            if (!lastName.equals(selectedName)) {
                if (getChildFragmentManager().findFragmentByTag(lastName) != null) {
                    transaction.hide(getChildFragmentManager().findFragmentByTag(lastName));
                }
                transaction.show(detailFragment).commit();
            }
        }
        // Set only after the transaction, so the hide above still targets the previous page.
        lastName = selectedName;
    }


    /**
     * Uses selectedName as the tag, so callers must set it first. If a page is tagged lastName, it
     * is hidden in the same transaction, leaving only the new page visible.
     */
    public void addCategoryFragment(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CourseDetailFragment detailFragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value", selectedName);
        bundle.putInt("categoryId", categories.get(position).getCategoryId());
        detailFragment.setArguments(bundle);
        transaction.add(R.id.course_fragment, detailFragment, selectedName);
        CourseDetailFragment frag = (CourseDetailFragment) getChildFragmentManager().findFragmentByTag(lastName);
        if (frag == null){
            transaction.show(detailFragment).commit();
        }else {
            transaction.hide(frag).show(detailFragment).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, categories stays empty and the categories.get(0) reached from
        // initSortList throws IndexOutOfBoundsException.
        if (bundle != null) {
            selectedName = bundle.getString("text");
            // lastName starts out equal to the first tag. No page exists under it yet, so the
            // first addCategoryFragment simply shows the new page.
            lastName = selectedName;
            categories.clear();
            categories.addAll(bundle.getParcelableArrayList("category"));
        }
        initSortList();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course_list, container, false);
    }
}
