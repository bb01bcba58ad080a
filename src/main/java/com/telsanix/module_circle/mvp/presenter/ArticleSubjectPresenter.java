/*
 * Posts paged article and subject requests and sends the replies to a single view listener. Each
 * load builds a JSON body with the page number and a fixed page size of 20, then calls ApiRequests
 * with a SimpleCallback. The callback passes null to the listener when the request starts and
 * passes the response payload when it completes. The constructor sets only one of the two listener
 * fields. So on an instance built with an article listener, loadSubject's callbacks find
 * subjectView null and deliver nothing, and the reverse holds for loadArticles.
 */
package com.telsanix.module_circle.mvp.presenter;

import com.telsanix.module_circle.mvp.contract.ArticleSubjectContract;
import com.telsanix.net.api.ApiRequests;
import com.telsanix.net.bean.BaseResBean;
import com.telsanix.net.bean.module_circle.ArticleBean;
import com.telsanix.net.bean.module_circle.SubjectBean;
import com.telsanix.net.callback.SimpleCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleSubjectPresenter {
    /**
     * Set only by the article-listener constructor; it stays null on an instance built with a
     * subject listener.
     */
    private ArticleSubjectContract.ArticleListListener articleView;
    private ArticleSubjectContract.SubjectListener subjectView;

    public ArticleSubjectPresenter(ArticleSubjectContract.ArticleListListener listener) {
        articleView = listener;
    }

    public ArticleSubjectPresenter(ArticleSubjectContract.SubjectListener listener) {
        subjectView = listener;
    }

    public void loadArticles(int current, int typeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("current", current);
            // The page size is fixed. For example, current=3 sends {"current":3,"pageSize":20}.
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postArticles(jsonObject.toString(), new SimpleCallback<BaseResBean<List<ArticleBean>>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (articleView != null) {
                    // Null marks the start of a request and comes before the real page reaches the
                    // same method.
                    articleView.onArticlesLoaded(null);
                }
            }

            @Override
            public void onResult(BaseResBean<List<ArticleBean>> result) {
                if (articleView != null) {
                    articleView.onArticlesLoaded(result.getResult());
                }
            }
        });
    }


    public void loadSubject(String id, int current, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The subject id goes under the key "column", next to the paging fields.
            jsonObject.put("column", id);
            jsonObject.put("current", current);
            jsonObject.put("pageSize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequests.postSubject(jsonObject.toString(), new SimpleCallback<BaseResBean<SubjectBean>>() {
            @Override
            public void onStart() {
                super.onStart();
                if (subjectView != null) {
                    // Null here reaches the subject listener before the response does.
                    subjectView.onSubjectLoaded(null);
                }
            }

            @Override
            public void onResult(BaseResBean<SubjectBean> result) {
                if (subjectView != null) {
                    subjectView.onSubjectLoaded(result.getResult());
                }
            }
        });
    }
}
