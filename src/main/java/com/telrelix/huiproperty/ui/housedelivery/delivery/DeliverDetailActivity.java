/*
 * Loads the inspection history of one room, identified by the community_id and room_id intent
 * extras, and builds it as nested views. A header shows the house, owner and phone, followed by
 * one block per inspection record that holds categories, each holding problems, each holding
 * photos. initView must find the views and create the inflater before flatData runs, and nothing
 * is drawn unless the server reports success. Photo views share this activity as their click
 * listener and carry their full URL as a tag, which onClick reads to open a single-image preview.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverDetailActivity extends BaseActivity implements View.OnClickListener {

    String community_id;
    String room_id;

    TextView houseNameTx;
    TextView ownerTx;
    TextView mobileTx;
    ImageView statuImg;
    LinearLayout recordGroup;
    /**
     * Created from mContext in initView and reused for every nested row in flatData.
     */
    LayoutInflater inflater;

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("交房验收");
        houseNameTx = findViewById(R.id.tv_address);
        ownerTx = findViewById(R.id.owner_name);
        mobileTx = findViewById(R.id.mobile);
        statuImg = findViewById(R.id.img_statu);
        recordGroup = findViewById(R.id.record_group);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected void initIntentData() {
        community_id = getIntent().getStringExtra("community_id");
        room_id = getIntent().getStringExtra("room_id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The endpoint path is appended to the base API URL.
        String url = ApiHttpClient.API_URL + "/Manage/DeliverHouse/getInspectionDetails";
        Map<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("room_id", room_id);
        MyOkHttp.get().get(url, params, new GsonCallback<BaseResp<RecordData>>() {
            @Override
            public void onFailure(int code) {
                // Only a failed request shows a toast; a response that is not successful is passed
                // over with nothing shown.
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(BaseResp<RecordData> response) {
                if (response.isSuccess()) {
                    flatData(response.getData());
                }
            }
        });
    }

    /**
     * Renders the response into the header and appends every record to recordGroup in list order,
     * nesting categories, problems and photos inside each record.
     */
    private void flatData(RecordData data) {
        houseNameTx.setText(data.getCommunityName() + data.getRoomInfo());
        ownerTx.setText(data.getOwnerName());
        mobileTx.setText(data.getOwnerPhone());
        // Only status 1 changes the header badge; any other value keeps the image set in the
        // layout.
        if (data.getStatus() == 1) {//待验收
            statuImg.setImageResource(R.mipmap.ic_reno_dys);
        }
        List<RecordData.Record> records = data.getRecordList();
        for (RecordData.Record record : records) {
            // Inflating against recordGroup without attaching gives the row that parent's layout
            // params; the row is attached at the end of the loop body.
            View view = inflater.inflate(R.layout.item_deliver_detail_record, recordGroup, false);
            // The count includes only the records already added, e.g. the first record sees 0 and
            // keeps is_record hidden, while the third sees 2 and shows it.
            if (recordGroup.getChildCount() > 0) {//不是第一个记录
                view.findViewById(R.id.is_record).setVisibility(View.VISIBLE);
            }

            ImageView statuImg = view.findViewById(R.id.img_statu);
            // Record status is compared as a string here, while the header status is an int; "4"
            // and "2" pick their badges, and other values keep the layout default.
            if (record.getStatus().equals("4")) {
                statuImg.setImageResource(R.mipmap.ic_reno_yzg);
            } else if (record.getStatus().equals("2")) {//验收通过的
                statuImg.setImageResource(R.mipmap.ic_reno_ytg);
            }

            ImageView signImg1 = view.findViewById(R.id.sign1_img);
            ImageView signImg2 = view.findViewById(R.id.sign2_img);
            Glide.with(mContext).load(ApiHttpClient.IMG_URL + record.getOwnerImg()).into(signImg1);
            Glide.with(mContext).load(ApiHttpClient.IMG_URL + record.getOwnerImg()).into(signImg2);

            // Only status "3" reveals the reply text and the next inspection time, which is
            // formatted by StringUtils.getDateToString with pattern code "2".
            if (record.getStatus().equals("3")) { //待整改
                view.findViewById(R.id.reply_v).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.reply)).setText(record.getReply_content());

                view.findViewById(R.id.time_v).setVisibility(View.VISIBLE);

                ((TextView) view.findViewById(R.id.next_time)).setText(StringUtils.getDateToString(record.getNextInspectionTime(), "2"));
            }

            LinearLayout cateGroup = view.findViewById(R.id.cate_group);
            // Each category gets one item_house_check_cate view; a null problem list leaves the
            // category with just its name.
            for (Cate cate : record.getCategoryList()) {
                View cateView = inflater.inflate(R.layout.item_house_check_cate, cateGroup, false);
                ((TextView) cateView.findViewById(R.id.cate)).setText(cate.getCategoryName());

                LinearLayout probGroup = cateView.findViewById(R.id.prob_group);
                List<Prob> probs = cate.getProblemList();
                if (probs != null) {
                    for (Prob prob : probs) {
                        View probV = inflater.inflate(R.layout.item_house_check_problem, probGroup, false);
                        TextView titleTx = probV.findViewById(R.id.title);
                        titleTx.setText(prob.getProblem());

                        TextView statuTx = probV.findViewById(R.id.statu);
                        // Any answer_status other than 1, including 0, is shown as 否.
                        statuTx.setText(prob.getAnswer_status() == 1 ? "是" : "否");
                        // Posted so that it runs after layout, when measured widths exist; it caps
                        // the title at the row width minus the status width, e.g. a 1000px row
                        // with a 120px status gives 880px.
                        statuTx.post(new Runnable() {
                            @Override
                            public void run() {
                                int width = probV.getMeasuredWidth();
                                int statuWidth = statuTx.getMeasuredWidth();
                                titleTx.setMaxWidth(width - statuWidth);
                                titleTx.invalidate();
                            }
                        });

                        ViewGroup imgCountGroup = probV.findViewById(R.id.img_group);
                        List<Prob.ImgInfo> imgInfos = prob.getImgInfo();
                        if (imgInfos != null) {
                            for (Prob.ImgInfo info : imgInfos) {
                                View imgInfoView = inflater.inflate(R.layout.item_house_check_img_info, imgCountGroup, false);
                                ImageView img = imgInfoView.findViewById(R.id.img);
                                TextView note = imgInfoView.findViewById(R.id.note);
                                // The full URL is IMG_URL, img_path and img_name joined together;
                                // storing it under key1 lets the shared onClick open the same
                                // image that was loaded.
                                img.setTag(R.id.key1, ApiHttpClient.IMG_URL + info.getImg_path() + info.getImg_name());
                                img.setOnClickListener(this);
                                Glide.with(mContext).load(ApiHttpClient.IMG_URL + info.getImg_path() + info.getImg_name())
                                        .placeholder(R.color.gray_D2).into(img);
                                note.setText(info.getNote());

                                // The rectification photo and note appear only when the problem's
                                // rectification_status is 1; their URL is IMG_URL plus
                                // rectification_img alone.
                                if (prob.getRectification_status() == 1) {//整改的视图
                                    imgInfoView.findViewById(R.id.rectification).setVisibility(View.VISIBLE);
                                    ImageView re_img = imgInfoView.findViewById(R.id.re_img);
                                    TextView re_note = imgInfoView.findViewById(R.id.re_note);
                                    re_img.setTag(R.id.key1, ApiHttpClient.IMG_URL + info.getRectification_img());
                                    re_img.setOnClickListener(this);
                                    Glide.with(mContext).load(ApiHttpClient.IMG_URL + info.getRectification_img())
                                            .placeholder(R.color.gray_D2).into(re_img);
                                    re_note.setText(info.getRectification_note());
                                }

                                imgCountGroup.addView(imgInfoView);
                            }
                        }
                        probGroup.addView(probV);
                    }
                }

                cateGroup.addView(cateView);
            }
            recordGroup.addView(view);
        }
    }

    /**
     * Opens the viewer with a one-element list, so only the tapped image can be browsed, and
     * isShowDelete is set to false.
     */
    private void preview(String path) {
        ArrayList<String> images = new ArrayList<>();
        images.add(path);
        Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
        intent.putExtra("img_list", images);
        intent.putExtra("isShowDelete", false);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Original photos and rectification photos both go to preview; clicks on any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.img:
            case R.id.re_img:
                // Relies on the key1 tag set in flatData, which each of these views receives
                // before its listener is set.
                String path = v.getTag(R.id.key1).toString();
                preview(path);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_detail;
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
