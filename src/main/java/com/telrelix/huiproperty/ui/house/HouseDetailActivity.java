/*
 * Shows one house listing by loading it through EditHouseSourcePresenter and writing the answer
 * into text views in onGetHouseSourceData. Of the presenter's callbacks, only that one does any
 * work; the save and image callbacks are left empty. Clicks open the edit, tag, register,
 * call-record and view-record screens. The tag picker reports back through onActivityResult. A
 * registration comes back as an EventRefreshHouse on EventBus, which reloads the same house_id.
 * The loading dialog is shown before each request and hidden in the callback whatever the result.
 */
package com.telrelix.huiproperty.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.EventRefreshHouse;
import com.telrelix.huiproperty.model.ModelCommon;
import com.telrelix.huiproperty.model.ModelHouseDetail;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.ui.house.presenter.EditHouseSourcePresenter;
import com.telrelix.huiproperty.ui.house.presenter.IEditHouseSource;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源详情: one house listing for rent (jump_type 1) or sale (jump_type 2), opened from a tab of
 * the house list (type 1 已上架, 2 待上架, 3 已下架). From here the listing is edited, its tags
 * picked, its callers and viewers listed, and on a listed house a tenant or buyer registered,
 * which reloads the listing.
 */
public class HouseDetailActivity extends BaseActivity implements View.OnClickListener, IEditHouseSource {

    /**
     * Request code that lets onActivityResult recognise the answer from SelectHouseTagActivity.
     */
    public final static int ACT_SELECT_TAG = 101;

    /**
     * Chooses between the sale and rent wording in the price line and the register button; any
     * value other than 2 is treated as rent.
     */
    private int jump_type = 1;
    /**
     * List tab this screen came from; only tab 1 shows the register button.
     */
    private int type = 1;
    /**
     * Replaced in initIntentData by the "house_id" extra, so it is null when the caller passes
     * none.
     */
    private String house_id = "";
    /**
     * The picked tag ids, "3,7"; sent back to the tag picker so it shows them checked.
     */
    private String tags_ids = "";
    /**
     * Created in initView, so initData and the event handler must run after it.
     */
    private EditHouseSourcePresenter presenter;

    TextView tv_community, tv_house_info, tv_price, tv_owner, tv_cause, tv_tags, tv_add_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate, so the subscription already exists while the base setup
        // runs; onDestroy unregisters it again.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initIntentData() {
        // Both ints default to 1 (rent, listed tab) when the caller leaves them out.
        jump_type = getIntent().getIntExtra("jump_type", 1);
        type = getIntent().getIntExtra("type", 1);
        house_id = getIntent().getStringExtra("house_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_detail;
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
        titleName.setText("房源详情");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_community = findViewById(R.id.tv_community);
        tv_house_info = findViewById(R.id.tv_house_info);
        tv_price = findViewById(R.id.tv_price);
        tv_owner = findViewById(R.id.tv_owner);
        tv_cause = findViewById(R.id.tv_cause);
        tv_tags = findViewById(R.id.tv_tags);
        tv_add_user = findViewById(R.id.tv_add_user);
        // Any jump_type other than 2 gets the tenant wording.
        tv_add_user.setText(jump_type == 2 ? "登记买家" : "登记租客");
        // A tenant or buyer is registered only on a listed house.
        tv_add_user.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The activity serves as both context and callback target, so results arrive in the
        // IEditHouseSource methods below.
        presenter = new EditHouseSourcePresenter(this, this);
    }

    @Override
    protected void initData() {
        // hideDialog in onGetHouseSourceData closes this dialog on success and on failure alike.
        showDialog(smallDialog);
        presenter.getHouseSourceData(house_id);
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(this);
        tv_tags.setOnClickListener(this);
        tv_add_user.setOnClickListener(this);
        findViewById(R.id.tv_call).setOnClickListener(this);
        findViewById(R.id.tv_liulan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_right://编辑
                intent = new Intent(mContext, AddHouseSourceActivity.class);
                // The list's 新增 button passes type 1, so type 2 tells AddHouseSourceActivity it is
                // editing the existing house_id.
                intent.putExtra("type", 2);
                intent.putExtra("jump_type", jump_type);
                intent.putExtra("house_id", house_id);
                startActivity(intent);
                break;
            case R.id.tv_tags://房源标签
                intent = new Intent(mContext, SelectHouseTagActivity.class);
                // The current picks are sent along so the picker can show them as checked.
                intent.putExtra("tags_ids", tags_ids);
                startActivityForResult(intent, ACT_SELECT_TAG);
                break;
            case R.id.tv_add_user://登记租客/买家
                intent = new Intent(mContext, AddBuylerTenantActivity.class);
                intent.putExtra("jump_type", jump_type);
                intent.putExtra("house_id", house_id);
                startActivity(intent);
                break;
            case R.id.tv_call://来电记录
                // The second argument becomes the "type" extra of UesrCallNumberActivity.
                openUsers("来电记录", 0);
                break;
            case R.id.tv_liulan://浏览记录
                openUsers("浏览记录", 1);
                break;
        }
    }

    /**
     * UesrCallNumberActivity lists the callers (type 0) or the viewers (type 1) of the house.
     */
    private void openUsers(String name, int userType) {
        Intent intent = new Intent(mContext, UesrCallNumberActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("house_id", house_id);
        intent.putExtra("type", userType);
        startActivity(intent);
    }

    @Override
    public void onGetHouseSourceData(int statusCode, String msg, ModelHouseDetail modelHouseDetail) {
        // Closes the dialog before checking the status, so a failed or empty answer never leaves
        // it spinning.
        hideDialog(smallDialog);
        // Only status 1 with a non-null list fills the views; otherwise the server message is
        // toasted and the views keep their old text.
        if (statusCode == 1 && modelHouseDetail != null && modelHouseDetail.getList() != null) {
            ModelHouseDetail.ListBean house = modelHouseDetail.getList();
            // For example, floor "3", unit "2" and code "301" give "<community> 3栋2单元301".
            tv_community.setText(house.getCommunity() + " " + house.getFloor() + "栋" + house.getUnit() + "单元" + house.getCode());
            // For example, 3, 2, 1, 1 rooms, area 89, floor 5 of 18 gives "3室2厅1厨1卫  89㎡   5/18层".
            tv_house_info.setText(house.getRoom() + "室" + house.getOffice() + "厅" + house.getKitchen() + "厨" + house.getGuard() + "卫  " + house.getArea()
                    + "㎡" + "   " + house.getNumber() + "/" + house.getNumber_count() + "层");
            // Sale listings show price and unit price; every other jump_type shows rent.
            tv_price.setText(jump_type == 2 ? sellingText(house) : rentText(house));
            tv_owner.setText("业主：" + house.getName() + "[" + house.getMobile() + "]");
            // The refusal reason row is hidden when the cause is empty, so it only shows for
            // refused listings.
            if (NullUtil.isStringEmpty(house.getCause())) {
                tv_cause.setVisibility(View.GONE);
            } else {
                tv_cause.setVisibility(View.VISIBLE);
                tv_cause.setText("拒绝原因：" + house.getCause());
            }
        } else {
            ToastUtils.showShort(mContext, msg);
        }
    }

    /**
     * Rent per month, quarter or year, from rents_state "1", "2" or "3".
     */
    private String rentText(ModelHouseDetail.ListBean house) {
        // A rents_state outside "1" to "3" leaves the period empty, giving just "租金：2000元".
        String period = "";
        if ("1".equals(house.getRents_state())) {
            period = "/月";
        } else if ("2".equals(house.getRents_state())) {
            period = "/季";
        } else if ("3".equals(house.getRents_state())) {
            period = "/年";
        }
        return "租金：" + house.getRent() + "元" + period;
    }

    /**
     * The sale price is stored in yuan and shown in ten thousands, e.g. 1205000 as 120.5万.
     */
    private String sellingText(ModelHouseDetail.ListBean house) {
        // An empty price shows "--". Dividing by 10000 always terminates, so no scale is needed:
        // "1200000" prints as 120 and "1205000" as 120.5.
        String price = NullUtil.isStringEmpty(house.getSelling()) ? "--"
                : new BigDecimal(house.getSelling()).divide(BigDecimal.valueOf(10000)).toPlainString();
        return "售价：" + price + "万元  单价：" + house.getHouse_unit() + "元/㎡";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request, leaves the tags and their text unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == ACT_SELECT_TAG && data != null) {
            // This overwrites the kept ids so that the next picker launch starts from this
            // selection.
            tags_ids = data.getStringExtra("tags_ids");
            List<ModelCommon> selected = (List<ModelCommon>) data.getSerializableExtra("selected_list");
            StringBuilder names = new StringBuilder();
            if (selected != null) {
                for (ModelCommon tag : selected) {
                    // The separator is added only from the second name on, so tags A and B become
                    // "A、B".
                    names.append(names.length() > 0 ? "、" : "").append(tag.getLabel_name());
                }
            }
            // An empty or missing selection restores the "房源标签" placeholder.
            tv_tags.setText(names.length() > 0 ? names.toString() : "房源标签");
        }
    }

    /**
     * A tenant or buyer registered for this house (callback type 2) reloads the listing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouse(EventRefreshHouse event) {
        // Every EventRefreshHouse reaches this method, so the type and the house id are both
        // checked; events for other houses or of type 1 are ignored.
        if (event != null && event.getCallback_type() == 2 && house_id != null && house_id.equals(event.getE_id())) {
            showDialog(smallDialog);
            presenter.getHouseSourceData(house_id);
        }
    }

    /**
     * The presenter's save and image callbacks have nothing to update on this read-only screen.
     */
    @Override
    public void onSaveCallBack(int statusCode, String msg) {
    }

    @Override
    public void onUploadTitleImg(int statusCode, String msg, String url) {
    }

    @Override
    public void onUploadDetailImg(int statusCode, String msg, List<ModelPhoto> url) {
    }

    @Override
    public void onUploadImgProgess(int progess) {
    }

    @Override
    public void onDeleteImg(int statusCode, String msg, int adapterPosition) {
    }

    @Override
    public void onDeleteBatchImg(int statusCode, String msg) {
    }
}
