/*
 * Binds the views of AddMatterActivity's layout to that activity's fields, and later releases
 * them. Each constructor takes the activity and a root view. It looks up every view id under that
 * root and stores the typed result in the matching activity field. Butter Knife's
 * findRequiredViewAsType fails when an id is absent or the view has another type, so the layout
 * must contain every id listed here. unbind nulls the same fields and can run only once per
 * binding.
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

public class AddMatterActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the activity; setting it to null marks the binding as
   * released.
   */
  private AddMatterActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups only succeed once the
   * activity's content layout has been set.
   */
  public AddMatterActivity_ViewBinding(AddMatterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup runs in this constructor, so a failed lookup stops construction.
   */
  public AddMatterActivity_ViewBinding(AddMatterActivity target, View source) {
    this.target = target;

    target.mLinLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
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
    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mTvToalprice = Utils.findRequiredViewAsType(source, R.id.tv_toalprice, "field 'mTvToalprice'", TextView.class);
    // The cast type here is TextView, not EditText, so the target field's declared type must
    // accept a TextView.
    target.mEtToalprice = Utils.findRequiredViewAsType(source, R.id.et_toalprice, "field 'mEtToalprice'", TextView.class);
    target.mEtKucunNum = Utils.findRequiredViewAsType(source, R.id.et_kucun_num, "field 'mEtKucunNum'", EditText.class);
    target.mLyKucun = Utils.findRequiredViewAsType(source, R.id.ly_kucun, "field 'mLyKucun'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so it can clear this.target before nulling the fields.
    AddMatterActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinLeft = null;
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
    target.mTvCommit = null;
    target.mTvPrice = null;
    target.mEtPrice = null;
    target.mTvToalprice = null;
    target.mEtToalprice = null;
    target.mEtKucunNum = null;
    target.mLyKucun = null;
  }
}
