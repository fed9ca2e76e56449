package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.ModelAcceptDetail;
import com.telrelix.huiproperty.ui.housedelivery.zhuangxiu.JpushRenoPresenter;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 验收: the acceptance form of CompletedCommitActivity for either check, structure
 * (check_type "1") or completion ("2"). The room is loaded for the title; the result goes up with
 * its check type, and a passed or rectified result notifies the owner through the matching push.
 */
public class PublicYsActivity extends CompletedCommitActivity {

    protected String check_type = "2";

    @Override
    protected void initIntentData() {
        super.initIntentData();
        String type = getIntent().getStringExtra("check_type");
        if (type != null) {
            check_type = type;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("1".equals(check_type) ? "结构验收" : "竣工验收");
    }

    @Override
    protected void initData() {
        getRoom();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The form's own submit always sends check 2, so the button is given this screen's.
        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(select_status)) {
                    ToastUtils.showShort(mContext, "验收结果不能为空");
                } else {
                    submit();
                }
            }
        });
    }

    /**
     * Shows the room being accepted in the title.
     */
    private void getRoom() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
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
                    titleName.setText(owner.getCommunityname() + owner.getRoominfo());
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * 提交验收结果
     */
    private void submit() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("community_id", item.getCommunityId());
        map.put("check_type", check_type);
        map.put("room_id", item.getRoomId());
        map.put("status", select_status);//	包含： 2已通过  3待整改 4 已整改
        // The detail screens read the structure note as jgnote and the completion note as dgnote.
        map.put("1".equals(check_type) ? "jgnote" : "dgnote", mEtContent.getText().toString().trim());
        map.put("bd_data", new Gson().toJson(uploadBd_list));//表单图片
        map.put("problem_img", new Gson().toJson(uploadQu_list));//问题图片

        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_ADD, map, new GsonCallback<BaseResp<AcceptInfos>>() {
            @Override
            public void onSuccess(BaseResp<AcceptInfos> response) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, response.getMsg());
                if (response.isSuccess()) {
                    if (!"3".equals(select_status)) {
                        //发送推送
                        HashMap<String, String> push = new HashMap<>();
                        push.put("company_id", response.getData().company_id);
                        push.put("room_id", response.getData().room_id);
                        push.put("community_id", response.getData().community_id);
                        if ("1".equals(check_type)) {
                            push.put("jiegou_id", response.getData().jiegou_id);
                            new JpushRenoPresenter().jpushJiegou(push);
                        } else {
                            push.put("jungong_id", response.getData().jungong_id);
                            new JpushRenoPresenter().jpushJungong(push);
                        }
                    }
                    finish();
                    EventBus.getDefault().post(item);//列表页刷新
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Ids returned by the submit, used for the owner push.
     */
    static class AcceptInfos {
        String company_id;
        String room_id;
        String community_id;
        String jiegou_id;
        String jungong_id;
    }
}
