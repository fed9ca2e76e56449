/*
 * Shows notices in a paged list on top of PagedListActivity, with the intent's type choosing the
 * title, the endpoint and whether rows can be deleted. Rows are bound inline from title, author
 * and time, and a tap passes the notice id and a delete flag to NoticeDetailActivity. 发布 starts
 * AddNoticeActivity for a result, and onActivityResult reloads only on RESULT_OK. A delete is
 * confirmed in a dialog and posted to NOTICE_SIGNDEL. On success the row is removed locally rather
 * than reloaded, and the empty view and the my page are updated.
 */
package com.telrelix.huiproperty.ui.notice;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelMy;
import com.telrelix.huiproperty.model.ModelNotice;
import com.telrelix.huiproperty.ui.PagedListActivity;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Notice list: "type" 1 the community notices (home 通知发布), 2 the notices I published (我的发布).
 * A row opens NoticeDetailActivity; 发布 opens AddNoticeActivity and reloads after a publish; in
 * my notices a long press deletes one.
 */
public class NoticeListActivity extends PagedListActivity<ModelNotice> {

    private static final int REQUEST_ADD_NOTICE = 1;
    /**
     * Any value other than 2, including a missing extra, behaves as 1.
     */
    private int type = 1;

    @Override
    protected void initIntentData() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(type == 2 ? "我的发布" : "社区公告");
        tv_right.setText("发布");
        // 发布 shows for both types, so a notice can be published from either list.
        tv_right.setVisibility(View.VISIBLE);
        // The time is formatted by getDateToString with the "10" argument, the same as in
        // CircledetailAdapter.
        mAdapter = new CommonAdapter<ModelNotice>(this, R.layout.item_notice_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ModelNotice item, int position) {
                ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getUsername());
                ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(item.getAddtime(), "10"));
            }
        };
        mListview.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The base listeners are kept; this adds the publish button and, for type 2 only, the long
        // press.
        super.initListener();
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddNoticeActivity.class), REQUEST_ADD_NOTICE);
            }
        });
        if (type == 2) {
            mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    new CommomDialog(mContext, R.style.dialog, "确定删除该公告吗？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // On confirm the delete request is sent and the dialog is closed at
                            // once, without waiting for the reply.
                            if (confirm) {
                                delete(mDatas.get(position));
                                dialog.dismiss();
                            }
                        }
                    }).show();
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    protected String getListUrl() {
        return type == 2 ? ApiHttpClient.NOTICE_MY_SIGNLIST : ApiHttpClient.NOTICE_SIGNLIST;
    }

    @Override
    protected Class<ModelNotice> getItemClass() {
        return ModelNotice.class;
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, NoticeDetailActivity.class);
        intent.putExtra("id", mDatas.get(position).getId());
        // Comments under my own notices may be deleted.
        intent.putExtra("is_delete", type == 2 ? "1" : "0");
        startActivity(intent);
    }

    private void delete(final ModelNotice notice) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", notice.getId());
        MyOkHttp.get().post(ApiHttpClient.NOTICE_SIGNDEL, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "删除成功"));
                    // The row is removed locally by object, so no request is made to refresh the
                    // list.
                    mDatas.remove(notice);
                    mAdapter.notifyDataSetChanged();
                    // Example: deleting the last remaining notice leaves mDatas empty, which shows
                    // mRelNoData.
                    mRelNoData.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                    // The my page shows the number of my notices.
                    EventBus.getDefault().post(new ModelMy());
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "删除失败"));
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
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: returning from AddNoticeActivity without publishing leaves the
        // list as it was.
        if (requestCode == REQUEST_ADD_NOTICE && resultCode == RESULT_OK) {
            reload();
        }
    }
}
