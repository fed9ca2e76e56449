/*
 * Loads and shows the stored after-decoration acceptance result for one room. initData requests
 * the detail with check_type fixed at "2", using the ids from the "model" extra. The scroll view
 * is shown only when the request succeeds, and the data then goes to setdata. setdata fills in the
 * owner info, sets the status icon, fills two read-only photo grids and the completion note, and
 * shows the 验收 button only for status "1"; that button opens the commit screen.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.ModelAcceptDetail;
import com.telrelix.huiproperty.model.ModelAcceptList;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目部->精装房交工验收->已完成->详情
 */

public class CompletedDetailActivity extends BaseActivity {


    /**
     * List row from the "model" extra; its ids drive the detail request, and it is passed
     * unchanged to the commit screen.
     */
    ModelAcceptList.ListBean item;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_yezhu)
    TextView mTvYezhu;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.ly_content)
    LinearLayout mLyContent;

    @BindView(R.id.tv_zx_content)
    TextView mTvZxContent;
    @BindView(R.id.ly_img)
    LinearLayout mLyImg;
    @BindView(R.id.tv_yanshou)
    TextView mTvYanshou;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * These two grids are found with findViewById in initView rather than bound by annotation.
     */
    GridViewNoScroll grid_biaodan;
    GridViewNoScroll grid_question;

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("验收结果");
        ButterKnife.bind(this);
        grid_biaodan = (GridViewNoScroll) findViewById(R.id.grid_biaodan);
        grid_question = (GridViewNoScroll) findViewById(R.id.grid_question);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getdetail();
    }

    private void getdetail() {
        // Sends the same id, community_id and room_id as the commit request, with check_type "2"
        // so the record for this stage is returned.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("community_id", item.getCommunityId());
        map.put("check_type", "2");//验收类型 2验收后
        map.put("room_id", item.getRoomId());

        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_DETAIL, map, new GsonCallback<BaseResp<ModelAcceptDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelAcceptDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // R.id.sc is shown only for a successful response; both a server rejection and
                    // a network failure hide it.
                    findViewById(R.id.sc).setVisibility(View.VISIBLE);
                    setdata(response.getData());
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                    findViewById(R.id.sc).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                findViewById(R.id.sc).setVisibility(View.GONE);
            }
        });
    }

    private void setdata(final ModelAcceptDetail model) {

        // The title is the community name followed directly by the room info, with no separator.
        mTvTitle.setText(model.getOwner_info().getCommunityname() + model.getOwner_info().getRoominfo());
        mTvYezhu.setText(model.getOwner_info().getOwnername());
        mTvPhone.setText(model.getOwner_info().getMp1());

        // Codes "2" to "4" match the ones the commit screen sends (passed, needs rectification,
        // rectified); only "1" offers the 验收 button, and other codes leave the icon and button
        // unchanged.
        if ("1".equals(model.getOwner_info().getStatus())) {
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_dys);
            mTvYanshou.setVisibility(View.VISIBLE);
            mTvYanshou.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    //验收
                    Intent intent = new Intent(mContext, CompletedCommitActivity.class);
                    // Forwards the original list row, not the loaded detail, so the commit screen
                    // submits with the same ids used here.
                    intent.putExtra("model", item);
                    startActivity(intent);
                }
            });
        } else if ("2".equals(model.getOwner_info().getStatus())) {
            mTvYanshou.setVisibility(View.GONE);
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_ytg);
        } else if ("3".equals(model.getOwner_info().getStatus())) {
            mTvYanshou.setVisibility(View.GONE);
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_dzg);
        } else if ("4".equals(model.getOwner_info().getStatus())) {
            mTvYanshou.setVisibility(View.GONE);
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_yzg);

        }

        // The form and problem grids share the mLyImg section, which becomes visible when either
        // list has entries.
        if (model.getBd_data().size() > 0) {

            if (model.getBd_data() != null && model.getBd_data().size() > 0) {

                mLyImg.setVisibility(View.VISIBLE);

                CommonAdapter<ModelAcceptDetail.ListBean.ImgBean> adapter = new CommonAdapter<ModelAcceptDetail.ListBean.ImgBean>(mContext, R.layout.item_complet_grid, model.getBd_data()) {
                    @Override
                    protected void convert(ViewHolder holder, ModelAcceptDetail.ListBean.ImgBean item, int position) {
                        // Each img_path is appended to ApiHttpClient.IMG_URL to form the address
                        // Glide loads into the cell.
                        Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path()).into((ImageView) holder.getView(R.id.iv));
                    }
                };
                grid_biaodan.setAdapter(adapter);
                grid_biaodan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every form photo is sent to the viewer, not just the tapped one; the
                        // tapped position is not passed on.
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < model.getBd_data().size(); i++) {
                            list.add(ApiHttpClient.IMG_URL + model.getBd_data().get(i).getImg_path());
                        }
                        Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                        intent.putExtra("img_list", list);
                        intent.putExtra("isShowDelete", false);
                        startActivity(intent);
                    }
                });
            } else {
                mLyImg.setVisibility(View.GONE);
            }
        }

        // Problem photos use the same pattern and fill grid_question.
        if (model.getProblem_img().size() > 0) {

            if (model.getProblem_img() != null && model.getProblem_img().size() > 0) {

                mLyImg.setVisibility(View.VISIBLE);
                CommonAdapter<ModelAcceptDetail.ListBean.ImgBean> adapter = new CommonAdapter<ModelAcceptDetail.ListBean.ImgBean>(mContext, R.layout.item_complet_grid, model.getProblem_img()) {
                    @Override
                    protected void convert(ViewHolder holder, ModelAcceptDetail.ListBean.ImgBean item, int position) {
                        Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path()).into((ImageView) holder.getView(R.id.iv));
                    }
                };
                grid_question.setAdapter(adapter);

                grid_question.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Builds the full list of problem-photo URLs in server order for the
                        // viewer.
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < model.getProblem_img().size(); i++) {
                            list.add(ApiHttpClient.IMG_URL + model.getProblem_img().get(i).getImg_path());
                        }
                        Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                        intent.putExtra("img_list", list);
                        intent.putExtra("isShowDelete", false);
                        startActivity(intent);
                    }
                });
            } else {
                mLyImg.setVisibility(View.GONE);
            }
        }


        // Only the completion note dgnote is shown; TextUtils.isEmpty treats null and "" alike,
        // and either hides the note section.
        if (!TextUtils.isEmpty(model.getDgnote())) {
            mLyContent.setVisibility(View.VISIBLE);
            mTvZxContent.setText(model.getDgnote());
        } else {
            mLyContent.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_jg_yanshou;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {

        // getdetail reads this row's ids without a null check, so callers must supply the "model"
        // extra.
        item = (ModelAcceptList.ListBean) getIntent().getSerializableExtra("model");

    }


    /**
     * Adds nothing to BaseActivity's creation steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
