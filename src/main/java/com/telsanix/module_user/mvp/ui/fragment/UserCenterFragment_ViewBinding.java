/*
 * Binds the user-center fragment's views and click handlers for ButterKnife. The constructor looks
 * up each view by id in the source layout, stores it on the fragment's fields, and attaches a
 * debouncing click listener to the avatar view, the QR-code view and five order views, all of
 * which call the fragment's single onClick method. unbind reverses this by clearing the fragment
 * fields and detaching every listener, and it can succeed only once per binding.
 */
package com.telsanix.module_user.mvp.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsanix.module_user.R;
import com.telsanix.module_user.mvp.ui.widget.CustomScrollView;

public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; a null value marks the binding as already cleared.
     */
    private UserCenterFragment target;

    /**
     * Views kept solely so unbind can remove their click listeners; apart from the avatar, none of
     * them has a matching field on the fragment.
     */
    private View avatarView;
    private View orderCancelView;
    private View allOrderView;
    private View orderUnpayView;
    private View orderEvaluateView;
    private View orderUncompleteView;
    private View qrcodeView;

    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and the quoted text names the field in that error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_current_view, "field 'scrollView'", CustomScrollView.class);
        target.iv_qr_code=Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        // The avatar is both a field and a click source, so it is looked up once untyped and then
        // cast, which lets a single lookup serve both uses.
        View view = Utils.findRequiredView(source, R.id.iv_user_hp, "field 'iv_avatar' and method 'onClick'");
        target.iv_avatar = Utils.castView(view, R.id.iv_user_hp, "field 'iv_avatar'", ImageView.class);
        avatarView = view;
        // Every listener here forwards to the same target.onClick, so the fragment must tell the
        // views apart from the clicked view it receives; the debouncing wrapper filters rapid
        // repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.me_top_container = Utils.findRequiredViewAsType(source, R.id.me_top_container, "field 'me_top_container'", LinearLayout.class);
        target.gv_other_setting = Utils.findRequiredViewAsType(source, R.id.gv_other_setting, "field 'gv_other_setting'", GridView.class);
        target.mPkgServiceRecyclerView=Utils.findRequiredViewAsType(source,R.id.rv_pkg_service_list,"field 'mPkgServiceRecyclerView'", RecyclerView.class);
        target.ll_pkg_container=Utils.findRequiredViewAsType(source,R.id.ll_pkg_container,"field 'll_pkg_container'", LinearLayout.class);

        // Listener-only views have no fragment field, so the reference stored here is the only one
        // unbind can use to detach the listener.
        qrcodeView=Utils.findRequiredView(source,R.id.iv_qrcode,"method 'onClick'");
              qrcodeView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                      target.onClick(clicked);
                  }
              });

        orderUnpayView=Utils.findRequiredView(source,R.id.tv_order_unpay,"method 'onClick'");
              orderUnpayView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                      target.onClick(clicked);
                  }
              });

        orderUncompleteView=Utils.findRequiredView(source,R.id.tv_order_uncomplete,"method 'onClick'");
              orderUncompleteView.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View clicked) {
                       target.onClick(clicked);
                  }
              });

         orderEvaluateView=Utils.findRequiredView(source,R.id.tv_order_evaluate,"method 'onClick'");
               orderEvaluateView.setOnClickListener(new DebouncingOnClickListener() {
                   @Override
                   public void doClick(View clicked) {
                       target.onClick(clicked);
                   }
               });

        orderCancelView=Utils.findRequiredView(source,R.id.tv_order_cancel,"method 'onClick'");
                  orderCancelView.setOnClickListener(new DebouncingOnClickListener() {
                      @Override
                      public void doClick(View clicked) {
                          target.onClick(clicked);
                      }
                  });

        allOrderView=Utils.findRequiredView(source,R.id.tv_all_order,"method 'onClick'");
                 allOrderView.setOnClickListener(new DebouncingOnClickListener() {
                     @Override
                     public void doClick(View clicked) {
                         target.onClick(clicked);
                     }
                 });

    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled before the fragment fields are cleared; a
        // second call then finds null and throws instead of clearing twice.
        UserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.scrollView = null;
        target.iv_qr_code=null;
        target.iv_avatar = null;
        target.tv_user_name = null;
        target.me_top_container = null;
        target.gv_other_setting = null;
        target.mPkgServiceRecyclerView=null;
        target.ll_pkg_container=null;
        // Removing the listeners stops these views from holding the anonymous listeners, each of
        // which references the fragment.
        avatarView.setOnClickListener(null);
        avatarView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        orderUnpayView.setOnClickListener(null);
        orderUnpayView = null;
        orderUncompleteView.setOnClickListener(null);
        orderUncompleteView = null;
        orderEvaluateView.setOnClickListener(null);
        orderEvaluateView = null;
        orderCancelView.setOnClickListener(null);
        orderCancelView = null;
        allOrderView.setOnClickListener(null);
        allOrderView = null;

    }
}
