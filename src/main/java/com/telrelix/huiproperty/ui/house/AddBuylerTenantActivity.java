/*
 * Collects a buyer's or tenant's name, phone, dates, two ID card photos and up to four contract
 * photos for one house, then compresses and uploads them together. Commit validates the form and
 * builds params, then compressImage runs as a chain: front photo, back photo, then all contract
 * photos. Each step reports through handler, which starts the next step. When the contract files
 * are ready, commitIndeed adds the file counts and sends one multipart upload. On success it
 * clears the compression cache, posts an EventRefreshHouse for the house and closes the screen.
 */
package com.telrelix.huiproperty.ui.house;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.EventRefreshHouse;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.ui.house.adapter.SelectHOuseImgAdapter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.ucrop.ImgCropUtil;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddBuylerTenantActivity extends BaseActivity {
    @BindView(R.id.tv_name_type)
    TextView mTvNameType;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_ruzhu_data)
    EditText mEtRuzhuData;
    @BindView(R.id.et_daoetqi_data)
    EditText mEtDaoetqiData;
    @BindView(R.id.ly_daoqi)
    LinearLayout mLyDaoqi;
    @BindView(R.id.iv_img_zheng)
    ImageView mIvImgZheng;
    @BindView(R.id.iv_img_fan)
    ImageView mIvImgFan;
    @BindView(R.id.gridview_hetong)
    GridViewNoScroll mGridviewHetong;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ScrollView)
    ScrollView mScrollView;
    @BindView(R.id.id_grid_del1)
    ImageView mIdGridDel1;
    @BindView(R.id.tv_zheng)
    TextView mTvZheng;
    @BindView(R.id.id_grid_del2)
    ImageView mIdGridDel2;
    @BindView(R.id.tv_fan)
    TextView mTvFan;
    @BindView(R.id.ly_house_info)
    LinearLayout mLyHouseInfo;
    SelectHOuseImgAdapter hetongimgAdapter;
    /**
     * A value of 1 selects tenant mode, where the expiry date is shown and required and house_type
     * is "1". Any other value, including the default 0, selects buyer mode with house_type "2".
     */
    private int jump_type = 0;
    private ArrayList<ModelPhoto> photoList = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to route each
     * picker's result to the front ID photo, the back ID photo or the contract grid.
     */
    public static final int ACT_SELECT_ZHENG = 0x01;
    public static final int ACT_SELECT_FAN = 0x02;
    public static final int ACT_SELECT_PHOTO_H = 0x115c;
    /**
     * Local paths of the chosen ID photos; an empty string means none is chosen, and Commit stops
     * with a toast in that case.
     */
    private String str_img_zheng = "";
    private String str_img_fan = "";
    /**
     * Compressed copies of the ID photos, set by handler cases 0 and 1 and read by commitIndeed as
     * the card0 and side0 uploads.
     */
    private File file_img_zheng = null;
    private File file_img_fan = null;
    private String house_id = "";
    /**
     * Compressed contract files, gathered one per Luban success callback; Commit clears it before
     * each run so files from an earlier attempt are not counted again.
     */
    private List<File> file_list = new ArrayList<>();
    /**
     * Created on the thread that builds the activity, so each compression result is handled there;
     * what codes 0, 1 and 2 mean front done, back done and all contracts done.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://图片压缩完 正面照
                    file_img_zheng = (File) msg.obj;
                    // A null file ends the chain here: the dialog is hidden and nothing is
                    // uploaded.
                    if (file_img_zheng != null) {
                        compressImage(2);
                    } else {
                        hideDialog(smallDialog);
                        ToastUtils.showShort(mContext, "身份证正压缩失败");
                    }
                    break;

                case 1://图片压缩完 反面照
                    file_img_fan = (File) msg.obj;
                    if (file_img_fan != null) {
                        compressImage(3);
                    } else {
                        hideDialog(smallDialog);
                        ToastUtils.showShort(mContext, "身份证反压缩失败");
                    }
                    break;
                case 2://合同照压缩完

                    // The dialog is hidden, relabelled and shown again so its text changes from
                    // the compressing tip to the uploading tip.
                    hideDialog(smallDialog);
                    smallDialog.setTipTextView("上传中...");
                    ht_imglist.clear();
                    // Keys are numbered by list position, so three files become contract0,
                    // contract1 and contract2.
                    for (int i = 0; i < file_list.size(); i++) {

                        ht_imglist.put("contract" + i, file_list.get(i));
                    }
                    // When no contract file arrived the upload is skipped and the dialog, already
                    // hidden above, stays hidden.
                    if (ht_imglist.size() > 0) {
                        showDialog(smallDialog);
                        commitIndeed();
                    } else {
                        ToastUtils.showShort(mContext, "合同照压缩失败");
                    }
                    break;
            }
        }
    };
    /**
     * Cleared before each fill, so a second commit with fewer photos holds only its own
     * contractN keys.
     */
    private Map<String, File> ht_imglist = new HashMap<>();
    /**
     * Form fields for the upload; Commit sets them before compression starts and commitIndeed
     * extends them, so it needs Commit to have run first.
     */
    HashMap<String, String> params;

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTitleViews();
        // Relies on jump_type having been read by initIntentData already. A value of 1 shows the
        // tenant wording and the expiry row; anything else shows the buyer wording and hides that
        // row.
        if (jump_type == 1) {
            titleName.setText("租户信息");
            mTvNameType.setText("租户名称：");
            mLyDaoqi.setVisibility(View.VISIBLE);
        } else {
            titleName.setText("买主信息");
            mTvNameType.setText("买主名称：");
            mLyDaoqi.setVisibility(View.GONE);
        }
        //合同照
        hetongimgAdapter = new SelectHOuseImgAdapter(AddBuylerTenantActivity.this, photoList, 2);
        mGridviewHetong.setAdapter(hetongimgAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_buyler_tenant_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        jump_type = getIntent().getIntExtra("jump_type", 0);
        // getStringExtra returns null when house_id is absent, replacing the empty default, and
        // that value is what goes out as houses_id.
        house_id = getIntent().getStringExtra("house_id");
    }

    @Override
    protected void initListener() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the scroll area hides the keyboard; returning false lets the
                // ScrollView still handle the touch, so scrolling keeps working.
                ToolUtils toolUtils = new ToolUtils(mContext, mEtName);
                toolUtils.closeInputMethod();
                return false;
            }
        });


        hetongimgAdapter.setListener(new SelectHOuseImgAdapter.OnClickItemIconListener() {
            @Override
            public void onClickAdd(int position) {
                setPerssion();

            }

            @Override
            public void onClickDelete(int position) {
                // Positions at or past the end of photoList are ignored instead of throwing.
                if (position < photoList.size()) {
                    photoList.remove(position);
                    hetongimgAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImage(int position) {
                // Only non-empty local paths are passed to the viewer, which opens at the tapped
                // position with its delete button hidden.
                ArrayList<String> liststr = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                        liststr.add(photoList.get(i).getLocal_path());
                    }
                }
                Intent intent = new Intent(AddBuylerTenantActivity.this, PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", liststr);
                intent.putExtra("position", position);
                intent.putExtra("isShowDelete", false);
                startActivity(intent);
            }
        });
    }

    private void setPerssion() {
        // Asks for storage and camera permissions, first showing a dialog that explains why. The
        // picker opens only when every permission is granted; any denial shows a toast instead.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限，用于合同图片上传", "确定", "取消");

                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        jumpToImageSelector();
                    } else {
                        ToastUtils.showShort(mContext, "权限已拒绝");

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    private void Commit() {
        // Checks run in the order name, phone, start date, expiry (tenant mode only), front photo,
        // back photo, contract photos. The first failure shows its toast and returns.
        if (NullUtil.isStringEmpty(mEtName.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入姓名");
            return;
        }
        if (NullUtil.isStringEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入联系方式");
            return;
        }
        if (NullUtil.isStringEmpty(mEtRuzhuData.getText().toString().trim())) {
            if (jump_type == 1) {
                ToastUtils.showShort(mContext, "请输入入住时间");
            } else {
                ToastUtils.showShort(mContext, "请输入入住时间");
            }

            return;
        }
        if (jump_type == 1 && NullUtil.isStringEmpty(mEtDaoetqiData.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入到期时间");
            return;
        }

        if (NullUtil.isStringEmpty(str_img_zheng)) {
            ToastUtils.showShort(mContext, "请上传身份证正面照");
            return;
        }
        if (NullUtil.isStringEmpty(str_img_fan)) {
            ToastUtils.showShort(mContext, "请上传身份证反面照");
            return;
        }
        // At least one contract photo is required, and params is rebuilt only when that holds, so
        // a failed check here leaves any earlier params untouched.
        if (photoList != null && photoList.size() > 0) {
            file_list.clear();
            params = new HashMap<>();
            params.put("houses_id", house_id);
            params.put("username", mEtName.getText().toString().trim());
            params.put("userphone", mEtPhone.getText().toString().trim());
            params.put("start_at", mEtRuzhuData.getText().toString().trim());
            // Tenant mode sends house_type 1 together with end_at; buyer mode sends house_type 2
            // and no end_at.
            if (jump_type == 1) {
                params.put("house_type", "1");
                params.put("end_at", mEtDaoetqiData.getText().toString().trim());
            } else {
                params.put("house_type", "2");

            }

            showDialog(smallDialog);
            smallDialog.setTipTextView("压缩中...");
            // Starts the chain with the front photo; handler then moves on to the back photo and
            // after that the contract photos.
            compressImage(1);

        } else {
            ToastUtils.showShort(mContext, "请上传合同照");

        }

    }

    /**
     * 压缩图片
     *
     * @param type 1正面照 2反面照 3合同照
     */
    private void compressImage(int type) {
        // Each type compresses its own list and reports through the handler; a failure shows
        // a toast, hides the progress dialog and stops the chain.
        List<String> listPath = new ArrayList<>();
        //要压缩的身份证正面
        if (type == 1) {
            listPath.add(str_img_zheng);
            // ignoreBy(100) leaves files under 100 KB uncompressed. The output goes to the crop
            // cache dir that commitIndeed deletes after a successful upload, and the filter skips
            // empty paths and GIF files.
            Luban.with(this).load(listPath).ignoreBy(100).setTargetDir(ImgCropUtil.getCacheDir(mContext)).setFocusAlpha(false).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {

                    // The file is passed through handler rather than used here, so the next step
                    // runs from handler case 0 on the handler's thread.
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = file;
                    handler.sendMessage(message);

                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.showShort(AddBuylerTenantActivity.this, "压缩失败");
                    hideDialog(smallDialog);

                }
            }).launch();
        }
        //要压缩的身份证反面
        if (type == 2) {
            // A call with type 1 skips this block and the else-if below, so each call compresses
            // exactly one group.
            listPath.add(str_img_fan);
            Luban.with(this).load(listPath).ignoreBy(100).setTargetDir(ImgCropUtil.getCacheDir(mContext)).setFocusAlpha(false).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {

                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = file;
                    handler.sendMessage(message);

                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.showShort(AddBuylerTenantActivity.this, "压缩失败");
                    hideDialog(smallDialog);

                }
            }).launch();
        } else if (type == 3) {
            // Every contract photo path goes into one Luban run, which calls onSuccess once per
            // file it produces.
            for (int i = 0; i < photoList.size(); i++) {
                listPath.add(photoList.get(i).getLocal_path());
            }

            Luban.with(this).load(listPath).ignoreBy(100).setTargetDir(ImgCropUtil.getCacheDir(mContext)).setFocusAlpha(false).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    file_list.add(file);
                    // handler is notified only when the count matches photoList, for example on
                    // the third success with three photos. Any onError leaves the count short, so
                    // no upload happens.
                    if (file_list.size() == photoList.size()) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = file_list;
                        handler.sendMessage(message);
                    }


                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils.showShort(AddBuylerTenantActivity.this, "压缩失败");
                    hideDialog(smallDialog);

                }
            }).launch();
        }
    }

    /**
     * 提交信息
     */
    private void commitIndeed() {
        // Exactly one front (card) and one back (side) ID file is sent, so both counts are fixed
        // at 1. contract_num is the number of contractN files; for example, two contracts give
        // contract_num 2 and four files in total.
        params.put("card_num", "1");//身份证正面
        params.put("card_side_num", "1");
        if (ht_imglist != null && ht_imglist.size() > 0) {
            params.put("contract_num", ht_imglist.size() + "");
        }
        Map<String, File> filesMap = new HashMap<>();
        // File keys are a prefix plus an index from 0, matching card_num, card_side_num and
        // contract_num.
        filesMap.put("card" + 0, file_img_zheng);//依次命名读取
        filesMap.put("side" + 0, file_img_fan);//反面
        filesMap.putAll(ht_imglist);
        // The dialog is hidden on both outcomes. A network failure shows a toast and keeps the
        // form and photos, so the user can commit again.
        MyOkHttp.get().upload(ApiHttpClient.ADD_HOUSE_INFO, params, filesMap, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int errCode) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");

            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    ToastUtils.showShort(mContext, response.getMsg());
                    // Deletes the compressed copies from the cache dir, then posts an
                    // EventRefreshHouse carrying house_id and callback type 2 on the default
                    // EventBus before the screen closes.
                    ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(AddBuylerTenantActivity.this.mContext)));
                    EventRefreshHouse eventRefreshHouse = new EventRefreshHouse();
                    eventRefreshHouse.setE_id(house_id);
                    eventRefreshHouse.setCallback_type(2);
                    EventBus.getDefault().post(eventRefreshHouse);
                    finish();
                    ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(AddBuylerTenantActivity.this.mContext)));
                } else {
                    // A rejected response shows the server's message and keeps the screen open
                    // with all inputs intact.
                    ToastUtils.showShort(mContext, response.getMsg());
                }

            }
        });

    }


    @OnClick({R.id.iv_img_zheng, R.id.iv_img_fan, R.id.tv_commit, R.id.id_grid_del1, R.id.id_grid_del2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_img_zheng://身份证正面照
                SImageSelector(ACT_SELECT_ZHENG);
                break;
            case R.id.iv_img_fan://身份证反面照
                SImageSelector(ACT_SELECT_FAN);
                break;
            case R.id.tv_commit://提交
                Commit();
                break;
            case R.id.id_grid_del1://删除正面
                // Restores the placeholder and clears the path, so Commit blocks until a new front
                // photo is picked.
                mTvZheng.setVisibility(View.VISIBLE);
                mIvImgZheng.setImageResource(R.mipmap.ic_add_shenfen);
                mIdGridDel1.setVisibility(View.GONE);
                str_img_zheng = "";
                break;
            case R.id.id_grid_del2://删除反面
                // Same reset for the back photo; str_img_fan becomes empty and Commit asks for it
                // again.
                mTvFan.setVisibility(View.VISIBLE);
                mIvImgFan.setImageResource(R.mipmap.ic_add_shenfen);
                mIdGridDel2.setVisibility(View.GONE);
                str_img_fan = "";
                break;
        }
    }

    /**
     * 支持多图片选择
     */
    private void jumpToImageSelector() {
        // The picker is prefilled with the current contract paths and capped at 4. Its result
        // replaces photoList entirely, so the grid never holds more than four photos from one
        // pick.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        ArrayList<String> liststr = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                liststr.add(photoList.get(i).getLocal_path());
            }
        }

        // 最大图片选择数量
        intent.putExtra("max_select_count", 4);
        // 默认选择图片,回填选项(支持String ArrayList)
        intent.putExtra("default_list", liststr);
        startActivityForResult(intent, ACT_SELECT_PHOTO_H);
    }

    /**
     * 单张图片选择
     *
     * @param requestCode 用于区分
     */
    private void SImageSelector(int requestCode) {
        // Single-photo picker with an empty preselection; any request code other than
        // ACT_SELECT_ZHENG is started as ACT_SELECT_FAN.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        ArrayList<String> liststr = new ArrayList<>();

        // 最大图片选择数量
        intent.putExtra("max_select_count", 1);
        // 默认选择图片,回填选项(支持String ArrayList)
        intent.putExtra("default_list", liststr);
        if (requestCode == ACT_SELECT_ZHENG) {
            startActivityForResult(intent, ACT_SELECT_ZHENG);
        } else {
            startActivityForResult(intent, ACT_SELECT_FAN);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code, so the current photos are left as they
        // are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_SELECT_ZHENG:
                    if (data != null) {
                        //身份证正面
                        ArrayList<String> frontPath = data.getStringArrayListExtra("select_result");
                        if (frontPath.size() > 0) {
                            // Only the first returned path is used. It is shown centre-cropped
                            // with corner radius 10, and the add tip is swapped for the delete
                            // button.
                            str_img_zheng = frontPath.get(0);
                            Glide.with(this).load(str_img_zheng).placeholder(R.mipmap.ic_default_rectange).centerCrop().transform(new RoundedCorners(10)).into(mIvImgZheng);
                            mTvZheng.setVisibility(View.GONE);
                            mIdGridDel1.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case ACT_SELECT_FAN:
                    if (data != null) {
                        //身份证反面
                        ArrayList<String> backPath = data.getStringArrayListExtra("select_result");
                        if (backPath.size() > 0) {
                            str_img_fan = backPath.get(0);
                            Glide.with(this).load(str_img_fan).placeholder(R.mipmap.ic_default_rectange).centerCrop().transform(new RoundedCorners(10)).into(mIvImgFan);
                            mTvFan.setVisibility(View.GONE);
                            mIdGridDel2.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case ACT_SELECT_PHOTO_H:
                    //请求打开多张选择,返回图片集
                    if (data != null) {
                        ArrayList<String> listPath = data.getStringArrayListExtra("select_result");
                        // The returned list replaces photoList instead of adding to it; since the
                        // picker was prefilled, deselecting a photo there removes it from the
                        // grid.
                        photoList.clear();
                        for (int i = 0; i < listPath.size(); i++) {
                            String tmp_path = listPath.get(i);
                            ModelPhoto modelPhoto = new ModelPhoto();
                            modelPhoto.setLocal_path(tmp_path);
                            photoList.add(modelPhoto);

                        }
                        if (hetongimgAdapter!=null){
                            hetongimgAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
            }
        }
    }
}
