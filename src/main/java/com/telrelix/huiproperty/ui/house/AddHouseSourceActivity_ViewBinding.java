/*
 * Looks up the add-house-source screen's views by resource id, stores each in a field of the
 * activity, and sends clicks on four of them (payment type, confirm release, left header area,
 * community name) to the activity's single onViewClicked method. The constructor does all lookups
 * and listener wiring at once, so the activity's layout must already be in place when it runs.
 * unbind reverses that work by nulling the activity's view fields and detaching the four
 * listeners, and it may run only once per binding.
 */
package com.telrelix.huiproperty.ui.house;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

public class AddHouseSourceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and a null value is how a second unbind call is
   * detected.
   */
  private AddHouseSourceActivity target;

  /**
   * The four views that got click listeners are kept here so unbind can remove those listeners
   * without looking the views up again.
   */
  private View paymentTypeView;
  private View confirmReleaseView;
  private View leftView;
  private View selectCommunityView;

  public AddHouseSourceActivity_ViewBinding(AddHouseSourceActivity target) {
    // Uses the window's decor view as the search root, so every id below is searched across the
    // whole window; the activity's content must already be inflated or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddHouseSourceActivity_ViewBinding(final AddHouseSourceActivity target, View source) {
    this.target = target;

    // Temporary holder reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // A required lookup throws instead of returning null when the id is absent or the view has
    // another type; the quoted text names the field in that error message.
    target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.et_room = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'et_room'", EditText.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.etRelePhoneNum = Utils.findRequiredViewAsType(source, R.id.et_rele_phone_num, "field 'etRelePhoneNum'", EditText.class);
    target.etReleRoom = Utils.findRequiredViewAsType(source, R.id.et_rele_room, "field 'etReleRoom'", EditText.class);
    target.etReleHall = Utils.findRequiredViewAsType(source, R.id.et_rele_hall, "field 'etReleHall'", EditText.class);
    target.etReleKitchen = Utils.findRequiredViewAsType(source, R.id.et_rele_kitchen, "field 'etReleKitchen'", EditText.class);
    target.etReleGuard = Utils.findRequiredViewAsType(source, R.id.et_rele_guard, "field 'etReleGuard'", EditText.class);
    target.etReleArea = Utils.findRequiredViewAsType(source, R.id.et_rele_area, "field 'etReleArea'", EditText.class);
    target.et_floor_num = Utils.findRequiredViewAsType(source, R.id.et_floor_num, "field 'et_floor_num'", EditText.class);
    target.et_floor_num_all = Utils.findRequiredViewAsType(source, R.id.et_floor_num_all, "field 'et_floor_num_all'", EditText.class);
    target.rl_container_rent = Utils.findRequiredViewAsType(source, R.id.rl_container_rent, "field 'rl_container_rent'", RelativeLayout.class);
    target.etReleRentPrice = Utils.findRequiredViewAsType(source, R.id.et_rele_rent_price, "field 'etReleRentPrice'", EditText.class);
    target.llContainerSell = Utils.findRequiredViewAsType(source, R.id.ll_container_sell, "field 'llContainerSell'", LinearLayout.class);
    target.etReleSellPrice = Utils.findRequiredViewAsType(source, R.id.et_rele_sell_price, "field 'etReleSellPrice'", EditText.class);
    target.etReleSellUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_rele_sell_unit_price, "field 'etReleSellUnitPrice'", EditText.class);
    // Found and cast in two steps rather than one because the same view also needs a listener; the
    // message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.rel_payment_type, "field 'relPaymentType' and method 'onViewClicked'");
    target.relPaymentType = Utils.castView(view, R.id.rel_payment_type, "field 'relPaymentType'", RelativeLayout.class);
    paymentTypeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been posted back on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.ll_payment_container_rent = Utils.findRequiredViewAsType(source, R.id.ll_payment_container_rent, "field 'll_payment_container_rent'", LinearLayout.class);
    target.ll_yuefu = Utils.findRequiredViewAsType(source, R.id.ll_yuefu, "field 'll_yuefu'", LinearLayout.class);
    target.iv_select_yue = Utils.findRequiredViewAsType(source, R.id.iv_select_yue, "field 'iv_select_yue'", ImageView.class);
    target.ll_jifu = Utils.findRequiredViewAsType(source, R.id.ll_jifu, "field 'll_jifu'", LinearLayout.class);
    target.iv_select_ji = Utils.findRequiredViewAsType(source, R.id.iv_select_ji, "field 'iv_select_ji'", ImageView.class);
    target.ll_nianfu = Utils.findRequiredViewAsType(source, R.id.ll_nianfu, "field 'll_nianfu'", LinearLayout.class);
    target.iv_select_nian = Utils.findRequiredViewAsType(source, R.id.iv_select_nian, "field 'iv_select_nian'", ImageView.class);
    // Same find, cast, store and listen sequence as the payment-type row, here for the release
    // confirmation text.
    view = Utils.findRequiredView(source, R.id.tv_rele_confirm_release, "field 'tvReleConfirmRelease' and method 'onViewClicked'");
    target.tvReleConfirmRelease = Utils.castView(view, R.id.tv_rele_confirm_release, "field 'tvReleConfirmRelease'", TextView.class);
    confirmReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Left header area, wired to the same shared click handler.
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'linLeft' and method 'onViewClicked'");
    target.linLeft = Utils.castView(view, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Community name text, also routed to the shared handler, presumably for choosing a community.
    view = Utils.findRequiredView(source, R.id.tv_select_community_name, "field 'mTvSelectCommunityName' and method 'onViewClicked'");
    target.mTvSelectCommunityName = Utils.castView(view, R.id.tv_select_community_name, "field 'mTvSelectCommunityName'", TextView.class);
    selectCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'mTvRefuse'", TextView.class);
    target.mLyRefuse = Utils.findRequiredViewAsType(source, R.id.ly_refuse, "field 'mLyRefuse'", LinearLayout.class);
    target.mTvRefuseStatus = Utils.findRequiredViewAsType(source, R.id.tv_refuse_status, "field 'mTvRefuseStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local variable so the field can be cleared before the activity's view fields are
    // nulled through the copy.
    AddHouseSourceActivity target = this.target;
    // A second unbind on the same binding fails here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop holding its views once unbound, so code that uses
    // them afterwards sees null.
    target.et_building = null;
    target.et_unit = null;
    target.et_room = null;
    target.et_user_name = null;
    target.etRelePhoneNum = null;
    target.etReleRoom = null;
    target.etReleHall = null;
    target.etReleKitchen = null;
    target.etReleGuard = null;
    target.etReleArea = null;
    target.et_floor_num = null;
    target.et_floor_num_all = null;
    target.rl_container_rent = null;
    target.etReleRentPrice = null;
    target.llContainerSell = null;
    target.etReleSellPrice = null;
    target.etReleSellUnitPrice = null;
    target.relPaymentType = null;
    target.ll_payment_container_rent = null;
    target.ll_yuefu = null;
    target.iv_select_yue = null;
    target.ll_jifu = null;
    target.iv_select_ji = null;
    target.ll_nianfu = null;
    target.iv_select_nian = null;
    target.tvReleConfirmRelease = null;
    target.linLeft = null;
    target.titleName = null;
    target.mTvSelectCommunityName = null;
    target.mTvRefuse = null;
    target.mLyRefuse = null;
    target.mTvRefuseStatus = null;

    // Each anonymous listener holds a reference to the activity; removing it stops the view from
    // keeping the activity reachable through its listener.
    paymentTypeView.setOnClickListener(null);
    paymentTypeView = null;
    confirmReleaseView.setOnClickListener(null);
    confirmReleaseView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    selectCommunityView.setOnClickListener(null);
    selectCommunityView = null;
  }
}
