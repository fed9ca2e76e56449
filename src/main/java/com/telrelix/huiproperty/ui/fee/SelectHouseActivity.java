/*
 * Walks the user through picking a community, then a building, unit and room (or, for communities
 * whose houses_type is "2", a shop code), each in a picker screen started for result, and then
 * opens an owner list or a fee list. The jump_type extra picks the mode: with "0" submit opens
 * HouseOwnerListActivity, and any other value, null included, opens FeeListActivity. onClick
 * checks that the higher levels are set before it launches a picker. onActivityResult stores each
 * answer in the string fields, clears the lower levels when a higher one changes, and enables or
 * greys out the submit button. In mode "0", picking a community or receiving an
 * EventRefreshHouseTag fetches meter tips, and the tips buttons call NextData, which opens
 * ChaobiaoCommitActivity.
 */
package com.telrelix.huiproperty.ui.fee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.EventRefreshHouseTag;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelOwner;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.model.ModelTips;
import com.telrelix.huiproperty.ui.chaobiao.ChaobiaoCommitActivity;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择房号
 */
public class SelectHouseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes let onActivityResult tell which picker returned, so each value must stay
     * distinct from the others.
     */
    public static final int REQUEST_COMMUNITY = 101;
    public static final int REQUEST_HOUSE_TYPE = 102;
    public static final int REQUEST_CHAOBIAO = 103;
    public static final int REQUEST_SHOP = 104;
    public static final int REQUEST_FLOOR = 105;
    public static final int REQUEST_UNIT = 106;
    public static final int REQUEST_ROOM = 107;

    /**
     * ButterKnife fills these tips-panel views in initView. initListener dereferences them, so
     * binding must have run before listeners are attached.
     */
    @BindView(R.id.tv_next_shuibiao)
    TextView mTvNextShuibiao;
    @BindView(R.id.tv_next_diaobiao)
    TextView mTvNextDiaobiao;
    @BindView(R.id.ly_house)
    LinearLayout mLyHouse;
    @BindView(R.id.ly_shuibiao)
    LinearLayout mLyShuibiao;
    @BindView(R.id.tv_house_shuibiao)
    TextView mTvHouseShuibiao;
    @BindView(R.id.tv_last_next_shuibiao)
    TextView mTvLastNextShuibiao;
    @BindView(R.id.ly_dianbiao)
    LinearLayout mLyDianbiao;
    @BindView(R.id.tv_house_dianbiao)
    TextView mTvHouseDianbiao;
    @BindView(R.id.tv_last_next_dianbiao)
    TextView mTvLastNextDianbiao;
    @BindView(R.id.tv_last_shuibiao)
    TextView mTvLastShuibiao;
    @BindView(R.id.tv_last_dianbiao)
    TextView mTvLastDianbiao;

    private TextView tv_community, tv_community_title, tv_chaobiao, tv_chaobiao_title, tv_shop_title, tv_shop_num;
    private LinearLayout ll_community, ll_chaobiao, ll_shop, ll_shop_cotainer;
    /**
     * Selection state. An empty string means nothing is chosen or "all" was chosen, and
     * NullUtil.isStringEmpty checks for it before the deeper pickers open.
     */
    private String community_id = "";
    private String houses_type = "";
    private String chaobiao_type = "";
    private TextView tv_floor_title;
    private LinearLayout ll_floor;
    private LinearLayout ll_person_cotainer;
    private TextView tv_floor;
    private TextView tv_unit_title;
    private LinearLayout ll_unit;
    private TextView tv_unit;
    private TextView tv_room_title;
    private LinearLayout ll_room;
    private TextView tv_room;
    /**
     * Building id sent to the unit, room and shop pickers. commit sends it under the key
     * "buildsing_name".
     */
    private String buildsing_id = "";
    private String unit = "";
    private String code = "";
    /**
     * Used in place of unit and code when houses_type is "2".
     */
    private String shopCode = "";
    private LinearLayout lin_btn;
    private TextView tv_house_info;
    private TextView tv_next_house_info;
    private TextView tv_last_house_info;
    /**
     * The default "0" is overwritten in initIntentData, possibly with null.
     */
    private String jump_type = "0";
    /**
     * Only commit outside mode "0" reads it. A room or shop pick sets it, and an "all" pick clears
     * it.
     */
    private String roomId = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user;
    }
    @Override
    protected void initIntentData() {
        // getStringExtra returns null when the extra is absent. Every check in this class has the
        // form "0".equals(jump_type), so a missing extra acts like a non-"0" mode.
        jump_type = getIntent().getStringExtra("jump_type");
    }
    @Override
    protected void initView() {
        findTitleViews();
        // The title, like the target of commit, depends only on whether jump_type is "0".
        if ("0".equals(jump_type)) {
            titleName.setText("收费抄表");
        } else {
            titleName.setText("费用查询");
        }
        // Binds the @BindView fields. The plain fields below are looked up by hand with
        // findViewById.
        ButterKnife.bind(this);

        tv_community_title = (TextView) findViewById(R.id.tv_community_title);
        ll_community = (LinearLayout) findViewById(R.id.ll_community);
        ll_community.setOnClickListener(this);
        tv_community = (TextView) findViewById(R.id.tv_community);

        tv_chaobiao_title = (TextView) findViewById(R.id.tv_chaobiao_title);
        ll_chaobiao = (LinearLayout) findViewById(R.id.ll_chaobiao);
        ll_chaobiao.setOnClickListener(this);
        tv_chaobiao = (TextView) findViewById(R.id.tv_chaobiao);
        ll_shop_cotainer = (LinearLayout) findViewById(R.id.ll_shop_cotainer);
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
        ll_shop.setOnClickListener(this);
        tv_shop_num = (TextView) findViewById(R.id.tv_shop_num);

        ll_person_cotainer = (LinearLayout) findViewById(R.id.ll_person_cotainer);
        tv_floor_title = (TextView) findViewById(R.id.tv_floor_title);
        ll_floor = (LinearLayout) findViewById(R.id.ll_floor);
        ll_floor.setOnClickListener(this);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_unit_title = (TextView) findViewById(R.id.tv_unit_title);
        ll_unit = (LinearLayout) findViewById(R.id.ll_unit);
        ll_unit.setOnClickListener(this);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_room_title = (TextView) findViewById(R.id.tv_room_title);
        ll_room = (LinearLayout) findViewById(R.id.ll_room);
        ll_room.setOnClickListener(this);
        tv_room = (TextView) findViewById(R.id.tv_room);

        lin_btn = (LinearLayout) findViewById(R.id.lin_btn);

        lin_btn.setOnClickListener(this);
        lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // or the button would start enabled. The button becomes active only through
        // onActivityResult.
        lin_btn.setClickable(false);

    }

    /**
     * No initial data load; this screen's network calls start from a community pick, an event or a
     * tips button.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initFragment() {

    }
    /**
     * Zero, because this screen hosts no fragments.
     */
    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initListener() {
        // The four tips buttons map to NextData in onClick.
        mTvLastDianbiao.setOnClickListener(this);
        mTvLastShuibiao.setOnClickListener(this);
        mTvNextDiaobiao.setOnClickListener(this);
        mTvNextShuibiao.setOnClickListener(this);

    }

    /**
     * Each picker case returns early with a toast if a required higher level is still empty.
     * Community comes first, then building, then unit for the room picker.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_community://小区
                intent = new Intent(this, SelectCommunityActivity.class);
                // In mode "0" the community picker gets "6". In every other mode it receives the
                // caller's jump_type unchanged.
                if ("0".equals(jump_type)) {
                    intent.putExtra("jump_type", "6");
                } else {
                    intent.putExtra("jump_type", jump_type);
                }
                startActivityForResult(intent, REQUEST_COMMUNITY);
                break;
            case R.id.ll_chaobiao:
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                intent = new Intent(this, SelectCommonActivity.class);
                intent.putExtra("name", "选择抄表类型");
                // type selects the list SelectCommonActivity shows: 1 here, 2 for the building
                // row, 3 for the unit row, 4 for the room row and 5 for the shop row.
                intent.putExtra("type", 1);
                intent.putExtra("jump_type", jump_type);
                startActivityForResult(intent, REQUEST_CHAOBIAO);
                break;
            case R.id.ll_shop: // 商户编号
                // A shop needs both a community and a building, the same as a unit does.
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                if (NullUtil.isStringEmpty(buildsing_id)) {
                    ToastUtils.showShort(mContext, "请选择楼号");
                    return;
                }
                intent = new Intent(this, SelectCommonActivity.class);
                intent.putExtra("name", "选择商户编号");
                intent.putExtra("type", 5);
                intent.putExtra("community_id", community_id);
                intent.putExtra("houses_type", houses_type);
                intent.putExtra("buildsing_id", buildsing_id);
                intent.putExtra("jump_type", jump_type);
                startActivityForResult(intent, REQUEST_SHOP);
                break;
            case R.id.ll_floor: //楼号
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }

                intent = new Intent(this, SelectCommonActivity.class);
                intent.putExtra("name", "选择楼号");
                intent.putExtra("type", 2);
                intent.putExtra("community_id", community_id);
                intent.putExtra("houses_type", houses_type);
                intent.putExtra("jump_type", jump_type);
                startActivityForResult(intent, REQUEST_FLOOR);
                break;
            case R.id.ll_unit://单元
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                if (NullUtil.isStringEmpty(buildsing_id)) {
                    ToastUtils.showShort(mContext, "请选择楼号");
                    return;
                }
                intent = new Intent(this, SelectCommonActivity.class);
                intent.putExtra("name", "选择单元号");
                intent.putExtra("type", 3);
                intent.putExtra("community_id", community_id);
                intent.putExtra("houses_type", houses_type);
                intent.putExtra("buildsing_id", buildsing_id);
                intent.putExtra("jump_type", jump_type);
                startActivityForResult(intent, REQUEST_UNIT);
                break;
            case R.id.ll_room://房号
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
                intent = new Intent(this, SelectCommonActivity.class);
                intent.putExtra("name", "选择单元号");
                intent.putExtra("type", 4);
                intent.putExtra("community_id", community_id);
                intent.putExtra("houses_type", houses_type);
                intent.putExtra("buildsing_id", buildsing_id);
                intent.putExtra("unit", unit);
                intent.putExtra("jump_type", jump_type);
                startActivityForResult(intent, REQUEST_ROOM);
                break;
            case R.id.lin_btn: // 提交
                // In mode "0" checkReady only requires a community. Other modes rely on the button
                // having been enabled by an earlier pick.
                if (checkReady()) {
                    commit();
                }
                break;
            case R.id.tv_next_shuibiao://下次水表抄表
                NextData(1, "1");
                break;
            case R.id.tv_next_diaobiao://下次电表抄表
                NextData(1, "2");
                break;
            case R.id.tv_last_shuibiao: //上次水表抄表数据
                NextData(2, "1");
                break;
            case R.id.tv_last_dianbiao: //上次电表数据
                NextData(2, "2");
                break;
        }
    }

    /**
     * Mode "0" sends community, houses_type, building and either shopCode (houses_type "2") or
     * unit plus code, where empty values stand for "all". Other modes send only roomId. Example:
     * picking community 7, then building "3", then "all" units sends buildsing_name "3", unit ""
     * and code "".
     */
    private void commit() {
        Intent intent;
        if ("0".equals(jump_type)) {
            intent = new Intent(this, HouseOwnerListActivity.class);
        } else {
            intent = new Intent(this, FeeListActivity.class);
        }
        if ("0".equals(jump_type)) {
            intent.putExtra("community_id", community_id);
            intent.putExtra("houses_type", houses_type);
            intent.putExtra("buildsing_name", buildsing_id);
            if ("2".equals(houses_type)) {
                intent.putExtra("code", shopCode);
            } else {
                intent.putExtra("unit", unit);
                intent.putExtra("code", code);
            }
        } else {
            intent.putExtra("roomId", roomId);
        }

        startActivity(intent);
    }

    /**
     * Returns true at once when jump_type is not "0".
     */
    private boolean checkReady() {
        if ("0".equals(jump_type)) {
            if (NullUtil.isStringEmpty(community_id)) {
                ToastUtils.showShort(mContext, "请选择小区");
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, or that carry no data, skip all handling and go straight
        // to super.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_COMMUNITY) {
                GroupMemberBean community = (GroupMemberBean) data.getSerializableExtra("community");
                // Ids are compared as strings. Picking the same community again keeps the lower
                // selections, and picking a different one clears building, unit, room and shop.
                if (!(community.getId() + "").equals(community_id)) {
                    community_id = community.getId() + "";
                    tv_community.setText(community.getName().trim() + "");
                    houses_type = community.getHouses_type();
                    // houses_type "2" swaps the building/unit/room rows for the shop row, and
                    // commit later follows the same switch.
                    if ("2".equals(houses_type)) {
                        ll_person_cotainer.setVisibility(View.GONE);
                        ll_shop_cotainer.setVisibility(View.VISIBLE);
                    } else {
                        ll_person_cotainer.setVisibility(View.VISIBLE);
                        ll_shop_cotainer.setVisibility(View.GONE);
                    }
                    buildsing_id = "";
                    tv_floor.setText("");

                    unit = "";
                    tv_unit.setText("");
                    code = "";
                    tv_room.setText("");

                    shopCode = "";
                    tv_shop_num.setText("");

                    // After a community change, mode "1" greys out submit until a room or shop is
                    // chosen. Mode "0" enables it because commit there needs only a community.
                    if ("1".equals(jump_type)) {
                        lin_btn.setClickable(false);
                        lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
                    }
                    if ("0".equals(jump_type)) {
                        lin_btn.setClickable(true);
                        lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
                    }

                }

                // Runs even when the same community was chosen again, so the tips panel is
                // refetched each time.
                if ("0".equals(jump_type)) {
                    GetHouseTipsData();
                }

            } else if (requestCode == REQUEST_CHAOBIAO) {
                // A meter-type pick enables submit in every mode.
                ModelSelectCommon data1 = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                chaobiao_type = data1.getId();
                tv_chaobiao.setText(data1.getName());
                lin_btn.setClickable(true);
                lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
            } else if (requestCode == REQUEST_SHOP) {
                ModelSelectCommon data2 = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // "-1" marks the "all" entry from the picker. It clears shopCode and roomId, so in
                // query mode commit does not send a room id from an earlier pick.
                if (data2.getCode().equals("-1")) {
                    shopCode = "";
                    roomId = "";
                    tv_shop_num.setText("");
                } else {
                    shopCode = data2.getCode();
                    tv_shop_num.setText(data2.getCode() + "");
                    roomId = data2.getId()+"";
                }
                // In mode "1" a shop pick, specific or "all", makes submit usable.
                if ("1".equals(jump_type)) {
                    lin_btn.setClickable(true);
                    lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
                }

            } else if (requestCode == REQUEST_FLOOR) {

                ModelSelectCommon data3 = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // Only a changed building resets the lower levels. "-1" is stored as an empty
                // buildsing_id and shown as "全部". The unit, room and shop pickers then refuse to
                // open until a specific building is chosen.
                if (!data3.getBuildsing_id().equals(buildsing_id)) {
                    if (data3.getBuildsing_id().equals("-1")) {
                        buildsing_id = "";
                        tv_floor.setText("全部");

                        unit = "";
                        tv_unit.setText("");
                        code = "";
                        tv_room.setText("");

                        shopCode = "";
                        tv_shop_num.setText("");
                    } else {
                        buildsing_id = data3.getBuildsing_id();
                        // The label adds a suffix to the id, so "3" is shown as "3号楼".
                        tv_floor.setText(data3.getBuildsing_id() + "号楼");

                        unit = "";
                        tv_unit.setText("");
                        code = "";
                        tv_room.setText("");

                        shopCode = "";
                        tv_shop_num.setText("");
                    }

                    if ("1".equals(jump_type)) {
                        lin_btn.setClickable(false);
                        lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
                    }
                    if ("0".equals(jump_type)) {
                        lin_btn.setClickable(true);
                        lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
                    }
                }


            } else if (requestCode == REQUEST_UNIT) {
                ModelSelectCommon data4 = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // Same pattern one level down: a changed unit clears the room code and label. "-1"
                // leaves unit empty, which blocks the room picker.
                if (!data4.getUnit().equals(unit)) {
                    if (data4.getUnit().equals("-1")) {
                        unit = "";
                        tv_unit.setText("全部");
                        code = "";
                        tv_room.setText("");
                    } else {
                        unit = data4.getUnit();
                        tv_unit.setText(data4.getUnit() + "单元");
                        code = "";
                        tv_room.setText("");
                    }
                    // Mode "1" waits for a room pick again. Mode "0" can submit with any unit
                    // choice.
                    if ("1".equals(jump_type)) {
                        lin_btn.setClickable(false);
                        lin_btn.setBackgroundResource(R.drawable.bg_round_gray_light);
                    }
                    if ("0".equals(jump_type)) {
                        lin_btn.setClickable(true);
                        lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
                    }
                }

            } else if (requestCode == REQUEST_ROOM) {
                ModelSelectCommon data5 = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // "-1" means all rooms. roomId is cleared here too, so in query mode the submit
                // button does not carry a previous room id.
                if (data5.getCode().equals("-1")) {
                    code = "";
                    roomId = "";
                    tv_room.setText("全部");
                } else {
                    code = data5.getCode();
                    tv_room.setText(data5.getCode() + "");
                    roomId = data5.getId()+"";
                }
                // In mode "1" a room pick, specific or "all", enables submit.
                if ("1".equals(jump_type)) {
                    lin_btn.setClickable(true);
                    lin_btn.setBackgroundResource(R.drawable.bg_round_blue5);
                }
            }
        }
        // Runs for every result, including ones ignored above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must pair with the unregister in onDestroy. Otherwise the bus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouseinfo(EventRefreshHouseTag event) {
        GetHouseTipsData();
    }

    /**
     * Latest tips from METER_TIPS. NextData reads the water and electric room ids from it, so a
     * successful GetHouseTipsData must come before any tips button is pressed.
     */
    private ModelTips modelTipsData;
    /**
     * Posts community_id to METER_TIPS and keeps the loading dialog up until either callback hides
     * it. The whole panel is hidden when both room ids are empty, and each meter row is hidden
     * when its own room id is empty.
     */
    private void GetHouseTipsData() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap();
        params.put("community_id", community_id);
        MyOkHttp.get().post(ApiHttpClient.METER_TIPS, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelTips tipsModel = (ModelTips) JsonUtil.getInstance().parseJsonFromResponse(response, ModelTips.class);
                    modelTipsData = tipsModel;
                    if (NullUtil.isStringEmpty(tipsModel.getWaterRoomId()) && NullUtil.isStringEmpty(tipsModel.getElectricRoomId())) {
                        mLyHouse.setVisibility(View.GONE);
                    } else {
                        mLyHouse.setVisibility(View.VISIBLE);
                        if (NullUtil.isStringEmpty(tipsModel.getWaterRoomId())) {
                            mLyShuibiao.setVisibility(View.GONE);
                        } else {
                            mLyShuibiao.setVisibility(View.VISIBLE);
                            mTvHouseShuibiao.setText(tipsModel.getWaterContent());
                            // The next-reading check below also sets this text, so its setText
                            // decides the final label. Example: upper "A" and next "" leave the
                            // last button visible, the next button hidden and the text "A".
                            if (NullUtil.isStringEmpty(tipsModel.getWaterContentUpper())) {
                                mTvLastShuibiao.setVisibility(View.GONE);
                                mTvLastNextShuibiao.setText(tipsModel.getWaterContentNext());
                            } else {
                                mTvLastShuibiao.setVisibility(View.VISIBLE);
                                mTvLastNextShuibiao.setText(tipsModel.getWaterContentUpper() + " " + tipsModel.getWaterContentNext());
                            }
                            if (NullUtil.isStringEmpty(tipsModel.getWaterContentNext())) {
                                mTvNextShuibiao.setVisibility(View.GONE);
                                mTvLastNextShuibiao.setText(tipsModel.getWaterContentUpper());
                            } else {
                                mTvNextShuibiao.setVisibility(View.VISIBLE);
                                mTvLastNextShuibiao.setText(tipsModel.getWaterContentUpper() + " " + tipsModel.getWaterContentNext());
                            }
                        }
                        if (NullUtil.isStringEmpty(tipsModel.getElectricRoomId())) {
                            mLyDianbiao.setVisibility(View.GONE);
                        } else {
                            mLyDianbiao.setVisibility(View.VISIBLE);
                            mTvHouseDianbiao.setText(tipsModel.getElectricContent());
                            // Mirrors the water row, except that an empty next value makes the
                            // electric next button INVISIBLE, which keeps its layout space, where
                            // the water row uses GONE.
                            if (NullUtil.isStringEmpty(tipsModel.getElectricContentUpper())) {
                                mTvLastDianbiao.setVisibility(View.GONE);
                                mTvLastNextDianbiao.setText(tipsModel.getElectricContentNext());
                            } else {
                                mTvLastDianbiao.setVisibility(View.VISIBLE);
                                mTvLastNextDianbiao.setText(tipsModel.getElectricContentUpper() + " " + tipsModel.getElectricContentNext());
                            }
                            if (NullUtil.isStringEmpty(tipsModel.getElectricContentNext())) {
                                mTvNextDiaobiao.setVisibility(View.INVISIBLE);
                                mTvLastNextDianbiao.setText(tipsModel.getElectricContentUpper());
                            } else {
                                mTvNextDiaobiao.setVisibility(View.VISIBLE);
                                mTvLastNextDianbiao.setText(tipsModel.getElectricContentUpper() + " " + tipsModel.getElectricContentNext());
                            }
                        }
                    }
                } else {
                    // On an unsuccessful response the server's "msg" field is toasted. If that
                    // field is missing, the JSONException is only printed and nothing is shown.
                    try {
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network failure the dialog is hidden and a generic message is toasted; the
                // panel keeps its previous state.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }


    /**
     * 抄表数据
     *
     * @param cb_type 1：下次抄表数据，2：上次抄表数据
     * @param typeId  水："1"，电："2"
     */
    private void NextData(int cb_type, String typeId) {
        // Picks room_id from the loaded tips by meter type ("1" water, otherwise electric) and
        // sends cb_type as a string in "type".
        showDialog(smallDialog);
        HashMap map = new HashMap();
        map.put("community_id", community_id);
        if (typeId.equals("1")) {
            map.put("room_id", modelTipsData.getWaterRoomId());
        } else {
            map.put("room_id", modelTipsData.getElectricRoomId());
        }
        map.put("type", cb_type + "");
        MyOkHttp.get().post(ApiHttpClient.METER_NEXT, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelOwner modelOwer = (ModelOwner) JsonUtil.getInstance().parseJsonFromResponse(response, ModelOwner.class);
                    // A null parse result does nothing. Otherwise both cb_type branches open
                    // ChaobiaoCommitActivity with the same extras, and the only difference between
                    // the water and electric launches is typeId.
                    if (null != modelOwer) {
                        if (cb_type == 1) {
                            if (typeId.equals("1")) {
                                startActivity(new Intent(SelectHouseActivity.this, ChaobiaoCommitActivity.class).putExtra("houses_type", houses_type).putExtra("typeId", "1").putExtra("info", modelOwer));//水
                            } else {
                                startActivity(new Intent(SelectHouseActivity.this, ChaobiaoCommitActivity.class).putExtra("houses_type", houses_type).putExtra("typeId", "2").putExtra("info", modelOwer));//电
                            }
                        } else {
                            if (typeId.equals("1")) {//水
                                startActivity(new Intent(SelectHouseActivity.this, ChaobiaoCommitActivity.class).putExtra("houses_type", houses_type).putExtra("typeId", "1").putExtra("info", modelOwer));
                            } else {//电
                                startActivity(new Intent(SelectHouseActivity.this, ChaobiaoCommitActivity.class).putExtra("houses_type", houses_type).putExtra("typeId", "2").putExtra("info", modelOwer));
                            }
                        }
                    }
                } else {
                    // Error handling is the same as in GetHouseTipsData: the server message is
                    // toasted, or the exception is printed if "msg" is absent.
                    try {
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

}
