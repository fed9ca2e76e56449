/*
 * Shows one application record and lets the user refuse or agree to it. The list item passed in
 * the "mModel" extra supplies the ids for a GET_APPLY_DETAIL request, and the parsed ModelZxDetail
 * fills the views through setData. When the status is "1", the refuse button opens RefuseActivity
 * with the detail. The agree button asks for confirmation and then calls applyStatus, which sends
 * status "2". A successful agree forwards the returned ids to JpushRenoPresenter, finishes the
 * screen and posts ModelZxDetail and ModelRenNum on EventBus. Because onEvent finishes on any
 * ModelZxDetail, every registered instance of this screen closes when one is posted.
 */
package com.telrelix.huiproperty.ui.housedelivery.zhuangxiu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelRenNum;
import com.telrelix.huiproperty.model.ModelZxDetail;
import com.telrelix.huiproperty.model.ModelZxList;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ZhuangXiuSheHeDetailActivity extends BaseActivity {


    @BindView(R.id.tv_adress)
    TextView mTvAdress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_zx_type)
    TextView mTvZxType;
    @BindView(R.id.tv_zx_gongsi)
    TextView mTvZxGongsi;
    @BindView(R.id.tv_fuzeren)
    TextView mTvFuzeren;
    @BindView(R.id.tv_zx_phone)
    TextView mTvZxPhone;
    @BindView(R.id.ly_gs_info)
    LinearLayout mLyGsInfo;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ly_yingye)
    LinearLayout mLyYingye;
    @BindView(R.id.tv_zx_content)
    TextView mTvZxContent;
    @BindView(R.id.ly_content)
    LinearLayout mLyContent;
    @BindView(R.id.tv_refuse_content)
    TextView mTvRefuseContent;
    @BindView(R.id.ly_refuse)
    LinearLayout mLyRefuse;
    @BindView(R.id.tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.ly_shenhe)
    LinearLayout mLyShenhe;
    @BindView(R.id.ly_sfView)
    LinearLayout mLySFview;
    @BindView(R.id.ly_zizhi_View)
    LinearLayout mLyAiZhiview;
    @BindView(R.id.ly_img_view)
    LinearLayout mLyImgview;
    @BindView(R.id.ly_sf)
    LinearLayout mLySf;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    int type;
    /**
     * List item from the intent; requestData and applyStatus read its id without a null check, so
     * the extra must be present before initData runs.
     */
    ModelZxList.ListBean mModel;
    /**
     * Latest parsed detail; the refuse listener sends this object to RefuseActivity.
     */
    ModelZxDetail info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenhe_detail;
    }

    @Override
    protected void initIntentData() {
        // Falls back to 1 when the caller sets no "type" extra.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTitleViews();
        titleName.setText("装修申请");
        // Must be read here, before initData, because requestData reads mModel's ids.
        mModel = (ModelZxList.ListBean) getIntent().getSerializableExtra("mModel");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Loads the full detail for mModel. The spinner is hidden on every outcome, and the content
     * and review bar appear only on a success response.
     */
    private void requestData() {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mModel.getId());
        map.put("community_id", mModel.getCommunityId());
        // room_id is optional: it is sent only when the list item carries a non-empty value.
        if (!TextUtils.isEmpty(mModel.getRoomId()))
            map.put("room_id", mModel.getRoomId());
        MyOkHttp.get().get(ApiHttpClient.GET_APPLY_DETAIL, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Both are made visible before parsing, so a null parse result leaves them
                    // visible but unfilled.
                    findViewById(R.id.sc).setVisibility(View.VISIBLE);
                    mLyShenhe.setVisibility(View.VISIBLE);
                    info = (ModelZxDetail) JsonUtil.getInstance().parseJsonFromResponse(response, ModelZxDetail.class);
                    if (info != null) {
                        setData(info);
                    }
                } else {
                    // Non-success and network failure both hide the content, so no half-filled
                    // page is shown alongside the toast.
                    findViewById(R.id.sc).setVisibility(View.GONE);
                    mLyShenhe.setVisibility(View.GONE);
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                findViewById(R.id.sc).setVisibility(View.GONE);
                mLyShenhe.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Kept as fields, not locals, because the thumbnail click listeners pass the whole list to the
     * photo viewer; setData clears them before refilling.
     */
    ArrayList<String> sf_list = new ArrayList<>();
    ArrayList<String> zizhit_list = new ArrayList<>();

    /**
     * Binds a detail to the views. It may run more than once, so each image row is emptied before
     * thumbnails are added.
     */
    private void setData(ModelZxDetail info) {
        mTvAdress.setText(info.getCommunityName() + info.getRoomInfo());
        mTvName.setText(info.getOwnername());
        mTvPhone.setText(info.getMp1());
        mTvZxType.setText("1".equals(info.getFitType()) ? "装修公司装修" : "自装");
        // Fit type "1" shows the company block with its ID-card and license images. Any other
        // value hides the company and license sections.
        if ("1".equals(info.getFitType())) {
            mTvZxType.setText("装修公司装修");
            mLyGsInfo.setVisibility(View.VISIBLE);
            mTvZxGongsi.setText(info.getFitCompany());
            mTvFuzeren.setText(info.getFitUserName());
            mTvZxPhone.setText(info.getFitPhone());
            sf_list.clear();
            // Empty paths are skipped, so sf_list holds 0 to 2 full URLs. For example, with only a
            // front image, one thumbnail is shown.
            if (!TextUtils.isEmpty(info.getIdCardFront())) {
                sf_list.add(ApiHttpClient.IMG_URL + info.getIdCardFront());
            }
            if (!TextUtils.isEmpty(info.getIdCardBack())) {
                sf_list.add(ApiHttpClient.IMG_URL + info.getIdCardBack());
            }
            // Clearing first stops a second setData call from appending duplicate thumbnails.
            mLySFview.removeAllViews();
            if (sf_list != null && sf_list.size() > 0) {
                mLySf.setVisibility(View.VISIBLE);
                for (int m = 0; m < sf_list.size(); m++) {
                    ImageView imageView = new ImageView(mContext);
                    // Thumbnails are 50dp squares, converted to pixels; setMargins takes raw
                    // pixels, so the 15 gap does not scale with density.
                    LinearLayout.LayoutParams PhotosLp = new LinearLayout.LayoutParams(
                            DeviceUtils.dip2px(mContext, 50), DeviceUtils.dip2px(mContext, 50));
                    PhotosLp.setMargins(0, 0, 15, 0);
                    imageView.setLayoutParams(PhotosLp);
                    Glide.with(this).load(sf_list.get(m)).centerCrop().into(imageView);
                    // Every thumbnail opens the viewer with the whole list, not the tapped index,
                    // and with deletion turned off.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                            intent.putExtra("img_list", sf_list);
                            intent.putExtra("isShowDelete", false);
                            startActivity(intent);
                        }
                    });
                    mLySFview.addView(imageView);
                }
            } else {
                mLySf.setVisibility(View.GONE);
            }
            zizhit_list.clear();
            // Same pattern as the ID-card images, with the license row hidden when neither path is
            // present.
            if (!TextUtils.isEmpty(info.getBusinessLicense())) {
                zizhit_list.add(ApiHttpClient.IMG_URL + info.getBusinessLicense());
            }
            if (!TextUtils.isEmpty(info.getCredentials())) {
                zizhit_list.add(ApiHttpClient.IMG_URL + info.getCredentials());
            }
            mLyAiZhiview.removeAllViews();
            if (zizhit_list != null && zizhit_list.size() > 0) {
                mLyYingye.setVisibility(View.VISIBLE);
                for (int i = 0; i < zizhit_list.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams PhotosLp = new LinearLayout.LayoutParams(
                            DeviceUtils.dip2px(mContext, 50), DeviceUtils.dip2px(mContext, 50));
                    PhotosLp.setMargins(0, 0, 15, 0);
                    imageView.setLayoutParams(PhotosLp);
                    Glide.with(this).load(zizhit_list.get(i)).centerCrop().into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                            intent.putExtra("img_list", zizhit_list);
                            intent.putExtra("isShowDelete", false);
                            startActivity(intent);
                        }
                    });
                    mLyAiZhiview.addView(imageView);
                }
            } else {
                mLyYingye.setVisibility(View.GONE);
            }
        } else {
            mTvZxType.setText("自装");
            mLyGsInfo.setVisibility(View.GONE);
            mLyYingye.setVisibility(View.GONE);
        }
        mTvStartTime.setText(StringUtils.getDateToString(info.getFitStartTime(), "2"));
        mTvEndTime.setText(StringUtils.getDateToString(info.getFitEndTime(), "2"));

        mLyImgview.removeAllViews();
        // Local, but each listener keeps a reference to it. The loop adds every URL before any tap
        // can happen, so a click always sees the full list.
        ArrayList<String> imgs = new ArrayList<>();
        if (info.getImg_arr() != null && info.getImg_arr().size() > 0) {
            for (int i = 0; i < info.getImg_arr().size(); i++) {
                ImageView imageView = new ImageView(mContext);
                // The general image row uses smaller 45dp thumbnails with a 5px gap, and has no
                // hide branch when the list is empty.
                LinearLayout.LayoutParams PhotosLp = new LinearLayout.LayoutParams(
                        DeviceUtils.dip2px(mContext, 45), DeviceUtils.dip2px(mContext, 45));
                PhotosLp.setMargins(0, 0, 5, 0);
                imageView.setLayoutParams(PhotosLp);
                Glide.with(this).load(ApiHttpClient.IMG_URL + info.getImg_arr().get(i).getImg_url()).centerCrop().into(imageView);
                imgs.add(ApiHttpClient.IMG_URL + info.getImg_arr().get(i).getImg_url());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                        intent.putExtra("img_list", imgs);
                        intent.putExtra("isShowDelete", false);
                        startActivity(intent);
                    }
                });
                mLyImgview.addView(imageView);
            }
        }
        // The content section appears only when there is text, so an empty value shows no blank
        // label.
        if (!TextUtils.isEmpty(info.getRenoContent())) {
            mLyContent.setVisibility(View.VISIBLE);
            mTvZxContent.setText(info.getRenoContent());
        } else {
            mLyContent.setVisibility(View.GONE);
        }
        // The refusal reason section follows the same rule: it is hidden when the reason is empty.
        if (!TextUtils.isEmpty(info.getRefuseInfo())) {
            mLyRefuse.setVisibility(View.VISIBLE);
            mTvRefuseContent.setText(info.getRefuseInfo());
        } else {
            mLyRefuse.setVisibility(View.GONE);
        }
        // Only "1" wires up the buttons and keeps the review bar. For "2" and "3" the bar is
        // hidden. Any other value keeps the bar visible, as requestData left it, with no icon set
        // and no listeners.
        if ("1".equals(info.getStatus())) {
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_dys);
            mLyShenhe.setVisibility(View.VISIBLE);
            // NoDoubleClickListener filters rapid repeat taps, so only one RefuseActivity is
            // opened.
            mTvRefuse.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent = new Intent(mContext, RefuseActivity.class);
                    intent.putExtra("model", info);
                    startActivity(intent);
                }
            });

            mTvAgree.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Agreeing needs a second confirmation. When confirm is false, this callback
                    // does nothing.
                    new CommomDialog(mContext, R.style.dialog, "确定要同意申请吗？",
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        applyStatus();
                                        dialog.dismiss();
                                    }
                                }
                            }).show();
                }
            });
        } else if ("2".equals(info.getStatus())) {
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_ytg);
            mLyShenhe.setVisibility(View.GONE);
        } else if ("3".equals(info.getStatus())) {
            mIvStatus.setBackgroundResource(R.mipmap.ic_reno_yjj);
            mLyShenhe.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the agree decision for mModel's id with status "2", the same value setData treats as
     * hiding the review bar.
     */
    private void applyStatus() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mModel.getId());
        map.put("status", "2");
        MyOkHttp.get().get(ApiHttpClient.GET_APPLY_STATUS, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The parsed payload supplies the room, community and fit ids that are
                    // forwarded for the push notification.
                    Infos infos = (Infos) JsonUtil.getInstance().parseJsonFromResponse(response, Infos.class);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("room_id", infos.room_id);
                    map.put("community_id", infos.community_id);
                    map.put("fit_id", infos.fit_id);
                    JpushRenoPresenter jpushRenoPresenter = new JpushRenoPresenter();
                    jpushRenoPresenter.jpushAgree(map);
                    // The screen finishes before the events are posted. The ModelZxDetail event
                    // also reaches onEvent here and in any other registered instance.
                    finish();
                    EventBus.getDefault().post(new ModelZxDetail());
                    EventBus.getDefault().post(new ModelRenNum());
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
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

    /**
     * Fields named as the keys read from the status response.
     */
    class Infos {
        String room_id;
        String company_id;
        String community_id;
        String fit_id;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy. EventBus accepts the register
        // call because onEvent is annotated with @Subscribe.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for any ModelZxDetail post, whatever its contents, and closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelZxDetail model) {
        finish();
    }

    @Override
    protected void initFragment() {

    }

    /**
     * Returns 0 because this screen hosts no fragments.
     */
    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }
}
