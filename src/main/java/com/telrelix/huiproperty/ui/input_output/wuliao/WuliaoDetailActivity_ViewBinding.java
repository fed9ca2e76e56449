/*
 * Connects a WuliaoDetailActivity to its views: the constructor finds each required view by id
 * under a source view and assigns it to the activity's package-visible field, and unbind nulls
 * those same fields. The target reference is the only state. Clearing it makes unbind a one-time
 * operation, and the activity's header code can only use these fields between binding and
 * unbinding.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

public class WuliaoDetailActivity_ViewBinding implements Unbinder {
  private WuliaoDetailActivity target;

  /**
   * The window's decor view is the lookup root, so the content view must already be set when this
   * runs.
   */
  public WuliaoDetailActivity_ViewBinding(WuliaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WuliaoDetailActivity_ViewBinding(WuliaoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has a different view class. The quoted field name
    // is used in that error text.
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    // Bound as a TextView, not an EditText, so the layout's et_toalprice view must be a TextView
    // or a subclass of it.
    target.mEtToalprice = Utils.findRequiredViewAsType(source, R.id.et_toalprice, "field 'mEtToalprice'", TextView.class);
    target.mEtKucunNum = Utils.findRequiredViewAsType(source, R.id.et_kucun_num, "field 'mEtKucunNum'", EditText.class);
    target.mLyKucun = Utils.findRequiredViewAsType(source, R.id.ly_kucun, "field 'mLyKucun'", LinearLayout.class);
    target.mEtMatterNumber = Utils.findRequiredViewAsType(source, R.id.et_matter_number, "field 'mEtMatterNumber'", EditText.class);
    target.mEtMatterName = Utils.findRequiredViewAsType(source, R.id.et_matter_name, "field 'mEtMatterName'", EditText.class);
    target.mEtMatterUnit = Utils.findRequiredViewAsType(source, R.id.et_matter_unit, "field 'mEtMatterUnit'", EditText.class);
    // The material class view and the label and layout rows below are bound as their declared
    // types. A layout that changes any of those types breaks binding here.
    target.mTvMatterClass = Utils.findRequiredViewAsType(source, R.id.tv_matter_class, "field 'mTvMatterClass'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mEtMatterBrand = Utils.findRequiredViewAsType(source, R.id.et_matter_brand, "field 'mEtMatterBrand'", EditText.class);
    target.mEtMatterGuige = Utils.findRequiredViewAsType(source, R.id.et_matter_guige, "field 'mEtMatterGuige'", EditText.class);
    target.mEtSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'mEtSupplier'", EditText.class);
    target.mTvInputOutput = Utils.findRequiredViewAsType(source, R.id.tv_input_output, "field 'mTvInputOutput'", TextView.class);
    target.mEtInputOutput = Utils.findRequiredViewAsType(source, R.id.et_input_output, "field 'mEtInputOutput'", EditText.class);
    target.mEtGaojiNum = Utils.findRequiredViewAsType(source, R.id.et_gaoji_num, "field 'mEtGaojiNum'", EditText.class);
    target.mLyGaoji = Utils.findRequiredViewAsType(source, R.id.ly_gaoji, "field 'mLyGaoji'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WuliaoDetailActivity target = this.target;
    // Calling unbind a second time finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above before it touches
    // any field.
    this.target = null;

    target.mEtPrice = null;
    target.mEtToalprice = null;
    target.mEtKucunNum = null;
    target.mLyKucun = null;
    target.mEtMatterNumber = null;
    target.mEtMatterName = null;
    target.mEtMatterUnit = null;
    target.mTvMatterClass = null;
    target.mIvArrow = null;
    target.mEtMatterBrand = null;
    target.mEtMatterGuige = null;
    target.mEtSupplier = null;
    target.mTvInputOutput = null;
    target.mEtInputOutput = null;
    target.mEtGaojiNum = null;
    target.mLyGaoji = null;
  }
}
