/*
 * Assigns the commit screen's seven view fields from the layout by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup fails with an error
 * naming the field if the id is missing or the view has the wrong type. unbind sets every field to
 * null and works once only.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.widget.GridViewNoScroll;

public class CompletedCommitActivity_ViewBinding implements Unbinder {
  private CompletedCommitActivity target;

  public CompletedCommitActivity_ViewBinding(CompletedCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompletedCommitActivity_ViewBinding(CompletedCommitActivity target, View source) {
    this.target = target;

    target.mGridBiaodan = Utils.findRequiredViewAsType(source, R.id.grid_biaodan, "field 'mGridBiaodan'", GridViewNoScroll.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mGridImg = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'mGridImg'", GridViewNoScroll.class);
    target.mLyBiaodan = Utils.findRequiredViewAsType(source, R.id.ly_biaodan, "field 'mLyBiaodan'", LinearLayout.class);
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mTvSelectStatus = Utils.findRequiredViewAsType(source, R.id.tv_select_status, "field 'mTvSelectStatus'", TextView.class);
    target.mLySelectStatus = Utils.findRequiredViewAsType(source, R.id.ly_select_status, "field 'mLySelectStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompletedCommitActivity target = this.target;
    // target doubles as the bound flag: it becomes null on the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridBiaodan = null;
    target.mEtContent = null;
    target.mGridImg = null;
    target.mLyBiaodan = null;
    target.mTvCommit = null;
    target.mTvSelectStatus = null;
    target.mLySelectStatus = null;
  }
}
