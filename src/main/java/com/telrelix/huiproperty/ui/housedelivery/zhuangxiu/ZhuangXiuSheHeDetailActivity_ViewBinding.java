/*
 * Connects each annotated view field of the detail activity to its view in the layout, and
 * disconnects them later. The constructor looks up every required id under a root view, checks the
 * view's type and assigns the result to the target's field. unbind clears the stored target first
 * and then sets each field to null. A second unbind call throws.
 */
package com.telrelix.huiproperty.ui.housedelivery.zhuangxiu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

public class ZhuangXiuSheHeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private ZhuangXiuSheHeDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ZhuangXiuSheHeDetailActivity_ViewBinding(ZhuangXiuSheHeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuangXiuSheHeDetailActivity_ViewBinding(ZhuangXiuSheHeDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different class. The
    // quoted field name is used in that error message.
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'mTvAdress'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvZxType = Utils.findRequiredViewAsType(source, R.id.tv_zx_type, "field 'mTvZxType'", TextView.class);
    target.mTvZxGongsi = Utils.findRequiredViewAsType(source, R.id.tv_zx_gongsi, "field 'mTvZxGongsi'", TextView.class);
    target.mTvFuzeren = Utils.findRequiredViewAsType(source, R.id.tv_fuzeren, "field 'mTvFuzeren'", TextView.class);
    target.mTvZxPhone = Utils.findRequiredViewAsType(source, R.id.tv_zx_phone, "field 'mTvZxPhone'", TextView.class);
    target.mLyGsInfo = Utils.findRequiredViewAsType(source, R.id.ly_gs_info, "field 'mLyGsInfo'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLyYingye = Utils.findRequiredViewAsType(source, R.id.ly_yingye, "field 'mLyYingye'", LinearLayout.class);
    target.mTvZxContent = Utils.findRequiredViewAsType(source, R.id.tv_zx_content, "field 'mTvZxContent'", TextView.class);
    target.mLyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'mLyContent'", LinearLayout.class);
    target.mTvRefuseContent = Utils.findRequiredViewAsType(source, R.id.tv_refuse_content, "field 'mTvRefuseContent'", TextView.class);
    target.mLyRefuse = Utils.findRequiredViewAsType(source, R.id.ly_refuse, "field 'mLyRefuse'", LinearLayout.class);
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mLyShenhe = Utils.findRequiredViewAsType(source, R.id.ly_shenhe, "field 'mLyShenhe'", LinearLayout.class);
    target.mLySFview = Utils.findRequiredViewAsType(source, R.id.ly_sfView, "field 'mLySFview'", LinearLayout.class);
    target.mLyAiZhiview = Utils.findRequiredViewAsType(source, R.id.ly_zizhi_View, "field 'mLyAiZhiview'", LinearLayout.class);
    target.mLyImgview = Utils.findRequiredViewAsType(source, R.id.ly_img_view, "field 'mLyImgview'", LinearLayout.class);
    target.mLySf = Utils.findRequiredViewAsType(source, R.id.ly_sf, "field 'mLySf'", LinearLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZhuangXiuSheHeDetailActivity target = this.target;
    // Guards against unbinding twice, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so each bound view has a matching
    // reset.
    target.mTvAdress = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvZxType = null;
    target.mTvZxGongsi = null;
    target.mTvFuzeren = null;
    target.mTvZxPhone = null;
    target.mLyGsInfo = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLyYingye = null;
    target.mTvZxContent = null;
    target.mLyContent = null;
    target.mTvRefuseContent = null;
    target.mLyRefuse = null;
    target.mTvRefuse = null;
    target.mTvAgree = null;
    target.mLyShenhe = null;
    target.mLySFview = null;
    target.mLyAiZhiview = null;
    target.mLyImgview = null;
    target.mLySf = null;
    target.mIvStatus = null;
  }
}
