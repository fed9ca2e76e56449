/*
 * Lets the user pick up to four labels from a list fetched from the server and sends the choice
 * back to the calling screen. The incoming "tags_ids" extra, a comma-separated id string, is
 * matched against the fetched labels to pre-mark them. The request callback fills mDatas and then
 * builds the tag flow layout. The layout's select listener rebuilds three selection holders
 * together so they stay in step: the positions, the selected models and the id string. The right
 * title button returns the id string and models with RESULT_OK.
 */
package com.telrelix.huiproperty.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelCommon;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class SelectHouseTagActivity extends BaseActivity {


    /**
     * Looked up only inside getTagFlowLayout, so it stays null until the label request succeeds.
     */
    protected TagFlowLayout id_flowlayout;
    List<ModelCommon> mDatas = new ArrayList<>();
    /**
     * Models of the selected labels, added in the iteration order of the position set and sent
     * back whole as the "selected_list" extra.
     */
    ArrayList<ModelCommon> mDatas_selected = new ArrayList<>();
    /**
     * Positions into mDatas of the selected labels; its size drives the "/4" counter and decides
     * whether the confirm button returns a result.
     */
    Set<Integer> list_selected_position = new HashSet<>();

    /**
     * Selected ids joined by commas with no trailing comma, e.g. "3,7"; empty when nothing is
     * selected.
     */
    protected String tags_ids = "";
    protected TextView tv_num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_house_tag;
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("选择标签");
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.blue));

        tv_num = findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {
        MyOkHttp.get().post(ApiHttpClient.SECONDHOUSE_GETLABEL, null, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {//请求成功
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取成功");
                    List<ModelCommon> list = JsonUtil.getInstance().getDataArrayByName(response, "data", ModelCommon.class);
                    mDatas.clear();
                    mDatas.addAll(list);

                    if (!NullUtil.isStringEmpty(tags_ids)){
                        for (int i = 0; i < mDatas.size(); i++) {
                            // Wrapping both sides in commas makes this match whole ids only. With
                            // tags_ids "3,12", id 1 tests ",3,12,".contains(",1,"), which is
                            // false, while id 12 finds ",12,".
                            if (("," + tags_ids + ",").contains("," + mDatas.get(i).getId() + ",")){
                                mDatas.get(i).setIs_selected(true);
                                list_selected_position.add(i);
                                mDatas_selected.add(mDatas.get(i));
                            }
                        }
                    }
                   // The counter shows how many labels are picked out of the cap of four set on
                   // the layout below.
                   tv_num.setText("（已选择" + list_selected_position.size() + "/4）");
                    getTagFlowLayout(mDatas);
                } else { //请求失败
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    protected void getTagFlowLayout(List<ModelCommon> list) {

        final LayoutInflater mInflater = LayoutInflater.from(mContext);

        id_flowlayout = findViewById(R.id.id_flowlayout);
        TagAdapter<ModelCommon> taggAdapter = new TagAdapter<ModelCommon>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ModelCommon s) {

                final TextView tv = (TextView) mInflater.inflate(R.layout.tv_tag, id_flowlayout, false);
                // The view starts selected only for labels whose is_selected flag was set from the
                // incoming ids.
                if (mDatas.get(position).isIs_selected()) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
                tv.setText(list.get(position).getLabel_name());
                return tv;
            }
        };
        // Handing over the pre-marked positions makes the layout start with those tags checked, so
        // the set the listener later receives includes them.
        taggAdapter.setSelectedList(list_selected_position);
        id_flowlayout.setAdapter(taggAdapter);

        id_flowlayout.setMaxSelectCount(4);
        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // A set larger than four leaves the previous selection and counter untouched.
                if (selectPosSet.size()>4){//多选会越过限制个数
                    return;
                }
                // All three holders are rebuilt from scratch from the full set on every change,
                // rather than adding or removing only the tapped tag.
                list_selected_position.clear();
                tags_ids = "";
                mDatas_selected.clear();
                for (Integer integer : selectPosSet) {
                    list_selected_position.add(integer);
                    // Each id is followed by a comma; positions whose ids are 3 and 7 build
                    // "3,7,", which the trim below turns into "3,7".
                    tags_ids += mDatas.get(integer).getId() + ",";

                    mDatas_selected.add(mDatas.get(integer));
                }
                // The trailing comma is cut only when something is selected; an empty set leaves
                // tags_ids as "".
                if (!StringUtils.isEmpty(tags_ids))
                    tags_ids = tags_ids.substring(0, tags_ids.length() - 1);
                tv_num.setText("（已选择" + list_selected_position.size() + "/4）");
            }
        });
    }


    @Override
    protected void initFragment() {

    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the screen closes without setResult, so the caller
                // receives no tag data.
                if (list_selected_position.size() == 0){
                    finish();
                }else {
                    Intent it = new Intent();
                    it.putExtra("tags_ids", tags_ids);
                    it.putExtra("selected_list", mDatas_selected);
                    setResult(Activity.RESULT_OK, it);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initIntentData() {
        // Ids chosen earlier, in the same comma-separated form this screen returns, so reopening
        // shows them pre-selected.
        tags_ids = getIntent().getStringExtra("tags_ids");
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }
}
