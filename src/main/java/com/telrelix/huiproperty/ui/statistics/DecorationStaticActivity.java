/*
 * Hosts two statistics fragments under a title bar whose right button picks a community. On start
 * it loads the community list, takes the first entry as the default, hands its id to both
 * fragments as the "community_id" argument and shows the structure fragment. The two tab labels
 * switch between the fragments, with the activated flag marking the current tab. A pick in
 * SelectCommunityActivity returns with request code 10 and pushes the new id into both fragments.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class DecorationStaticActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels; only the selected one is activated.
     */
    TextView structureTx,completeTx;
    /**
     * Both fragments are created once in initView, and the same instances receive the arguments,
     * later community ids and every tab switch.
     */
    FragmentStructuretatics structuretatics;
    FragmentCompleteStatics completeStatics;
    /**
     * Stays empty until the first load succeeds or a community is picked.
     */
    String community_id = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_decoration_statics;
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
        structureTx = findViewById(R.id.structrue);
        completeTx = findViewById(R.id.complete);
        // The structure tab starts selected to match the fragment that a successful first load
        // shows.
        structureTx.setActivated(true);
        structureTx.setOnClickListener(this);
        completeTx.setOnClickListener(this);
        structuretatics = new FragmentStructuretatics();
        completeStatics = new FragmentCompleteStatics();
        // The fragments must already exist here, because the success handler sets their arguments.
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
        // The ids are distinct, so at most one of these independent checks matches.
        if (v.getId() == R.id.tv_right) {
            Intent intent = new Intent();
            intent.setClass(mContext, SelectCommunityActivity.class);
            // Request code 10 is the one onActivityResult matches.
            startActivityForResult(intent, 10);
        }
        if (v.getId() == R.id.structrue){
            // Label states are updated before the container content is swapped.
            structureTx.setActivated(true);
            completeTx.setActivated(false);
            switchFragmentNoBack(structuretatics);
        }
        if (v.getId() == R.id.complete){
            structureTx.setActivated(false);
            completeTx.setActivated(true);
            switchFragmentNoBack(completeStatics);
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
                    // The first community in the list is the default. An empty list or a status
                    // other than 1 leaves no fragment shown.
                    community_id = info.get(0).getId()+"";
                    tv_right.setText(info.get(0).getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("community_id",community_id);
                    // Both fragments receive the same Bundle object.
                    structuretatics.setArguments(bundle);
                    completeStatics.setArguments(bundle);
                    switchFragmentNoBack(structuretatics);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure community_id stays empty and no fragment is shown; a later pick can
                // still show one.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络错误，请检查网络设置");
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later pick is pushed through setCommunity_id rather than the arguments; when the first
        // load showed no fragment, the pick shows the first one.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // The picker returns the chosen community as a serialized GroupMemberBean under the
            // "community" key.
            GroupMemberBean community = (GroupMemberBean) data.getSerializableExtra("community");
            community_id = community.getId()+"";
            tv_right.setText(community.getName());
            structuretatics.setCommunity_id(community_id);
            completeStatics.setCommunity_id(community_id);
            if (!structuretatics.isAdded() && !completeStatics.isAdded()) {
                switchFragmentNoBack(structuretatics);
            }
        }
    }
}
