/*
 * Extends the scanner library's capture screen: scanning and returning the result stay in
 * CaptureActivity, and this class only adds a hint label when the starting intent sets "isHomeIn".
 */
package com.telrelix.huiproperty.utils.scan;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.telrelix.huiproperty.utils.DeviceUtils;

/**
 * The app's scan screen (IntentIntegrator's capture activity). Started from the home page
 * ("isHomeIn" true) it is scanning a device's QR code, and says so under the preview; the text
 * read goes back to the starting activity as the scan result.
 */
public class CustomCaptureActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint is added after super.onCreate has set the scanner's layout, so it sits over the
        // preview instead of replacing it.
        if (getIntent().getBooleanExtra("isHomeIn", false)) {
            TextView hint = new TextView(this);
            hint.setText("扫描设备二维码，查看设备详情");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // 48 dp is converted for this screen's density, so the hint keeps the same physical
            // distance above the bottom edge on every device.
            params.bottomMargin = DeviceUtils.dip2px(this, 48);
            addContentView(hint, params);
        }
    }
}
