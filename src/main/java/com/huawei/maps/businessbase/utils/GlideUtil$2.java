/*
 * Glide bitmap listener that puts a loaded bitmap into the given image view itself and derives a
 * muted color from it with Palette, passing that color to a caller-supplied function. The three
 * public fields must be assigned before the listener is attached to a request.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.maps.businessbase.R;

import java.util.function.Function;

class ImageLoader implements RequestListener<Bitmap> {

        public ImageView imageView;
        public Context context;
        public Function colorFunction;

        /**
         * Falls back to the gray color resource when the palette has no muted swatch. The
         * function's return value is ignored.
         */
        public static void applyPaletteColor(Context context, Function colorFunction, Palette palette) {
            if (palette == null) {
                return;
            }
            colorFunction.apply(palette.getMutedColor(context.getColor(R.color.emui_color_gray_4)));
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                boolean isFirstResource) {
            if (resource == null) {
                return false;
            }

            // Palette generation is asynchronous, so the bitmap appears before the color function
            // runs. Returning true stops Glide from setting the bitmap again.
            Palette.from(resource).generate((Palette palette) -> applyPaletteColor(context, colorFunction, palette));
            imageView.setImageBitmap(resource);
            return true;
        }
    }
