/*
 * values holds the raw year or month strings, parallel to the adapter's labels with 年 or 月
 * appended, so one grid position maps to both. The picked year and month live in fields that a
 * pick updates, so reopening the same instance highlights the last pick. setChooseType switches
 * the entries without losing either field.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Drop-down below the statistics year/month bar for picking a year (the last five years) or a
 * month (1 to 12). A pick is reported as the year ("2024", type 1) or the month number
 * ("3", type 2); the picked entry stays highlighted when the dialog is shown again.
 */
public class StatisticsTimeChooseDialog extends Dialog {

    /**
     * Years run back from the current one: with current year Y, the entries are Y, Y-1, down to
     * Y-4.
     */
    private static final int YEAR_COUNT = 5;

    public interface OnClickTimeListener {
        void onclick(String value, int type);
    }

    private final OnClickTimeListener listener;
    private final ArrayAdapter<String> adapter;
    private final List<String> values = new ArrayList<>();
    private int chooseType;
    /** Picked month as a zero-based index (0 = January). */
    private int month;
    private int year;

    /**
     * @param chooseType 1 year, 2 month
     * @param offsetY    distance of the drop-down from the top of the screen in pixels
     * @param month      the month picked so far, zero-based
     * @param year       the year picked so far
     */
    public StatisticsTimeChooseDialog(Context context, int chooseType, int offsetY, OnClickTimeListener listener, int month, int year) {
        super(context, R.style.my_dialog_DimEnabled);
        this.listener = listener;
        this.month = month;
        this.year = year;
        setContentView(R.layout.dialog_statistics_time_choose);
        // Docked to the top, offsetY pixels down, so the caller can place it right under the bar.
        DialogWindows.dock(this, Gravity.TOP, offsetY);
        final int selectedColor = context.getResources().getColor(R.color.blue);
        final int normalColor = context.getResources().getColor(R.color.text_color);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                // Picked entries are drawn in blue and the others in the normal text colour. This
                // runs on every redraw, so notifyDataSetChanged refreshes the highlight.
                view.setTextColor(isSelected(position) ? selectedColor : normalColor);
                return view;
            }
        };
        GridView gridView = (GridView) findViewById(R.id.gv_time);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = values.get(position);
                if (StatisticsTimeChooseDialog.this.chooseType == 1) {
                    // The year is parsed back from values, which hold digits only; for example,
                    // the entry for Y-1 sets year to Y-1.
                    StatisticsTimeChooseDialog.this.year = Integer.parseInt(value);
                } else {
                    // Month is kept zero-based: the third entry, 3月, has position 2, so month
                    // becomes 2 while the reported value is "3".
                    StatisticsTimeChooseDialog.this.month = position;
                }
                // Redraws the grid so the new pick is highlighted before the listener runs; the
                // dialog itself stays open.
                adapter.notifyDataSetChanged();
                // Any chooseType other than 1 is reported as 2.
                StatisticsTimeChooseDialog.this.listener.onclick(value, StatisticsTimeChooseDialog.this.chooseType == 1 ? 1 : 2);
            }
        });
        setChooseType(chooseType);
    }

    /**
     * Switches the drop-down between years (1) and months (2).
     */
    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
        // values and the adapter are emptied together so their positions stay aligned.
        values.clear();
        adapter.clear();
        if (chooseType == 1) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            for (int i = 0; i < YEAR_COUNT; i++) {
                values.add(String.valueOf(currentYear - i));
                // ArrayAdapter.add notifies the grid by default, so no explicit refresh is needed
                // here.
                adapter.add((currentYear - i) + "年");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                values.add(String.valueOf(i));
                adapter.add(i + "月");
            }
        }
    }

    private boolean isSelected(int position) {
        // A year is matched by its text and a month by its position, because month is stored as an
        // index.
        return chooseType == 1 ? values.get(position).equals(String.valueOf(year)) : position == month;
    }
}
