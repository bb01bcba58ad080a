/*
 * Lets the user pick one of three assessment methods and then opens the matching screen. The three
 * row layouts act as a single-choice group: each row click restyles all three with setItemSelected
 * and records the choice as 1–3 in selectedStep. onCreate starts with the first row chosen. The
 * next-step click maps selectedStep to the target activity and passes isGetChatContent=false only
 * for the second method. The class is reachable through the router path on its annotation.
 */
package com.telsanix.module_health.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telsanix.health.common.base.BaseActivity;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;

/**
* @Description: 评估方式的选择界面
*/
@Route(path = "/health/AssessmentMethodActivity")
public class AssessmentMethodActivity extends BaseActivity {
    @BindView(R2.id.ll_assessment_1)
    RelativeLayout ll_assessment_1;
    @BindView(R2.id.ll_assessment_2)
    RelativeLayout ll_assessment_2;
    @BindView(R2.id.ll_assessment_3)
    RelativeLayout ll_assessment_3;

    /**
     * 0 means nothing is chosen and 1–3 name the highlighted row; next step ignores 0 and any
     * value outside 1–3.
     */
    private int selectedStep=0;//0：没有选择，1~3：选中的评估方式
    /**
     * 设置item的选中状态
     *
     * @param v
     * @param isSelect
     */
    public void setItemSelected(RelativeLayout v, boolean isSelect) {
        // Sets the row background, then restyles each direct child by its String tag: "image",
        // "title" and "content" get their own styling and other tags are left alone. Every child
        // must carry a non-null String tag, because equals is called on each one.
        int childCount = v.getChildCount();//子控件的总数
        if (isSelect) {
            v.setBackground(getResources().getDrawable(R.drawable.assessment_item_bg_selected));
            // In the selected state the title and content turn white, and the content is dimmed to
            // alpha 0.7.
            for (int i = 0; i < childCount; i++) {
                String tag = (String) v.getChildAt(i).getTag();
                if (tag.equals("image")) {
                    ((ImageView) v.getChildAt(i)).setImageResource(R.drawable.small_circle_selected);
                } else if (tag.equals("title")) {
                    ((TextView) v.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
                } else if (tag.equals("content")) {
                    ((TextView) v.getChildAt(i)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) v.getChildAt(i)).setAlpha((float) 0.7);
                }
            }
        } else {
            v.setBackground(getResources().getDrawable(R.drawable.assessment_item_bg_unselected));
            // Reverses the selected styling, including content alpha back to 1.0, so a row
            // selected and then deselected ends fully opaque.
            for (int i = 0; i < childCount; i++) {
                String tag = (String) v.getChildAt(i).getTag();
                if (tag.equals("image")) {
                    ((ImageView) v.getChildAt(i)).setImageResource(R.drawable.small_circle_unselect);
                } else if (tag.equals("title")) {
                    ((TextView) v.getChildAt(i)).setTextColor(getResources().getColor(R.color.text_black));
                } else if (tag.equals("content")) {
                    ((TextView) v.getChildAt(i)).setTextColor(getResources().getColor(R.color.text_gray_a));
                    ((TextView) v.getChildAt(i)).setAlpha((float) 1.0);
                }
            }
        }

    }
    /**
     * Both rows and buttons share this one handler, and it branches on the runtime R id of the
     * clicked view.
     */
    @OnClick({R2.id.iv_back, R2.id.ll_assessment_1, R2.id.ll_assessment_2, R2.id.ll_assessment_3, R2.id.tv_next_step})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
             finish();
        } else if (id == R.id.ll_assessment_1) {
            // All three rows are restyled on every pick, so exactly one stays highlighted whatever
            // was chosen before.
            setItemSelected(ll_assessment_1, true);
            setItemSelected(ll_assessment_2, false);
            setItemSelected(ll_assessment_3, false);
            selectedStep=1;
        } else if (id == R.id.ll_assessment_2) {
            setItemSelected(ll_assessment_1, false);
            setItemSelected(ll_assessment_2, true);
            setItemSelected(ll_assessment_3, false);
            selectedStep=2;
        } else if (id == R.id.ll_assessment_3) {
            setItemSelected(ll_assessment_1, false);
            setItemSelected(ll_assessment_2, false);
            setItemSelected(ll_assessment_3, true);
            selectedStep=3;
        } else if (id == R.id.tv_next_step) {
            Intent intent ;
            // Example: selectedStep 2 builds an intent for OnlineAssessActivity with
            // isGetChatContent=false. Case 0 and the default case return before startActivity, so
            // intent is never used unassigned.
            switch (selectedStep){
                case 0:
                    return;
                case 1:
                    intent=new Intent(this,BasicUserInfoActivity.class);
                    break;
                case 2:
                    intent=new Intent(this,OnlineAssessActivity.class);
                    intent.putExtra("isGetChatContent",false);//是否获取聊天记录的内容
                    break;
                case 3:
                    intent=new Intent(this,ShopAssessmentActivity.class);
                    break;
                default:
                    return;
            }
            // This screen is not finished, so back from the next screen returns here with the
            // choice kept.
            startActivity(intent);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag and the layout are set before super.onCreate, and the bound rows are only
        // touched after it returns.
        immersiveStatusBar=true;
        setContentView(R.layout.activity_assessment_method);
        super.onCreate(savedInstanceState);
        // Matches a tap on the first row, so next step works even if the user never touches a row.
        setItemSelected(ll_assessment_1, true);//初始默认选择第一个
        setItemSelected(ll_assessment_2, false);
        setItemSelected(ll_assessment_3, false);
        selectedStep=1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
