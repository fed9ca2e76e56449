/*
 * Shows a single delivery statistics fragment for one community, chosen through the title bar's
 * right button. On start it fetches the community list, uses the first entry as the default,
 * passes its id as the "community_id" argument and shows the fragment. A later pick from
 * SelectCommunityActivity, matched by request code 10, either updates the fragment already shown
 * or, when the first load never showed it, supplies the arguments and shows it then.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.GsonResponseHandler;
import com.telrelix.huiproperty.model.CityBean;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.BaseResponse;

import java.util.HashMap;
import java.util.List;

public class DeliverStaticActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in initView; the same instance receives the arguments and later community ids.
     */
    FragmentDeliverStatics deliverStatics;
    /**
     * Stays empty until the first load succeeds or a community is picked.
     */
    String community_id = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_statics;
    }

    @Override
    protected int getFragmentCotainerId() {
        return R.id.content;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        tv_right.setText("选择小区");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        titleName.setText("统计报表");
        deliverStatics = new FragmentDeliverStatics();
        // The fragment must exist before this call, since the success handler sets its arguments.
        getCommunity();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    public void onClick(View v) {
        // Only the title button is handled here.
        if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent();
            intent.setClass(mContext, SelectCommunityActivity.class);
            startActivityForResult(intent, 10);
        }

    }
    private void getCommunity() {
        showDialog(smallDialog);
        // No parameters are added to this request.
        HashMap<String, String> map = new HashMap<>();
        MyOkHttp.get().post(ApiHttpClient.GET_COMMUNITY_BYCITY, map, new GsonResponseHandler<BaseResponse<List<CityBean>>>() {
            @Override
            public void onSuccess(int statusCode, BaseResponse<List<CityBean>> response) {
                // The dialog is hidden first on both paths so it never stays up.
                hideDialog(smallDialog);
                if (response.getStatus() == 1 && !response.getData().isEmpty()) {
                    List<CityBean> info = response.getData();
                    // The first returned community is the default. An empty list or a status
                    // other than 1 leaves the content area empty.
                    community_id = info.get(0).getId()+"";
                    tv_right.setText(info.get(0).getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("community_id",community_id);
                    // The arguments are set before the fragment is added, so the id is available
                    // once it is shown.
                    deliverStatics.setArguments(bundle);
                    switchFragmentNoBack(deliverStatics);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed load leaves the fragment unadded; the else branch in onActivityResult
                // then adds it.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络错误，请检查网络设置");
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick made after a successful first load reaches the fragment only through
        // setCommunity_id.
        if (resultCode == RESULT_OK && requestCode == 10) {
            GroupMemberBean community = (GroupMemberBean) data.getSerializableExtra("community");
            community_id = community.getId()+"";
            tv_right.setText(community.getName());
            // The fragment already shown gets the new id through its setter; one not yet added is
            // given fresh arguments and shown, as on the first load.
            if (deliverStatics.isAdded()) {
                deliverStatics.setCommunity_id(community_id);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("community_id", community_id);
                deliverStatics.setArguments(bundle);
                switchFragmentNoBack(deliverStatics);
            }
        }
    }
}
