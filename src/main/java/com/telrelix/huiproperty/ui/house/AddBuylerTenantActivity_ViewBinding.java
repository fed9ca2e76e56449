/*
 * Connects the activity's fields to the views of its inflated layout and routes clicks from five
 * of those views to the activity's single onViewClicked handler. The constructor looks up each
 * view by id under a root view and assigns it to the matching field on the target. For the five
 * clickable views it also keeps its own reference, so unbind can detach their listeners after the
 * target's fields are cleared. unbind must be called at most once, after construction.
 */
package com.telrelix.huiproperty.ui.house;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.widget.GridViewNoScroll;

public class AddBuylerTenantActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private AddBuylerTenantActivity target;

  /**
   * These references keep the clickable views reachable here because unbind nulls the matching
   * fields on the target before it removes the listeners.
   */
  private View tvCommitView;
  private View ivImgZhengView;
  private View ivImgFanView;
  private View idGridDel2View;
  private View idGridDel1View;

  public AddBuylerTenantActivity_ViewBinding(AddBuylerTenantActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddBuylerTenantActivity_ViewBinding(final AddBuylerTenantActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not the given type; the quoted text
    // names the field in that error.
    target.mTvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'mTvNameType'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mLyDaoqi = Utils.findRequiredViewAsType(source, R.id.ly_daoqi, "field 'mLyDaoqi'", LinearLayout.class);
    target.mGridviewHetong = Utils.findRequiredViewAsType(source, R.id.gridview_hetong, "field 'mGridviewHetong'", GridViewNoScroll.class);
    View view;
    // The view is found and then cast in two steps because the same instance is assigned to the
    // target, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a rapid double tap on commit gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same method, so the passed view's id is what tells
        // them apart.
        target.onViewClicked(p0);
      }
    });
    target.mLyHouseInfo = Utils.findRequiredViewAsType(source, R.id.ly_house_info, "field 'mLyHouseInfo'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'mScrollView'", ScrollView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtRuzhuData = Utils.findRequiredViewAsType(source, R.id.et_ruzhu_data, "field 'mEtRuzhuData'", EditText.class);
    target.mEtDaoetqiData = Utils.findRequiredViewAsType(source, R.id.et_daoetqi_data, "field 'mEtDaoetqiData'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_zheng, "field 'mIvImgZheng' and method 'onViewClicked'");
    target.mIvImgZheng = Utils.castView(view, R.id.iv_img_zheng, "field 'mIvImgZheng'", ImageView.class);
    ivImgZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_fan, "field 'mIvImgFan' and method 'onViewClicked'");
    target.mIvImgFan = Utils.castView(view, R.id.iv_img_fan, "field 'mIvImgFan'", ImageView.class);
    ivImgFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvZheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'mTvZheng'", TextView.class);
    target.mTvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'mTvFan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_grid_del2, "field 'mIdGridDel2' and method 'onViewClicked'");
    target.mIdGridDel2 = Utils.castView(view, R.id.id_grid_del2, "field 'mIdGridDel2'", ImageView.class);
    idGridDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_grid_del1, "field 'mIdGridDel1' and method 'onViewClicked'");
    target.mIdGridDel1 = Utils.castView(view, R.id.id_grid_del1, "field 'mIdGridDel1'", ImageView.class);
    idGridDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBuylerTenantActivity target = this.target;
    // A second unbind, or one after this point, fails here instead of touching already cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNameType = null;
    target.mEtName = null;
    target.mLyDaoqi = null;
    target.mGridviewHetong = null;
    target.mTvCommit = null;
    target.mLyHouseInfo = null;
    target.mScrollView = null;
    target.mEtPhone = null;
    target.mEtRuzhuData = null;
    target.mEtDaoetqiData = null;
    target.mIvImgZheng = null;
    target.mIvImgFan = null;
    target.mTvZheng = null;
    target.mTvFan = null;
    target.mIdGridDel2 = null;
    target.mIdGridDel1 = null;

    // Each listener holds the target, so it is removed before the view reference is dropped, and
    // no remaining view keeps the activity reachable through it.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivImgZhengView.setOnClickListener(null);
    ivImgZhengView = null;
    ivImgFanView.setOnClickListener(null);
    ivImgFanView = null;
    idGridDel2View.setOnClickListener(null);
    idGridDel2View = null;
    idGridDel1View.setOnClickListener(null);
    idGridDel1View = null;
  }
}
