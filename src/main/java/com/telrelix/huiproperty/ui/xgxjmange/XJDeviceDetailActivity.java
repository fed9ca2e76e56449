/*
 * Shows one device's inspection record as read-only. The ids, finish time and a flag arrive as
 * intent extras. initView fills in the title, the time and the flag text. initData then fetches
 * the form items with id and task_info, and inflateContent adds one row per item to ll_container:
 * a radio list, a checkbox list, a disabled text field or an image grid. Image taps open a pager
 * with full URLs, and a camera capture path appends a temp file to photoList.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.ui.adapter.SelectXjImgAdapter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.telrelix.huiproperty.widget.MyListView;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.utils.FileUtils;

import org.json.JSONObject;

/**
 * 巡检详情
 */
public class XJDeviceDetailActivity extends BaseActivity {

    /**
     * Request code constant; camera results are matched against REQUEST_CAMERA instead.
     */
    public static final int ACT_SELECT_PHOTO = 111;

    private LinearLayout ll_container;
    /**
     * Form items from the latest successful response, in server order. onSuccess replaces the
     * contents, and inflateContent and checkInspectStatus both read this list.
     */
    private List<ModelInspectInformation> mDatas = new ArrayList<>();
    private List<EditText> mDatas_edittext = new ArrayList<>();
    private String id = "";
    private String task_info_id = "";
    private String equipment_id = "";
    private TextView tvYc;
    private String time;
    private String yc;
    private TextView tvFinishTime;

    @Override
    protected void initIntentData() {
        // getStringExtra returns null when the extra is absent, so the "" defaults hold only until
        // this runs.
        id = getIntent().getStringExtra("id");
        task_info_id = getIntent().getStringExtra("task_info_id");
        time = getIntent().getStringExtra("time");
        // yc is mapped to display text in initView: "0", "1", or anything else.
        yc = getIntent().getStringExtra("yc");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_information;
    }

    @Override
    protected void initFragment() {

    }

    /**
     * Reassigned by inflateContent to each image item's own list; onActivityResult appends to
     * whatever list it holds at that moment.
     */
    protected ArrayList<ModelPhoto> photoList = new ArrayList<>();

    private Map<String, File> images_submit = new HashMap<>();
    protected ArrayList<File> waterMarkList = new ArrayList<>();

    private TextView tv_right;
    private TextView tv_commit;

    private RxPermissions rxPermission;
    /**
     * jumpToCamera launches the capture with this code, and onActivityResult accepts only this
     * code.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Set by jumpToCamera and read after the camera returns, so it must keep pointing at the
     * capture target between those two calls.
     */
    private File mTmpFile;

    @Override
    protected int getFragmentCotainerId() {
        // Returns 0 because this screen hosts no fragment container.
        return 0;
    }

    @Override
    protected void initView() {
        rxPermission = new RxPermissions(this);
        findTitleViews();
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.GONE);
        titleName.setText("巡检详情");

        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        tvFinishTime = (TextView) findViewById(R.id.tv_finish_time);
        tvYc = (TextView) findViewById(R.id.tv_yc);

        tvFinishTime.setText(time);
        // Requires the yc extra to be present, since equals is called on it. Mapping: "0" shows 无,
        // "1" shows 否, any other value such as "2" shows 是.
        if (yc.equals("0")) {
            tvYc.setText("无");
        } else {
            tvYc.setText(yc.equals("1") ? "否" : "是");
        }
    }

    @Override
    protected void initData() {
        // Shown before the request and hidden in both callbacks, so the dialog closes whether the
        // request succeeds or fails.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        // The server expects the task id under the key "task_info", not under the field's name.
        params.put("id", id);
        params.put("task_info", task_info_id);
        MyOkHttp.get().get(ApiHttpClient.XUNJIAN_DEVICE_DETAIL, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // When the body reports failure, the dialog is still hidden but no rows and no
                // toast are shown.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<ModelInspectInformation> infosTime = JsonUtil.getInstance().getDataArrayByName(response, "data", ModelInspectInformation.class);
                    // clear followed by addAll replaces the old items rather than merging with
                    // them.
                    mDatas.clear();
                    mDatas.addAll(infosTime);
                    // inflateContent only adds views to ll_container, so each successful response
                    // appends another set of rows after any existing ones.
                    inflateContent();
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
     * Walks mDatas in order and builds one row per item from its form_type: "1" radio, "2"
     * checkbox, "3" text and "4" images. Any other type adds nothing. No option or image row gets
     * an edit handler, so the form is display-only.
     */
    private void inflateContent() {
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                ModelInspectInformation c = mDatas.get(i);

                if ("1".equals(c.getForm_type())) {
                    //单选
                    View view = LayoutInflater.from(this).inflate(R.layout.item_inspect_1, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_radio_title);
                    MyListView mListView = (MyListView) view.findViewById(R.id.mListView);
                    tvTitle.setText(c.getForm_title() + "");
                    // Local copy of the options; inside this branch it shadows the photoList
                    // field.
                    List<ModelInspectInformation.CheckBean> photoList = new ArrayList<>();
                    photoList.addAll(c.getForm_val());
                    mListView.setAdapter(new CommonAdapter<ModelInspectInformation.CheckBean>(this, R.layout.item_item_inspect1, photoList) {
                        @Override
                        protected void convert(ViewHolder holder, ModelInspectInformation.CheckBean item, final int position) {
                            ((ImageView) holder.getView(R.id.iv_select)).setBackgroundResource(R.drawable.selector_radio);
                            // setSelected switches the state of the selector_radio drawable, so
                            // the selected flag from the server decides which icon is drawn.
                            if (item.isSelected()) {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(false);
                            }
                            ((TextView) holder.getView(R.id.tv_name)).setText(item.getVal() + "");
                        }
                    });
                    LinearLayout.LayoutParams paramsSecond = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(view, paramsSecond);
                } else if ("2".equals(c.getForm_type())) {
                    //多选
                    View view = LayoutInflater.from(this).inflate(R.layout.item_inspect_2, null);
                    // Same item layout as the radio branch; only the selector_check drawable
                    // differs.
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_checkbox_title);
                    MyListView mListView = (MyListView) view.findViewById(R.id.mListView);
                    tvTitle.setText(c.getForm_title() + "");
                    List<ModelInspectInformation.CheckBean> photoList = new ArrayList<>();
                    photoList.addAll(c.getForm_val());
                    mListView.setAdapter(new CommonAdapter<ModelInspectInformation.CheckBean>(this, R.layout.item_item_inspect1, photoList) {
                        @Override
                        protected void convert(ViewHolder holder, ModelInspectInformation.CheckBean item, final int position) {
                            ((ImageView) holder.getView(R.id.iv_select)).setBackgroundResource(R.drawable.selector_check);
                            if (item.isSelected()) {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(true);
                            } else {
                                ((ImageView) holder.getView(R.id.iv_select)).setSelected(false);
                            }
                            ((TextView) holder.getView(R.id.tv_name)).setText(item.getVal() + "");
                        }
                    });
                    LinearLayout.LayoutParams paramsSecond = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(view, paramsSecond);
                } else if ("3".equals(c.getForm_type())) {
                    //输入框
                    View view = LayoutInflater.from(this).inflate(R.layout.item_inspect_3, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    EditText etContent = (EditText) view.findViewById(R.id.et_content);
                    tvTitle.setText(c.getForm_title() + "");
                    // Shows only the first value, so form_val must hold at least one entry; get(0)
                    // on an empty list throws IndexOutOfBoundsException.
                    etContent.setText(c.getForm_val().get(0).getVal());
                    // Disabled so the recorded text cannot be edited on this screen.
                    etContent.setEnabled(false);
                    LinearLayout.LayoutParams paramsSecond = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(view, paramsSecond);
                } else if ("4".equals(c.getForm_type())) {
                    //图片
                    View view = LayoutInflater.from(this).inflate(R.layout.item_inspect_4, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    // Reassigned on each image item, so after the loop it refers to the grid of
                    // the last image item.
                    gridview_imgs = (GridViewNoScroll) view.findViewById(R.id.gridview_imgs);
                    tvTitle.setText(c.getForm_title() + "");
                    // Each type "4" item gets its own ModelPhoto list. The photoList field is
                    // pointed at it so that onActivityResult appends to the same list. The
                    // field, gridview_imgs and gridviewImgsAdapter end up pointing at the last
                    // one inflated.
                    final ArrayList<ModelPhoto> itemPhotoList = new ArrayList<>();
                    photoList = itemPhotoList;
                    gridviewImgsAdapter = new SelectXjImgAdapter(this, itemPhotoList);
                    gridview_imgs.setAdapter(gridviewImgsAdapter);
                    // The add and delete callbacks do nothing; only an image tap opens the viewer.
                    gridviewImgsAdapter.setListener(new SelectXjImgAdapter.OnClickItemIconListener() {
                        @Override
                        public void onClickAdd(int position) {

                        }

                        @Override
                        public void onClickDelete(int position) {

                        }

                        @Override
                        public void onClickImage(int position) {
                            // Only server paths are collected; entries with an empty path are
                            // skipped. Each entry is IMG_URL plus its path, e.g. path "a.jpg"
                            // becomes IMG_URL + "a.jpg".
                            ArrayList<String> img_list = new ArrayList<String>();
                            for (int i = 0; i < itemPhotoList.size(); i++) {
                                if (!NullUtil.isStringEmpty(itemPhotoList.get(i).getPath())) {
                                    img_list.add(ApiHttpClient.IMG_URL + itemPhotoList.get(i).getPath());
                                }
                            }
                            Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                            intent.putExtra("img_list", img_list);
                            intent.putExtra("position", position);
                            intent.putExtra("isShowDelete", true);
                            startActivity(intent);
                        }
                    });
                    // With add and delete hidden, the grid shows only the stored images.
                    gridviewImgsAdapter.setShowAdd(false);
                    gridviewImgsAdapter.setShowDelete(false);

                    // Each form value becomes one ModelPhoto path. The + "" turns a null value
                    // into the string "null", which counts as non-empty when the image URLs are
                    // built.
                    for (int j = 0 ; j < c.getForm_val().size(); j ++) {
                        ModelPhoto photo = new ModelPhoto();
                        photo.setPath(c.getForm_val().get(j).getVal() + "");
                        itemPhotoList.add(photo);
                    }

                    // The adapter was attached before the list was filled, so it must be told that
                    // the data has changed.
                    gridviewImgsAdapter.notifyDataSetChanged();

                    LinearLayout.LayoutParams paramsSecond = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    ll_container.addView(view, paramsSecond);
                }
            }
        }
    }

    private void jumpToCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            try {
                // If creation throws, only the stack trace is printed and mTmpFile keeps its
                // previous value, which the existence check below then tests.
                mTmpFile = FileUtils.createTmpFile(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mTmpFile != null && mTmpFile.exists()) {
                Uri fileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(mContext, this.getPackageName() + ".fileprovider", mTmpFile);
                } else {
                    fileUri = Uri.fromFile(mTmpFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Lets the camera app write to the content URI. setFlags replaces any flags the
                // intent already had.
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                ToastUtils.showShort(mContext, "图片错误");
            }
        } else {
            ToastUtils.showShort(mContext, "没有系统相机");
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and any other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            // The image data is read from mTmpFile rather than from the returned intent, because
            // EXTRA_OUTPUT told the camera to write to that file.
            String file = mTmpFile.getAbsolutePath();
            ModelPhoto photo = new ModelPhoto();
            // Stored as local_path, not path, so onClickImage's URL list does not include captured
            // images.
            photo.setLocal_path(file);
            photoList.add(photo);
            // The adapter exists only after an image item has been inflated. Before that, the
            // photo is added to the initial field list, which no grid shows.
            if (gridviewImgsAdapter != null) {
                gridviewImgsAdapter.notifyDataSetChanged();
            }
        }
    }

    SelectXjImgAdapter gridviewImgsAdapter;
    private GridViewNoScroll gridview_imgs;
    private String name = "";
    private int is_abnormal = 1;
    private int is_work = 0;
    /**
     * Holds 1 or 2 and is written by checkInspectStatus.
     */
    private int inspect_status = 1;

    /**
     * 检查所有巡检内容的 status
     */

    private void checkInspectStatus() {
        // Returns as soon as any selected radio or checkbox option has status 2. Example: if a
        // checkbox item's second option has status 2 and is selected, inspect_status becomes 2 and
        // the remaining items are not scanned. Text and image items are never checked.
        for (int i = 0; i < mDatas.size(); i++) {
            ModelInspectInformation c = mDatas.get(i);
            if ("1".equals(c.getForm_type())) {
                List<ModelInspectInformation.CheckBean> radio = c.getForm_val();
                for (int j = 0; j < radio.size(); j++) {
                    if (radio.get(j).getStatus() == 2 && radio.get(j).isSelected()) {
                        inspect_status = 2;
                        return;
                    }
                }
            } else if ("2".equals(c.getForm_type())) {
                List<ModelInspectInformation.CheckBean> checkbox = c.getForm_val();
                for (int k = 0; k < checkbox.size(); k++) {
                    if (checkbox.get(k).getStatus() == 2 && checkbox.get(k).isSelected()) {
                        inspect_status = 2;
                        return;
                    }
                }
            }
        }
        // Reached only when no selected option has status 2, so it resets any 2 left from an
        // earlier call.
        inspect_status = 1;
    }

}
