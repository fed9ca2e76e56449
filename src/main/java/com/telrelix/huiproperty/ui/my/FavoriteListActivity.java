/*
 * Shows a paged list of articles on top of PagedListActivity, with the "type" extra read in
 * initIntentData choosing both the title and the endpoint. Rows are bound by AdapterFavList and
 * parsed as FavRow, so each row carries the id that a tap passes to WebDetailActivity.
 */
package com.telrelix.huiproperty.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelFav;
import com.telrelix.huiproperty.ui.PagedListActivity;
import com.telrelix.huiproperty.ui.my.adapter.AdapterFavList;

/**
 * Article list: "type" 0 all articles (home 更多, CIRCLE_LIST), 1 my favourites (COLLECTION_LIST).
 * A row opens the article; the list reloads on return, as a favourite may have been removed.
 */
public class FavoriteListActivity extends PagedListActivity<ModelFav> {

    private static final int REQUEST_ARTICLE = 1;
    /**
     * Any value other than 1, including a missing extra, behaves as 0.
     */
    private int type = 0;

    /**
     * A list row: the article plus the id it is opened by.
     */
    static class FavRow extends ModelFav {
        String id;
    }

    @Override
    protected void initIntentData() {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(type == 1 ? "我的收藏" : "精选文章");
        mAdapter = new AdapterFavList(this, R.layout.item_fav_list, mDatas);
        mListview.setAdapter(mAdapter);
    }

    @Override
    protected String getListUrl() {
        return type == 1 ? ApiHttpClient.COLLECTION_LIST : ApiHttpClient.CIRCLE_LIST;
    }

    @Override
    protected Class<FavRow> getItemClass() {
        // The paging base parses each item as this class, which is why the cast to FavRow in
        // onListViewItemClick holds.
        return FavRow.class;
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, WebDetailActivity.class);
        intent.putExtra("id", ((FavRow) mDatas.get(position)).id);
        startActivityForResult(intent, REQUEST_ARTICLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the article, even by back, reloads the
        // list.
        if (requestCode == REQUEST_ARTICLE) {
            reload();
        }
    }
}
