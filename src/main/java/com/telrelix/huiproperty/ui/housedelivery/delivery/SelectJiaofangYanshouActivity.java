/*
 * Collects a community, building, unit and optional room through a chain of picker screens, then
 * opens one of three list screens chosen by the "act_type" extra. Each picker is started with
 * startActivityForResult, and onActivityResult stores the returned id in a field and clears every
 * level below it, so later pickers always receive the narrowed filters. The submit button starts
 * gray and unclickable and is enabled only by a unit or room result. checkReady then requires
 * community, building and unit before commit forwards all selections.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.ui.housedelivery.completed.CompletedListActivity;
import com.telrelix.huiproperty.ui.housedelivery.zhuangxiu.ZhuangXiuSheHeListActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;

/**
 * 功能描述：交房、装修、验收
 */
public class SelectJiaofangYanshouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row containers open the pickers; the matching tv_ views show the chosen labels.
     */
    private LinearLayout ll_community, ll_floor, ll_unit, ll_room;
    private TextView tv_community, tv_floor, tv_unit, tv_room;
    private LinearLayout lin_btn;

    /**
     * Taken from the community result and forwarded to the building, unit and room pickers; empty
     * until a community is chosen.
     */
    private String houses_type = "";
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    public final static int REQUEST_COMMUNITY = 101;
    public final static int REQUEST_FLOOR = 105;
    public final static int REQUEST_UNIT = 106;
    public final static int REQUEST_ROOM = 107;

    /**
     * Selection state, where an empty string means nothing is chosen or "全部" was picked; each
     * level is emptied whenever a level above it changes.
     */
    private String community_id = "";
    private String buildsing_id = "";
    private String unit = "";
    private String code = "";
    private String roomId = "";
    private String company_id = "";
    /**
     * act_type selects both the title and the target screen ("jf", "zx" or anything else);
     * check_type is read only in the last case and is forwarded by commit.
     */
    String act_type = "";
    String check_type = "";

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_jiaofang;

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initView() {
        findTitleViews();
        ButterKnife.bind(this);
        ll_community = findViewById(R.id.ll_community);
        ll_community.setOnClickListener(this);
        tv_community = findViewById(R.id.tv_community);
        ll_floor = findViewById(R.id.ll_floor);
        ll_floor.setOnClickListener(this);
        tv_floor = findViewById(R.id.tv_floor);
        ll_unit = findViewById(R.id.ll_unit);
        ll_unit.setOnClickListener(this);
        tv_unit = findViewById(R.id.tv_unit);
        ll_room = findViewById(R.id.ll_room);
        ll_room.setOnClickListener(this);
        tv_room = findViewById(R.id.tv_room);
        lin_btn = findViewById(R.id.lin_btn);
        lin_btn.setOnClickListener(this);
        // Although setOnClickListener was just attached, the button is made gray and unclickable
        // here until a unit or room result enables it.
        lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
        lin_btn.setClickable(false);
        // A missing extra leaves act_type null; calling equals on the literal avoids a
        // NullPointerException, and null falls through to the acceptance branch.
        act_type = getIntent().getStringExtra("act_type");
        if("jf".equals(act_type)){
            titleName.setText("交房验收");
        }else if("zx".equals(act_type)){
            titleName.setText("装修申请");
        }else {
            check_type =  getIntent().getStringExtra("check_type");
            if("1".equals(check_type)){
                titleName.setText("结构验收");
            }else {
                titleName.setText("竣工验收");
            }

        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    public void onClick(View v) {
        // Each picker checks its prerequisites from the top level down and toasts only the first
        // one that is missing.
        switch (v.getId()) {
            case R.id.ll_community:
                // The community picker needs no prerequisite and is told jump_type "2".
                Intent intent = new Intent(this, SelectCommunityActivity.class);
                intent.putExtra("jump_type", "2");
                startActivityForResult(intent, REQUEST_COMMUNITY);
                break;
            case R.id.ll_floor:
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                // The building picker uses type 2 and is filtered by the chosen community and its
                // houses_type.
                Intent intent1 = new Intent(this, SelectCommonActivity.class);
                intent1.putExtra("name", "选择楼号");
                intent1.putExtra("type", 2);
                intent1.putExtra("community_id", community_id);
                intent1.putExtra("houses_type", houses_type);
                intent1.putExtra("jump_type", "");
                startActivityForResult(intent1, REQUEST_FLOOR);
                break;
            case R.id.ll_unit:
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                if (NullUtil.isStringEmpty(buildsing_id)) {
                    ToastUtils.showShort(mContext, "请选择楼号");
                    return;
                }

                // The unit picker uses type 3 and also needs the building id.
                Intent intent2 = new Intent(this, SelectCommonActivity.class);
                intent2.putExtra("name", "选择单元号");
                intent2.putExtra("type", 3);
                intent2.putExtra("community_id", community_id);
                intent2.putExtra("buildsing_id", buildsing_id);
                intent2.putExtra("houses_type", houses_type);
                intent2.putExtra("jump_type", "");
                startActivityForResult(intent2, REQUEST_UNIT);

                break;
            case R.id.ll_room:
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                if (NullUtil.isStringEmpty(buildsing_id)) {
                    ToastUtils.showShort(mContext, "请选择楼号");
                    return;
                }
                if (NullUtil.isStringEmpty(unit)) {
                    ToastUtils.showShort(mContext, "请选择单元号");
                    return;
                }
                // The room picker uses type 4 with all three filters and jump_type "0".
                Intent intent3 = new Intent(this, SelectCommonActivity.class);
                intent3.putExtra("name", "选择房间");
                intent3.putExtra("type", 4);
                intent3.putExtra("community_id", community_id);
                intent3.putExtra("buildsing_id", buildsing_id);
                intent3.putExtra("unit", unit);
                intent3.putExtra("houses_type", houses_type);
                intent3.putExtra("jump_type", "0");
                startActivityForResult(intent3, REQUEST_ROOM);
                break;

            case R.id.lin_btn:
                // checkReady shows its own toast and returns false when something is missing, so
                // commit runs only for a complete selection.
                if (checkReady()) {
                    commit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent for the target screen. The building id is sent under the key
     * "buildsing_name", and code and roomId stay empty when no room or "全部" was chosen.
     */
    private void commit() {
        Intent intent;
        if("jf".equals(act_type)){
            intent = new Intent(this, RoomListActivity.class);
        }else if("zx".equals(act_type)){
            intent = new Intent(this, ZhuangXiuSheHeListActivity.class);
        }else {
            // This branch also handles a null or unknown act_type, and it is the only one that
            // receives check_type.
            intent = new Intent(this, CompletedListActivity.class);
            intent.putExtra("check_type",check_type);
        }
        intent.putExtra("community_id", community_id);
        intent.putExtra("buildsing_name", buildsing_id);
        intent.putExtra("unit", unit);
        intent.putExtra("code", code);
        intent.putExtra("roomId", roomId);
        startActivity(intent);

    }

    /**
     * The room is optional, so only the three upper levels are checked, in the same order and with
     * the same messages as in onClick.
     */
    private boolean checkReady() {
        if (NullUtil.isStringEmpty(community_id)) {
            ToastUtils.showShort(mContext, "请选择小区");
            return false;
        }
        if (NullUtil.isStringEmpty(buildsing_id)) {
            ToastUtils.showShort(mContext, "请选择楼号");
            return false;
        }
        if (NullUtil.isStringEmpty(unit)) {
            ToastUtils.showShort(mContext, "请选择单元号");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers and results without data leave the state unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_COMMUNITY) {
                GroupMemberBean bean_community = (GroupMemberBean) data.getSerializableExtra("community");
                // Only a different community resets anything. For example, picking id 12 while 12
                // is already selected keeps the chosen building, unit and room.
                if (!(bean_community.getId() + "").equals(community_id)) {
                    community_id = bean_community.getId() + "";
                    tv_community.setText(bean_community.getName().trim() + "");
                    // houses_type and company_id are replaced together with the community, so the
                    // next building picker is filtered by the new values.
                    houses_type = bean_community.getHouses_type();
                    company_id = bean_community.getCompany_id();

                    // Every lower selection is cleared because it may not belong to the new
                    // community, and the button is disabled again.
                    buildsing_id = "";
                    tv_floor.setText("");
                    unit = "";
                    tv_unit.setText("");
                    code = "";
                    roomId = "";
                    tv_room.setText("");
                    lin_btn.setClickable(false);
                    lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);

                }
            } else if (requestCode == REQUEST_FLOOR) {
                ModelSelectCommon modelselectcommon = (ModelSelectCommon)
                        data.getSerializableExtra("modelselectcommon");
                // Re-picking the same building id changes nothing.
                if (!modelselectcommon.getBuildsing_id().equals(buildsing_id)) {
                    // "-1" means all buildings. The label reads "全部" but buildsing_id becomes
                    // empty, so the unit picker and checkReady both reject until a specific
                    // building is chosen.
                    if (modelselectcommon.getBuildsing_id().equals("-1")) {
                        buildsing_id = "";
                        tv_floor.setText("全部");
                        unit = "";
                        tv_unit.setText("");
                        code = "";
                        roomId = "";
                        tv_room.setText("");

                    } else {
                        buildsing_id = modelselectcommon.getBuildsing_id();
                        // The label is the id plus a suffix; for example "3" shows as "3号楼".
                        tv_floor.setText(modelselectcommon.getBuildsing_id() + "号楼");
                        unit = "";
                        tv_unit.setText("");
                        code = "";
                        roomId = "";
                        tv_room.setText("");

                    }
                    // The unit was just cleared, so the button is disabled until a new unit result
                    // arrives.
                    lin_btn.setClickable(false);
                    lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);

                }
            } else if (requestCode == REQUEST_UNIT) {
                ModelSelectCommon modelselectcommon = (ModelSelectCommon)
                        data.getSerializableExtra("modelselectcommon");
                // A unit of "-1" empties unit but still enables the button. Pressing it then fails
                // checkReady with "请选择单元号".
                if (!modelselectcommon.getUnit().equals(unit)) {
                    if (modelselectcommon.getUnit().equals("-1")) {
                        unit = "";
                        tv_unit.setText("全部");
                        code = "";
                        roomId = "";
                        tv_room.setText("");
                    } else {
                        unit = modelselectcommon.getUnit();
                        tv_unit.setText(modelselectcommon.getUnit() + "单元");
                        code = "";
                        roomId = "";
                        tv_room.setText("");
                    }
                    // A unit result makes a complete selection possible, so the button turns blue
                    // and clickable.
                    lin_btn.setClickable(true);
                    lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);

                }
            } else if (requestCode == REQUEST_ROOM) {

                ModelSelectCommon modelselectcommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // A room result is applied even when it repeats the current one. "-1" clears both
                // code and roomId so that the whole unit is passed on.
                if (modelselectcommon.getCode().equals("-1")) {
                    code = "";
                    tv_room.setText("全部");
                    roomId = "";
                } else {
                    code = modelselectcommon.getCode();
                    tv_room.setText(modelselectcommon.getCode() + "");
                    // The room code is shown as the label, and the id returned by getId() is what
                    // commit forwards as roomId.
                    roomId = modelselectcommon.getId() + "";
                }
                lin_btn.setClickable(true);
                lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);

            }
        }
        // Runs after this screen's handling, for every result including ignored ones.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
