/*
 * Connects an AddMatterListActivty to its layout views: the constructor looks up each view by id
 * under a source view and stores it in the activity's matching field, and unbind later sets those
 * fields back to null. The only state is the target reference, which unbind clears, so each
 * binding can be undone only once.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddMatterListActivty_ViewBinding implements Unbinder {
  private AddMatterListActivty target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below will fail.
   */
  public AddMatterListActivty_ViewBinding(AddMatterListActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMatterListActivty_ViewBinding(AddMatterListActivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mLinLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mImgData = Utils.findRequiredViewAsType(source, R.id.img_data, "field 'mImgData'", ImageView.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddMatterListActivty target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a call that repeats this unbind
    // fails fast at the check above.
    this.target = null;

    target.mLinLeft = null;
    target.mTitleName = null;
    target.mIvRight = null;
    target.mEtInput = null;
    target.mTvSend = null;
    target.mListview = null;
    target.mRefreshLayout = null;
    target.mImgData = null;
    target.mRelNoData = null;
    target.mIvCancel = null;
  }
}
