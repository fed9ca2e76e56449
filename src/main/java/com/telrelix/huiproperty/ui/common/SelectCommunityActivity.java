/*
 * Shows a list of communities fetched from the server and returns the user's choice to the calling
 * screen. Rows are sorted by the pinyin initial of each name, and a letter sidebar jumps to each
 * letter's rows. The jump_type extra drives the whole screen: it chooses the endpoint, whether
 * multi-select and the confirm button appear, and what a row tap does. initIntentData reads
 * jump_type, the earlier selection and isShowTitle, and initView builds the adapter. initData
 * starts the request, and its callback converts CityBean results into GroupMemberBean rows, sorts
 * them and restores checked state. Results go back through setResult under the extras community,
 * community_select and type.
 */
package com.telrelix.huiproperty.ui.common;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.CityBean;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.ui.adapter.XiaoquAdapter;
import com.telrelix.huiproperty.ui.chaobiao.SelectYibiaoListActivity;
import com.telrelix.huiproperty.utils.Cn2Spell;
import com.telrelix.huiproperty.utils.TextPinyinUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SelectCommunityActivity extends BaseActivity implements View.OnClickListener {

    private SideBar sideBar;
    private TextView txt_dialog;
    private ListView list_center;
    private PinyinComparator pinyinComparator;
    /**
     * Backing list shared with XiaoquAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<GroupMemberBean> SourceDateList = new ArrayList<GroupMemberBean>();
    private XiaoquAdapter adapter;
    private RelativeLayout rel_no_data;
    private TextView tv_right;

    private View headerview;
    /**
     * Checked rows in mode "3". This list is seeded from the selected_list extra and returned
     * whole by the confirm button.
     */
    private List<GroupMemberBean> modelSelect = new ArrayList<>(); //已选列表
    /**
     * Defaults to "1" when no extra is given. Values not matched by any branch below follow the
     * same paths as "1".
     */
    private String jump_type = "1";//跳转类型
    private boolean isShowTitle = false;//是否显示标题
    private String strUrl = "";

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_community;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        pinyinComparator = new PinyinComparator();
        findTitleViews();
        titleName.setText("选择小区");

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        txt_dialog = (TextView) findViewById(R.id.txt_dialog);
        sideBar.setTextView(txt_dialog);
        list_center = (ListView) findViewById(R.id.list_center);
        tv_right = findViewById(R.id.tv_right);
        // This reads jump_type, so initIntentData must already have run for the confirm button to
        // appear in mode "3".
        if (jump_type.equals("3")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("确定");
        }

        // The adapter receives jump_type as well and works directly on SourceDateList.
        adapter = new XiaoquAdapter(this, SourceDateList, jump_type);
        // The header row is always inflated but added only when isShowTitle is true. addHeaderView
        // is called before setAdapter, which older ListView versions require.
        headerview = LayoutInflater.from(this).inflate(R.layout.item_all_community, null);
        if (isShowTitle) {
            list_center.addHeaderView(headerview);
        }
        list_center.setAdapter(adapter);
        rel_no_data = (RelativeLayout) findViewById(R.id.rel_no_data);
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        getloactionCommunity();
    }

    private void getloactionCommunity() {
        // Endpoint choice: "3" and "4" share the notice endpoint and "6" uses the meter-reading
        // endpoint. All other types use the by-city endpoint, and "2" and "5" also send
        // houses_type=1.
        HashMap<String, String> map = new HashMap<String, String>();

        if (jump_type.equals("3") || jump_type.equals("4")) {
            strUrl = ApiHttpClient.NOTICE_COMMUNITTY;
        } else if (jump_type.equals("6")) {
            strUrl = ApiHttpClient.CHAOBIAO_GET_COMMUNITY;
        } else {
            if (jump_type.equals("2") || jump_type.equals("5"))
                map.put("houses_type", "1");
            strUrl = ApiHttpClient.GET_COMMUNITY_BYCITY;
        }

        // The request is sent as a POST even when the map is empty. The loading dialog opened in
        // initData is hidden in both callbacks.
        MyOkHttp.get().post(strUrl, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    List<CityBean> CityBeanList = JsonUtil.getInstance().getDataArrayByName(response, "data", CityBean.class);
                    // A null data array leaves both the list and the empty view unchanged.
                    if (CityBeanList != null) {
                        if (CityBeanList.size() > 0) {
                            rel_no_data.setVisibility(View.GONE);
                            sideBar.setVisibility(View.VISIBLE);
                            List<GroupMemberBean> filLD = filledData(CityBeanList);
                            hideDialog(smallDialog);
                            SourceDateList.clear();
                            SourceDateList.addAll(filLD);
                            // Sorting runs after the refill so that rows are grouped by sort
                            // letter for the sidebar jump.
                            Collections.sort(SourceDateList, pinyinComparator);

                            // 按已选列表同步选中状态
                            if (jump_type.equals("3")) {
                                // Rows are fresh objects on every load, so checked state from the
                                // passed-in selection is copied across by matching ids. With n
                                // rows and m selected items this takes n×m comparisons.
                                for (int i = 0; i < SourceDateList.size(); i++) {
                                    GroupMemberBean model = SourceDateList.get(i);
                                    for (int j = 0; j < modelSelect.size(); j++) {
                                        if (modelSelect.get(j).getId() == model.getId()) {
                                            model.setChecked(modelSelect.get(j).isChecked());
                                        }
                                    }
                                }

                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty result hides the sidebar and its letter popup and shows the
                            // no-data view.
                            hideDialog(smallDialog);
                            rel_no_data.setVisibility(View.VISIBLE);
                            sideBar.setVisibility(View.GONE);
                            txt_dialog.setVisibility(View.GONE);
                            SourceDateList.clear();
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A server-side failure only shows a toast and leaves the current list as it
                    // was.
                    ToastUtils.showShort(SelectCommunityActivity.this, "获取小区失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(SelectCommunityActivity.this, "网络错误，请检查网络设置");
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<GroupMemberBean> filledData(List<CityBean> date) {
        // Each CityBean's name, id, company, house type and is_ym are copied into a new row, and a
        // sort letter is derived from the name.
        List<GroupMemberBean> mSortList = new ArrayList<GroupMemberBean>();
        for (int i = 0; i < date.size(); i++) {
            GroupMemberBean sortModel = new GroupMemberBean();
            sortModel.setName(date.get(i).getName());
            sortModel.setId(date.get(i).getId());
            sortModel.setCompany_id(date.get(i).getCompany_id());
            sortModel.setHouses_type(date.get(i).getHouses_type());
            sortModel.setIs_ym(date.get(i).getIs_ym());
            //汉字转换成拼音
            String pinyin = "";
            // Only the first character is checked here. Other names go through Cn2Spell on API 21
            // and above, and through TextPinyinUtil on older versions.
            if (date.get(i).getName().substring(0, 1).equals("晟")) {//多音字，固定归为C
                pinyin = "C";
            } else {
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    pinyin = Cn2Spell.getPinYin(date.get(i).getName());
                }else {
                    pinyin = TextPinyinUtil.getInstance().getPinyin(date.get(i).getName());
                }

            }

            // Example: a pinyin of "baihe" gives "B", while a pinyin starting with a non-letter
            // such as a digit gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            //正则表达式判断字符开头是否是英文
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    protected void initListener() {

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (SourceDateList != null && adapter != null) {
                    // An empty list has nothing to jump to. Otherwise the adapter returns the
                    // first row for the touched letter, and -1 leaves the list where it is.
                    if (SourceDateList.size() == 0)
                        return;
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        list_center.setSelection(position);
                    }
                }

            }
        });
        list_center.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In mode "3" a tap toggles the row's checked flag and keeps modelSelect in step.
                // The screen stays open until the confirm button is pressed.
                if (jump_type.equals("3")) {
                    // The row id, not position, indexes SourceDateList. Position would also count
                    // the header row when it is shown.
                    GroupMemberBean modelSelected = SourceDateList.get((int) id);
                    if (!modelSelected.isChecked()) {
                        modelSelected.setChecked(true);
                        modelSelect.add(modelSelected);
                    } else {
                        modelSelected.setChecked(false);
                        modelSelect.remove(modelSelected);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                } else if (jump_type.equals("5")) {
                    // Mode "5" returns no result. It opens the meter list for the tapped community
                    // with type 13 and passes the id as a string.
                    GroupMemberBean returnModel = SourceDateList.get((int) id);
                    Intent intent = new Intent(SelectCommunityActivity.this, SelectYibiaoListActivity.class);
                    intent.putExtra("name", "选择仪表");
                    intent.putExtra("type", 13);
                    intent.putExtra("community_id", returnModel.getId() + "");
                    startActivity(intent);
                } else {
                    // Every other mode hands the tapped row back under "community" and closes.
                    Intent intent = new Intent();
                    intent.putExtra("community", SourceDateList.get((int) id));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        list_center.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the ListView handle scrolling and clicks as usual.
                return false;
            }
        });

        headerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header pick is a synthetic row with id 0 and a fixed name. In mode "3" it
                // sends type 0, unlike type 1 from the confirm button, so the caller can tell the
                // two apart.
                GroupMemberBean returnModel = new GroupMemberBean();
                returnModel.setId(0);
                returnModel.setName("全部小区");
                Intent intent = new Intent();
                intent.putExtra("community", returnModel);
                if (jump_type.equals("3")) {
                    intent.putExtra("type", 0);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing checked only shows a toast. Otherwise the whole
                // selection is returned as a Serializable list.
                if (modelSelect != null && modelSelect.size() > 0) {
                    Intent it = new Intent();
                    it.putExtra("community_select", (Serializable) modelSelect);
                    it.putExtra("type", 1);
                    setResult(RESULT_OK, it);
                    finish();
                } else {
                    ToastUtils.showShort(SelectCommunityActivity.this, "请选择小区");
                }
            }
        });
    }

    @Override
    protected void initIntentData() {
        Intent mIntent = getIntent();
        // A missing extra falls back to "1", the single-pick path.
        jump_type = mIntent.getStringExtra("jump_type");
        if (jump_type == null) {
            jump_type = "1";
        }
        //对3处理,已选社区列表
        if (getIntent().getSerializableExtra("selected_list") != null) {
            // Replaces the empty default with the caller's earlier selection, so mode "3" can show
            // the previous checks again.
            modelSelect = (List<GroupMemberBean>) getIntent().getSerializableExtra("selected_list");
        }
        isShowTitle = mIntent.getBooleanExtra("isShowTitle", false);
    }

    @Override
    public void onClick(View v) {

    }
}
