/*
 * Activity that records water or electricity meter readings for one room and submits them with
 * optional photos. It reads the owner card, meter type and house type from the Intent. It then
 * loads the room's meter names into editable rows, and its previous readings and photos into
 * read-only views. On commit it requires a chosen fee standard and checks each entry against the
 * previous reading at the same position. It then builds a comma-separated reading list and a
 * rounded usage total, compresses picked photos with Luban and uploads everything in one multipart
 * request. The type selector, the fee-standard selector and next/previous navigation rewrite the
 * shared roomId, ownerId, typeId and communityFeeType fields and reload through initData.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.EventRefreshHouseTag;
import com.telrelix.huiproperty.model.ModelChaobiao;
import com.telrelix.huiproperty.model.ModelNenghao;
import com.telrelix.huiproperty.model.ModelOwner;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.ui.adapter.AdapterImglist;
import com.telrelix.huiproperty.ui.adapter.SelectImgBiaoAdapter;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.ToolUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.utils.ucrop.ImgCropUtil;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 抄表提交
 */
public class ChaobiaoCommitActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lin_left;
    private TextView tv_person_name;
    private TextView tv_phone;
    private TextView tv_adress;
    private LinearLayout ly_benci;
    private LinearLayout ly_last;
    private LinearLayout ly_last_view;
    private TextView tv_date;
    private TextView tv_all_num;
    private TextView tv_commit;
    private ImageView iv_right;
    private TextView tv_next;
    private TextView tv_last;
    private LinearLayout ly_last_img;
    private TextView tv_type;
    private LinearLayout ly_type;
    /**
     * Meter type sent with every request; "1" shows the water meter label and any other value
     * shows electricity. The Intent extra in initIntentData overwrites this default.
     */
    private String typeId = "1";//(1:水2：电)
    private TextView tv_shoufeibiaozhun;
    /**
     * Id of the chosen fee standard; empty means none is chosen, and AddData refuses to submit
     * until one is picked.
     */
    private String communityFeeType = "";

    ModelOwner modelOwner;
    private String houses_type = "";
    /**
     * Comma-separated current readings built by AddData in row order, e.g. "120.0,0" for two rows
     * where the second was left blank.
     */
    String meterIndex_list = "";//	本次度数
    /**
     * Sum of (current minus previous) over all filled rows, recomputed from zero on each commit
     * attempt.
     */
    float cha_total = 0;//抄表差数
    /**
     * Previous readings as strings, in the same order as the server's last-reading list; AddData
     * matches them to input rows by index.
     */
    List<String> listLsat = new ArrayList<>();


    private String roomId = "";
    private String ownerId = "";
    /**
     * Photos picked locally for this submission; only local_path is set on each entry.
     */
    protected ArrayList<ModelPhoto> photoList = new ArrayList<ModelPhoto>();
    /**
     * Photos attached to the previous reading, shown from the server and never uploaded again.
     */
    protected ArrayList<ModelNenghao> photoLast = new ArrayList<ModelNenghao>();

    /**
     * Request codes that let onActivityResult tell the meter-type picker, fee-standard picker and
     * image selector results apart.
     */
    public static final int REQUEST_CHAOBIAO = 103;
    public static final int REQUEST_STANDARD = 105;
    public static final int ACT_SELECT_PHOTO = 111;
    @BindView(R.id.gridview_imgs)
    GridViewNoScroll mGridviewImgs;
    @BindView(R.id.gridview_get_imgs)
    GridViewNoScroll mGridviewGetImgs;

    SelectImgBiaoAdapter gridviewImgsAdapter;
    AdapterImglist gridviewGetImgsAdapter;
    private RxPermissions rxPermission;
    /**
     * Compressed files keyed "img0", "img1", … filled by zipPhoto's callbacks and handed to the
     * upload.
     */
    private Map<String, File> images_submit = new HashMap<>();

    @Override
    protected void initIntentData() {
        // initView dereferences modelOwner and houses_type, so these extras must be read before
        // the views are filled.
        typeId = getIntent().getStringExtra("typeId");
        houses_type = getIntent().getStringExtra("houses_type");
        modelOwner = (ModelOwner) getIntent().getSerializableExtra("info");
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

    @Override
    protected void initView() {
        findTitleViews();
        ButterKnife.bind(this);
        rxPermission = new RxPermissions(this);
        titleName.setText("抄表");
        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        // The right title icon opens the reading history for the current room and owner.
        iv_right.setBackgroundResource(R.mipmap.ic_fee_history);
        iv_right.setVisibility(View.VISIBLE);
        tv_person_name = (TextView) findViewById(R.id.tv_person_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_adress = (TextView) findViewById(R.id.tv_adress);
        ly_benci = (LinearLayout) findViewById(R.id.ly_benci);
        ly_last = (LinearLayout) findViewById(R.id.ly_last);
        ly_last_view = (LinearLayout) findViewById(R.id.ly_last_view);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_all_num = (TextView) findViewById(R.id.tv_all_num);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_last = (TextView) findViewById(R.id.tv_last);
        ly_last_img = (LinearLayout) findViewById(R.id.ly_last_img);
        tv_type = (TextView) findViewById(R.id.tv_type);
        ly_type = (LinearLayout) findViewById(R.id.ly_type);
        tv_shoufeibiaozhun = (TextView) findViewById(R.id.tv_shoufeibiaozhun);
        //业主卡片
        tv_person_name.setText(modelOwner.getOwnerName());
        // roomId and ownerId start from the owner card but are replaced by NextData, so requests
        // use these fields rather than modelOwner.
        roomId = modelOwner.getRoomId();
        ownerId = modelOwner.getOwnerId();
        tv_phone.setText(modelOwner.getPhone());

        // House type "2" formats the address as community + building + " - " + code; otherwise it
        // appends building and unit suffixes, e.g. building "3", unit "2", code "101" gives
        // "…3号楼2单元101".
        if (houses_type.equals("2")) {
            tv_adress.setText(modelOwner.getCommunityName() + modelOwner.getBuildsing_name() +" - "+ modelOwner.getCode());
        } else {
            tv_adress.setText(modelOwner.getCommunityName() + modelOwner.getBuildsing_name() + "号楼" + modelOwner.getUnit() + "单元" + modelOwner.getCode());
        }


        // Both grids are bound to the live lists, so later changes to photoList or photoLast only
        // need notifyDataSetChanged.
        gridviewImgsAdapter = new SelectImgBiaoAdapter(this, photoList);
        mGridviewImgs.setAdapter(gridviewImgsAdapter);

        gridviewGetImgsAdapter = new AdapterImglist(this, R.layout.layout_grid_img_add1, photoLast);
        mGridviewGetImgs.setAdapter(gridviewGetImgsAdapter);
    }

    @Override
    protected void initData() {
        // Two independent requests: getName builds the editable rows and requestData fills the
        // previous readings; AddData depends on both being loaded.
        getName();
        requestData();

        // Resets the type label from typeId on each reload, which also covers typeId changes from
        // the selector.
        if ("1".equals(typeId)) {
            tv_type.setText("水表");
        } else {
            tv_type.setText("电表");
        }


    }

    /**
     * 获取表名称
     */
    private void getName() {
        // Posts community, room and meter type and inflates one input row per returned meter,
        // labelled with its meter name.
        HashMap<String, String> parms = new HashMap<>();
        parms.put("communityId", modelOwner.getCommunityId());
        parms.put("roomId", roomId);
        parms.put("typeId", typeId);
        // Clears rows right away so stale inputs from a previous room or type do not stay while
        // the request is pending or if it fails.
        ly_benci.removeAllViews();
        MyOkHttp.get().post(ApiHttpClient.METER_NAME, parms, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, final JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<ModelChaobiao> list = JsonUtil.getInstance().getDataArrayByName(response, "data", ModelChaobiao.class);
                    if (list != null && list.size() > 0) {
                        // Cleared again on success so each response replaces the rows rather than
                        // appending to them; an empty list leaves no rows.
                        ly_benci.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            View view = LayoutInflater.from(ChaobiaoCommitActivity.this).inflate(R.layout.chaobiao_edit_item_tag, null);
                            TextView tv_numid = view.findViewById(R.id.tv_numid);
                            EditText edit_num = view.findViewById(R.id.edit_num);
                            // Restricts each input to decimal numbers before AddData parses it
                            // with Float.parseFloat.
                            ToolUtils.filterDecimal(edit_num);
                            tv_numid.setText(list.get(i).getMeterName() + ":");
                            ly_benci.addView(view);
                        }
                    }
                } else {
                    // A non-success response shows the server's "msg"; if that key is missing, the
                    // JSONException is only printed.
                    try {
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

    @Override
    protected void initListener() {
        lin_left.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_shoufeibiaozhun.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_last.setOnClickListener(this);
        // Add asks for permissions and opens the selector, delete drops the photo at that index,
        // and tapping an image opens a full-screen viewer.
        gridviewImgsAdapter.setListener(new SelectImgBiaoAdapter.OnClickItemIconListener() {//图片
            @Override
            public void onClickAdd(int positionItem) {
                setPerssion();
            }

            @Override
            public void onClickDelete(int positionItem) {
                // Removes by adapter position, which equals the photoList index because the
                // adapter is built on this list.
                photoList.remove(positionItem);
                gridviewImgsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickImage(int positionImage) {//图片详情
                // Only non-empty local paths are sent to the viewer, with deletion enabled.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path()))
                        list.add(photoList.get(i).getLocal_path());
                }
                Intent intent = new Intent(ChaobiaoCommitActivity.this, PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", list);
                intent.putExtra("position", positionImage);
                intent.putExtra("isShowDelete", true);
                startActivity(intent);
            }
        });
        //点击查看已上传图片
        mGridviewGetImgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps when no previous photos exist.
                if (photoLast == null || photoLast.size() <= 0) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < photoLast.size(); i++) {
                    // Server image paths are relative, so each is prefixed with IMG_URL to form a
                    // full address; deletion is disabled in the viewer.
                    list.add(ApiHttpClient.IMG_URL + photoLast.get(i).getImgPath());
                }
                Intent intent = new Intent(ChaobiaoCommitActivity.this, PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", list);
                intent.putExtra("position", position);
                intent.putExtra("isShowDelete", false);
                startActivity(intent);
            }
        });

    }

    private void setPerssion() {
        // Asks for storage and camera access, showing the reason dialog before the system prompt;
        // the image selector opens only when all three are granted.
        PermissionX.init(this).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限，用于抄表图片上传", "确定", "取消");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    jumpToImageSelector();
                } else {
                    ToastUtils.showShort(mContext, "权限已拒绝");
                }
            }
        });
    }

    /**
     * 获取上次读数
     */
    private void requestData() {
        // Posts the same community, room and type keys as getName and expects an object whose list
        // holds the previous reading of each meter.
        showDialog(smallDialog);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("communityId", modelOwner.getCommunityId());
        parms.put("roomId", roomId);
        parms.put("typeId", typeId);
        MyOkHttp.get().post(ApiHttpClient.GET_LAST_METER, parms, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, final JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelChaobiao model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelChaobiao.class);
                    // A null model or an empty list hides the previous-reading block and clears
                    // listLsat, so AddData then counts each entry in full.
                    List<ModelChaobiao> list_last = model != null ? model.getList() : null;//上次读数集合
                    if (model != null && list_last != null && list_last.size() > 0) {
                        ly_last_view.setVisibility(View.VISIBLE);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < list_last.size(); i++) {
                            list.add(list_last.get(i).getMeter());
                        }
                        // listLsat is refilled in server order; index i must correspond to input
                        // row i in ly_benci.
                        listLsat.clear();
                        if (list.size() > 0) {
                            listLsat.addAll(list);
                        }
                        ly_last.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            View view = LayoutInflater.from(ChaobiaoCommitActivity.this).inflate(R.layout.chaobiao_tv_item_tag, null);
                            TextView tv_num_id = view.findViewById(R.id.tv_num_id);
                            TextView tv_num = view.findViewById(R.id.tv_num);
                            // Meters without a name get a 1-based fallback label, e.g. the third
                            // meter shows "表3读数：".
                            if (!TextUtils.isEmpty(model.getList().get(i).getMeterName())) {
                                tv_num_id.setText(model.getList().get(i).getMeterName() + "：");
                            } else {
                                tv_num_id.setText("表" + (i + 1) + "读数：");
                            }

                            tv_num.setText(list.get(i));
                            ly_last.addView(view);
                        }
                        // Shows the previous total from the response's num field.
                        tv_all_num.setText(model.getNum());
                        // A read time that is empty or "0" is treated as unset and leaves the date
                        // text untouched.
                        if (!NullUtil.isStringEmpty(model.getReadTime()) && !"0".equals(model.getReadTime())) {
                            tv_date.setText(StringUtils.getDateToString(model.getReadTime(), "7"));
                        }
                        /**
                         * 获取图片
                         */
                        if (model.getImg() != null && model.getImg().size() > 0) {
                            // Previous photos replace photoLast wholesale; with no images the
                            // photo block is hidden.
                            ly_last_img.setVisibility(View.VISIBLE);
                            photoLast.clear();
                            photoLast.addAll(model.getImg());
                            gridviewGetImgsAdapter.notifyDataSetChanged();
                        } else {
                            ly_last_img.setVisibility(View.GONE);

                        }
                    } else {
                        listLsat.clear();
                        ly_last_view.setVisibility(View.GONE);
                    }
                } else {
                    try {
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

    /**
     * 提交
     */
    private void AddData() {
        // Stops early without a fee standard, before any input is read.
        if (NullUtil.isStringEmpty(communityFeeType)) {
            ToastUtils.showShort(mContext, "请选择收费标准");
            return;
        }

        // Resets the accumulators so repeated taps on commit do not add to the previous attempt's
        // values.
        cha_total = 0;
        meterIndex_list = "";
        // Walks input rows in display order, adding each reading to meterIndex_list with a comma
        // after every row but the last.
        for (int i = 0; i < ly_benci.getChildCount(); i++) {
            if (i < ly_benci.getChildCount()) {
                try {
                    EditText edit_num = ly_benci.getChildAt(i).findViewById(R.id.edit_num);
                    String ben = edit_num.getText().toString().trim();
                    // A blank row contributes 0 to the total and "0" to the list and is not
                    // compared with the previous reading.
                    if (NullUtil.isStringEmpty(ben)) {
                        cha_total += 0;
                        if (i == ly_benci.getChildCount() - 1) {
                            meterIndex_list += 0;
                        } else {
                            meterIndex_list += 0 + ",";
                        }
                    } else {
                        // Float concatenation writes values like 120 as "120.0" in
                        // meterIndex_list.
                        float ben_num = Float.parseFloat(ben);
                        if (listLsat != null && listLsat.size() > 0) {
                            // A current value below the previous one aborts the whole submit, e.g.
                            // previous "100" and entry 90 gives -10 and a toast. With previous 100
                            // and entry 120, 20 is added to cha_total.
                            float result = ben_num - Float.parseFloat(listLsat.get(i));
                            if (result < 0) {
                                ToastUtils.showShort(mContext, "本次读数不能小于上次");
                                return;
                            } else {
                                cha_total += ben_num - Float.parseFloat(listLsat.get(i));
                            }
                            if (i == ly_benci.getChildCount() - 1) {
                                meterIndex_list += ben_num;
                            } else {
                                meterIndex_list += ben_num + ",";
                            }
                        } else {
                            // Without previous readings the full entered value counts as usage,
                            // e.g. 35.5 adds 35.5.
                            cha_total += ben_num;
                            if (i == ly_benci.getChildCount() - 1) {
                                meterIndex_list += ben_num;
                            } else {
                                meterIndex_list += ben_num + ",";
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the row, such as a value that is not a number, shows a
                    // toast and aborts without sending.
                    ToastUtils.showShort(ChaobiaoCommitActivity.this, "请输入数字");
                    e.printStackTrace();
                    return;
                }
            } else {
                cha_total += 0;
                if (i == ly_benci.getChildCount() - 1) {
                    meterIndex_list += 0;
                } else {
                    meterIndex_list += 0 + ",";
                }
            }

        }
        Log.d("dddd", "cha_total-------------" + setFloat(cha_total));
        Log.d("dddd", "meterIndex_list-------------" + meterIndex_list);
        showDialog(smallDialog);
        // Request body: ids, the comma-separated readings as meterIndex, the rounded usage as
        // numIndex and the chosen fee standard.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("communityId", modelOwner.getCommunityId());
        postParams.put("roomId", roomId);
        postParams.put("typeId", typeId);
        postParams.put("ownerId", ownerId);
        postParams.put("meterIndex", meterIndex_list);
        // numIndex is cha_total rounded to three decimals, e.g. 20.0000004 becomes "20.0".
        postParams.put("numIndex", setFloat(cha_total) + "");
        postParams.put("communityFeeType", communityFeeType);

        // With photos the request is sent from zipPhoto's callback after compression; without
        // photos it is sent at once with no files.
        if (photoList.size() > 0) {
            showDialog(smallDialog);
            smallDialog.setTipTextView("压缩中...");
            zipPhoto(postParams);
        } else {
            showDialog(smallDialog);
            smallDialog.setTipTextView("提交中...");
            commitIndeed(postParams, null);
        }
    }


    /**
     * 多张图片压缩
     */
    private void zipPhoto(final HashMap<String, String> params) {
        // Clears earlier results so a repeated submit does not mix in files from the last attempt.
        images_submit.clear();
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            files.add(new File(photoList.get(i).getLocal_path()));
        }
        // Compresses every picked file into the crop cache dir; files under Luban's 100 KB
        // ignoreBy size are left as they are.
        Luban.with(this)
                .load(files)
                .ignoreBy(100)
                .setTargetDir(ImgCropUtil.getCacheDir(mContext))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files are excluded from compression by returning
                        // false.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    // Counter used to name each result key; it advances after every stored file
                    // except the final one.
                    int count = 0;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        images_submit.put("img" + count, file);
                        // Uploads only once the map holds one entry per picked photo, e.g. three
                        // photos give img0, img1, img2 and then commit.
                        if (images_submit.size() == photoList.size()) {
                            // Switches to the main thread before touching the dialog and starting
                            // the request, whatever thread Luban calls back on.
                            ChaobiaoCommitActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    smallDialog.setTipTextView("提交中...");
                                    commitIndeed(params, images_submit);
                                }
                            });
                        } else {
                            count++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ChaobiaoCommitActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any compression error cancels the submit: the dialog closes and
                                // nothing is sent.
                                ToastUtils.showShort(mContext, "图片压缩失败");
                                hideDialog(smallDialog);
                            }
                        });

                    }
                }).launch();
    }


    /**
     * 提交
     */

    private void commitIndeed(HashMap<String, String> params, final Map<String, File> images_submit) {
        // img_num is added only when files are attached, holding their count.
        if (images_submit != null && images_submit.size() > 0) {
            params.put("img_num", "" + images_submit.size());//用于后台计数传的参数
        }
        // Multipart upload of the text params plus the file map; a null map sends only the params.
        MyOkHttp.get().upload(ApiHttpClient.METER_METERDO, params, images_submit, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    ToastUtils.showShort(mContext, response.getMsg());
                    // On success the picked photos are dropped so the next reading starts empty.
                    photoList.clear();
                    gridviewImgsAdapter.notifyDataSetChanged();
                    // Broadcasts a refresh event on the default EventBus for screens listening for
                    // EventRefreshHouseTag.
                    EventBus.getDefault().post(new EventRefreshHouseTag());
                    // Reloads rows and previous readings, so the values just submitted now show as
                    // the last reading.
                    initData();
                    // Deletes the cache directory that held the compressed photos once they are
                    // uploaded.
                    ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chaobiao_commit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.tv_commit:
                AddData();
                break;
            case R.id.iv_right://历史记录
                Intent intent_history = new Intent(ChaobiaoCommitActivity.this, ChaoBiaoHistoryActivityNew.class);
                intent_history.putExtra("roomId", roomId);
                intent_history.putExtra("ownerId", ownerId);
                startActivity(intent_history);
                break;
            case R.id.tv_type:
                // Opens the common selector in mode 1 to pick a meter type; the result arrives
                // under REQUEST_CHAOBIAO.
                Intent intent = new Intent(ChaobiaoCommitActivity.this, SelectCommonActivity.class);
                intent.putExtra("name", "选择抄表类型");
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CHAOBIAO);
                break;
            case R.id.tv_shoufeibiaozhun://收费标准
                // Fee standards are listed for the current community, room and meter type, so they
                // depend on typeId.
                Intent intent_biaozhun = new Intent(ChaobiaoCommitActivity.this, SelectCommonActivity.class);
                intent_biaozhun.putExtra("name", "选择收费标准");
                intent_biaozhun.putExtra("community_id", modelOwner.getCommunityId());
                intent_biaozhun.putExtra("roomId", roomId);
                intent_biaozhun.putExtra("typeId", typeId);
                // Mode 19 of the common selector lists fee standards; the result arrives under
                // REQUEST_STANDARD.
                intent_biaozhun.putExtra("type", 19);//收费标准
                startActivityForResult(intent_biaozhun, REQUEST_STANDARD);
                break;
            case R.id.tv_next://下一户
                NextData(1);
                break;
            case R.id.tv_last://上一户
                NextData(2);
                break;
        }
    }

    /**
     * Rounds half-up to three decimals via BigDecimal built from the exact float value, e.g.
     * 12.3456f gives 12.346.
     */
    private float setFloat(float value) {
        BigDecimal b = new BigDecimal(value);
        return b.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * type 1 asks the server for the next room and 2 for the previous one, relative to the current
     * roomId.
     */
    private void NextData(int type) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        // This endpoint uses snake_case keys, unlike the other requests, and still takes the
        // community from the original modelOwner.
        params.put("community_id", modelOwner.getCommunityId());
        params.put("room_id", roomId);
        params.put("type", type + "");
        MyOkHttp.get().post(ApiHttpClient.METER_NEXT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, final JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelChaobiao model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelChaobiao.class);
                    if (model != null) {
                        // Replaces the current room and owner, so later requests and the history
                        // screen target the new room.
                        roomId = model.getRoomId();
                        ownerId = model.getOwnerId();
                        if ("1".equals(typeId)) {
                            tv_type.setText("水表");
                        } else {
                            tv_type.setText("电表");
                        }

                        tv_person_name.setText(model.getOwnerName());
                        tv_phone.setText(model.getPhone());

                        if (houses_type.equals("2")) {
                            tv_adress.setText(model.getCommunityName() + model.getBuildsing_name() +" - "+ model.getCode());
                        } else {
                            tv_adress.setText(model.getCommunityName() + model.getBuildsing_name() + "号楼" + model.getUnit() + "单元" + model.getCode());
                        }
                        // Rebuilds the input rows and previous readings for the newly loaded room.
                        initData();
                    }
                } else {
                    try {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored, leaving the current selections unchanged.
        if (resultCode == RESULT_OK){
            if (data != null) {
                if (requestCode == REQUEST_CHAOBIAO) {
                    ModelSelectCommon model = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                    // A new meter type clears the chosen fee standard, because standards are
                    // listed per type, then reloads rows and readings.
                    typeId = model.getId();
                    Gson gson = new Gson();
                    Log.e("type",gson.toJson(model));
                    tv_type.setText(model.getName());
                    tv_shoufeibiaozhun.setText("选择收费标准");
                    communityFeeType = "";

                    initData();
                }
                if (requestCode == REQUEST_STANDARD) {
                    ModelSelectCommon model = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                    communityFeeType = model.getId();
                    tv_shoufeibiaozhun.setText(model.getType_name());
                }
                if(requestCode==ACT_SELECT_PHOTO){
                    // The selector was given the current photos as its defaults, so its result
                    // holds the full selection and replaces photoList.
                    final ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                    photoList.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        String s = resultList.get(i);
                        ModelPhoto modelPhoto = new ModelPhoto();
                        modelPhoto.setLocal_path(s);
                        photoList.add(modelPhoto);
                    }
                    if (gridviewImgsAdapter != null) {
                        gridviewImgsAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void jumpToImageSelector() {
        // Opens the multi-image selector with the camera entry shown and mode 1, the library's
        // multi-select mode.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择图片,回填选项(String)
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path()))
                list.add(photoList.get(i).getLocal_path());
        }

        // 最大可选择图片数量
        int maxNum = 6;
        // Caps the selection at six images and preselects the photos already picked.
        intent.putExtra("max_select_count", maxNum);
        intent.putExtra("default_list", list);
        startActivityForResult(intent, ACT_SELECT_PHOTO);
    }
}
