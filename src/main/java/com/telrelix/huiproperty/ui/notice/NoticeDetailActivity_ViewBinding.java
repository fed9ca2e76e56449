/*
 * Connects NoticeDetailActivity's view fields to its layout. Each field is looked up by resource
 * id in the source view and cast to its declared type. Both the back area and the send text
 * forward clicks to onViewClicked through a debouncing listener. unbind nulls every field and
 * removes both listeners, and a second unbind throws IllegalStateException.
 */
package com.telrelix.huiproperty.ui.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.widget.CircularImage;
import com.telrelix.huiproperty.widget.MyListView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private NoticeDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view7f080165;

  private View view7f080435;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    view7f080165 = view;
    // DebouncingOnClickListener filters out rapid repeated taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field is a plain lookup and type check, with no listener attached.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", CircularImage.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLinImg = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'mLinImg'", LinearLayout.class);
    target.mListReply = Utils.findRequiredViewAsType(source, R.id.list_reply, "field 'mListReply'", MyListView.class);
    target.mLinYescontent = Utils.findRequiredViewAsType(source, R.id.lin_yescontent, "field 'mLinYescontent'", LinearLayout.class);
    target.mLinNodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'mLinNodata'", LinearLayout.class);
    target.mLinPinglun = Utils.findRequiredViewAsType(source, R.id.lin_pinglun, "field 'mLinPinglun'", LinearLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLinUser = Utils.findRequiredViewAsType(source, R.id.lin_user, "field 'mLinUser'", LinearLayout.class);
    target.mLinTopAll = Utils.findRequiredViewAsType(source, R.id.lin_top_all, "field 'mLinTopAll'", LinearLayout.class);
    target.mTvPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'mTvPinglunNum'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // The send text is wired the same way as lin_left, so both ids reach the same onViewClicked
    // switch.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view7f080435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinComment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'mLinComment'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mLinLeft = null;
    target.mTitleName = null;
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mLinImg = null;
    target.mListReply = null;
    target.mLinYescontent = null;
    target.mLinNodata = null;
    target.mLinPinglun = null;
    target.mWebview = null;
    target.mLinUser = null;
    target.mLinTopAll = null;
    target.mTvPinglunNum = null;
    target.mScrollView = null;
    target.mEtInput = null;
    target.mTvSend = null;
    target.mLinComment = null;
    target.mTvTitle = null;

    // The stored view references are used here because the activity fields pointing at these views
    // were already set to null.
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f080435.setOnClickListener(null);
    view7f080435 = null;
  }
}
