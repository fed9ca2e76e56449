/*
 * Builds and submits a repair work order: the user picks a repair type, an urgency level, a
 * community, contact details, an appointment window, optional staff members and up to four photos,
 * and the form is posted to the server. Community choice, repair type, staff choice and photos
 * return through onActivityResult and land in plain string fields, while urgency and times are set
 * directly from a bottom dialog and time pickers. Typing a room address fires a debounced lookup
 * that fills the contact name and phone from the server. On submit, checkReady validates the
 * fields in a fixed order, then commit either sends the form directly or first compresses the
 * photos with Luban and sends them as a multipart upload. A successful submit posts a
 * ModelWorkOrderEvent on EventBus, closes the screen and empties the image cache directory.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommonBottomChooseDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.model.ModelWorkPersonalCatItem;
import com.telrelix.huiproperty.ui.adapter.SelectImgAdapter;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.ui.workorder.presenter.JpushWorkPresenter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.utils.ucrop.ImgCropUtil;
import com.telrelix.huiproperty.widget.PhotoViewPagerAcitivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UseWorkOrderCommitActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Request code for the multi-image selector; each of the four codes routes one result branch
     * in onActivityResult.
     */
    public final static int ACT_SELECT_PHOTO = 111;
    public final static int ACT_REQUEST_COMMUNITY = 112;
    public final static int ACT_SELECT_TYPE = 222;
    public final static int ACT_SELECT_MASTER = 333;

    protected RelativeLayout rel_select_tag;// 报修类型
    protected TextView tv_select_tag;//
    protected RelativeLayout rel_emergency;// 紧急程度
    protected TextView tv_select_emergency;//
    protected RelativeLayout rel_community;// 所属小区
    protected TextView tv_select_community;//
    protected EditText edit_address;//   维修地点
    protected EditText edit_person;//    联系人
    protected EditText edit_call;//      联系方式
    protected RelativeLayout rel_master;//  维修师傅
    protected TextView tv_select_master;//
    protected TextView tv_select_time_start;//
    protected TextView tv_select_time_end;//
    protected EditText et_beizhu;//         备注
    private TextView tv_text_limit;//  字数限制
    /**
     * Grid of selected photos, backed by photoList through gridviewImgsAdapter, so any change to
     * photoList must be followed by notifyDataSetChanged.
     */
    protected GridView gridview_imgs;
    /*************************************/
    private TextView tv_confirm;//提交按钮

    /*****************************************************/
    protected ArrayList<ModelPhoto> photoList = new ArrayList<>();
    /**
     * Compressed files keyed "img0", "img1" and so on, refilled on every zipPhoto run and handed
     * to the upload once it holds as many entries as photoList.
     */
    private Map<String, File> images_submit = new HashMap<>();
    /**
     * Dialog labels for urgency; the index picked, not the label, decides the degree value sent to
     * the server.
     */
    String[] emergencyLists = new String[]{"紧急", "普通"};
    /**
     * Repair type id and name from the type picker; commit joins them as "id/name" in cate_arr.
     */
    private String cate_pid = "";
    private String cate_pid_cn = "";
    /**
     * Urgency sent as "1" for index 0 of emergencyLists and "0" for index 1; empty until the
     * dialog is used, which checkReady rejects.
     */
    private String degree = "";
    /**
     * Community id and name from the community picker; an empty id blocks the type picker, the
     * staff picker and address entry, and commit joins both as "id/name".
     */
    private String community_id = "";
    private String community_cn = "";
    private String company_id = "";
    List<ModelNewWorkOrder.WorkUserBean> modelSelect = new ArrayList<>();
    /********************************************/
    private String room_id;
    /**
     * Contact phone and contact name; the address lookup writes them into the edit fields, and
     * checkReady then re-reads both from those fields, so user edits made afterwards win.
     */
    private String username;
    private String nickname;
    /**
     * Comma-joined ids and names of the chosen staff; a non-empty id adds user_id to the request
     * and triggers jpushMaster after a successful submit.
     */
    private String select_user_id;
    private String select_user_name;
    SelectImgAdapter gridviewImgsAdapter;
    /**
     * Handler, pending text and delayRun form the address debounce: each edit cancels the queued
     * delayRun and posts it again, so getHouseVerify runs only on the text present once typing
     * pauses.
     */
    private Handler handler = new Handler();
    private String editString;
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getHouseVerify(editString);
        }
    };
    private RxPermissions rxPermission;
    /**
     * Appointment start and end as "yyyy-MM-dd HH:mm"; they are sent to the server and also
     * re-parsed to reopen the pickers at the last choice.
     */
    private String appointime_start = "";
    private String appointime_end = "";
    /**
     * Shorter "MM-dd HH:mm" forms of the same times, used only as the visible label text.
     */
    private String format_start = "";
    private String format_end = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the ModelPhoto subscriber is active for the whole
        // lifetime; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_workorder_commit;
    }


    @Override
    protected void initView() {
        // The shared progress dialog cannot be dismissed by tapping outside, so it stays up until
        // a compression or network callback hides it.
        smallDialog.setCanceledOnTouchOutside(false);
        rxPermission = new RxPermissions(this);
        findTitleViews();
        titleName.setText("新增报修");
        rel_select_tag = (RelativeLayout) findViewById(R.id.rel_select_tag);
        tv_select_tag = (TextView) findViewById(R.id.tv_select_tag);
        rel_emergency = (RelativeLayout) findViewById(R.id.rel_emergency);
        tv_select_emergency = (TextView) findViewById(R.id.tv_select_emergency);
        rel_community = (RelativeLayout) findViewById(R.id.rel_community);
        tv_select_community = (TextView) findViewById(R.id.tv_select_community);
        edit_address = (EditText) findViewById(R.id.edit_address);
        edit_person = (EditText) findViewById(R.id.edit_person);
        edit_call = (EditText) findViewById(R.id.edit_call);
        rel_master = (RelativeLayout) findViewById(R.id.rel_master);
        tv_select_master = (TextView) findViewById(R.id.tv_select_master);
        tv_select_time_start = (TextView) findViewById(R.id.tv_select_time_start);
        tv_select_time_end = (TextView) findViewById(R.id.tv_select_time_end);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        // The remarks box gets this activity's onTouch so long text can scroll inside it rather
        // than moving the page.
        et_beizhu.setOnTouchListener(this);
        tv_text_limit = (TextView) findViewById(R.id.tv_text_limit);
        gridview_imgs = (GridView) findViewById(R.id.gridview_imgs);
        // The adapter receives photoList itself, so the grid shows whatever that list holds after
        // each notifyDataSetChanged.
        gridviewImgsAdapter = new SelectImgAdapter<>(this, photoList);
        gridview_imgs.setAdapter(gridviewImgsAdapter);
        BaseApplication.getUser_2();
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }
    /* 处理备注输入框的OnTouch事件 */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 备注内容可滚动时，阻止父布局拦截触摸事件，抬起时恢复
        if ((v.getId() == R.id.et_beizhu) && (canVerticalScroll(et_beizhu))) {
            // While the remarks text can scroll, the parent is told not to intercept the gesture;
            // on ACTION_UP interception is allowed again, and returning false in both cases lets
            // the EditText still handle the touch normally.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        return false;
    }
    /**
     * Reports whether the text is taller than the visible area: the range is the laid-out text
     * height and the extent is the view height minus top and bottom compound padding. For example,
     * text 600 px tall in a 400 px area gives a difference of 200, so any scrollY from 0 to 199
     * returns true; text 300 px tall gives a difference of -100, so at scrollY 0 both tests fail
     * and the method returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        // A zero difference means the text fits exactly and there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
    @Override
    protected void initListener() {
        tv_right.setOnClickListener(this);
        rel_select_tag.setOnClickListener(this);
        rel_emergency.setOnClickListener(this);
        rel_community.setOnClickListener(this);
        rel_master.setOnClickListener(this);
        tv_select_time_start.setOnClickListener(this);
        tv_select_time_end.setOnClickListener(this);
        edit_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so the address field does not react until a
                // community is chosen, because the lookup needs community_id.
                if (community_id.isEmpty()) {
                    ToastUtils.showShort(mContext, "请先选择小区");
                    return true;
                }
                // Each touch on the address field, once a community is chosen, goes through
                // inputStr to attach the debounced watcher.
                inputStr();
                return false;
            }
        });/* 输入地址 */
        gridviewImgsAdapter.setListener(new SelectImgAdapter.OnClickItemIconListener() {
            @Override
            public void onClickAdd(int position) {
                setPerssion();
            }

            @Override
            public void onClickDelete(int position) {
                // Removes by grid position, so grid positions must match photoList indexes.
                photoList.remove(position);
                gridviewImgsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickImage(int position) {
                // Only photos with a local path are passed to the viewer, together with the tapped
                // grid position as the starting page.
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < photoList.size(); i++) {
                    if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                        imgList.add(photoList.get(i).getLocal_path());
                    }
                }
                Intent intent = new Intent(UseWorkOrderCommitActivity.this, PhotoViewPagerAcitivity.class);
                intent.putExtra("img_list", imgList);
                intent.putExtra("position", position);
                intent.putExtra("isShowDelete", true);
                startActivity(intent);
            }
        });
        /*选择照片*/
        tv_confirm.setOnClickListener(this);
        /*提交动作*/
        et_beizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The character-limit hint appears once the remarks reach 100 characters and hides
                // again below that.
                if (s != null) {
                    if (s.length() >= 100) {
                        tv_text_limit.setVisibility(View.VISIBLE);
                    } else {
                        tv_text_limit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void setPerssion() {

        // Asks for storage read, storage write and camera together, showing the explanation dialog
        // before the system prompt; the image selector opens only when all three are granted,
        // otherwise a toast is shown.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限，用于维修图片上传", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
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
    private void inputStr() {
        // Attaches a watcher whose only work happens in afterTextChanged, where it restarts the
        // one-second debounce on every edit.
        edit_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //定义好延迟内容
                editString = s.toString();
                // Example: typing three characters within one second cancels the first two posts,
                // so only one lookup runs, carrying the full three-character text.
                handler.postDelayed(delayRun, 1000);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_select_tag://    报修类型
                // The type list is fetched per community, so the community must be chosen first.
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext,"请选择小区");
                    return;
                }
                Intent intent_tag = new Intent(this, WorkTypeListActivity.class);
                // The type list opens with type "1", the same value commit sends as work_type for
                // a repair order.
                intent_tag.putExtra("type", "1");
                intent_tag.putExtra("community_id", community_id);
                startActivityForResult(intent_tag, ACT_SELECT_TYPE);
                break;
            case R.id.rel_emergency://     紧急程度
                new CommonBottomChooseDialog(this, emergencyLists, new CommonBottomChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int position) {
                        tv_select_emergency.setText(emergencyLists[position]);
                        // Index 1 maps to degree "0" and index 0 to "1", matching the degree codes
                        // commit sends.
                        if (position == 1) {
                            degree = "0";
                        } else {
                            degree = "1";
                        }
                    }

                }).show();
                break;
            case R.id.rel_community://     所属小区
                Intent intent = new Intent(this, SelectCommunityActivity.class);
                // Opens the community list without its title bar, using jump type "0"; the chosen
                // GroupMemberBean returns under ACT_REQUEST_COMMUNITY.
                intent.putExtra("isShowTitle", false);
                intent.putExtra("jump_type", "0");
                startActivityForResult(intent, ACT_REQUEST_COMMUNITY);// 选择小区
                break;
            case R.id.rel_master://        维修师傅
                // Staff are chosen per community, so the community must be set before the staff
                // list can open.
                if (NullUtil.isStringEmpty(community_id)) {
                    ToastUtils.showShort(mContext, "请选择小区");
                    return;
                }
                Intent intent1 = new Intent(UseWorkOrderCommitActivity.this, WorkOrderSelectActivity.class);
                intent1.putExtra("jump_type", 1);
                intent1.putExtra("status_type", "pd");
                intent1.putExtra("community_id", community_id);
                startActivityForResult(intent1, ACT_SELECT_MASTER);
                break;
            case R.id.tv_select_time_start://  开始时间
                // Picks the appointment start: the chosen moment is stored in the full format for
                // submit and re-parsing, and in the short format for the label.
                TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            long timeLong = date.getTime();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            appointime_start = format.format(timeLong);
                            format = new SimpleDateFormat("MM-dd HH:mm");
                            format_start = format.format(timeLong);
                            tv_select_time_start.setText(format_start);
                        }
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{false, true, true, true, true, false})
                        .setSubmitColor(getResources().getColor(R.color.orange))
                        .setCancelColor(getResources().getColor(R.color.text_color_hint))
                        .build();
                // The picker opens at the current time on first use and at the stored start
                // afterwards; if parsing fails, the preset date is left unset.
                if (NullUtil.isStringEmpty(appointime_start)) {
                    timePickerView.setDate(Calendar.getInstance());
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date_ = format.parse(appointime_start);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date_);
                        timePickerView.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                timePickerView.show();
                break;
            case R.id.tv_select_time_end://    结束时间
                // The end time can only be picked after a start time; no check here compares the
                // two.
                if (NullUtil.isStringEmpty(appointime_start)) {
                    ToastUtils.showShort(mContext, "请先选择开始时间");
                    return;
                }
                TimePickerView timePickerView1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            long timeLong = date.getTime();
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            appointime_end = format.format(timeLong);
                            format = new SimpleDateFormat("MM-dd HH:mm");
                            format_end = format.format(timeLong);
                            tv_select_time_end.setText(format_end);
                        }
                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(new boolean[]{false, true, true, true, true, false})
                        .setSubmitColor(getResources().getColor(R.color.orange))
                        .setCancelColor(getResources().getColor(R.color.text_color_hint))
                        .build();
                // Mirrors the start-time logic, reopening at the stored end time when there is
                // one.
                if (NullUtil.isStringEmpty(appointime_end)) {
                    timePickerView1.setDate(Calendar.getInstance());
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date_ = format.parse(appointime_end);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date_);
                        timePickerView1.setDate(calendar);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                timePickerView1.show();
                break;
            case R.id.tv_confirm:
                commit();// 提交
                break;
        }
    }

    /**
     *          提交检查数据
     *
     * @return 数据是否完整
     */
    private boolean checkReady() {
        // Checks run in form order and stop at the first missing value with its own toast, so only
        // one problem is reported per tap.
        if (NullUtil.isStringEmpty(cate_pid)) {
            ToastUtils.showShort(mContext, "请选择报修类型");
            return false;
        }
        if (NullUtil.isStringEmpty(degree)) {
            ToastUtils.showShort(mContext, "请选择紧急程度");
            return false;
        }
        if (NullUtil.isStringEmpty(community_id)) {
            ToastUtils.showShort(mContext, "请选择小区");
            return false;
        }
        // Phone and contact are read from the edit fields here, overwriting any values the address
        // lookup stored earlier.
        username = edit_call.getText().toString().trim();//                      // 联系方式
        nickname = edit_person.getText().toString().trim();//                    // 联系人
        if (NullUtil.isStringEmpty(nickname)) {
            ToastUtils.showShort(mContext, "请输入联系人");
            return false;
        }
        if (NullUtil.isStringEmpty(username)) {
            ToastUtils.showShort(mContext, "请输入联系方式");
            return false;
        }
        // Both appointment bounds are required because commit always sends them joined as
        // "start~end".
        if (NullUtil.isStringEmpty(appointime_start)) {
            ToastUtils.showShort(mContext, "请选择开始时间");
            return false;
        }
        if (NullUtil.isStringEmpty(appointime_end)) {
            ToastUtils.showShort(mContext, "请选择结束时间");
            return false;
        }
        return true;
    }

    private void commit() {
        // Nothing is sent unless checkReady passes; all of its toasts come from that check.
        if (checkReady()) {
            HashMap<String, String> map = new HashMap<>();
            // The company id comes from the user data held by BaseApplication at submit time
            // rather than from the form.
            company_id = BaseApplication.getUser_2().getCompany_id();
            map.put("company_id", company_id);//                          // 员工公司ID  company_id
            map.put("work_type", "1");//                                    // 1=报修
            map.put("community_arr", community_id + "/" + community_cn);//   // 小区id/小区名称  community_arr
            map.put("username", username);//                                // 业主电话  username
            map.put("nickname", nickname);//                                // 联系人 nickname
            map.put("room_id", room_id);//                                  // 房间ID room_id
            map.put("cate_arr", cate_pid + "/" + cate_pid_cn);//            // 类型ID/类型名称 cate_arr
            map.put("degree", degree);//                                    // 是否紧急 0、普通 1、紧急
            // user_id is sent only when staff were chosen, as the comma-joined id list.
            if (!NullUtil.isStringEmpty(select_user_id)) {
                map.put("user_id", "" + select_user_id);//                  // 选择的员工ID  user_id
            }
            String content = et_beizhu.getText().toString().trim();
            // Remarks are optional and left out of the request when blank after trimming.
            if (!NullUtil.isStringEmpty(content)) {
                map.put("content", content);//                               // 描述  content
            }
            // Example: start "… 09:00" and end "… 11:00" in the full format are sent as one value
            // joined by "~".
            map.put("appointime",appointime_start + "~" + appointime_end);// 预约时间 appointime
            // With photos, the dialog first reads as compressing and zipPhoto later starts the
            // upload; without photos the form goes straight to commitIndeed with no files.
            if (photoList.size()>0){
                showDialog(smallDialog);
                smallDialog.setTipTextView("压缩中...");
                zipPhoto(map);
            } else {
                showDialog(smallDialog);
                smallDialog.setTipTextView("提交中...");
                commitIndeed(map,null);
            }
        }
    }
    /**
     * Response payload of the submit call; only work_id is read, to pass to jpushMaster.
     */
    class CommmitINfo{
        String work_id;
    }
    /**
     * Sends the form fields and optional files to SUBMIR_PERSON_WORK through MyOkHttp's upload;
     * every outcome hides the progress dialog.
     */
    private void commitIndeed(HashMap<String, String> map, Map<String, File> images) {
        if (images != null && images.size() > 0) {
            // img_num is added only when files are attached; for three photos it is "3".
            map.put("img_num", "" + images.size());//                                // 图片数量  img_num
        }
        MyOkHttp.get().upload(ApiHttpClient.SUBMIR_PERSON_WORK, map, images,
                new GsonCallback<BaseResp<CommmitINfo>>() {

                    @Override
                    public void onFailure(int code) {
                        hideDialog(smallDialog);
                        ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                    }

                    @Override
                    public void onSuccess(BaseResp<CommmitINfo> resp) {
                        hideDialog(smallDialog);
                        // On success the new work id goes to jpushMaster only if staff were
                        // chosen, then the event is posted and the screen closes; a server-side
                        // failure shows the server message and keeps the form open for another
                        // try.
                        if (resp.isSuccess()) {
                            HashMap<String, String> submitMap = new HashMap<>();
                            submitMap.put("work_id",resp.getData().work_id);
                            if (!TextUtils.isEmpty(select_user_id)) {
                                new JpushWorkPresenter().jpushMaster(submitMap);
                            }
                            // 请求成功
                            EventBus.getDefault().post(new ModelWorkOrderEvent());
                            finish();
                            // Clears the directory zipPhoto writes compressed images to, once the
                            // upload no longer needs them.
                            ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(mContext)));
                        } else {
                            ToastUtils.showShort(mContext, resp.getMsg());
                        }
                    }
                });
    }

    private void zipPhoto(final HashMap<String, String> params) {
        //压缩图片
        images_submit.clear();
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            File file = new File(photoList.get(i).getLocal_path());
            fileList.add(file);
        }
        // Files under 100 KB are passed through uncompressed, output goes to the crop cache
        // directory that commitIndeed later clears, and focus alpha is off.
        Luban.with(this)
                .load(fileList)
                .ignoreBy(100)
                .setTargetDir(ImgCropUtil.getCacheDir(mContext))
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files are excluded from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    // Counter behind the "img" keys; for three photos the successes are stored as
                    // img0, img1 and img2, and the upload starts on the third, when the map size
                    // reaches photoList size.
                    int count = 0;
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {// 压缩成功后调用，返回压缩后的图片文件
                        images_submit.put("img" + count, file);
                        if (images_submit.size() == photoList.size()) {
                            // The upload and the dialog text change are run on the UI thread
                            // because they touch views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    smallDialog.setTipTextView("提交中...");
                                    commitIndeed(params,images_submit);
                                }
                            });
                        }else {
                            count++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {// 当压缩过程出现问题时调用
                        // A compression failure shows a toast and hides the dialog, so nothing is
                        // uploaded and the form stays filled.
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

    /**
     * Looks up the typed address within the chosen community; a match fills room_id, contact name
     * and phone in both fields and views, while any other server answer clears all three.
     */
    private void getHouseVerify(String editString) {
        HashMap<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        map.put("room_str", editString);
        Log.e("Serch", "验证了~~~~~~~" + editString);
        MyOkHttp.get().post(ApiHttpClient.GET_House_USEINFO, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Parses the payload into HouseInfo, whose id, name and mp1 become room id,
                    // contact name and phone.
                    HouseInfo house_info = (HouseInfo) JsonUtil.getInstance().parseJsonFromResponse(response, HouseInfo.class);
                    room_id = house_info.id;
                    nickname = house_info.name;
                    username = house_info.mp1;
                    edit_person.setText("" + nickname);
                    edit_call.setText("" + username);
                } else {
                    room_id = "";
                    username = "";
                    nickname = "";
                    edit_person.setText("" + nickname);
                    edit_call.setText("" + username);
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
     * Runs on the main thread for ModelPhoto events on EventBus and removes the photo at the
     * position the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePhoto(ModelPhoto model) {
        if (model != null) {
            int position = model.getPosition();
            photoList.remove(position);
            gridviewImgsAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Opens the multi-image selector with the camera shown, multi-select mode, at most four images
     * and the current paths preselected, so the result is the full new selection.
     */
    private void jumpToImageSelector() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 设置模式 (多选)
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        ArrayList<String> mSelectPath = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if (!NullUtil.isStringEmpty(photoList.get(i).getLocal_path())) {
                mSelectPath.add(photoList.get(i).getLocal_path());
            }
        }
        // 图片最大选择数量
        intent.putExtra("max_select_count", 4);
        intent.putExtra("default_list", mSelectPath);
        startActivityForResult(intent, ACT_SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACT_SELECT_PHOTO://选择照片
                    if (data != null) {
                        ArrayList<String> path = data.getStringArrayListExtra("select_result");
                        //重置
                        photoList.clear();
                        for (int i = 0; i < path.size(); i++) {
                            String cropImagePath = path.get(i);
                            ModelPhoto photo = new ModelPhoto();
                            photo.setLocal_path(cropImagePath);
                            photoList.add(photo);
                        }
                        if (gridviewImgsAdapter != null) {
                            gridviewImgsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case ACT_REQUEST_COMMUNITY://选择小区
                    // The chosen community's id and name replace the previous ones; the type,
                    // staff and room fields chosen for the old community are left as they were.
                    GroupMemberBean communityAll = (GroupMemberBean) data.getSerializableExtra("community");
                    community_id = "" + communityAll.getId();
                    community_cn = communityAll.getName();
                    tv_select_community.setText(communityAll.getName());
                    break;
                case ACT_SELECT_TYPE:
                    if (data != null) {
                        ModelWorkPersonalCatItem modelType = (ModelWorkPersonalCatItem) data.getSerializableExtra("type_data");
                        cate_pid = modelType.getId();
                        cate_pid_cn = modelType.getName();
                        tv_select_tag.setText(cate_pid_cn);// 设置报修类型
                    }
                    break;
                case ACT_SELECT_MASTER:
                    // Both strings are reset before joining, so a new staff choice replaces the
                    // old one instead of appending to it.
                    select_user_id = "";
                    select_user_name = "";
                    List<ModelNewWorkOrder.WorkUserBean> modelSelect = (List<ModelNewWorkOrder.WorkUserBean>) data.getSerializableExtra("modelSelect");
                    // Joins ids and names with commas and no trailing comma: users with ids 5 and
                    // 9 give "5,9".
                    for (int i = 0; i < modelSelect.size(); i++) {
                        if (i == modelSelect.size() - 1) {
                            select_user_id += modelSelect.get(i).getId();
                            select_user_name += modelSelect.get(i).getName();
                        } else {
                            select_user_id += modelSelect.get(i).getId() + ",";
                            select_user_name += modelSelect.get(i).getName() + ",";
                        }
                    }
                    tv_select_master.setText(select_user_name);
                    break;
            }
        }
    }

    /**
     * Returns 0 because this screen hosts no fragment container.
     */
    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Holds the fields read from the address lookup response: room id, contact name and phone.
     */
    class HouseInfo {
        String id;
        String name;
        String mp1;
    }
}
