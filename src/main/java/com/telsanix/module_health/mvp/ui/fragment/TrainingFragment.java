/*
 * Displays one large image in a zoomable SubsamplingScaleImageView. loadImage has Glide download
 * the URL to a file and then passes that file to the view.
 */
package com.telsanix.module_health.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.telsanix.health.common.base.BaseFragment;
import com.telsanix.module_health.R;
import com.telsanix.module_health.R2;

import java.io.File;

public class TrainingFragment extends BaseFragment {

  /**
   * R2 ids are used because ButterKnife annotations need constant ids in a library module; the
   * generated binding looks the view up with R.
   */
  @BindView(R2.id.iv_content_pic) SubsamplingScaleImageView iv_content_pic;

  @SuppressLint("CheckResult")
  public void loadImage(String url) {
    // downloadOnly saves the raw file without decoding a bitmap, so the large image is not held in
    // memory here.
    Glide.with(getActivity()).load(url).downloadOnly(new SimpleTarget<File>() {
      @Override
      public void onResourceReady(File resource, Transition<? super File> transition) {
          // Passing a file Uri lets the view decode tiles from disk at the current zoom level.
          Uri ImageUrl=Uri.fromFile(resource);
          iv_content_pic.setImage(ImageSource.uri(ImageUrl));
      }
    });
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = View.inflate(getContext(), R.layout.layout_training, null);
    return rootView;
  }


}
