package com.rendavan.toolss;

import com.rendavan.MyApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    /**
     * A fresh .jpg path in the app's cache directory, folder "images" (shared through the
     * FileProvider "&lt;package&gt;.provider" as cache-path images/). The folder is created if needed.
     */
    public static String generateImgePath() {
        File dir = new File(MyApp.getContext().getCacheDir(), "images");
        dir.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
        File file = new File(dir, "IMG_" + time + ".jpg");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + time + "_" + i + ".jpg");
        }
        return file.getAbsolutePath();
    }
}
