// Stand-in for com.zhy.view.flowlayout.TagFlowLayout (zhy FlowLayout), called members only.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag toggles its selected state (at most
 * maxSelectCount tags stay selected; with a limit of one the new tag replaces the old), tells
 * the select listener the whole selected set after each change, and then tells the tag-click
 * listener.
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Told the positions of all selected tags after each change.
     */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /**
     * Told which tag was tapped.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private final Set<Integer> mSelected = new HashSet<>();
    private int mMaxSelectCount = -1;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelected.clear();
        mSelected.addAll(adapter.getPreCheckedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (mSelected.contains(i)) {
                tag.setSelected(true);
            }
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            // Tags are added directly as children, while the library wraps each one in its own
            // TagView, so getChildAt here returns the adapter's own view.
            addView(tag);
        }
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    private void onTagTapped(View tag, int position) {
        if (mSelected.remove(position)) {
            tag.setSelected(false);
            notifySelected();
        } else if (mMaxSelectCount == 1 && mSelected.size() == 1) {
            int previous = mSelected.iterator().next();
            mSelected.clear();
            getChildAt(previous).setSelected(false);
            select(tag, position);
        } else if (mMaxSelectCount < 0 || mSelected.size() < mMaxSelectCount) {
            select(tag, position);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }

    private void select(View tag, int position) {
        mSelected.add(position);
        tag.setSelected(true);
        notifySelected();
    }

    private void notifySelected() {
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }
}
