/*
 * Binds the completed-acceptance detail screen's views to fields on CompletedDetailActivity, and
 * implements Butter Knife's Unbinder contract to clear them again. The one-argument constructor
 * searches the window's decor view, while the two-argument form searches any root it is given.
 * Each lookup throws if its view is missing or has another type. unbind can succeed only once,
 * because it nulls the stored target before clearing the fields.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

public class CompletedDetailActivity_ViewBinding implements Unbinder {
  private CompletedDetailActivity target;

  /**
   * Uses the activity's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public CompletedDetailActivity_ViewBinding(CompletedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompletedDetailActivity_ViewBinding(CompletedDetailActivity target, View source) {
    this.target = target;

    target.mTvYezhu = Utils.findRequiredViewAsType(source, R.id.tv_yezhu, "field 'mTvYezhu'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLyImg = Utils.findRequiredViewAsType(source, R.id.ly_img, "field 'mLyImg'", LinearLayout.class);
    target.mTvZxContent = Utils.findRequiredViewAsType(source, R.id.tv_zx_content, "field 'mTvZxContent'", TextView.class);
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mTvYanshou = Utils.findRequiredViewAsType(source, R.id.tv_yanshou, "field 'mTvYanshou'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedDetailActivity target = this.target;
    // A second call throws instead of quietly repeating, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYezhu = null;
    target.mTvPhone = null;
    target.mIvStatus = null;
    target.mTvName = null;
    target.mLyImg = null;
    target.mTvZxContent = null;
    target.mLyContent = null;
    target.mTvYanshou = null;
    target.mTvTitle = null;
  }
}
