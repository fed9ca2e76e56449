/*
 * Adapts a list of GroupMemberBean to rows with a letter header, a name and an optional check
 * mark. Sections are character codes: getSectionForPosition returns a row's first letter, and
 * getPositionForSection scans for the first row whose upper-cased letter matches. getView compares
 * the two to decide whether a row starts its section. Headers group correctly only when rows of
 * one letter are contiguous. The list is held, not copied, so callers that sort it or toggle
 * isChecked must call notifyDataSetChanged.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.GroupMemberBean;

import java.util.List;

/**
 * Community list sorted by pinyin letter: the first row of each letter shows the letter as a
 * header, and in multi-select mode (jump_type "3") each row shows its check mark.
 */
public class XiaoquAdapter extends BaseAdapter implements SectionIndexer {
    Context mContext; //上下文
    List<GroupMemberBean> mDatas; //数据源
    /**
     * Only "3" changes the rendering; any other value, null included, hides the check mark.
     */
    String jump_type;

    public XiaoquAdapter(Context context, List<GroupMemberBean> data, String jump_type) {
        mContext = context;
        mDatas = data;
        this.jump_type = jump_type;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xiaoqu, null);
            holder = new ViewHolder();
            holder.letter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its holder, so every field below is set again on each bind.
            holder = (ViewHolder) convertView.getTag();
        }
        GroupMemberBean model = mDatas.get(position);
        // The letter header shows on the first row of its letter only.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.letter.setVisibility(View.VISIBLE);
            // The full sort letter string is shown, not only the first character used for
            // sectioning.
            holder.letter.setText(model.getSortLetters());
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(model.getName());
        if ("3".equals(jump_type)) {
            holder.check.setVisibility(View.VISIBLE);
            // The selected state follows isChecked on every bind, so a recycled row does not keep
            // another row's mark.
            holder.check.setSelected(model.isChecked());
        } else {
            holder.check.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The first character of the row's letter.
     */
    @Override
    public int getSectionForPosition(int position) {
        // Each row needs a non-empty sort letter string, since charAt(0) fails on an empty one.
        return mDatas.get(position).getSortLetters().charAt(0);
    }

    /**
     * The first row whose letter starts with the given character, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan on every call, and getView calls it for every bound row, so the cost grows
        // with the list.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDatas.get(i).getSortLetters();
            // Example: for rows with letters "A", "A", "B" and section 'B', the scan returns 2.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section array is offered; only the two position lookups are implemented.
        return null;
    }

    static class ViewHolder {
        TextView letter;
        TextView name;
        ImageView check;
    }
}
