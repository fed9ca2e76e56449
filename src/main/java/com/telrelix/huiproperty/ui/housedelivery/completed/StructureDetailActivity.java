/*
 * Shows the structural acceptance result for one room. The list entry passed in through the intent
 * supplies the id, community and room used to request the detail. The response fills the owner
 * header, a status badge, one row of photos and notes per category, and a page-level note.
 * initIntentData must set item before initData calls getdetail, because the request reads its ids
 * from it. The scroll view sc is made visible in every outcome of the request, and only a
 * not-yet-accepted status offers the button that opens StructureCommitActivity with the same item.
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
import java.util.List;

public class StructureDetailActivity extends BaseActivity {

    @BindView(R.id.tv_yezhu)
    TextView mTvYezhu;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_yanshou)
    TextView mTvYanshou;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ly_view)
    LinearLayout mLyView;
    /**
     * List entry read from the intent extra "model"; it supplies the request ids and is forwarded
     * unchanged to StructureCommitActivity.
     */
    ModelAcceptList.ListBean item;
    /**
     * Page-level note block for the response's jgnote; setType declares locals of the same names
     * that refer to each row's own note views instead.
     */
    LinearLayout ly_content;
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("验收结果");
        // Fills the @BindView fields; they stay null until this runs, so nothing may touch
        // mTvTitle or the other bound views earlier.
        ButterKnife.bind(this);
        ly_content = findViewById(R.id.ly_content);
        tv_content = findViewById(R.id.tv_content);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getdetail();
    }

    private void getdetail() {
        // The dialog is hidden again in both callbacks, so every path out of the request clears
        // it.
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("community_id", item.getCommunityId());
        map.put("check_type", "1");// 1 结构验收
        map.put("room_id", item.getRoomId());

        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_DETAIL, map, new GsonCallback<BaseResp<ModelAcceptDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelAcceptDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    findViewById(R.id.sc).setVisibility(View.VISIBLE);
                    // Community name and room info are joined with no separator, e.g. "Garden" and
                    // "3-201" give "Garden3-201".
                    mTvTitle.setText(response.getData().getOwner_info().getCommunityname() + response.getData().getOwner_info().getRoominfo());
                    mTvYezhu.setText(response.getData().getOwner_info().getOwnername());
                    mTvPhone.setText(response.getData().getOwner_info().getMp1());

                    // Statuses outside 1 to 4 match no branch and leave the badge and the button
                    // exactly as they were.
                    if ("1".equals(response.getData().getOwner_info().getStatus())) { // 未验收
                        mIvStatus.setBackgroundResource(R.mipmap.ic_reno_dys);
                        mTvYanshou.setVisibility(View.VISIBLE);
                        mTvYanshou.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // 去验收
                                Intent intent = new Intent(mContext, StructureCommitActivity.class);
                                // Passes the original list entry rather than the response, so the
                                // commit screen works from the same ids used for this request.
                                intent.putExtra("model", item);
                                startActivity(intent);
                            }
                        });
                    } else if ("2".equals(response.getData().getOwner_info().getStatus())) { // 验收通过
                        mTvYanshou.setVisibility(View.GONE);
                        mIvStatus.setBackgroundResource(R.mipmap.ic_reno_ytg);
                    } else if ("3".equals(response.getData().getOwner_info().getStatus())) { // 待整改
                        mTvYanshou.setVisibility(View.GONE);
                        mIvStatus.setBackgroundResource(R.mipmap.ic_reno_dzg);
                    } else if ("4".equals(response.getData().getOwner_info().getStatus())) { // 已整改
                        mTvYanshou.setVisibility(View.GONE);
                        mIvStatus.setBackgroundResource(R.mipmap.ic_reno_yzg);
                    }

                    // Rebuilds the category rows; a null or empty list leaves mLyView empty.
                    setType(response.getData().getList());

                    // TextUtils.isEmpty treats null and "" alike, so either one hides the
                    // page-level note block.
                    if (!TextUtils.isEmpty(response.getData().getJgnote())) {
                        ly_content.setVisibility(View.VISIBLE);
                        tv_content.setText(response.getData().getJgnote());
                    } else {
                        ly_content.setVisibility(View.GONE);
                    }


                } else {
                    // The server reported failure: the page is still revealed and the server's
                    // message is shown as a toast.
                    findViewById(R.id.sc).setVisibility(View.VISIBLE);
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                // On a failed request no message is shown; the page is only revealed so it is not
                // left hidden.
                hideDialog(smallDialog);
                findViewById(R.id.sc).setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Inflates one item_jiegou_yanshou row per category into mLyView, clearing it first so that
     * repeated calls never stack duplicate rows. Each row shows its photo grid only when the
     * category has images, and its note only when the note is non-empty.
     */
    private void setType(final List<ModelAcceptDetail.ListBean> mList) {
        mLyView.removeAllViews();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                View inflate = LinearLayout.inflate(mContext, R.layout.item_jiegou_yanshou, null);

                TextView tvname = inflate.findViewById(R.id.tv_tag_name);
                LinearLayout ly_img = inflate.findViewById(R.id.ly_img);
                GridViewNoScroll grid = inflate.findViewById(R.id.grid);
                LinearLayout ly_content = inflate.findViewById(R.id.ly_content);
                TextView tv_content = inflate.findViewById(R.id.tv_content);
                tvname.setText(mList.get(i).getCategory_name());
                if (mList.get(i).getImg() != null && mList.get(i).getImg().size() > 0) {
                    ly_img.setVisibility(View.VISIBLE);
                    grid.setAdapter(new CommonAdapter<ModelAcceptDetail.ListBean.ImgBean>(mContext, R.layout.item_complet_grid, mList.get(i).getImg()) {
                        @Override
                        protected void convert(ViewHolder holder, ModelAcceptDetail.ListBean.ImgBean item, int position) {
                            // Each cell's image URL is IMG_URL followed directly by img_path.
                            Glide.with(mContext).load(ApiHttpClient.IMG_URL + item.getImg_path()).into((ImageView) holder.getView(R.id.iv));
                        }
                    });
                    // Copies the loop index into a final local so the click listener can later
                    // read this row's image list.
                    final int finalI = i;
                    // 预览图片
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // 图片全路径
                            ArrayList<String> images = new ArrayList<>();
                            // Collects every image of this row's category, whichever cell was
                            // tapped; the position argument is not used.
                            for (int j = 0; j < mList.get(finalI).getImg().size(); j++) {
                                images.add(ApiHttpClient.IMG_URL + mList.get(finalI).getImg().get(j).getImg_path());
                            }
                            Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                            intent.putExtra("img_list", images);
                            intent.putExtra("isShowDelete", false);
                            startActivity(intent);
                        }
                    });

                } else {
                    ly_img.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mList.get(i).getNote())) {
                    ly_content.setVisibility(View.VISIBLE);
                    tv_content.setText(mList.get(i).getNote());
                } else {
                    ly_content.setVisibility(View.GONE);
                }
                // Rows are appended in list order, so the screen follows the order of the
                // categories in the response.
                mLyView.addView(inflate);
            }
        }
    }


    @Override
    protected void initIntentData() {
        // Cast from a Serializable extra; if the extra is absent, item is null and getdetail
        // cannot read its ids.
        item = (ModelAcceptList.ListBean) getIntent().getSerializableExtra("model");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiegou_yanshou;
    }

    @Override
    protected int getFragmentCotainerId() {
        // No fragment container is used here; initFragment is empty as well.
        return 0;
    }

    @Override
    protected void initFragment() {

    }
}
