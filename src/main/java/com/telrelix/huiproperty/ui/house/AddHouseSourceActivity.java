/*
 * Runs a single form screen for adding or editing a rental or sale house listing. It is driven by
 * two intent extras: one picks add or edit mode, the other picks rent or sale. initData shows the
 * matching sections. In edit mode it also asks EditHouseSourcePresenter for the stored record,
 * which comes back through onGetHouseSourceData and fills the inputs. Two text watchers keep the
 * sale unit price in step with the area and the total price. On submit, checkReady copies the
 * inputs into the string fields, and commit turns those fields into a parameter map for
 * presenter.addSave. The save result arrives in onSaveCallBack, which posts a refresh event on
 * success.
 */
package com.telrelix.huiproperty.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.EventRefreshHouse;
import com.telrelix.huiproperty.model.ModelHouseDetail;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.ui.house.presenter.EditHouseSourcePresenter;
import com.telrelix.huiproperty.ui.house.presenter.IEditHouseSource;
import com.telrelix.huiproperty.utils.SharePrefrenceUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the view bound by ButterKnife and the IEditHouseSource callback target for its
 * presenter. Only onGetHouseSourceData and onSaveCallBack do any work; the image-related callbacks
 * are left empty.
 */
public class AddHouseSourceActivity extends BaseActivity implements IEditHouseSource {

    @BindView(R.id.lin_left)
    LinearLayout linLeft;
    @BindView(R.id.title_name)
    TextView titleName;


    @BindView(R.id.iv_select_yue)
    ImageView iv_select_yue;
    @BindView(R.id.iv_select_ji)
    ImageView iv_select_ji;
    @BindView(R.id.iv_select_nian)
    ImageView iv_select_nian;






    /**
     * Request code for the community picker; onActivityResult checks the same value when the
     * picker returns.
     */
    private static final int ACT_SELECT_XIAOQU = 777;

    @BindView(R.id.tv_select_community_name)
    TextView mTvSelectCommunityName;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_rele_phone_num)
    EditText etRelePhoneNum;



    @BindView(R.id.tv_rele_confirm_release)
    TextView tvReleConfirmRelease;


    /**
     * Rebuilt from scratch on every successful commit, so no keys from an earlier attempt carry
     * over.
     */
    private HashMap<String, String> params;



    @BindView(R.id.et_rele_guard)
    EditText etReleGuard;
    @BindView(R.id.et_rele_hall)
    EditText etReleHall;
    @BindView(R.id.et_rele_room)
    EditText etReleRoom;
    @BindView(R.id.et_rele_area)
    EditText etReleArea;
    @BindView(R.id.et_rele_kitchen)
    EditText etReleKitchen;


    //出租
    @BindView(R.id.et_rele_rent_price)
    EditText etReleRentPrice;


    //出售
    @BindView(R.id.et_rele_sell_price)
    EditText etReleSellPrice;
    @BindView(R.id.et_rele_sell_unit_price)
    EditText etReleSellUnitPrice;


    SharePrefrenceUtil mPrefrenceUtil;
    EditHouseSourcePresenter presenter;
    private int type = 1, jump_type = 1;    // 1  添加页面 2  编辑页面    1 出租页面 2 出售页面
    /**
     * Snapshot of the form, filled by checkReady just before commit reads it. The one exception is
     * communityId, which is set only by the community picker or by the loaded record.
     */
    private String communityName = "", communityId = "", buildsing_name = "", unit = "", code = "", contact = "", phoneNum = "", strRoom = "", strHall = "", strKitChen = "", strGuard = "", house_floor = "", floor_total = "", area = "";
    private String rentPrice = "", sellUnitPrice = "", sellPrice = "", enterTime = "";
    private String house_id = "";

    /**
     * Starts at 1 so a rental submitted without touching the payment rows is sent as monthly. In
     * edit mode this default stays when the loaded record's rents_state is not 1, 2 or 3.
     */
    private int paymentStatus = 1;  //1月付 2季付 3年付

    @BindView(R.id.et_building)
    EditText et_building;
    @BindView(R.id.et_unit)
    EditText et_unit;
    @BindView(R.id.et_room)
    EditText et_room;


    @BindView(R.id.et_floor_num)
    EditText et_floor_num;
    @BindView(R.id.et_floor_num_all)
    EditText et_floor_num_all;


    @BindView(R.id.ly_refuse)
    LinearLayout mLyRefuse;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.tv_refuse_status)
    TextView mTvRefuseStatus;

    @BindView(R.id.ll_container_sell)
    LinearLayout llContainerSell;
    @BindView(R.id.rl_container_rent)
    RelativeLayout rl_container_rent;

    @BindView(R.id.ll_payment_container_rent)
    LinearLayout ll_payment_container_rent;

    @BindView(R.id.rel_payment_type)
    RelativeLayout relPaymentType;

    @BindView(R.id.ll_yuefu)
    LinearLayout ll_yuefu;

    @BindView(R.id.ll_jifu)
    LinearLayout ll_jifu;

    @BindView(R.id.ll_nianfu)
    LinearLayout ll_nianfu;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initIntentData() {
        // Both extras default to 1, so an intent without extras opens the "add rental" form.
        // house_id is read only in edit mode and stays empty otherwise.
        type = getIntent().getIntExtra("type", 1);
        jump_type = getIntent().getIntExtra("jump_type", 1);
        if (type == 2) {
            house_id = getIntent().getStringExtra("house_id");
        }
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initData() {

        // Keeps the loading dialog from being dismissed by a tap outside it while a request is in
        // flight.
        smallDialog.setCanceledOnTouchOutside(false);
        if (type == 1) {
            mLyRefuse.setVisibility(View.GONE);
            mTvRefuseStatus.setVisibility(View.GONE);
            // In add mode only the rental branch preselects the monthly icon. Edit mode leaves all
            // three icons unselected until onGetHouseSourceData sets one from the stored
            // rents_state.
            if (1 == jump_type) {
                titleName.setText("添加租房信息" );

                rl_container_rent.setVisibility(View.VISIBLE);
                llContainerSell.setVisibility(View.GONE);
                ll_payment_container_rent.setVisibility(View.VISIBLE);

                paymentStatus = 1;
                iv_select_yue.setSelected(true);
                relPaymentType.setVisibility(View.VISIBLE);
            } else if (2 == jump_type) {
                titleName.setText("添加售房信息" );

                rl_container_rent.setVisibility(View.GONE);
                llContainerSell.setVisibility(View.VISIBLE);
                ll_payment_container_rent.setVisibility(View.GONE);
                relPaymentType.setVisibility(View.GONE);
            }
        }

        else {
            // Edit mode shows the refusal reason row. Its text is filled later from the record's
            // cause field.
            mLyRefuse.setVisibility(View.VISIBLE);
            mTvRefuseStatus.setVisibility(View.VISIBLE);
            if (1 == jump_type) {
                titleName.setText("编辑租房信息" );

                rl_container_rent.setVisibility(View.VISIBLE);
                llContainerSell.setVisibility(View.GONE);
                ll_payment_container_rent.setVisibility(View.VISIBLE);
                relPaymentType.setVisibility(View.VISIBLE);
            } else if (2 == jump_type) {
                titleName.setText("编辑售房信息" );

                rl_container_rent.setVisibility(View.GONE);
                llContainerSell.setVisibility(View.VISIBLE);
                ll_payment_container_rent.setVisibility(View.GONE);
                relPaymentType.setVisibility(View.GONE);
            }
            // Needs presenter to exist already, since initView is where it is created. The dialog
            // opened here is closed in onGetHouseSourceData on both success and failure.
            showDialog(smallDialog);
            presenter.getHouseSourceData(house_id);
        }

        //租房付款方式
        for (int i = 0; i < ll_payment_container_rent.getChildCount(); i++) {
            // Each child's click maps its position to a payment code: position 0 gives 1, 1 gives
            // 2, 2 gives 3. All three icons are cleared first, so exactly one stays marked after a
            // click on one of the first three rows.
            final int finalI = i;
            ll_payment_container_rent.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    iv_select_yue.setSelected(false);
                    iv_select_ji.setSelected(false);
                    iv_select_nian.setSelected(false);
                    if (finalI == 0) {

                        paymentStatus = 1;
                        iv_select_yue.setSelected(true);

                    } else if (finalI == 1) {
                        paymentStatus = 2;
                        iv_select_ji.setSelected(true);

                    } else if (finalI == 2) {
                        paymentStatus = 3;
                        iv_select_nian.setSelected(true);
                    }
                }
            });
        }




    }


    @Override
    protected void initView() {
        // Binds the views before the decimal filters and the presenter are set up, because those
        // steps use the bound EditText fields.
        ButterKnife.bind(this);
        mPrefrenceUtil = new SharePrefrenceUtil(this);
        // Decimal-digit filters go on area, sale price and rent. The unit price field is filtered
        // separately after each recalculation.
        ToolUtils.filterDecimalDigits(etReleArea);
        ToolUtils.filterDecimalDigits(etReleSellPrice);
        ToolUtils.filterDecimalDigits(etReleRentPrice);
        presenter = new EditHouseSourcePresenter(this, this);
    }

    /**
     * Handles the back row, the submit button and the community label, plus one view referred to
     * by a raw numeric id that has no case in the switch.
     */
    @OnClick({R.id.lin_left, 2131231349, R.id.tv_rele_confirm_release, R.id.tv_select_community_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                // Closes the soft keyboard through the building input before finishing, so it does
                // not stay open over the previous screen.
                if (et_building != null) {
                    ToolUtils tool = new ToolUtils(this, et_building);
                    tool.closeInputMethod();
                    finish();
                }
                break;
            case R.id.tv_select_community_name:
                // The community can only be picked in add mode. In edit mode the label only shows
                // the community loaded from the record.
                if (type == 1) {
                    Intent intent = new Intent(this, CommunityListActivity.class);
                    startActivityForResult(intent, ACT_SELECT_XIAOQU);
                }
                break;
            case R.id.tv_rele_confirm_release:
                commit();
                break;

        }
    }

    @Override
    protected void initListener() {
        // Recalculates unit price = sale price × 10000 ÷ area when the area changes. The sale
        // price field holds a figure that is multiplied by 10000 before sending, so the result is
        // per unit of area. Example: area 100 and sale price 150 give 1500000 ÷ 100 = 15000.00.
        // Either field being empty clears the unit price.
        etReleArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are read again from the views rather than from s, so this block
                // matches the sale price watcher line for line.
                String str = etReleArea.getText().toString();
                String strSellPrice = etReleSellPrice.getText().toString();
                if (!StringUtils.isEmpty(strSellPrice)) {
                    // A sale price starting with "0" or "." is wiped, so "0.5" or "05" cannot be
                    // entered. The setText call re-enters the sale price watcher with empty text,
                    // and that pass clears the unit price.
                    if (strSellPrice.startsWith("0") || strSellPrice.startsWith(".")) {
                        etReleSellPrice.setText("");
                        return;
                    }
                }
                if (StringUtils.isEmpty(str) || StringUtils.isEmpty(strSellPrice)) {
                    etReleSellUnitPrice.setText("");
                    return;
                } else {
                    // The values go through Double.toString so that, for example, an area typed as
                    // "100" becomes 100.0 and keeps a fixed decimal form for BigDecimal.
                    double a = Double.parseDouble(str);
                    double b = Double.parseDouble(strSellPrice);
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(a));
                    // a zero area gives no unit price
                    if (bigDecimal.signum() == 0) {
                        etReleSellUnitPrice.setText("");
                        return;
                    }
                    BigDecimal bigDecimal1 = new BigDecimal(Double.toString(b));
                    BigDecimal bigDecimal2 = bigDecimal1.multiply(BigDecimal.valueOf(10000));
                    // Divides to two decimal places with rounding mode 0, which is
                    // BigDecimal.ROUND_UP, so any remainder rounds away from zero. Example: sale
                    // price 1 over area 3 gives 10000 ÷ 3 = 3333.333…, shown as 3333.34.
                    BigDecimal bigDecimal3 = bigDecimal2.divide(bigDecimal, 2, 0);
                    etReleSellUnitPrice.setText("" + bigDecimal3);
                    ToolUtils.filterDecimalDigitsText(etReleSellUnitPrice);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs the same unit price calculation when the sale price changes, so editing either
        // field gives the same result.
        etReleSellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etReleArea.getText().toString();
                String strSellPrice = etReleSellPrice.getText().toString();
                if (!StringUtils.isEmpty(strSellPrice)) {
                    if (strSellPrice.startsWith("0") || strSellPrice.startsWith(".")) {
                        etReleSellPrice.setText("");
                        return;
                    }
                }
                if (StringUtils.isEmpty(str) || StringUtils.isEmpty(strSellPrice)) {
                    etReleSellUnitPrice.setText("");
                    return;
                } else {
                    double a = Double.parseDouble(str);
                    double b = Double.parseDouble(strSellPrice);
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(a));
                    // a zero area gives no unit price
                    if (bigDecimal.signum() == 0) {
                        etReleSellUnitPrice.setText("");
                        return;
                    }
                    BigDecimal bigDecimal1 = new BigDecimal(Double.toString(b));
                    BigDecimal bigDecimal2 = bigDecimal1.multiply(BigDecimal.valueOf(10000));
                    BigDecimal bigDecimal3 = bigDecimal2.divide(bigDecimal, 2, 0);
                    etReleSellUnitPrice.setText("" + bigDecimal3);
                    ToolUtils.filterDecimalDigitsText(etReleSellUnitPrice);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 提交
     */
    private void commit() {
        // Nothing is sent unless every required field passes. checkReady has already shown a toast
        // for the first field that failed.
        if (checkReady()) {
            params = new HashMap<String, String>();
            // The record id is sent only when editing, and the save call is the same in both
            // modes.
            if (type == 2)
                params.put("id", house_id);
            params.put("community", communityName);
            params.put("community_id", communityId);
            params.put("floor", "" + buildsing_name);
            params.put("unit", "" + unit);
            params.put("code", "" + code);
            params.put("name", contact);
            params.put("mobile", phoneNum);
            params.put("room", strRoom);
            params.put("office", strHall);
            params.put("kitchen", strKitChen);
            params.put("guard", strGuard);
            params.put("number", house_floor);
            params.put("number_count", floor_total);
            params.put("area", area);
            // add_state is always the constant "3". The add_id, add_name and add_mobile values
            // come from the logged-in user held by BaseApplication.
            params.put("add_state", "3");
            params.put("add_id", "" + BaseApplication.getUser_2().getId());
            params.put("add_name", "" + BaseApplication.getUser_2().getName());
            params.put("add_mobile", "" + BaseApplication.getUser_2().getUsername());
            params.put("state", "" + jump_type);
            // state carries the rent or sale flag. Rentals send the rent and payment code; sales
            // send the total price scaled by 10000 plus the computed unit price. Example: a sale
            // price of 150 is sent as selling 1500000.
            if (jump_type == 1) {
                params.put("rent", rentPrice);
                params.put("rents_state", "" + paymentStatus);
            } else {
                // If sellPrice cannot be parsed, the stack trace is printed and selling and
                // house_unit are left out of the map. The save request is still sent.
                try {
                    BigDecimal bigDecimal = new BigDecimal(sellPrice);
                    BigDecimal mul = bigDecimal.multiply(BigDecimal.valueOf(10000));
                    params.put("selling", "" + mul);
                    params.put("house_unit", "" + sellUnitPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The dialog opened here is closed by onSaveCallBack.
            showDialog(smallDialog);
            presenter.addSave(params, null);
        }
    }

    /**
     * Copies the inputs into the string fields in a fixed order and stops at the first empty one
     * with a toast naming it. The trimmed building, unit and room values are the ones commit
     * sends.
     */
    private boolean checkReady() {
        communityName = mTvSelectCommunityName.getText().toString();
        buildsing_name = et_building.getText().toString().trim();
        unit = et_unit.getText().toString().trim();
        code = et_room.getText().toString().trim();
        contact = et_user_name.getText().toString();
        phoneNum = etRelePhoneNum.getText().toString();
        strRoom = etReleRoom.getText().toString();
        strHall = etReleHall.getText().toString();
        strKitChen = etReleKitchen.getText().toString();
        strGuard = etReleGuard.getText().toString();
        house_floor = et_floor_num.getText().toString();
        floor_total = et_floor_num_all.getText().toString();
        area = etReleArea.getText().toString();

        if (StringUtils.isEmpty(communityName)) {
            ToastUtils.showShort(getApplicationContext(), "请输入小区名称");
            return false;
        }

        if (StringUtils.isEmpty(buildsing_name)) {
            ToastUtils.showShort(getApplicationContext(), "请输入楼号");
            return false;
        }
        if (StringUtils.isEmpty(unit)) {
            ToastUtils.showShort(getApplicationContext(), "请输入单元号");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(getApplicationContext(), "请输入房间号");
            return false;
        }

        if (StringUtils.isEmpty(contact)) {
            ToastUtils.showShort(getApplicationContext(), "请输入房主姓名");
            return false;
        }
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort(getApplicationContext(), "请输入联系方式");
            return false;
        }
        if (StringUtils.isEmpty(strRoom)) {
            ToastUtils.showShort(getApplicationContext(), "请输入室");
            return false;
        }
        if (StringUtils.isEmpty(strHall)) {
            ToastUtils.showShort(getApplicationContext(), "请输入厅");
            return false;
        }
        if (StringUtils.isEmpty(strKitChen)) {
            ToastUtils.showShort(getApplicationContext(), "请输入厨");
            return false;
        }
        if (StringUtils.isEmpty(strGuard)) {
            ToastUtils.showShort(getApplicationContext(), "请输入卫");
            return false;
        }
        if (StringUtils.isEmpty(house_floor)) {
            ToastUtils.showShort(getApplicationContext(), "请输入楼层");
            return false;
        }
        if (StringUtils.isEmpty(floor_total)) {
            ToastUtils.showShort(getApplicationContext(), "请输入总楼层");
            return false;
        }
        // The floor and total floor are parsed as integers. The current floor may equal the total
        // but not exceed it: floor 5 of 3 is rejected, and 3 of 3 passes.
        int houseFloor = Integer.valueOf(house_floor);
        int totalFloor = Integer.valueOf(floor_total);
        if (houseFloor > totalFloor) {
            ToastUtils.showShort(getApplicationContext(), "所住楼层不能大于总楼层");
            return false;
        }

        if (StringUtils.isEmpty(area)) {
            ToastUtils.showShort(getApplicationContext(), "请输入房屋面积");
            return false;
        }
        // The rent and sale fields are read only for the active mode. The field for the other mode
        // keeps its earlier value but is not sent.
        if (jump_type == 1) {
            rentPrice = etReleRentPrice.getText().toString();
            if (StringUtils.isEmpty(rentPrice)) {
                ToastUtils.showShort(getApplicationContext(), "请输入租金");
                return false;
            }
        }
        else if (jump_type == 2) {
            sellUnitPrice = etReleSellUnitPrice.getText().toString();
            sellPrice = etReleSellPrice.getText().toString();
            if (StringUtils.isEmpty(sellPrice)) {
                ToastUtils.showShort(getApplicationContext(), "请输入出售价格");
                return false;
            }
            // An empty unit price means the watchers did not compute one, for example because the
            // area was 0. The form reports this as a calculation failure instead of sending an
            // empty value.
            if (StringUtils.isEmpty(sellUnitPrice)) {
                ToastUtils.showShort(getApplicationContext(), "自动计算单价异常");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out of the picker, leave the
        // current community unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_SELECT_XIAOQU:
                    // The community name and id are read from the shared preference store, not
                    // from the result intent.
                    communityName = mPrefrenceUtil.getXiaoQuName();
                    communityId = mPrefrenceUtil.getXiaoQuId();
                    mTvSelectCommunityName.setText(communityName);
                    break;
            }
        }
    }

    @Override
    public void onUploadTitleImg(int status, String msg, String imgUrl) {

    }

    @Override
    public void onDeleteImg(int status, String msg, int position) {

    }

    @Override
    public void onDeleteBatchImg(int status, String msg) {

    }

    @Override
    public void onUploadDetailImg(int status, String msg, List<ModelPhoto> listDetailImgs) {
    }

    @Override
    public void onUploadImgProgess(int progess) {

    }

    @Override
    public void onGetHouseSourceData(int status, String msg, ModelHouseDetail modelHouseDetail) {
        // Closes the dialog opened in initData before handling either outcome.
        hideDialog(smallDialog);
        if (status == 1) {
            // The community label is filled from the record, not through the picker. communityName
            // is read back from this label when checkReady runs.
            mTvSelectCommunityName.setText(modelHouseDetail.getList().getCommunity());
            communityId = modelHouseDetail.getList().getCommunity_id();
            et_building.setText(modelHouseDetail.getList().getFloor());
            et_unit.setText(modelHouseDetail.getList().getUnit());
            et_room.setText(modelHouseDetail.getList().getCode());
            et_user_name.setText(modelHouseDetail.getList().getName());
            etRelePhoneNum.setText(modelHouseDetail.getList().getMobile());
            etReleRoom.setText(modelHouseDetail.getList().getRoom());
            etReleHall.setText(modelHouseDetail.getList().getOffice());
            etReleKitchen.setText(modelHouseDetail.getList().getKitchen());
            etReleGuard.setText(modelHouseDetail.getList().getGuard());
            et_floor_num.setText(modelHouseDetail.getList().getNumber());
            et_floor_num_all.setText(modelHouseDetail.getList().getNumber_count());
            // Setting the area fires the area watcher while the sale price is still empty, which
            // clears the unit price. This is why the unit price is set only after this line.
            etReleArea.setText(modelHouseDetail.getList().getArea());
            mTvRefuse.setText(modelHouseDetail.getList().getCause());
            // The stored rents_state string "1", "2" or "3" picks the payment code and the icon to
            // match.
            if (jump_type == 1) {
                etReleRentPrice.setText(modelHouseDetail.getList().getRent());
                if ("1".equals(modelHouseDetail.getList().getRents_state())) {
                    paymentStatus = 1;
                    iv_select_yue.setSelected(true);
                } else if ("2".equals(modelHouseDetail.getList().getRents_state())) {
                    paymentStatus = 2;
                    iv_select_ji.setSelected(true);
                } else if ("3".equals(modelHouseDetail.getList().getRents_state())) {
                    paymentStatus = 3;
                    iv_select_nian.setSelected(true);
                }
            } else if (jump_type == 2) {
                // For sales, the stored unit price is shown first. The total price is then worked
                // out and written to the sale price field, which fires the sale price watcher.
                // That watcher recomputes the unit price from area and price, unless the price
                // starts with "0" or ".", in which case the price is cleared.
                etReleSellUnitPrice.setText(modelHouseDetail.getList().getHouse_unit());
                String strArea = etReleArea.getText().toString();
                String strHouseUnit = etReleSellUnitPrice.getText().toString();
                // The total price is only filled when both area and unit price are present.
                // Otherwise it is cleared.
                if (!StringUtils.isEmpty(strArea) && !StringUtils.isEmpty(strHouseUnit)) {
                    String selling = modelHouseDetail.getList().getSelling();
                    if (!StringUtils.isEmpty(selling)) {
                        // A stored selling value is divided by 10000 to undo the scaling in
                        // commit. Example: "1500000" is shown as 150. Dividing by 10000 always
                        // ends in a finite decimal, so divide without a scale does not throw here.
                        BigDecimal bigDecimal = new BigDecimal(selling);
                        BigDecimal div = bigDecimal.divide(BigDecimal.valueOf(10000));
                        etReleSellPrice.setText(div + "");
                    } else {
                        // With no stored selling value, the total is rebuilt as area × unit price
                        // ÷ 10000. Example: area 100 and unit price 15000 give 1500000 ÷ 10000,
                        // which is 150.
                        double a = Double.parseDouble(strArea);
                        double b = Double.parseDouble(strHouseUnit);
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(a));
                        BigDecimal bigDecimal1 = new BigDecimal(Double.toString(b));
                        BigDecimal bigDecimal2 = bigDecimal.multiply(bigDecimal1);
                        BigDecimal div = bigDecimal2.divide(BigDecimal.valueOf(10000));
                        etReleSellPrice.setText(div + "");
                    }

                } else {
                    etReleSellPrice.setText("");
                }
            }
        } else {
            ToastUtils.showShort(mContext, msg);
        }
    }

    @Override
    public void onSaveCallBack(int status, String msg) {
        // The toast below shows the server message for both success and failure.
        hideDialog(smallDialog);
        if (status == 1) {
            // A callback_type of 1 on the posted EventRefreshHouse tells EventBus subscribers that
            // a listing was saved. The screen then closes.
            EventRefreshHouse eventRefreshHouse = new EventRefreshHouse();
            eventRefreshHouse.setCallback_type(1);
            EventBus.getDefault().post(eventRefreshHouse);
            finish();
        }
        ToastUtils.showShort(mContext, msg);
    }
}
