/*
 * Shows a list of categories in a RecyclerView and one SubjectFragment per chosen category. Each
 * fragment stays in the fragment manager under its category value as tag, and the screen switches
 * between fragments by hiding and showing them. onCreate sets up the list and asks
 * ArticleSubjectPresenter to load data for tag "-1". The result arrives in onSubjectLoaded, which
 * fills dictList, builds the adapter and adds the first fragment. A tap on a category calls
 * selectTab, which reuses the fragment found under its tag or adds one through showFragment, then
 * scrolls the list. Both paths read currentTag and previousTag.
 */
package com.telsanix.module_circle.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.health.common.util.StatusBarUtil;
import com.telsanix.module_circle.R;
import com.telsanix.module_circle.mvp.contract.ArticleSubjectContract;
import com.telsanix.module_circle.mvp.presenter.ArticleSubjectPresenter;
import com.telsanix.module_circle.mvp.subject.DictSortAdapter;
import com.telsanix.module_circle.mvp.subject.SubjectFragment;
import com.telsanix.module_circle.mvp.subject.SubjectItemListener;
import com.telsanix.net.bean.module_circle.DictBean;
import com.telsanix.net.bean.module_circle.SubjectBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity implements ArticleSubjectContract.SubjectListener {
    private RecyclerView sortRecycler;
    private ArticleSubjectPresenter presenter;
    private Context context;
    private SubjectBean subjectBean;
    /**
     * Sent with the load request in onCreate together with pageSize.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Category value of the fragment on show, and also that fragment's tag in the fragment
     * manager; "-1" is used for the first load and the first fragment.
     */
    private String currentTag = "-1";
    private DictSortAdapter sortAdapter;
    private List<DictBean> dictList = new ArrayList<>();
    ImageView backView;
    /**
     * Tag of the fragment shown before the current choice, which is the one to hide. It starts
     * equal to currentTag, and the first showFragment cannot find an uncommitted fragment under
     * it, so nothing is hidden on the first load.
     */
    private String previousTag = "-1";

    //选中某个分类
    private void selectTab(int tabIndex, boolean fromSort) {
        // With fromSort false only the scroll runs; the selection and fragments are left as they
        // are.
        if (fromSort) {
            sortAdapter.setSelectedIndex(tabIndex);
            // Using the category's value as the tag lets a category opened before map back to the
            // fragment created for it then.
            currentTag = dictList.get(tabIndex).getValue();
            SubjectFragment fragment = (SubjectFragment) getSupportFragmentManager().findFragmentByTag(currentTag);
            if (fragment == null) {
                showFragment();
            } else {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                // Tapping the category already on show leaves the fragments untouched.
                if (!previousTag.equals(currentTag)) {
                    beginTransaction.hide(getSupportFragmentManager().findFragmentByTag(previousTag));
                    beginTransaction.show(fragment).commitAllowingStateLoss();
                }
            }
            // Set only after the switch because showFragment and the hide above both need the old
            // value.
            previousTag = currentTag;
        }
        scrollToTab(tabIndex);
    }

    private LinearLayoutManager layoutManager;

    // Scrolls the selected entry towards the middle of the list
    private void scrollToTab(int tabIndex) {
        // getChildAt counts only the attached children, so the adapter position is shifted by the
        // first visible position: tab 7 with first visible 5 gives child 2. A tab outside the
        // attached range gives null, and no scroll happens.
        View child = sortRecycler.getChildAt(tabIndex - layoutManager.findFirstVisibleItemPosition());
        if (child != null) {
            int top = child.getTop();
            int height = sortRecycler.getHeight();
            // Scrolling by the child's top minus half the list height brings the child's top edge
            // to the vertical middle: a top of 900 in a 1200-high list scrolls by 300.
            top = top - (height / 2);
            sortRecycler.smoothScrollBy(0, top);
        }
    }


    private void initViews() {
        sortRecycler = findViewById(R.id.rv_sort);
        backView=findViewById(R.id.iv_back);
        layoutManager = new LinearLayoutManager(context);
        sortRecycler.setLayoutManager(layoutManager);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SubjectActivity.this.finish();
                overrideSlideRight(SubjectActivity.this);
            }
        });
    }


    @Override
    public void onSubjectLoaded(SubjectBean subjectBean) {
        if (subjectBean != null) {
            this.subjectBean = subjectBean;
            List<DictBean> list = subjectBean.getDictList();
            // dictList is filled only on the first load, so later loads keep the index-to-category
            // mapping that selectTab reads.
            if (dictList.size() == 0) {
                dictList.addAll(list);
            }

            // The adapter is built only once, from this load's list, which holds the same entries
            // as dictList.
            if (sortAdapter == null) {
                sortAdapter = new DictSortAdapter(context, list, new SubjectItemListener() {
                    @Override
                    public void onItemClick(int group, int position) {
                        selectTab(position, true);
                    }
                });
                sortRecycler.setAdapter(sortAdapter);
            }

            // Each load adds a fragment for currentTag; on the first load that tag is "-1".
            showFragment();
        }
    }


    // Adds a fragment for the current category and hides the previous one
    public void showFragment() {
        // Adds a new SubjectFragment tagged with currentTag and given currentTag as its "value"
        // argument. The fragment under previousTag is hidden in the same commit.
        android.support.v4.app.FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        SubjectFragment fragment = new SubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("value",currentTag);
        fragment.setArguments(bundle);
        beginTransaction.add(R.id.lin_fragment,fragment, currentTag);
        SubjectFragment previousFragment = (SubjectFragment) getSupportFragmentManager().findFragmentByTag(previousTag);
        android.support.v4.app.FragmentTransaction transaction;
        if (previousFragment != null) {
            transaction = beginTransaction.hide(previousFragment);
        } else {
            transaction = beginTransaction;
        }
        // commitAllowingStateLoss still applies the change after the activity state has been
        // saved, but that change is then not part of the saved state.
        transaction.show(fragment).commitAllowingStateLoss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_subject);
        // The screen loads again from its first category, so fragments kept from before a rebuild
        // are not restored; showFragment would add its own over them.
        super.onCreate(null);
        StatusBarUtil.setColor(this, 0xFFF6F6F6);
        presenter = new ArticleSubjectPresenter(this);
        context = this;
        initViews();
        // The result comes back through onSubjectLoaded.
        presenter.loadSubject(currentTag, page, pageSize);

    }
}
