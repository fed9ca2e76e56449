/*
 * Connects AddNoticeActivity's view fields to the views inside a root view, wires their click
 * handling and undoes both on unbind. The constructor looks up each required view by id and casts
 * it to the field's type. The clickable views go through bindClick, which attaches a debounced
 * listener that forwards to target.onViewClicked and records the view. unbind nulls target first,
 * clears every field and detaches the recorded listeners, so it can succeed only once.
 */
package com.telrelix.huiproperty.ui.notice;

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
import com.telrelix.huiproperty.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * ButterKnife binding of AddNoticeActivity: fills its @BindView fields from the add_notice layout
 * and routes the seven @OnClick views to onViewClicked.
 */
public class AddNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The click listeners read it at click time, which is
   * why unbind also removes those listeners.
   */
  private AddNoticeActivity target;

  /**
   * The clickable views are kept so unbind() can remove their listeners.
   */
  private final List<View> clickViews = new ArrayList<>();

  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // With no explicit root, the activity's decor view is searched, so the layout must already be
    // set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    // bindClick runs first, so the listener is attached and the view recorded before the cast.
    // castView then checks that the view is an ImageView and fails with an exception naming the
    // field if it is not.
    target.mIvHeaderImg = Utils.castView(bindClick(source, R.id.iv_header_img, "field 'mIvHeaderImg' and method 'onViewClicked'"), R.id.iv_header_img, "field 'mIvHeaderImg'", ImageView.class);
    // findRequiredViewAsType fails when the id is missing from source, so every id here must exist
    // in the layout. The description string is used only in that error message.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvFabuquyu = Utils.findRequiredViewAsType(source, R.id.tv_fabuquyu, "field 'mTvFabuquyu'", TextView.class);
    target.mLyFabuquyu = Utils.castView(bindClick(source, R.id.ly_fabuquyu, "field 'mLyFabuquyu' and method 'onViewClicked'"), R.id.ly_fabuquyu, "field 'mLyFabuquyu'", LinearLayout.class);
    target.mSwShiXu = Utils.findRequiredViewAsType(source, R.id.sw_shi_xu, "field 'mSwShiXu'", SwitchButton.class);
    target.mLyShiXu = Utils.findRequiredViewAsType(source, R.id.ly_shi_xu, "field 'mLyShiXu'", LinearLayout.class);
    target.mSwPush = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'mSwPush'", SwitchButton.class);
    target.mLyPush = Utils.findRequiredViewAsType(source, R.id.ly_push, "field 'mLyPush'", LinearLayout.class);
    target.mSwPinglun = Utils.findRequiredViewAsType(source, R.id.sw_pinglun, "field 'mSwPinglun'", SwitchButton.class);
    target.mLyPinglun = Utils.findRequiredViewAsType(source, R.id.ly_pinglun, "field 'mLyPinglun'", LinearLayout.class);
    target.mLyCircleCate = Utils.castView(bindClick(source, R.id.ly_circle_cate, "field 'mLyCircleCate' and method 'onViewClicked'"), R.id.ly_circle_cate, "field 'mLyCircleCate'", LinearLayout.class);
    target.mTvCircleContent = Utils.findRequiredViewAsType(source, R.id.tv_circle_content, "field 'mTvCircleContent'", TextView.class);
    target.mLyCircleContent = Utils.castView(bindClick(source, R.id.ly_circle_content, "field 'mLyCircleContent' and method 'onViewClicked'"), R.id.ly_circle_content, "field 'mLyCircleContent'", LinearLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLinLeft = Utils.castView(bindClick(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'"), R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvSubmit = Utils.castView(bindClick(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'"), R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.ly_notice_wl = Utils.findRequiredViewAsType(source, R.id.ly_notice_wl, "field 'ly_notice_wl'", LinearLayout.class);
    target.et_notice_content = Utils.findRequiredViewAsType(source, R.id.et_notice_content, "field 'et_notice_content'", EditText.class);
    // The field name and the id differ, but binding goes by id only, so the field name has no
    // effect on which view is found.
    target.mtv_notice_type = Utils.castView(bindClick(source, R.id.tv_notice_type, "field 'mtv_notice_type' and method 'onViewClicked'"), R.id.tv_notice_type, "field 'mtv_notice_type'", TextView.class);
  }

  /**
   * Finds a required view and sends its (debounced) clicks to onViewClicked, which tells the
   * views apart by id.
   */
  private View bindClick(View source, int id, String who) {
    View view = Utils.findRequiredView(source, id, who);
    // DebouncingOnClickListener drops further clicks on any bound view until its reset has been
    // posted on the main thread. A rapid double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets onViewClicked tell the sources apart by p0.getId().
        target.onViewClicked(p0);
      }
    });
    // A view is recorded only after its listener is set, so unbind clears exactly the listeners
    // that were attached.
    clickViews.add(view);
    return view;
  }

  @Override
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mIvHeaderImg = null;
    target.mEtTitle = null;
    target.mTvFabuquyu = null;
    target.mLyFabuquyu = null;
    target.mSwShiXu = null;
    target.mLyShiXu = null;
    target.mSwPush = null;
    target.mLyPush = null;
    target.mSwPinglun = null;
    target.mLyPinglun = null;
    target.mLyCircleCate = null;
    target.mTvCircleContent = null;
    target.mLyCircleContent = null;
    target.mTvRight = null;
    target.mLinLeft = null;
    target.mTitleName = null;
    target.mScrollView = null;
    target.mTvSubmit = null;
    target.ly_notice_wl = null;
    target.et_notice_content = null;
    target.mtv_notice_type = null;

    // The listeners are detached and the list is emptied, so the views no longer refer back to
    // this binding or its target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
