// Stand-in for BGAQRCode 1.x (cn.bingoogolapple.qrcode.zxing): QRCodeEncoder, a QR code drawn on
// a Bitmap by zxing core's QRCodeWriter.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    /**
     * A size x size code in fgColor on bgColor, the logo (if any) centred over a fifth of it.
     * High error correction keeps the code readable under the logo. Null if it cannot be encoded.
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int fgColor, int bgColor, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The writer never draws smaller than the code needs, so the matrix may exceed size.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? fgColor : bgColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (w != size || h != size) {
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
        }
        if (logo == null) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int side = size / 5;
        int left = (size - side) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        return result;
    }
}
