package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Stand-in for Glide's RoundedCorners: rounds a loaded bitmap's corners by a radius in pixels.
 */
public class RoundedCorners {

    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        // Any radius is kept, while Glide rejects a radius of zero or less.
        this.roundingRadius = roundingRadius;
    }

    /** A copy of the bitmap with its corners cut round and made transparent. */
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                roundingRadius, roundingRadius, paint);
        return result;
    }
}
