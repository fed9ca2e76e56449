/*
 * Shows the rectification items of one record and lets the user attach one photo and one note to
 * each image slot that has none yet, then submits them. initData calls getData, whose result
 * flatData turns into one view per problem and one row per image. Each empty rectification image
 * view is tagged with its problem and image indexes, and each empty note view is remembered under
 * the key "i_j". Tapping a tagged image asks for permissions and opens a single-image picker.
 * onActivityResult uploads the photo to OSS and writes the URL into the matching ImgInfo, and
 * prepareData later validates those values, fills three maps and hands them to commitData.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.GsonUtil;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.OssCallback;
import com.telrelix.huiproperty.http.response.GsonResponseHandler;
import com.telrelix.huiproperty.ui.housedelivery.zhuangxiu.JpushRenoPresenter;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.BaseResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ZhenggaiCommitActivity extends BaseActivity implements View.OnClickListener {


    /**
     * OSS folder passed to ossUpload for every rectification photo.
     */
    String dir = "telrelix_property/deliverHouseAnswer/";
    /**
     * Stays null until getData succeeds, and prepareData does nothing while it is null.
     */
    List<Prob> probList;
    private String category_id;
    private String recordId;
    private String cateName;
    private String room_id;
    private String community_id;
    LinearLayout groupV;
    RxPermissions permissions;
    ImageView clickImg;
    /**
     * Indexes of the tapped image slot, read from its view tags. The upload callback uses them to
     * find the ImgInfo to update, and clickImg receives the local preview.
     */
    int probPosition;
    int imgPosition;
    int REQUEST_CODE_PICK_IMG = 20;


    // 备注编辑 map
    Map<String, TextView> descrTxMap = new HashMap<>();
    /**
     * Filled by prepareData and keyed by ImgInfo id (with "-img-0" or "-note-0" added for images
     * and notes), then serialized to JSON by commitData.
     */
    Map<String, Integer> imgNumMap = new HashMap<>();
    Map<String, String> imgMap = new HashMap<>();
    Map<String, String> noteMap = new HashMap<>();

    @Override
    protected void initIntentData() {
        category_id = getIntent().getStringExtra("category_id");
        recordId = getIntent().getStringExtra("recordId");
        cateName = getIntent().getStringExtra("cateName");
        room_id = getIntent().getStringExtra("room_id");
        community_id = getIntent().getStringExtra("community_id");
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhenggai_commit;
    }

    @Override
    protected void initView() {
        findTitleViews();
        // The title is the category name passed in the intent.
        titleName.setText(cateName);
        groupV = (LinearLayout) findViewById(R.id.group);

        permissions = new RxPermissions(this);

        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    public void onClick(View v) {
        // Only slots without an existing rectification image received tags and this listener in
        // flatData, so both tag casts read ints stored there.
        if (v.getId() == R.id.re_img) {
            probPosition = (int) v.getTag(R.id.key1);
            imgPosition = (int) v.getTag(R.id.key2);

            clickImg = (ImageView) v;
            // RxPermissions emits a single true only when all three permissions are granted;
            // otherwise nothing happens.
            permissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA")
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isGranted) throws Exception {
                            if (isGranted) {
                                pickImage(REQUEST_CODE_PICK_IMG);
                            }
                        }

                    });
        }
        // prepareData declares IOException, which is only printed here.
        if (v.getId() == R.id.tv_commit) {
            try {
                prepareData();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        getData();
    }


    private void getData() {
        // Loads the problems for this category and record with a GET request.
        String url = ApiHttpClient.API_URL + "/Manage/DeliverHouse/rectificationInfo";
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("recordId", recordId);

        MyOkHttp.get().get(url, params, new GsonResponseHandler<BaseResponse<List<Prob>>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(int statusCode, BaseResponse<List<Prob>> response) {
                // Only status 1 fills the list; any other status shows nothing and leaves probList
                // null.
                if (response.getStatus() == 1) {
                    probList = response.getData();
                    flatData();
                }
            }
        });
    }


    /**
     * Each row's tags are taken from the child counts before addView, so they equal the list
     * indexes. For example, the third image of the second problem gets key1 1 and key2 2, matching
     * i and j in prepareData.
     */
    private void flatData() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        for (Prob prob : probList) {
            LinearLayout probV = (LinearLayout) inflater.inflate(R.layout.item_zhenggai_commit_prob, groupV, false);
            TextView tx = probV.findViewById(R.id.prob_title);
            tx.setText(prob.getProblem());

            TextView statuTx = probV.findViewById(R.id.statu);
            // answer_status 1 shows "是" and every other value shows "否".
            statuTx.setText(prob.getAnswer_status() == 1 ? "是" : "否");

            //  图片 inflate
            LinearLayout groupP = probV.findViewById(R.id.imgs_group);

            List<Prob.ImgInfo> imgInfoList = prob.getImgInfo();

            for (Prob.ImgInfo info : imgInfoList) {
                View contentItem = inflater.inflate(R.layout.item_zhenggai_commit_img, groupP, false);
                // 核查图片
                ImageView imgV = contentItem.findViewById(R.id.img);
                // The checked photo URL is IMG_URL followed by the image path and the file name.
                Glide.with(mContext)
                        .load(ApiHttpClient.IMG_URL + info.getImg_path() + info.getImg_name())
                        .placeholder(R.color.gray_D2)
                        .into(imgV);
                // 图片描述
                TextView imgDescr = contentItem.findViewById(R.id.note);
                imgDescr.setText(info.getNote());

                // 整改图片
                ImageView reImgV = contentItem.findViewById(R.id.re_img);
                // An existing rectification image is shown read-only, and its presence hides the
                // screen's only submit button.
                if (!TextUtils.isEmpty(info.getRectification_img())) {
                    Glide.with(mContext)
                            .load(ApiHttpClient.IMG_URL + info.getRectification_img())
                            .placeholder(R.color.gray_D2)
                            .into(reImgV);
                    findViewById(R.id.tv_commit).setVisibility(View.GONE);
                } else {
                    // Stores this slot's problem and image indexes for onClick and makes the view
                    // tappable.
                    reImgV.setTag(R.id.key1, groupV.getChildCount());
                    reImgV.setTag(R.id.key2, groupP.getChildCount());
                    reImgV.setOnClickListener(this);
                }

                // 整改文字描述
                TextView reImgDescr = contentItem.findViewById(R.id.re_note);
                // An existing note is displayed, while an empty one keeps its TextView so that
                // prepareData can read what the user types.
                if (!TextUtils.isEmpty(info.getRectification_note())) {
                    reImgDescr.setText(info.getRectification_note());
                } else {
                    descrTxMap.put(groupV.getChildCount() + "_" + groupP.getChildCount(), reImgDescr);
                }

                groupP.addView(contentItem);
            }

            groupV.addView(probV);

        }

    }

    /**
     * Opens the picker in single mode with the camera offered, a count of 1 and an empty
     * preselection.
     */
    private void pickImage(int requestCode) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        //只选择一张图片
        ArrayList<String> e = new ArrayList<>();
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, e);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMG && resultCode == RESULT_OK) {
            ArrayList<String> imgList = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Single mode returns one path, so only the first entry is used.
            final String path = imgList.get(0);

            // The local file is previewed immediately, before the upload finishes.
            Glide.with(mContext)
                    .load(path)
                    .placeholder(R.mipmap.ic_default_rectange)
                    .into(clickImg);

            // 删除OSS上原有的整改图片
            String rectification_img = probList.get(probPosition).getImgInfo().get(imgPosition).getRectification_img();

            if(!TextUtils.isEmpty(rectification_img)){
                MyOkHttp.get().delOssFile(rectification_img);
            }

            // The dialog is dismissed in both callbacks. After a failed upload the slot keeps its
            // old value and is judged by that in prepareData.
            smallDialog.show();

            MyOkHttp.get().ossUpload(mContext, dir, path, new OssCallback() {
                @Override
                public void onSuccess(final String url) {
                    smallDialog.dismiss();
                    // prepareData reads this URL when building imgMap.
                    probList.get(probPosition).getImgInfo().get(imgPosition).setRectification_img(url);
                }

                @Override
                public void onFailure() {
                    smallDialog.dismiss();

                }
            });
        }
    }

    /**
     * Posts the three JSON-encoded maps together with category_id and recordId.
     */
    private void commitData() {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("recordId", recordId);

        params.put("imgNum", GsonUtil.getGson().toJson(imgNumMap));
        params.put("imgInfo", GsonUtil.getGson().toJson(imgMap));
        params.put("note", GsonUtil.getGson().toJson(noteMap));

        String url = ApiHttpClient.API_URL + "/Manage/DeliverHouse/rectificationDo";

        MyOkHttp.get().post(url, params, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                // Hides the dialog that prepareData opened before calling this method.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, response.getMsg());
                // On success, sends a push with the room and community ids and returns RESULT_OK
                // to the caller before closing.
                if (response.isSuccess()) {

                    // 整改提交成功后发送极光推送通知
                    HashMap<String, String> extMap = new HashMap<>();
                    extMap.put("room_id", room_id);
                    extMap.put("community_id", community_id);
                    new JpushRenoPresenter().jpushZhenggai(extMap);

                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Only problems with answer_status 2 are submitted. Each of their images needs an uploaded
     * photo and a non-empty note, and the first gap aborts with a toast and hides the dialog.
     */
    private void prepareData() throws IOException {
        if (probList == null) {
            return;
        }
        showDialog(smallDialog);
        for (int i = 0; i < probList.size(); i++) {
            Prob prob = probList.get(i);

            if (prob.getAnswer_status() == 2) {

                for (int j = 0; j < prob.getImgInfo().size(); j++) {
                    Prob.ImgInfo info = prob.getImgInfo().get(j);

                    // One rectification photo per slot, so the count is always 1.
                    imgNumMap.put(info.getId(), 1);

                    if (TextUtils.isEmpty(info.getRectification_img())) {
                        ToastUtils.showShort(mContext, "有图片未添加");
                        hideDialog(smallDialog);
                        return;
                    }

                    imgMap.put(info.getId() + "-img-0", info.getRectification_img());

                    // The key "i_j" matches the one built in flatData from the same problem and
                    // image indexes.
                    String note = descrTxMap.get(i + "_" + j).getText().toString();

                    if (TextUtils.isEmpty(note)) {
                        ToastUtils.showShort(mContext, "有备注未添加");
                        hideDialog(smallDialog);
                        return;
                    }

                    noteMap.put(info.getId() + "-note-0", note);

                }
            }
        }

        // Reached only after every answer_status 2 image has passed both checks.
        commitData();
    }
}
