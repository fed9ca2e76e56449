/*
 * Records the result of an after-decoration acceptance check for one room. The screen gets the
 * list row as the serializable "model" extra and lets the user pick a status. The user can attach
 * up to six form photos and six problem photos, and each photo is uploaded as soon as it is
 * picked. Shown paths, per-path slots and uploaded keys are kept in parallel lists, and the first
 * two must stay index-aligned with the grid. Submit sends the status, note and uploaded keys in
 * one request, may trigger a push notification, then closes the screen and posts the row on
 * EventBus so a list can refresh.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telrelix.huiproperty.Config;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommonChooseDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.OssCallback;
import com.telrelix.huiproperty.model.ModelAcceptList;
import com.telrelix.huiproperty.ui.housedelivery.adapter.SelectImgRenoAdapter;
import com.telrelix.huiproperty.ui.housedelivery.zhuangxiu.JpushRenoPresenter;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 验收后装修->已验收->提交验收结果界面
 */
public class CompletedCommitActivity extends BaseActivity {


    /**
     * Request code for the form-photo picker; onActivityResult uses it to send the returned paths
     * to the form grid and its lists.
     */
    public static final int ACT_SELECT_BD = 1;
    /**
     * Request code for the problem-photo picker, routed to photoImgList, quSlots and
     * uploadQu_list.
     */
    public static final int ACT_SELECT_QUEST = 2;
    @BindView(R.id.grid_biaodan)
    GridViewNoScroll mGridBiaodan;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.grid_img)
    GridViewNoScroll mGridImg;
    @BindView(R.id.ly_biaodan)
    LinearLayout mLyBiaodan;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_select_status)
    TextView mTvSelectStatus;
    @BindView(R.id.ly_select_status)
    LinearLayout mLySelectStatus;
    /**
     * List row read from the "model" extra; Submit takes its id, community and room ids, and it is
     * posted on EventBus after a successful submit.
     */
    ModelAcceptList.ListBean item;
    /**
     * Labels for the status picker; positions 0, 1 and 2 map to status codes "2", "3" and "4" in
     * the chooser callback.
     */
    String[] str_status = {"已通过", "待整改", "已整改"};
    /**
     * Status code sent to the server; while it is empty the commit button only shows a toast and
     * sends nothing.
     */
    String select_status = "";
    /**
     * 2, the completion check; PublicYsActivity may set 1, the structure check.
     */
    protected String check_type = "2";
    SelectImgRenoAdapter mBDAdapter;
    SelectImgRenoAdapter mImgAdapter;
    /**
     * Local paths of the chosen form photos, in grid order; index i here matches index i in
     * bdSlots.
     */
    protected ArrayList<String> photoBDList = new ArrayList<>();
    protected ArrayList<String> photoImgList = new ArrayList<>();
    /**
     * Keys of form photos whose upload succeeded, in completion order rather than grid order; sent
     * as the bd_data JSON array.
     */
    List<String> uploadBd_list = new ArrayList<>();
    List<String> uploadQu_list = new ArrayList<>();
    /**
     * One slot per shown path, in grid order; a slot holds the uploaded key once its upload has
     * succeeded, and null until then.
     */
    List<String[]> bdSlots = new ArrayList<>();
    /**
     * Slots for the problem-photo grid, kept index-aligned with photoImgList in the same way as
     * bdSlots.
     */
    List<String[]> quSlots = new ArrayList<>();
    private RxPermissions rxPermission;
    /**
     * Successful upload callbacks in the current batch; the progress dialog closes when this
     * reaches the batch size.
     */
    int count;

    /**
     * Binds the views, then gives each grid its own picker adapter over an initially empty path
     * list.
     */
    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("验房结果");
        ButterKnife.bind(this);
        rxPermission = new RxPermissions(this);
        mBDAdapter = new SelectImgRenoAdapter<String>(this, photoBDList);
        mGridBiaodan.setAdapter(mBDAdapter);

        mImgAdapter = new SelectImgRenoAdapter<String>(this, photoImgList);
        mGridImg.setAdapter(mImgAdapter);
    }

    @Override
    protected void initListener() {
        // Form grid: add asks for permissions before opening the picker; delete drops the path and
        // its slot at the same index and, if that photo has a key, deletes the remote file.
        mBDAdapter.setListener(new SelectImgRenoAdapter.OnClickItemIconListener() {
            @Override
            public void onClickAdd(int position) {

                // RxPermissions emits one combined boolean for the three permissions, true only
                // when all are granted, so any denial shows the toast instead.
                rxPermission
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            jumpBDSelector();
                        } else {
                            ToastUtils.showShort(mContext, "未打开摄像头权限");
                        }
                    }
                });

            }

            @Override
            public void onClickDelete(final int position) {
                // Path and slot are removed at the same position so both lists stay aligned with
                // what the grid shows.
                photoBDList.remove(position);
                mBDAdapter.notifyDataSetChanged();
                // Looks up the key recorded for the removed path; a path whose upload has not
                // succeeded has no key to delete.
                final String key = bdSlots.remove(position)[0];
                // The slot is already gone at this point, so if this photo's upload succeeds
                // later, the contains check in its callback fails and the key is not recorded.
                if (key == null) {
                    return;
                }
                MyOkHttp.get().delOssFile(key, new OssCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Removal happens after a network round trip and is done by key, so
                        // overlapping deletes do not affect one another.
                        uploadBd_list.remove(key);
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }

            @Override
            public void onClickImage(int position) {

            }
        });

        // Problem grid, handled the same way as the form grid but over photoImgList, quSlots and
        // uploadQu_list.
        mImgAdapter.setListener(new SelectImgRenoAdapter.OnClickItemIconListener() {
            @Override
            public void onClickAdd(int position) {
                rxPermission
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            jumpImgSelector();
                        } else {
                            ToastUtils.showShort(mContext, "未打开摄像头权限");
                        }
                    }
                });

            }

            @Override
            public void onClickDelete(final int position) {
                photoImgList.remove(position);
                mImgAdapter.notifyDataSetChanged();
                final String key = quSlots.remove(position)[0];
                if (key == null) {
                    return;
                }
                MyOkHttp.get().delOssFile(key, new OssCallback() {
                    @Override
                    public void onSuccess(String result) {
                        uploadQu_list.remove(key);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void onClickImage(int position) {

            }
        });

        // Picking a label shows it and stores the matching code; for example choosing 待整改 at
        // position 1 sets "3", and any position past 1 gives "4".
        mLySelectStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 点击选择验收状态
                new CommonChooseDialog(mContext, str_status, new CommonChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        mTvSelectStatus.setText(str_status[position]);
                        if (position == 0) {
                            select_status = "2";
                        } else if (position == 1) {
                            select_status = "3";
                        } else {
                            select_status = "4";
                        }
                    }
                }).show();
            }
        });

        mTvCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Status is the only required input; with no photos, bd_data and problem_img are
                // sent as the empty JSON array "[]".
                if (TextUtils.isEmpty(select_status)) {
                    ToastUtils.showShort(mContext, "验收结果不能为空");
                } else {
                    Submit();
                }
            }
        });

    }

    /**
     * 提交验收结果
     */
    private void Submit() {

        showDialog(smallDialog);
        // Only keys whose uploads have already succeeded are in the upload lists, so a photo still
        // uploading when the user taps submit is not sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", item.getId());
        map.put("community_id", item.getCommunityId());
        // check_type 2 marks this as the after-acceptance stage (1 the structure check); the
        // detail screen queries with the same value.
        map.put("check_type", check_type);//验收类型 2验收后

        map.put("room_id", item.getRoomId());
        map.put("status", select_status);//	包含： 2已通过  3待整改 4 已整改
        // The detail screens read the structure note as jgnote and the completion note as dgnote.
        map.put("1".equals(check_type) ? "jgnote" : "dgnote", mEtContent.getText().toString().trim() + "");//	整体备注
        // Gson turns the key lists into JSON array strings; two finished uploads give ["k1","k2"]
        // in the order they completed.
        map.put("bd_data", new Gson().toJson(uploadBd_list));//表单图片
        map.put("problem_img", new Gson().toJson(uploadQu_list));//问题图片


        // The reply is parsed into BaseResp<Infos>, and the ids in Infos feed the push request.
        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_ADD, map, new GsonCallback<BaseResp<Infos>>() {
            @Override
            public void onSuccess(BaseResp<Infos> response) {
                hideDialog(smallDialog);
                // The server message is shown whether or not the request succeeded; a rejected
                // submit keeps the screen open for another try.
                ToastUtils.showShort(mContext, response.getMsg());
                if (response.isSuccess()) {

                    // No push is sent for 待整改 (status "3"); for "2" and "4" check_type chooses the
                    // structure or completion push and which id goes with it.
                    if (!"3".equals(select_status)) {
                        //发送推送
                        HashMap<String, String> map = new HashMap<>();
                        map.put("company_id", response.getData().company_id);
                        map.put("room_id", response.getData().room_id);
                        map.put("community_id", response.getData().community_id);
                        if ("1".equals(check_type)) {
                            map.put("jiegou_id", response.getData().jiegou_id);
                            new JpushRenoPresenter().jpushJiegou(map);
                        } else {
                            map.put("jungong_id", response.getData().jungong_id);//	交工时是交工表的id
                            new JpushRenoPresenter().jpushJungong(map);
                        }
                    }


                    // finish() only schedules the close, so the EventBus post below still runs
                    // inside this callback.
                    finish();
                    EventBus.getDefault().post(item);//列表页刷新

                }
            }

            @Override
            public void onFailure(int statusCode) {
                // Only transport failures reach this method; the entered data stays on screen.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });

    }

    /**
     * Fields Gson fills from the submit reply; jiegou_id is used when check_type is "1" and
     * jungong_id otherwise.
     */
    class Infos {
        String company_id;
        String room_id;
        String community_id;
        String jiegou_id;
        String jungong_id;
    }

    @Override
    protected int getFragmentCotainerId() {
        // 0 means this screen has no fragment container.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_jungong;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        // CompletedDetailActivity passes the row under this same "model" key; Submit reads it
        // without a null check.
        item = (ModelAcceptList.ListBean) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only a RESULT_OK result adds photos.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_SELECT_BD:
                    // 表单图片选择返回

                    if (data != null) {
                        // Get the result list of select image paths
                        final ArrayList<String> backList = data.getStringArrayListExtra("select_result");

                        // Each returned path gets a fresh slot at the same index before its upload
                        // starts, so a delete made during the upload can find and remove that
                        // slot.
                        smallDialog.show();
                        // The counter restarts for each batch; picking three photos closes the
                        // dialog on the third successful callback.
                        count = 0;
                        for (int i = 0; i < backList.size(); i++) {
                            String imgpath = backList.get(i);
                            photoBDList.add(imgpath);
                            final String[] slot = new String[1];
                            bdSlots.add(slot);
                            MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, backList.get(i), new OssCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // contains compares arrays by identity, so the check finds
                                    // only this photo's own slot; if the photo was deleted
                                    // meanwhile, its key is dropped.
                                    if (bdSlots.contains(slot)) {
                                        slot[0] = result;
                                        uploadBd_list.add(result);
                                    }
                                    count += 1;
                                    if (count == backList.size()) {
                                        smallDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    // A failed upload closes the dialog; its path stays in the
                                    // grid with a null slot, and no key is sent for it.
                                    smallDialog.dismiss();
                                }
                            });
                        }
                        // The grid refreshes right after the uploads are queued, so thumbnails
                        // appear before the uploads finish.
                        mBDAdapter.notifyDataSetChanged();
                    }


                    break;

                case ACT_SELECT_QUEST:
                    // 问题图片选择返回


                    if (data != null) {
                        // Get the result list of select image paths
                        final ArrayList<String> backList = data.getStringArrayListExtra("select_result");

                        // Same flow as the form branch, writing to photoImgList, quSlots and
                        // uploadQu_list.
                        smallDialog.show();
                        count = 0;
                        for (int i = 0; i < backList.size(); i++) {
                            String imgpath = backList.get(i);
                            photoImgList.add(imgpath);
                            final String[] slot = new String[1];
                            quSlots.add(slot);
                            MyOkHttp.get().ossUpload(mContext, Config.url_fitHouse, backList.get(i), new OssCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    if (quSlots.contains(slot)) {
                                        slot[0] = result;
                                        uploadQu_list.add(result);
                                    }
                                    count += 1;
                                    if (count == backList.size()) {
                                        smallDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    smallDialog.dismiss();
                                }
                            });
                        }
                        mImgAdapter.notifyDataSetChanged();
                    }

                    break;

            }


        }
    }

    private void jumpBDSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 1);
        // Each grid holds at most six photos; with two already shown, the picker allows four more
        // in multi-select mode.
        int count = 6 - photoBDList.size();
        intent.putExtra("max_select_count", count);
        startActivityForResult(intent, ACT_SELECT_BD);
    }

    private void jumpImgSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("select_count_mode", 1);
        // Same six-photo limit, counted against the problem grid only.
        int count = 6 - photoImgList.size();
        intent.putExtra("max_select_count", count);
        startActivityForResult(intent, ACT_SELECT_QUEST);
    }

    @Override
    protected void initFragment() {

    }
}
