/*
 * A filter screen for inspection records. The user picks a community and an inspector in child
 * activities started for result, chooses year, month or day granularity, and then picks a date in
 * a wheel picker. The string fields hold the current selection. Results from the child screens
 * update the community and person fields, and picker callbacks update the date parts. Because
 * select_time_type decides which picker columns appear, the granularity button should be tapped
 * before the time field; the default is year. Confirm packs the fields into a ModelSelectXj
 * result, finishes, and posts a ModexunjianNum event.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.model.ModexunjianNum;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.utils.NullUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

//巡检，筛选
public class XJXgSelectActivity extends CommonActivity {
    /**
     * View references bound once in onCreate; the click handlers and result callbacks below read
     * and write them.
     */
    private TextView tvSelectCommunity;
    private TextView tvSelectPerson;
    private TextView tvNameTag;
    private TextView tvSelectNian;
    private TextView tvSelectYue;
    private TextView tvSelectData;
    private TextView tvTimeTag;
    private TextView tvSelectTime;
    private TextView tvConfirm;
    //年/月/日 的类别 type 1年 2月 3日
    int select_time_type = 1;
    //选中的小区
     String community_id = "";
    /**
     * Four-digit year of the current selection; the empty string means no date has been picked.
     */
    String addtime_str = "";
    /**
     * Despite its name, holds the full picker text, either "yyyy-MM" or "yyyy-MM-dd", and is used
     * to preset the month and day pickers.
     */
    String month = "";
    /**
     * Two-digit month and day that are actually submitted; each stays empty when the chosen
     * granularity does not include it.
     */
    String commit_yuetime = "";
    String commit_daytime = "";
    /**
     * Inspector id filled from the person picker result; it stays empty if no inspector was
     * chosen.
     */
    String implement_uid = "";
    /**
     * Request codes let onActivityResult tell which child screen returned.
     */
    public static final int REQUEST_PERSON = 100;
    public static final int REQUEST_COMMUNITY = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xjxg_select);
        back();
        title("筛选");
        tvSelectCommunity = (TextView) findViewById(R.id.tv_select_community);
        tvSelectPerson = (TextView) findViewById(R.id.tv_select_person);
        tvNameTag = (TextView) findViewById(R.id.tv_name_tag);
        tvSelectNian = (TextView) findViewById(R.id.tv_select_nian);
        tvSelectYue = (TextView) findViewById(R.id.tv_select_yue);
        tvSelectData = (TextView) findViewById(R.id.tv_select_data);
        tvTimeTag = (TextView) findViewById(R.id.tv_time_tag);
        tvSelectTime = (TextView) findViewById(R.id.tv_select_time);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // Every clickable view routes to this activity's onClick, which switches on the view id.
        tvSelectCommunity.setOnClickListener(this);
        tvSelectPerson.setOnClickListener(this);
        tvSelectNian.setOnClickListener(this);
        tvSelectYue.setOnClickListener(this);
        tvSelectData.setOnClickListener(this);
        tvSelectTime.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_select_community:
                Intent select_com_intent = new Intent(this, SelectCommunityActivity.class);
                // The community choice comes back in onActivityResult under REQUEST_COMMUNITY as a
                // GroupMemberBean extra named "community".
                select_com_intent.putExtra("jump_type", "0");
                select_com_intent.putExtra("isShowTitle", true);//true显示0隐藏title
                startActivityForResult(select_com_intent, REQUEST_COMMUNITY);
                break;
            case R.id.tv_select_person:
                Intent person_intent = new Intent(this, SelectCommonActivity.class);
                person_intent.putExtra("name", "选择人员");
                // An empty community_id is passed even when a community has already been chosen,
                // so the person list is not narrowed by it.
                person_intent.putExtra("type", 23);
                person_intent.putExtra("community_id", "");// 23 选择巡检人 为了区分其他type
                startActivityForResult(person_intent, REQUEST_PERSON);
                break;
            case R.id.tv_select_nian:
                // Only the highlight, the label and the mode change here; previously picked month
                // or day values are kept until the picker is used again, so confirm sends whatever
                // was last picked.
                tvSelectNian.setBackgroundResource(R.drawable.shape_blue_stroke20);
                tvSelectNian.setTextColor(getResources().getColor(R.color.blue));
                tvSelectYue.setBackgroundResource(R.drawable.allshape_graytm_k_20);
                tvSelectYue.setTextColor(getResources().getColor(R.color.title_color));
                tvSelectData.setBackgroundResource(R.drawable.allshape_graytm_k_20);
                tvSelectData.setTextColor(getResources().getColor(R.color.title_color));
                tvTimeTag.setText("选择年份");
                select_time_type = 1;

                break;
            case R.id.tv_select_yue:
                tvSelectYue.setBackgroundResource(R.drawable.shape_blue_stroke20);
                tvSelectYue.setTextColor(getResources().getColor(R.color.blue));
                tvSelectNian.setBackgroundResource(R.drawable.allshape_graytm_k_20);
                tvSelectNian.setTextColor(getResources().getColor(R.color.title_color));
                tvSelectData.setBackgroundResource(R.drawable.allshape_graytm_k_20);
                tvSelectData.setTextColor(getResources().getColor(R.color.title_color));
                tvTimeTag.setText("选择月份");
                select_time_type = 2;

                break;
            case R.id.tv_select_data:
                tvSelectData.setBackgroundResource(R.drawable.shape_blue_stroke20);
                tvSelectData.setTextColor(getResources().getColor(R.color.blue));
                tvSelectYue.setBackgroundResource(R.drawable.allshape_graytm_k_20);
                tvSelectYue.setTextColor(getResources().getColor(R.color.title_color));
                tvSelectNian.setBackgroundResource(R.drawable.allshape_graytm_k_20);
                tvSelectNian.setTextColor(getResources().getColor(R.color.title_color));
                tvTimeTag.setText("选择日");
                select_time_type = 3;

                break;
            case R.id.tv_select_time:

                // A new picker is built on every tap; the three branches differ only in the
                // columns shown, the format pattern and which fields they fill.
                if (select_time_type == 1) {
                    // The boolean array enables only the year column out of year, month, day,
                    // hour, minute and second.
                    TimePickerView pvTime = new TimePickerBuilder(XJXgSelectActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            if (date != null) {
                                // A picked date such as 15 July 2023 becomes "2023"; month and day
                                // are cleared so confirm submits a year-only filter.
                                long time = date.getTime();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy");
                                addtime_str = format.format(time);

                                tvSelectTime.setText(addtime_str);

                                month = "";
                                commit_yuetime = "";
                                commit_daytime = "";
                            }

                        }
                    }).setType(new boolean[]{true, false, false, false, false, false})
                            .setSubmitColor(getResources().getColor(R.color.orange))//确定按钮文字颜色
                            .setCancelColor(getResources().getColor(R.color.text_color_hint))

                            .build();

                    // Presets the wheel: with no year yet it opens at the current time; otherwise
                    // the stored year parses to 1 January of that year. On a ParseException the
                    // preset is skipped and the picker keeps its default.
                    if (NullUtil.isStringEmpty(addtime_str)) {
                        Calendar calendar = Calendar.getInstance();
                        pvTime.setDate(calendar);//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy");
                        try {
                            Date date = format.parse(addtime_str);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            pvTime.setDate(calendar);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    pvTime.show();
                } else if (select_time_type == 2) {
                    // Month mode enables the year and month columns.
                    TimePickerView pvTime = new TimePickerBuilder(XJXgSelectActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            if (date != null) {
                                long time = date.getTime();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                                month = format.format(time);
                                tvSelectTime.setText(month);
                                // Splitting relies on the fixed-width pattern: "2023-07" gives
                                // addtime_str "2023" and commit_yuetime "07", and the day is
                                // cleared.
                                addtime_str = month.substring(0, 4);
                                commit_yuetime = month.substring(5, 7);
                                commit_daytime = "";
                            }

                        }
                    }).setType(new boolean[]{true, true, false, false, false, false})
                            .setSubmitColor(getResources().getColor(R.color.orange))//确定按钮文字颜色
                            .setCancelColor(getResources().getColor(R.color.text_color_hint))

                            .build();

                    // If month still holds a day-mode value such as "2023-07-15", it still parses
                    // here, because DateFormat.parse(String) ignores trailing text; the wheel
                    // opens at July 2023.
                    if (NullUtil.isStringEmpty(month)) {
                        Calendar calendar = Calendar.getInstance();
                        pvTime.setDate(calendar);//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
                        try {
                            Date date = format.parse(month);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            pvTime.setDate(calendar);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    pvTime.show();
                } else {

                    //默认支持年月日时分秒，可以自己定义显示类型
                    TimePickerView pvTime = new TimePickerBuilder(XJXgSelectActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            if (date != null) {
                                long time = date.getTime();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                month = format.format(time);
                                tvSelectTime.setText(month);
                                // For "2023-07-15" this gives "2023", "07" and "15", the parts
                                // confirm will submit.
                                addtime_str = month.substring(0, 4);
                                commit_yuetime = month.substring(5, 7);
                                commit_daytime = month.substring(8, 10);
                            }

                        }

                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setSubmitColor(getResources().getColor(R.color.orange))//确定按钮文字颜色
                            .setCancelColor(getResources().getColor(R.color.text_color_hint))

                            .build();
                    // A month-mode value such as "2023-07" does not match "yyyy-MM-dd"; the
                    // exception is printed, setDate is skipped and the picker opens at its
                    // default.
                    if (NullUtil.isStringEmpty(month)) {
                        Calendar calendar = Calendar.getInstance();
                        pvTime.setDate(calendar);//注：根据需求来决定是否使用该方法（一般是精确到秒的情况），此项可以在弹出选择器的时候重新设置当前时间，避免在初始化之后由于时间已经设定，导致选中时间与当前时间不匹配的问题。
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = format.parse(month);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            pvTime.setDate(calendar);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    pvTime.show();
                }
                break;
            case R.id.tv_confirm:
                // Only the split parts are sent, not the full month text; each is an empty string
                // when not chosen, and the caller reads the object from the "modelselect" extra.
                ModelSelectXj mss = new ModelSelectXj();
                mss.setAddtime_str(addtime_str);
                mss.setMonth(commit_yuetime);
                mss.setDay(commit_daytime);
                mss.setCommunity_id(community_id);
                mss.setImplement_uid(implement_uid);
                Intent intent= new Intent();
                intent.putExtra("modelselect",mss);
                   // The result is set before finish so the caller receives it in its own
                   // onActivityResult.
                   setResult(RESULT_OK,intent);
                   finish();
                   // Besides the result Intent, a ModexunjianNum event goes out on the default
                   // EventBus to any subscriber.
                   EventBus.getDefault().post(new ModexunjianNum());
                break;



            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns and those without data leave the current selection unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_COMMUNITY) {
                    GroupMemberBean groupMemberBean = (GroupMemberBean) data.getSerializableExtra("community");
                    // Ids are compared as strings; choosing the already-selected community neither
                    // rewrites the field nor changes the label.
                    if (!("" + groupMemberBean.getId()).equals(community_id)) {

                        community_id = groupMemberBean.getId() + "";

                        // The trimmed name is shown, while the id is kept in community_id for the
                        // confirm result.
                        tvSelectCommunity.setText(groupMemberBean.getName().trim() + "");
                    }


                }
                if (requestCode == REQUEST_PERSON) {//选中巡检人
                    // The child screen must put a ModelSelectCommon under "modelselectcommon"; its
                    // id is stored as a string and its name is displayed.
                    ModelSelectCommon mcc = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                    implement_uid = "" +mcc.getId()+ "";
                    tvSelectPerson.setText(mcc.getName() + "");
                }
            }
        }


    }
}
