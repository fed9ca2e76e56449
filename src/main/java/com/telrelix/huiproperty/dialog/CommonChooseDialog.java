/*
 * The rows are built in code, one TextView per text in array order, so a position reported to the
 * listener is the index into the array passed in. An empty array leaves only the cancel button.
 */
package com.telrelix.huiproperty.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.utils.DeviceUtils;

/**
 * Lets the user pick one of a list of texts. A pick closes the dialog and reports the item's
 * position; cancel just closes it.
 */
public class CommonChooseDialog extends Dialog {

    public interface OnClickItemListener {
        void onClickItem(int position);
    }

    public CommonChooseDialog(Context context, String[] items, final OnClickItemListener listener) {
        super(context, R.style.my_dialog_DimEnabled);
        setContentView(R.layout.dialog_common_choose);
        LinearLayout itemsView = (LinearLayout) findViewById(R.id.ll_dialog_items);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each row's listener keeps its own index.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(context.getResources().getColor(R.color.text_color));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, so the listener may show another dialog at
                    // once.
                    dismiss();
                    listener.onClickItem(position);
                }
            });
            // Each row fills the width and is 48 dp high, converted to pixels for the device.
            itemsView.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtils.dip2px(context, 48)));
        }
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener.
                dismiss();
            }
        });
    }
}
