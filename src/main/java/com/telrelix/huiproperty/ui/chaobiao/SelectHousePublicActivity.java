/*
 * Collects a community, building, unit and fee standard through a chain of picker screens, then
 * forwards them to GongTanCommitActivity. Each clickable row in onClick checks that the earlier
 * choices exist and then launches a picker with startActivityForResult. onActivityResult stores
 * what comes back in the string fields, clears choices that depend on a changed one, and calls
 * checkReady. checkReady alone switches the submit row between gray and non-clickable and blue and
 * clickable, and commit runs only after it passes. An empty string in any selection field means
 * nothing is chosen yet.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;

/**
 * 功 能：抄表公摊
 */
public class SelectHousePublicActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_community;
    private TextView tv_community_title;
    private TextView tv_community;

    private LinearLayout ll_yibiao;
    private TextView tv_yibiao_title;
    private TextView tv_yibiao;

    private LinearLayout ll_person_cotainer;

    private TextView tv_floor_title;//楼号
    private LinearLayout ll_floor;
    private TextView tv_floor;

    private TextView tv_unit_title;//单元
    private LinearLayout ll_unit;
    private TextView tv_unit;

    private TextView tv_chaobiao_title;//抄表人
    private LinearLayout ll_chaobiao;
    private TextView tv_chaobiao;

    private TextView tv_stardard_title;//收费标准
    private LinearLayout ll_stardard;
    private TextView tv_stardard;


    private LinearLayout lin_btn;


    /**
     * Request codes tag each picker launch so onActivityResult can route the returned Intent to
     * the right branch, so the values must stay distinct from one another.
     */
    public static final int REQUEST_COMMUNITY = 101;//选择小区
    public static final int REQUEST_YIBIAO_TYPE = 102;//仪表类型
    public static final int REQUEST_CHAOBIAO = 103;//抄表人
    public static final int REQUEST_STADARD = 104;//收费标准
    public static final int REQUEST_FLOOR = 105;//楼栋
    public static final int REQUEST_UNIT = 106;//单元
    public static final int REQUEST_ROOM = 107;//房间


    /**
     * Selection state shared by onClick, onActivityResult, checkReady and commit, where
     * NullUtil.isStringEmpty treats an empty value as not chosen. buildsing_id holds the building
     * number itself, which is shown with a 号楼 suffix.
     */
    private String community_id = "";
    private String fee_type_com_id = "";
    private String fee_type_com_price = "";
    /**
     * Set from the chosen community's bean and passed to the building and unit pickers so they
     * list houses of that kind.
     */
    private String houses_type = "";
    private String buildsing_id = "";
    private String unit = "";
    private String type_id = "";


    @Override
    protected void initListener() {
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_chaobiao;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("录入用量");
        tv_community_title = (TextView) findViewById(R.id.tv_community_title);
        ll_community = (LinearLayout) findViewById(R.id.ll_community);
        ll_community.setOnClickListener(this);
        tv_community = (TextView) findViewById(R.id.tv_community);


        tv_yibiao_title = (TextView) findViewById(R.id.tv_yibiao_title);
        ll_yibiao = (LinearLayout) findViewById(R.id.ll_yibiao);
        ll_yibiao.setOnClickListener(this);
        tv_yibiao = (TextView) findViewById(R.id.tv_yibiao);


        ll_person_cotainer = (LinearLayout) findViewById(R.id.ll_person_cotainer);

        tv_floor_title = (TextView) findViewById(R.id.tv_floor_title);
        ll_floor = (LinearLayout) findViewById(R.id.ll_floor);
        ll_floor.setOnClickListener(this);
        tv_floor = (TextView) findViewById(R.id.tv_floor);

        tv_unit_title = (TextView) findViewById(R.id.tv_unit_title);
        ll_unit = (LinearLayout) findViewById(R.id.ll_unit);
        ll_unit.setOnClickListener(this);
        tv_unit = (TextView) findViewById(R.id.tv_unit);

        tv_chaobiao_title = (TextView) findViewById(R.id.tv_chaobiao_title);
        ll_chaobiao = (LinearLayout) findViewById(R.id.ll_chaobiao);
        ll_chaobiao.setOnClickListener(this);
        tv_chaobiao = (TextView) findViewById(R.id.tv_chaobiao);

        tv_stardard_title = (TextView) findViewById(R.id.tv_stardard_title);
        ll_stardard = (LinearLayout) findViewById(R.id.ll_stardard);
        ll_stardard.setOnClickListener(this);
        tv_stardard = (TextView) findViewById(R.id.tv_stardard);


        // setClickable(false) must come after setOnClickListener, because registering a listener
        // makes the view clickable again. The row stays gray and inert until checkReady enables
        // it.
        lin_btn = (LinearLayout) findViewById(R.id.lin_btn);
        lin_btn.setOnClickListener(this);
        lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
        lin_btn.setClickable(false);


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each picker refuses to open until the choices it depends on exist, and shows a toast
        // naming the first missing one.
        switch (v.getId()) {
            case R.id.ll_community://小区
                Intent mIntent_community = new Intent(this, SelectCommunityActivity.class);
                mIntent_community.putExtra("jump_type", "2");
                startActivityForResult(mIntent_community, REQUEST_COMMUNITY);
                break;
            case R.id.ll_floor:
                // The building picker is scoped by community_id and houses_type, so it cannot be
                // opened before a community is picked.
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }

                Intent mIntent_floor = new Intent(this, SelectCommonActivity.class);
                mIntent_floor.putExtra("name", "选择楼号");
                mIntent_floor.putExtra("type", 2);
                mIntent_floor.putExtra("community_id", community_id);
                mIntent_floor.putExtra("houses_type", houses_type);
                mIntent_floor.putExtra("jump_type", "-1");
                startActivityForResult(mIntent_floor, REQUEST_FLOOR);
                break;
            case R.id.ll_unit://单元
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                // A unit belongs to a building, so both community and building are required, and
                // both are sent to the picker.
                if (NullUtil.isStringEmpty(buildsing_id)) {
                    ToastUtils.showShort(mContext, "请选择楼号");
                    return;
                }
                Intent mIntent_unit = new Intent(this, SelectCommonActivity.class);
                mIntent_unit.putExtra("name", "选择单元号");
                mIntent_unit.putExtra("type", 3);
                mIntent_unit.putExtra("community_id", community_id);
                mIntent_unit.putExtra("houses_type", houses_type);
                mIntent_unit.putExtra("buildsing_id", buildsing_id);
                mIntent_unit.putExtra("jump_type", "-1");
                startActivityForResult(mIntent_unit, REQUEST_UNIT);
                break;
            case R.id.ll_stardard://收费标准
                // The fee standard needs community, building and unit, although only community_id
                // is passed to its picker.
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                if (NullUtil.isStringEmpty(buildsing_id)) {
                    ToastUtils.showShort(mContext, "请选择楼号");
                    return;
                }
                if (NullUtil.isStringEmpty(unit)) {
                    ToastUtils.showShort(mContext, "请选择单元");
                    return;
                }
                Intent mIntent_stardard = new Intent(this, SelectCommonActivity.class);
                mIntent_stardard.putExtra("name", "收费标准");
                mIntent_stardard.putExtra("type", 16);
                mIntent_stardard.putExtra("community_id", community_id);
                mIntent_stardard.putExtra("jump_type", "-1");
                startActivityForResult(mIntent_stardard, REQUEST_STADARD);
                break;

            case R.id.lin_btn:
                // checkReady both gates commit and refreshes the button's look, so a tap with
                // missing data does not navigate.
                boolean check = checkReady();
                if (check) {
                    commit();
                }
                break;
            default:
                break;
        }

    }


    /**
     * 描述：下一步
     */

    private void commit() {
        // The building number travels under the key buildsing_name, so the next screen must read
        // it from that key. type_id can still be empty here because checkReady does not require
        // it.
        Intent mIntent = new Intent(this, GongTanCommitActivity.class);
        mIntent.putExtra("community_id", community_id);
        mIntent.putExtra("buildsing_name", buildsing_id);
        mIntent.putExtra("unit", unit);
        mIntent.putExtra("fee_type_com_id", fee_type_com_id);
        mIntent.putExtra("fee_type_com_price", fee_type_com_price);
        mIntent.putExtra("type_id", type_id);
        startActivity(mIntent);


    }

    /**
     * 描述：检查是否可以提交，并更新按钮状态
     */

    private boolean checkReady() {
        // All four of community, building, unit and fee standard id must be non-empty, while
        // type_id and fee_type_com_price are not checked. It is called after each state-changing
        // picker result, so the button always reflects the current selection.
        if (!NullUtil.isStringEmpty(community_id) && !NullUtil.isStringEmpty(buildsing_id) && !NullUtil.isStringEmpty(unit) && !NullUtil.isStringEmpty(fee_type_com_id)) {
            lin_btn.setClickable(true);
            lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
            return true;
        } else {
            lin_btn.setClickable(false);
            lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
            return false;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or one returning no Intent leaves every selection as it was.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_COMMUNITY) {
                // Picking the same community again changes nothing. A different community clears
                // building, unit and fee standard because they belonged to the old one, and
                // checkReady then disables the button since fee_type_com_id is empty.
                GroupMemberBean bean = (GroupMemberBean) data.getSerializableExtra("community");
                if (!(bean.getId() + "").equals(community_id)) {
                    community_id = (bean.getId() + "");
                    tv_community.setText(bean.getName().trim() + "");
                    houses_type = bean.getHouses_type();
                    buildsing_id = "";
                    tv_floor.setText("");
                    unit = "";
                    tv_unit.setText("");
                    fee_type_com_id = "";
                    fee_type_com_price = "";
                    tv_stardard.setText("");
                    boolean check = checkReady();
                }


            } else if (requestCode == REQUEST_FLOOR) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data
                        .getSerializableExtra("modelselectcommon");
                // A building id of "-1" clears the selection. Any change of building also clears
                // the unit but keeps the fee standard. For example, returning "3" sets
                // buildsing_id to "3" and shows 3号楼.
                if (!modelSelectCommon.getBuildsing_id().equals(buildsing_id)) {
                    if (modelSelectCommon.getBuildsing_id().equals("-1")) {
                        buildsing_id = "";
                        tv_floor.setText("");
                        unit = "";
                        tv_unit.setText("");
                    } else {
                        buildsing_id = modelSelectCommon.getBuildsing_id();
                        tv_floor.setText(modelSelectCommon.getBuildsing_id() + "号楼");
                        unit = "";
                        tv_unit.setText("");
                    }
                    boolean check = checkReady();
                }
            } else if (requestCode == REQUEST_UNIT) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data
                        .getSerializableExtra("modelselectcommon");
                // Same pattern for the unit: "-1" clears it, and otherwise "5" sets unit to "5"
                // and shows 5单元. An unchanged unit skips checkReady.
                if (!modelSelectCommon.getUnit().equals(unit)) {
                    if (modelSelectCommon.getUnit().equals("-1")) {
                        unit = "";
                        tv_unit.setText("");
                    } else {
                        unit = modelSelectCommon.getUnit();
                        tv_unit.setText(modelSelectCommon.getUnit() + "单元");
                    }
                    boolean check = checkReady();
                }
            } else if (requestCode == REQUEST_STADARD) {
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data
                        .getSerializableExtra("modelselectcommon");
                // The fee standard is stored even when it is unchanged. fee_type_com_price is the
                // float sum of price and compression: price "3" with compression "1" gives "4.0"
                // and the label "name   3+1". With compression "0", the label shows only 3 while
                // the stored price becomes "3.0". Both strings must parse as floats, or
                // Float.parseFloat throws.
                fee_type_com_id = modelSelectCommon.getId();
                fee_type_com_price = (Float.parseFloat(modelSelectCommon.getPrice()) + Float.parseFloat(modelSelectCommon.getCompression())) + "";
                if (Float.parseFloat(modelSelectCommon.getCompression()) > 0) {
                    tv_stardard.setText(modelSelectCommon.getType_name() + "   " + modelSelectCommon.getPrice() + "+" + modelSelectCommon.getCompression());
                } else {
                    tv_stardard.setText(modelSelectCommon.getType_name() + "   " + modelSelectCommon.getPrice());
                }
                type_id = modelSelectCommon.getType_id();
                checkReady();
            }
        }

        // The superclass call runs for every result, including cancelled ones, after this screen's
        // own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
