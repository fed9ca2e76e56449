/*
 * Loads one message by the id in its launching intent and shows the message's title, date and
 * content. A "go" button then opens the screen the message refers to. The detail request fills the
 * model field, and the button does nothing until that request has succeeded. The message type
 * picks the target screen. The additional string is passed on as an id directly, or, for types 13,
 * 14, 17 and 19, parsed as a JSON object holding community, room and record ids. Every call to
 * finish posts a ModelMessageNum event.
 */
package com.telrelix.huiproperty.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelAcceptList;
import com.telrelix.huiproperty.model.ModelMessageDetail;
import com.telrelix.huiproperty.model.ModelMessageNum;
import com.telrelix.huiproperty.model.ModelZxList;
import com.telrelix.huiproperty.ui.housedelivery.completed.PublicYsActivity;
import com.telrelix.huiproperty.ui.housedelivery.delivery.ZhenggaiTypeActivity;
import com.telrelix.huiproperty.ui.housedelivery.zhuangxiu.ZhuangXiuSheHeDetailActivity;
import com.telrelix.huiproperty.ui.request.RequesDetailActivity;
import com.telrelix.huiproperty.ui.workorder.WorkOrderDetailActivity;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListDetailActivity extends BaseActivity {

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_go;
    /**
     * Stays null until a detail response succeeds and parses, and the button handler checks for
     * that.
     */
    private ModelMessageDetail model;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list_detail;
    }

    @Override
    protected void initIntentData() {
        // FragmentMessageList supplies this as a String built from the message id.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("任务详情");
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        tv_go = findViewById(R.id.tv_go);
    }

    @Override
    protected void initData() {
        // Both callbacks hide this dialog, so it never outlives the request.
        showDialog(smallDialog);
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MyOkHttp.get().get(ApiHttpClient.MESSAGE_SEE, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = (ModelMessageDetail) JsonUtil.getInstance().parseJsonFromResponse(response, ModelMessageDetail.class);
                    if (model != null) {
                        tv_title.setText(model.getTitle());
                        tv_time.setText(model.getDate());
                        // Concatenation hands setText a String whatever getContent returns; a null
                        // content shows as the text "null".
                        tv_content.setText(model.getContent()+"");
                        // The click handler has no branch for type 22, so the button is hidden for
                        // it. Other types without a branch keep the button visible, but tapping it
                        // does nothing.
                        if (model.getType() == 22) {
                            tv_go.setVisibility(View.GONE);
                        } else {
                            tv_go.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    // The application context is used for the toast, so it does not depend on this
                    // activity's window.
                    ToastUtils.showShort(mContext.getApplicationContext(), msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext.getApplicationContext(), "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted after the close, whether or not the detail ever loaded.
        EventBus.getDefault().post(new ModelMessageNum());
    }

    @Override
    protected void initListener() {
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail loads, or after the load fails, is ignored.
                if (model != null) {
                    int type = model.getType();
                    String additional = model.getAdditional();
                    // Types 1 and 21 both open the work-order screen, with the raw additional
                    // string as work_id and type 0.
                    if (type == 1) {
                        Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
                        intent.putExtra("work_id", additional);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else if (type == 2) {
                        // Types 2 and 3 share this screen and differ only in inspent_type, which
                        // is 1 for type 2 and 0 for type 3.
                        Intent intent = new Intent(mContext, MessageXgXjDetailActivity.class);
                        intent.putExtra("inspent_type", 1);
                        intent.putExtra("task_id", additional + "");
                        startActivity(intent);
                    } else if (type == 3) {
                        Intent intent = new Intent(mContext, MessageXgXjDetailActivity.class);
                        intent.putExtra("inspent_type", 0);
                        intent.putExtra("task_id", additional + "");
                        startActivity(intent);
                    } else if (type == 6) {
                        Intent intent = new Intent(mContext, RequesDetailActivity.class);
                        intent.putExtra("id", "" + additional);
                        startActivity(intent);
                    } else if (type == 13) {//整改
                        // Here additional must be a JSON object with community_id and room_id. A
                        // malformed string or a missing key throws JSONException, which is only
                        // printed, so no screen opens.
                        try {
                            JSONObject jsonObject = new JSONObject(additional);
                            String community_id = jsonObject.getString("community_id");
                            String room_id = jsonObject.getString("room_id");


                            Intent intent2 = new Intent();
                            intent2.setClass(mContext, ZhenggaiTypeActivity.class);
                            intent2.putExtra("room_id", room_id);
                            intent2.putExtra("community_id", community_id);
                            startActivity(intent2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 14) {//装修
                        try {
                            JSONObject jsonObject = new JSONObject(additional);
                            String community_id = jsonObject.getString("community_id");
                            String room_id = jsonObject.getString("room_id");
                            // The fit_id value becomes the bean's id. The bean holds only room,
                            // community and id and is passed as the "mModel" extra.
                            String future_id = jsonObject.getString("fit_id");
                            ModelZxList.ListBean mModel = new ModelZxList.ListBean();
                            mModel.setRoomId(room_id);
                            mModel.setId(future_id);
                            mModel.setCommunityId(community_id);
                            Intent intent3 = new Intent();
                            intent3.setClass(mContext, ZhuangXiuSheHeDetailActivity.class);
                            intent3.putExtra("mModel",mModel);
                            startActivity(intent3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 17) {//结构
                        try {
                            JSONObject jsonObject = new JSONObject(additional);
                            String community_id = jsonObject.getString("community_id");
                            String room_id = jsonObject.getString("room_id");
                            String jiegou_id = jsonObject.getString("jiegou_id");
                            // Types 17 and 19 build the same bean for PublicYsActivity. Type 17
                            // uses jiegou_id with check_type "1", and type 19 uses jungong_id with
                            // check_type "2".
                            ModelAcceptList.ListBean mModel = new ModelAcceptList.ListBean();
                            mModel.setRoomId(room_id);
                            mModel.setId(jiegou_id);
                            mModel.setCommunityId(community_id);
                            Intent intent = new Intent();
                            intent.setClass(mContext, PublicYsActivity.class);
                            intent.putExtra("model", mModel);
                            intent.putExtra("check_type", "1");
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type == 19) {//竣工
                        try {
                            JSONObject jsonObject = new JSONObject(additional);
                            String community_id = jsonObject.getString("community_id");
                            String room_id = jsonObject.getString("room_id");
                            String jungong_id = jsonObject.getString("jungong_id");
                            ModelAcceptList.ListBean mModel = new ModelAcceptList.ListBean();
                            mModel.setRoomId(room_id);
                            mModel.setId(jungong_id);
                            mModel.setCommunityId(community_id);
                            Intent intent = new Intent();
                            intent.setClass(mContext, PublicYsActivity.class);
                            intent.putExtra("model", mModel);
                            intent.putExtra("check_type", "2");
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if (type == 21) {
                        Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
                        intent.putExtra("work_id", additional);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

}
