// Stand-in for BGAQRCode 1.x (cn.bingoogolapple.qrcode.core): unit conversion.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;

public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
