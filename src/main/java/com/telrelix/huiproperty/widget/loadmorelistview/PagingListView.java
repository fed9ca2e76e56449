/*
 * Loads pages on demand. The scroll listener set in the constructor calls onLoadMoreItems once
 * when the end of the list comes into view, and isLoading blocks further calls until the caller
 * clears it. After each page the caller calls setIsLoading(false) and setHasMoreItems.
 * setHasMoreItems adds the footer while more items exist and removes it when they run out.
 */
package com.telrelix.huiproperty.widget.loadmorelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.utils.DeviceUtils;

/**
 * A list that asks for the next page when it is scrolled to its end while more items exist and
 * no page is loading; a "加载中..." footer shows while more items exist.
 */
public class PagingListView extends ListView {

    public interface Pagingable {
        void onLoadMoreItems();
    }

    private final TextView footer;
    private boolean isLoading;
    private boolean hasMoreItems;
    private Pagingable pagingableListener;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(DeviceUtils.dip2px(context, 44));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount > 0 keeps an empty list from asking. With rows 15 to 20 shown out
                // of 21, 15 + 6 >= 21, so the end is in view.
                boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                if (atEnd && hasMoreItems && !isLoading && pagingableListener != null) {
                    // Set before the callback, so further onScroll calls during the same load do
                    // not ask again.
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    /**
     * Callers must pass false once a page has arrived; until they do, no further page is
     * requested.
     */
    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Whether another page exists; shows or removes the loading footer.
     */
    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        if (hasMoreItems && getFooterViewsCount() == 0) {
            // Added only when the list has no footer yet, so repeated calls with true do not add
            // it twice. The null data and false make the footer row unselectable.
            addFooterView(footer, null, false);
        } else if (!hasMoreItems) {
            removeFooterView(footer);
        }
    }
}
