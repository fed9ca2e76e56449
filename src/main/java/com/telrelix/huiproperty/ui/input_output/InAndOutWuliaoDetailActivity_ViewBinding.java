/*
 * Looks up each view field of InAndOutWuliaoDetailActivity by resource id, assigns it, and
 * releases them all again in unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one accepts any root view. Each lookup passes a field description
 * for its error message, so a layout that loses one of these ids, or changes its view type, fails
 * when binding rather than later when the field is used.
 */
package com.telrelix.huiproperty.ui.input_output;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

public class InAndOutWuliaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private InAndOutWuliaoDetailActivity target;

  public InAndOutWuliaoDetailActivity_ViewBinding(InAndOutWuliaoDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public InAndOutWuliaoDetailActivity_ViewBinding(InAndOutWuliaoDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is independent and fails on its own id, naming the field, if the view is missing
    // or not of the requested class.
    target.mEtMatterNumber = Utils.findRequiredViewAsType(source, R.id.et_matter_number, "field 'mEtMatterNumber'", EditText.class);
    target.mEtMatterName = Utils.findRequiredViewAsType(source, R.id.et_matter_name, "field 'mEtMatterName'", EditText.class);
    target.mEtMatterUnit = Utils.findRequiredViewAsType(source, R.id.et_matter_unit, "field 'mEtMatterUnit'", EditText.class);
    target.mTvMatterClass = Utils.findRequiredViewAsType(source, R.id.tv_matter_class, "field 'mTvMatterClass'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mEtMatterBrand = Utils.findRequiredViewAsType(source, R.id.et_matter_brand, "field 'mEtMatterBrand'", EditText.class);
    target.mEtMatterGuige = Utils.findRequiredViewAsType(source, R.id.et_matter_guige, "field 'mEtMatterGuige'", EditText.class);
    target.mEtSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'mEtSupplier'", EditText.class);
    target.mTvInputOutput = Utils.findRequiredViewAsType(source, R.id.tv_input_output, "field 'mTvInputOutput'", TextView.class);
    target.mEtInputOutput = Utils.findRequiredViewAsType(source, R.id.et_input_output, "field 'mEtInputOutput'", EditText.class);
    target.mEtGaojiNum = Utils.findRequiredViewAsType(source, R.id.et_gaoji_num, "field 'mEtGaojiNum'", EditText.class);
    target.mLyGaoji = Utils.findRequiredViewAsType(source, R.id.ly_gaoji, "field 'mLyGaoji'", LinearLayout.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    // The requested class must match the field's declared type; mEtToalprice is a TextView in the
    // activity despite its name, so TextView is requested here.
    target.mEtToalprice = Utils.findRequiredViewAsType(source, R.id.et_toalprice, "field 'mEtToalprice'", TextView.class);
    target.mEtKucunNum = Utils.findRequiredViewAsType(source, R.id.et_kucun_num, "field 'mEtKucunNum'", EditText.class);
    target.mLyKucun = Utils.findRequiredViewAsType(source, R.id.ly_kucun, "field 'mLyKucun'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InAndOutWuliaoDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields marks this binder as spent even though the
    // local copy is still used below.
    this.target = null;

    // After this point the activity's view fields are null, so any code in the activity that
    // touches them after unbind would fail.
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
    target.mEtPrice = null;
    target.mEtToalprice = null;
    target.mEtKucunNum = null;
    target.mLyKucun = null;
  }
}
