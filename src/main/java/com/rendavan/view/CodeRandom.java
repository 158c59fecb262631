/*
 * One shared captcha generator, reached through getInstance. Each createBitmap call picks four
 * characters from an alphabet without look-alike characters and stores them as the current code.
 * It then paints them onto a 240×80 bitmap, giving each a random colour, offset and tilt, and adds
 * four noise lines. The stored code is replaced on every call, so getCode matches only the most
 * recently drawn bitmap.
 */
package com.rendavan.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The picture code of the login screen: each createBitmap() draws a new random 4-character
 * code, which getCode() then tells.
 */
public class CodeRandom {

    // letters and digits that are not easily mistaken for each other
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 240;
    private static final int HEIGHT = 80;
    private static final int CODE_LENGTH = 4;

    private static final CodeRandom INSTANCE = new CodeRandom();

    private final Random random = new Random();
    private String code = "";

    private CodeRandom() {
    }

    public static CodeRandom getInstance() {
        return INSTANCE;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into five slots of 240 / 5 = 48px, so the four glyphs spread across the
        // bitmap with a slot's width of room.
        float step = WIDTH / (float) (CODE_LENGTH + 1);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            // The glyph starts half a slot in, plus up to half a slot of jitter: for i = 0, x
            // falls in 24..47; for i = 3, in 168..191.
            float x = step * (i + 0.5f) + random.nextInt((int) (step / 2));
            // The baseline lies between 80 × 0.65 = 52 and 52 + 15 = 67, low enough that text 48px
            // tall stays mostly inside the 80px height.
            float y = HEIGHT * 0.65f + random.nextInt(HEIGHT / 5);
            canvas.save();
            // Tilts the glyph between -20 and +19 degrees around its own baseline point; save and
            // restore keep each rotation from adding onto the next glyph.
            canvas.rotate(random.nextInt(40) - 20, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        // noise lines
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /** the code of the last bitmap */
    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so glyphs and lines are darker than the light grey (238)
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
