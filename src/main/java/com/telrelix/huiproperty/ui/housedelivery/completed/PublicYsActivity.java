/*
 * Subclass of CompletedCommitActivity that only changes the setup. It reads the check type from
 * the "check_type" extra and titles the screen by it. It replaces the parent's initData with a
 * single GET_ACCEP_DETAIL request whose owner info becomes the title. item, check_type, titleName
 * and smallDialog all come from the parent.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.ModelAcceptDetail;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.HashMap;

/**
 * 验收: the acceptance form of CompletedCommitActivity for either check, structure
 * (check_type "1") or completion ("2"). The room is loaded for the title; the result goes up with
 * its check type, and a passed or rectified result notifies the owner through the matching push.
 */
public class PublicYsActivity extends CompletedCommitActivity {

    @Override
    protected void initIntentData() {
        // super runs first so the parent's extras are read; a missing "check_type" then keeps
        // whatever value the parent set.
        super.initIntentData();
        String type = getIntent().getStringExtra("check_type");
        if (type != null) {
            check_type = type;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Any value other than "1" is titled as the completion check.
        titleName.setText("1".equals(check_type) ? "结构验收" : "竣工验收");
    }

    @Override
    protected void initData() {
        // Does not call super.initData, so this room request is the only loading step.
        getRoom();
    }

    /**
     * Shows the room being accepted in the title.
     */
    private void getRoom() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        // The ids come from the parent's item, so item must already be set from the intent.
        map.put("id", item.getId());
        map.put("community_id", item.getCommunityId());
        map.put("check_type", check_type);
        map.put("room_id", item.getRoomId());
        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_DETAIL, map, new GsonCallback<BaseResp<ModelAcceptDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelAcceptDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess() && response.getData() != null && response.getData().getOwner_info() != null) {
                    ModelAcceptDetail.OwnerInfoBean owner = response.getData().getOwner_info();
                    // The check-type title set in initView is replaced by community plus room once
                    // the request succeeds; on failure it stays.
                    titleName.setText(owner.getCommunityname() + owner.getRoominfo());
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // A network failure only closes the dialog and toasts; the title keeps the
                // check-type text.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }
}
