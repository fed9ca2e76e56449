/*
 * Screen for composing and publishing a notice with a title, target communities, a notice type,
 * three on/off switches and an optional header image. Click handlers open pickers with
 * startActivityForResult, and onActivityResult stores what they return in fields that submit later
 * reads. submit checks the input, builds mParams, and then either sends it straight to
 * NoticeCommonPresenter or first compresses the image with Luban and hands the result through a
 * main-thread Handler. The presenter answers through onSubmitback. On success that callback closes
 * the screen, posts a ModelMy event, clears the compression cache and sends a follow-up request
 * carrying the returned data.
 */
package com.telrelix.huiproperty.ui.notice;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.UploadDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelMy;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.ui.notice.adapter.GridGoodsImgAdapter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.telrelix.huiproperty.utils.ucrop.ImgCropUtil;
import com.telrelix.huiproperty.widget.SwitchButton;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddNoticeActivity extends BaseActivity implements NoticeCommonPresenter.OnNoticeDataListener {

    @BindView(R.id.iv_header_img)
    ImageView mIvHeaderImg;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_fabuquyu)
    TextView mTvFabuquyu;
    @BindView(R.id.ly_fabuquyu)
    LinearLayout mLyFabuquyu;
    @BindView(R.id.sw_shi_xu)
    SwitchButton mSwShiXu;
    @BindView(R.id.ly_shi_xu)
    LinearLayout mLyShiXu;
    @BindView(R.id.sw_push)
    SwitchButton mSwPush;
    @BindView(R.id.ly_push)
    LinearLayout mLyPush;
    @BindView(R.id.sw_pinglun)
    SwitchButton mSwPinglun;
    @BindView(R.id.ly_pinglun)
    LinearLayout mLyPinglun;
    @BindView(R.id.ly_circle_cate)
    LinearLayout mLyCircleCate;
    @BindView(R.id.tv_circle_content)
    TextView mTvCircleContent;
    @BindView(R.id.ly_circle_content)
    LinearLayout mLyCircleContent;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.lin_left)
    LinearLayout mLinLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    @BindView(R.id.ly_notice_wl)
    LinearLayout ly_notice_wl;

    @BindView(R.id.et_notice_content)
    EditText et_notice_content;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int ACT_SELECT_PHOTO_HEAD = 111;
    public static final int REQUEST_COMMUNITY = 101;

    NoticeCommonPresenter presenter;
    private UploadDialog uploadDialog;
    private ArrayList<ModelPhoto> photoList = new ArrayList<>();
    GridGoodsImgAdapter gridGoodsImgAdapter;
    /**
     * Path of the chosen header image. An empty value means submit sends no file.
     */
    private String head_img_path = "";
    /**
     * Holds the compressed header file between the Luban callback and the Handler.
     */
    List<File> file_list = new ArrayList<>();
    /**
     * Comma-joined ids of the chosen communities, for example "3,7", sent as community_id.
     */
    private String community_list_id = "";
    private String community_list_name = "";
    /**
     * Current multi-selection, passed back to the community picker so it can show the earlier
     * choice.
     */
    List<GroupMemberBean> selsctList = new ArrayList<>();
    /**
     * Text returned by EditCircleActivity. It is sent as content when notice_type is "1".
     */
    String circle_txt;
    /**
     * Kept as a field, not a local, because the Handler reads it after compression finishes
     * asynchronously.
     */
    private HashMap<String, String> mParams;
    @BindView(R.id.tv_notice_type)
    TextView mtv_notice_type;
    public static final int BACK_NOTICE_TYPE = 106;
    /**
     * Notice type id from SelectCommonActivity. "1" asks for circle content, and any other value
     * asks for an external link.
     */
    private String notice_type = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.add_notice;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mTitleName.setText("发布公告");
        // The activity is passed as the OnNoticeDataListener, so submit results come back to
        // onSubmitback and onUploadImgProgress.
        presenter = new NoticeCommonPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Any touch on the scroll area closes the soft keyboard. Returning false lets the
        // ScrollView still handle the touch and scroll.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ToolUtils mTool = new ToolUtils(mContext, mEtTitle);
                mTool.closeInputMethod();
                return false;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_submit, R.id.iv_header_img, R.id.ly_fabuquyu, R.id.lin_left, R.id.ly_circle_cate, R.id.ly_circle_content, R.id.tv_notice_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;


            case R.id.iv_header_img:
                setPerssion();
                break;

            case R.id.ly_fabuquyu:
                Intent intent = new Intent(this, SelectCommunityActivity.class);
                intent.putExtra("jump_type", "3");
                intent.putExtra("isShowTitle", true);
                // Intent extras need a Serializable here, so the list is cast before it is put in
                // the extra.
                intent.putExtra("selected_list", (Serializable) selsctList);
                startActivityForResult(intent, REQUEST_COMMUNITY);
                break;
            case R.id.lin_left:
                finish();
                break;

            case R.id.ly_circle_content:
                Intent intent2 = new Intent(this, EditCircleActivity.class);
                intent2.putExtra("circle_txt", circle_txt);
                // 1002 is a literal request code, and onActivityResult matches the same number.
                startActivityForResult(intent2, 1002);
                break;
            case R.id.tv_notice_type:
                Intent intent3 = new Intent(AddNoticeActivity.this, SelectCommonActivity.class);
                intent3.putExtra("name", "公告类型");
                intent3.putExtra("type", 22);
                startActivityForResult(intent3, BACK_NOTICE_TYPE);
                break;
        }
    }

    /**
     * Asks for storage and camera permissions, showing the reason dialog before the system prompt.
     * The picker opens only when all three are granted, and a partial grant gets the same toast as
     * a full denial.
     */
    private void setPerssion() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限,用于发布公告图片上传", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            jumpToImageSelector();
                        } else {
                            ToastUtils.showShort(mContext, "权限已拒绝");
                        }
                    }
                });
    }

    /**
     * Opens the multi-image selector with the camera option, at most one image, and an empty
     * initial selection. Each launch therefore starts with nothing checked, even if a header image
     * was chosen before.
     */
    private void jumpToImageSelector() {
        Intent intent = new Intent(AddNoticeActivity.this, MultiImageSelectorActivity.class);

        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);

        // 选择模式
        intent.putExtra("select_count_mode", 0);
        ArrayList<String> mSelectPath = new ArrayList<>();
        intent.putExtra("max_select_count", 1);

        // 设置初始选中的列表
        intent.putExtra("default_list", mSelectPath);
        startActivityForResult(intent, ACT_SELECT_PHOTO_HEAD);

    }


    /**
     * Checks run in a fixed order: title, then the area label, then either the circle text or the
     * link field depending on notice_type. The first empty one shows a toast and stops the submit.
     */
    private void submit() {
        if (NullUtil.isStringEmpty(mEtTitle.getText().toString().trim())) {
            ToastUtils.showShort(getApplicationContext(), "请输入标题");
            return;
        }
        if (NullUtil.isStringEmpty(mTvFabuquyu.getText().toString().trim())) {
            ToastUtils.showShort(getApplicationContext(), "请选择发布区域");
            return;
        }
        if (notice_type.equals("1")) {
            // This checks the label text, which onActivityResult fills from circle_txt, rather
            // than circle_txt itself.
            if (NullUtil.isStringEmpty(mTvCircleContent.getText().toString().trim())) {
                ToastUtils.showShort(getApplicationContext(), "请输入发布内容");
                return;
            }
        } else {
            if (NullUtil.isStringEmpty(et_notice_content.getText().toString().trim())) {
                ToastUtils.showShort(getApplicationContext(), "请输入外部链接");
                return;
            }
        }

        // A fresh map on each submit, so values from an earlier attempt do not carry over.
        mParams = new HashMap<>();
        mParams.put("title", mEtTitle.getText().toString().trim());
        mParams.put("community_id", community_list_id);
        // Each switch maps to the string "1" when checked and "0" otherwise.
        if (mSwShiXu.isChecked()) {
            mParams.put("is_hot", "1");
        } else {
            mParams.put("is_hot", "0");
        }
        if (mSwPush.isChecked()) {
            mParams.put("is_push", "1");
        } else {
            mParams.put("is_push", "0");
        }
        if (mSwPinglun.isChecked()) {
            mParams.put("is_observe", "1");
        } else {
            mParams.put("is_observe", "0");
        }
        mParams.put("type", notice_type);
        // Only one of content or externalLink is sent, chosen by the same notice_type test as the
        // validation.
        if (notice_type.equals("1")) {
            mParams.put("content", circle_txt);
        } else {
            mParams.put("externalLink", et_notice_content.getText().toString().trim());
        }
        //参数拼接结束

        //压缩图片
        if (!NullUtil.isStringEmpty(head_img_path)) {
            // With an image, the request waits for compression and the files go in later through
            // the Handler. Without one, getSubmit gets a null file map.
            mParams.put("img_num", "1");
            showDialog(smallDialog);
            compressImage();
        } else {
            showDialog(smallDialog);
            presenter.getSubmit(mParams, null);
        }

    }

    /**
     * Compresses the single header image into the crop cache directory, which onSubmitback deletes
     * after a successful submit. Luban's ignoreBy(100) leaves files under 100 KB uncompressed. The
     * filter keeps empty paths and GIFs out of compression.
     */
    private void compressImage() {
        List<String> imgArr = new ArrayList<>();
        imgArr.add(head_img_path);
        Luban.with(this).load(imgArr).ignoreBy(100).setTargetDir(ImgCropUtil.getCacheDir(mContext)).setFocusAlpha(false).filter(new CompressionPredicate() {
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
                // file_list is cleared first, so a repeated submit on this screen uploads only
                // the current header image as img0.
                file_list.clear();
                file_list.add(file);
                // The result goes through the Handler so the upload starts from handleMessage
                // instead of inside the Luban callback.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = file_list;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading dialog is hidden and nothing is submitted.
                ToastUtils.showShort(AddNoticeActivity.this, "压缩失败");
                hideDialog(smallDialog);
            }
        }).launch();
    }

    /**
     * Created at field initialisation with no explicit Looper, so it is bound to the thread that
     * builds the activity. Only what == 0 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                hideDialog(smallDialog);
                // Resets the shared loading dialog's tip text after hiding it, so the text is
                // ready for the next time the dialog is shown.
                smallDialog.setTipTextView("加载中...");
                Map<String, File> fileMap = new HashMap<>();
                for (int i = 0; i < file_list.size(); i++) {
                    // Keys are numbered from zero. One compressed file gives {"img0": file}, which
                    // matches the "img_num" of "1" set in submit.
                    fileMap.put("img" + i, file_list.get(i));
                }
                // When the map is empty, no request is sent and the dialog stays hidden, so the
                // user only sees the toast.
                if (fileMap.size() > 0) {
                    presenter.getSubmit(mParams, fileMap);
                } else {
                    ToastUtils.showShort(mContext, "头图压缩失败");
                }
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so cancelling a picker leaves every stored
        // selection as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_SELECT_PHOTO_HEAD:
                    if (data != null) {
                        ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                        // The picker is limited to one image, so only the first returned path is
                        // used. It is stored for upload and shown in the header ImageView.
                        if (mSelectPath.size() > 0) {
                            head_img_path = mSelectPath.get(0);
                            GlideUtils.getInstance().glideLoad(this, mSelectPath.get(0), mIvHeaderImg, R.mipmap.ic_default_rectange);

                        }
                    }
                    break;
                case 1002:
                    // Reads the edited text from the "circle_content" extra and mirrors it into
                    // the label that submit checks.
                    Bundle bundle = data.getExtras();
                    circle_txt = bundle.getString("circle_content");
                    mTvCircleContent.setText(circle_txt);
                    break;
                case REQUEST_COMMUNITY:
                    int int_type = data.getIntExtra("type", 0);
                    // Type 0 means a single community. The id and label change only when the id
                    // differs from the stored one. selsctList is cleared, so the next picker
                    // launch starts without a multi-selection.
                    if (int_type == 0) {
                        GroupMemberBean community = (GroupMemberBean) data.getSerializableExtra("community");
                        if (!(community.getId() + "").equals(community_list_id)) {
                            community_list_id = community.getId() + "";
                            mTvFabuquyu.setText(community.getName().trim() + "");
                        }
                        selsctList.clear();
                    } else {
                        List<GroupMemberBean> listSelect = (List<GroupMemberBean>) data.getSerializableExtra("community_select");
                        // Ids and names are reset before joining. If the returned list is null or
                        // empty, the ids stay empty while the label and selsctList keep their
                        // previous values.
                        community_list_id = "";
                        community_list_name = "";

                        if (listSelect != null && listSelect.size() > 0) {
                            selsctList = listSelect;
                            for (int i = 0; i < selsctList.size(); i++) {
                                // The last element gets no trailing comma. Communities 3 "A" and 7
                                // "B" give ids "3,7" and the label "A,B".
                                if (i == selsctList.size() - 1) {
                                    community_list_id += selsctList.get(i).getId();
                                    community_list_name += selsctList.get(i).getName();
                                } else {
                                    community_list_id += selsctList.get(i).getId() + ",";
                                    community_list_name += selsctList.get(i).getName() + ",";
                                }
                            }
                            mTvFabuquyu.setText(community_list_name);
                        }
                    }
                    break;
                case BACK_NOTICE_TYPE:
                    if (data != null) {
                        ModelSelectCommon item = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                        // The selected item's id becomes notice_type. This decides which input row
                        // is visible and which field submit validates and sends.
                        notice_type = item.getId() + "";
                        mtv_notice_type.setText(item.getName() + "");
                        if (notice_type.equals("1")) {
                            //1圈子 2外链
                            mLyCircleContent.setVisibility(View.VISIBLE);
                            ly_notice_wl.setVisibility(View.GONE);
                        } else {
                            mLyCircleContent.setVisibility(View.GONE);
                            ly_notice_wl.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }


    }

    @Override
    public void onUploadImgProgress(int progress) {
        // Progress is forwarded only when uploadDialog has been assigned.
        if (uploadDialog != null) {
            uploadDialog.setProgress(progress);
        }
    }

    @Override
    public void onSubmitback(int code, String data, String msg) {
        // Both dialogs are hidden and the server message is shown for every result. The steps that
        // follow run only when code is 1.
        hideDialog(smallDialog);
        hideDialog(uploadDialog);
        ToastUtils.showShort(getApplicationContext(), msg);
        if (code == 1) {
            setResult(RESULT_OK);
            finish();
            EventBus.getDefault().post(new ModelMy());
            // Deletes the crop cache directory, which is also where compressImage wrote the
            // compressed header.
            File r = new File(ImgCropUtil.getCacheDir(mContext));
            ImgCropUtil.deleteCacheFile(r);
            // The data string returned by the submit call is passed on as the notice id.
            senMessage(data);
        }

    }

    /**
     * Posts the notice id under the key "data" to SEND_NOTICE_MESSAGE. Both response callbacks are
     * empty, so the outcome of this request has no effect on the app. The local mParams hides the
     * field of the same name.
     */
    private void senMessage(String notice_id) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("data", notice_id);
        MyOkHttp.get().post(ApiHttpClient.SEND_NOTICE_MESSAGE, mParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


}
