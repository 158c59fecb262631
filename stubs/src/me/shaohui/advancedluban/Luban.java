// Stand-in for AdvancedLuban 1.3.x (me.shaohui.advancedluban): Luban, compresses one image file on a
// worker thread into a new file in the cache dir: scaled down to fit the max width/height, then
// re-encoded with lowering quality until it fits the max size. Every gear applies the limits set.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads the whole file into memory and decodes it with the largest power-of-two sample that keeps
 * it at least box-sized, then scales it exactly to fit. It re-encodes from quality 90 downward in
 * steps of 10, stopping once under the size limit or at 10; with no limit it uses 60. Results and
 * errors reach the listener through the main-thread Handler.
 */
public class Luban {

    public static final int FIRST_GEAR = 1;

    /**
     * Quality used when no max size is set.
     */
    private static final int DEFAULT_QUALITY = 60;

    private final Context context;
    private final File source;
    private int gear = FIRST_GEAR;
    private int maxSizeKb;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private Luban(Context context, File source) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.source = source;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban setMaxSize(int kb) {
        this.maxSizeKb = kb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStart();
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    private File compressNow() throws IOException {
        byte[] data = readSource();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IOException("not an image: " + source);
        }
        int fitWidth = maxWidth > 0 ? maxWidth : width;
        int fitHeight = maxHeight > 0 ? maxHeight : height;
        // Largest power-of-two step that still leaves the image at least as big as the box.
        int sample = 1;
        while (width / (sample * 2) >= fitWidth && height / (sample * 2) >= fitHeight) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        float ratio = Math.min(1f, Math.min((float) fitWidth / bitmap.getWidth(), (float) fitHeight / bitmap.getHeight()));
        if (ratio < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = maxSizeKb > 0 ? 90 : DEFAULT_QUALITY;
        bitmap.compress(format, quality, bytes);
        while (maxSizeKb > 0 && bytes.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(format, quality, bytes);
        }
        bitmap.recycle();
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + extension());
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
        return out;
    }

    private byte[] readSource() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(source);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        } else if (format == Bitmap.CompressFormat.JPEG) {
            return ".jpg";
        }
        return ".webp";
    }
}
