/*
 * Records a new meter reading for one meter. It loads the meter's previous reading and photos from
 * the server and shows this period's usage as the reading is typed. It lets the user attach up to
 * six local photos, then submits the reading with compressed copies of them. The intent extras set
 * id, name and initial before initView and requestData use them, and requestData fills last_index,
 * which both afterTextChanged and AddData compare against. On submit, AddData validates the
 * reading, then either compresses photos through zipPhoto, which calls commitIndeed once every
 * file is compressed, or calls commitIndeed directly with no files.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNenghao;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.ui.adapter.AdapterImglist;
import com.telrelix.huiproperty.ui.adapter.SelectImgBiaoAdapter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.utils.ucrop.ImgCropUtil;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class NenghaoCommitActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_left;
    private TextView tv_yibiao_name, tv_chaobiao_time, tv_benqi_usage, tv_commit;
    private EditText edit_num;
    /**
     * Meter id from the intent, sent as m_id in both the detail request and the record upload.
     */
    private String id = "";
    private String name = "";
    /**
     * Previous reading from the server; stays empty until requestData gets an entity, and while
     * empty the usage baseline falls back to initial.
     */
    private String last_index = "";
    /**
     * Current reading as trimmed text, refreshed on every edit; AddData reads this field rather
     * than the EditText.
     */
    private String benci_index = "";
    /**
     * Starting value of the meter from the intent; it is the usage baseline when no previous
     * reading is known, and a lower bound checked in AddData.
     */
    private String initial = "";

    private LinearLayout ly_last_view;
    private TextView tv_last_name, tv_last_time, tv_last_num, tv_last_yongliang;
    private GridViewNoScroll gridview_imgs, gridview_get_imgs;
    SelectImgBiaoAdapter gridviewImgsAdapter;
    AdapterImglist gridviewGetImgsAdapter;
    /**
     * Request code that onActivityResult matches to recognise the image selector's result.
     */
    public static final int ACT_SELECT_PHOTO = 111;
    /**
     * Photos picked in this session, each holding a local path; it backs the add-photo grid and is
     * replaced as a whole on each selector result.
     */
    protected ArrayList<ModelPhoto> photoList = new ArrayList<>();
    /**
     * Photos of the previous reading as returned by the server; their paths are joined with
     * ApiHttpClient.IMG_URL before viewing.
     */
    protected ArrayList<ModelNenghao> photoLast = new ArrayList<>();
    /**
     * Compressed files keyed "img0", "img1" and so on; zipPhoto clears it first and compares its
     * size with photoList to know when compression is finished.
     */
    private Map<String, File> images_submit = new HashMap<String, File>();
    private LinearLayout ly_last_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nenghao_commit;
    }

    @Override
    protected void initIntentData() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        initial = getIntent().getStringExtra("initial");
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        // No fragment container is used, matching the empty initFragment.
        return 0;
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("抄表");
        lin_left = findViewById(R.id.lin_left);
        tv_yibiao_name = findViewById(R.id.tv_yibiao_name);
        tv_chaobiao_time = findViewById(R.id.tv_chaobiao_time);
        edit_num = findViewById(R.id.edit_num);
        tv_benqi_usage = findViewById(R.id.tv_benqi_usage);
        tv_commit = findViewById(R.id.tv_commit);

        ly_last_view = findViewById(R.id.ly_last_view);
        tv_last_name = findViewById(R.id.tv_last_name);
        tv_last_time = findViewById(R.id.tv_last_time);
        tv_last_num = findViewById(R.id.tv_last_num);
        tv_last_yongliang = findViewById(R.id.tv_last_yongliang);
        gridview_imgs = findViewById(R.id.gridview_imgs);
        gridview_get_imgs = findViewById(R.id.gridview_get_imgs);
        ly_last_img = findViewById(R.id.ly_last_img);

        // Shows the name from the intent at once; requestData sets it again after the server
        // replies.
        tv_yibiao_name.setText(name);
        //添加图片
        gridviewImgsAdapter = new SelectImgBiaoAdapter(this, photoList);
        gridview_imgs.setAdapter(gridviewImgsAdapter);
        //获取的图片
        gridviewGetImgsAdapter = new AdapterImglist(this, R.layout.layout_grid_img_add1, photoLast);
        gridview_get_imgs.setAdapter(gridviewGetImgsAdapter);
        ToolUtils.filterDecimal(edit_num);
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: last_index "120.5" and typed "130.25" give 9.75, shown as "9.750"; with
                // no last_index, initial "100" and typed "100.1" give a float just under 0.1,
                // which the three-decimal format shows as "0.100".
                benci_index = edit_num.getText().toString().trim();
                if (!NullUtil.isStringEmpty(benci_index)) {
                    if (!NullUtil.isStringEmpty(last_index)) {
                        // The previous server reading is preferred as the baseline; initial is
                        // used only when that reading is empty.
                        float usage = Float.valueOf(benci_index) - Float.valueOf(last_index);
                        //保留三位小数
                        tv_benqi_usage.setText(new DecimalFormat("0.000").format(usage));
                    } else {
                        float usage = Float.valueOf(benci_index) - Float.valueOf(initial);
                        //保留三位小数
                        tv_benqi_usage.setText(new DecimalFormat("0.000").format(usage));
                    }
                } else {
                    // An empty entry clears the usage, and AddData rejects an empty reading before
                    // "used" is ever read.
                    tv_benqi_usage.setText("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    protected void initListener() {
        lin_left.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        gridviewImgsAdapter.setListener(new SelectImgBiaoAdapter.OnClickItemIconListener() {
            @Override
            public void onClickImage(int i) {
                // Collects the local paths of the picked photos, skipping any empty ones, and
                // opens the viewer at the tapped position.
                ArrayList<String> list = new ArrayList<>();
                for (int y = 0; y < photoList.size(); y++) {
                    if (!NullUtil.isStringEmpty(photoList.get(y).getLocal_path())) {
                        list.add(photoList.get(y).getLocal_path());
                    }
                }
                Intent intent = new Intent(NenghaoCommitActivity.this, PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", list);
                intent.putExtra("position", i);
                // Local picks open with isShowDelete true, while the history grid below passes
                // false for server photos.
                intent.putExtra("isShowDelete", true);
                startActivity(intent);
            }

            @Override
            public void onClickDelete(int i) {
                // Removing a photo here means it is neither shown nor compressed or uploaded on
                // the next submit.
                photoList.remove(i);
                gridviewImgsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickAdd(int i) {
                // The add slot first asks for storage and camera permissions and opens the
                // selector only if they are granted.
                setPerssion();
            }
        });

        gridview_get_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps while no history photos are loaded.
                if (null != photoLast && photoLast.size() > 0) {

                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < photoLast.size(); i++) {
                        list.add(ApiHttpClient.IMG_URL + photoLast.get(i).getImgPath());
                    }

                    Intent intent = new Intent(NenghaoCommitActivity.this, PhotoViewPagerAcitivity.class);
                    intent.putExtra("img_list", list);
                    intent.putExtra("position", position);
                    intent.putExtra("isShowDelete", false);
                    startActivity(intent);
                }
            }
        });
    }

    private void setPerssion() {
        // PermissionX shows the explanation dialog before asking; the selector opens only when all
        // three permissions are granted, and any denial shows a toast instead.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限,用于能耗图片上传",
                            "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        jumpToImageSelector();
                    } else {
                        ToastUtils.showShort(mContext, "权限已拒绝");
                    }
                });
    }

    /**
     * 跳转到图片选择器
     */
    private void jumpToImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        //是否显示相机
        intent.putExtra("show_camera", true);
        //选择模式
        intent.putExtra("select_count_mode", 1);
        //默认选择图片,回显
        ArrayList<String> list = new ArrayList<>();
        // Current picks are passed as default_list so the selector shows them preselected; its
        // result then replaces photoList as a whole.
        for (int j = 0; j < photoList.size(); j++) {
            if (!NullUtil.isStringEmpty(photoList.get(j).getLocal_path())) {
                list.add(photoList.get(j).getLocal_path());
            }
        }
        //最大可选数
        int maxNum = 6;
        // At most six photos can be selected.
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("default_list", list);
        startActivityForResult(intent, ACT_SELECT_PHOTO);
    }

    private void requestData() {
        // The loading dialog is hidden in both the success and the failure callback.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("m_id", id);
        MyOkHttp.get().post(ApiHttpClient.GET_METER_DETAIL, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelNenghao entity = JsonUtil.getInstance().parseJsonFromResponse(response, ModelNenghao.class);
                    if (entity != null) {
                        ly_last_view.setVisibility(View.VISIBLE);

                        tv_last_name.setText(entity.getM_name());
                        tv_last_time.setText(entity.getAddtime());
                        tv_last_num.setText(entity.getIndex());
                        tv_last_yongliang.setText(entity.getUsed());
                        // From here on, edits measure usage against this value instead of initial;
                        // text typed before the reply is not recomputed until it is edited again.
                        last_index = entity.getIndex();

                        tv_yibiao_name.setText(name + "");

                        //抄表历史记录图片
                        if (null != entity.getImg() && entity.getImg().size() > 0) {
                            ly_last_img.setVisibility(View.VISIBLE);
                            // Clearing before addAll keeps repeated loads from duplicating the
                            // history photos.
                            photoLast.clear();
                            photoLast.addAll(entity.getImg());
                            gridviewGetImgsAdapter.notifyDataSetChanged();
                        } else {
                            ly_last_img.setVisibility(View.GONE);
                        }
                    } else {
                        // A successful reply with no parsable entity hides the whole
                        // previous-reading section.
                        ly_last_view.setVisibility(View.GONE);
                        tv_yibiao_name.setText(name + "");
                    }
                } else {
                    try {
                        // Shows the server's msg; if that key is missing the JSONException is
                        // caught and no toast appears.
                        ToastUtils.showShort(mContext, response.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    private void AddData() {
        // Checks run in order: empty reading, below the previous reading, below initial. Example:
        // with previous reading 120 and initial 100, a typed 110 fails the second check.
        if (NullUtil.isStringEmpty(benci_index)) {
            ToastUtils.showShort(mContext, "请输入本次抄表读数");
            return;
        }
        if (!NullUtil.isStringEmpty(last_index)) {
            if (Float.valueOf(benci_index) < Float.valueOf(last_index)) {
                ToastUtils.showShort(mContext, "本次读数不能小于上次读数,请重新输入");
                return;
            }
        }
        if (!NullUtil.isStringEmpty(initial)) {
            if (Float.valueOf(benci_index) < Float.valueOf(initial)) {
                ToastUtils.showShort(mContext, "本次读数不能小于初始值,请重新输入");
                return;
            }
        }
        showDialog(smallDialog);

        HashMap<String, String> params = new HashMap<>();
        params.put("m_id", id);
        params.put("index", benci_index + "");
        // The usage sent is the displayed text, already rounded to three decimals.
        params.put("used", tv_benqi_usage.getText().toString().trim());
        // When photos are attached they are compressed first, and the upload waits for compression
        // to finish.
        if (photoList.size() > 0) {//需要上传图片
            showDialog(smallDialog);
            smallDialog.setTipTextView("压缩中...");
            zipPhoto(params);
        } else {
            showDialog(smallDialog);
            smallDialog.setTipTextView("提交中...");
            //没有需要上传的图片,直接上传数据
            commitIndeed(params, null);
        }
    }

    /*用鲁班框架压缩图片*/
    private void zipPhoto(HashMap<String, String> params) {

        // Clearing drops files from an earlier attempt so they cannot count toward the completion
        // check below.
        images_submit.clear();
        ArrayList<File> list = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            list.add(new File(photoList.get(i).getLocal_path()));
        }

        // Luban skips compressing files under 100 KB, writes its output to the image cache
        // directory, and excludes empty paths and GIFs from compression through the filter.
        Luban.with(this)
                .load(list)
                .ignoreBy(100)
                .setTargetDir(ImgCropUtil.getCacheDir(mContext))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    // Per-listener counter that builds the map keys; it only advances while more
                    // files are expected.
                    int i = 0;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Example: with three photos the keys are img0, img1 and img2; the third
                        // put brings the map size to 3, equal to photoList, and triggers the
                        // upload.
                        images_submit.put("img" + i, file);

                        if (images_submit.size() == photoList.size()) {
                            // Updates the dialog and starts the upload on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    smallDialog.setTipTextView("提交中...");
                                    //压缩完成后
                                    commitIndeed(params, images_submit);//压缩成功后调用接口
                                }
                            });
                        } else {
                            i++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any compression error hides the dialog and stops the submit; nothing is
                        // uploaded.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(mContext, "图片压缩失败");
                                hideDialog(smallDialog);
                            }
                        });
                    }
                }).launch();
    }

    private void commitIndeed(HashMap<String, String> params, Map<String, File> files) {
        if (null != files && files.size() > 0) {
            // img_num is sent only when files are present, so a photo-less submit carries just
            // m_id, index and used.
            params.put("img_num", files.size() + "");
        }
        // Sends the form params together with the files map to the record endpoint.
        MyOkHttp.get().upload(ApiHttpClient.SET_RECORD, params, files, new GsonCallback<BaseResp>() {
            @Override
            public void onSuccess(BaseResp baseResp) {
                hideDialog(smallDialog);
                if (baseResp.isSuccess()) {
                    ToastUtils.showShort(mContext, baseResp.getMsg());
                    // After a successful save the screen closes and the cache directory holding
                    // the compressed copies is emptied.
                    finish();
                    ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));
                } else {
                    // On a rejected save the server message is shown and the screen stays open, so
                    // the user can retry.
                    ToastUtils.showShort(mContext, baseResp.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                // Hides the soft keyboard tied to the reading field before leaving.
                new ToolUtils(mContext, edit_num).closeInputMethod();
                finish();
                break;
            case R.id.tv_commit:
                AddData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理图片选择结果
        if (resultCode == RESULT_OK && requestCode == ACT_SELECT_PHOTO && data != null) {
            ArrayList<String> bigImages = data.getStringArrayListExtra("select_result");
            // The list is replaced rather than appended to, because the selector received the
            // current picks as default_list and returns the full selection.
            photoList.clear();
            for (int i = 0; i < bigImages.size(); i++) {
                String path = bigImages.get(i);
                ModelPhoto photoTem = new ModelPhoto();
                photoTem.setLocal_path(path);
                photoList.add(photoTem);
            }
            // Refreshes the grid so the new selection and add slot are shown.
            if (gridviewImgsAdapter != null) {
                gridviewImgsAdapter.notifyDataSetChanged();
            }
        }
    }

}
