/*
 * Composes a lane-guidance bitmap by laying lane images out left to right, centred on a copy of
 * the background, optionally with bus-lane icons. When the lanes are too wide, they and the bus
 * icons are scaled to fit. After drawing, the background, the bus icons and the drawn lane bitmaps
 * are recycled, and the lane bitmaps are the caller's own when no scaling happened. Callers must
 * therefore not reuse the background they passed in.
 */
package com.huawei.hms.navi.navisdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class LaneImageUtil {
    @Nullable
    public static Bitmap composeLaneImage(Bitmap bitmap, List<Bitmap> list, List<Integer> busType, List<Integer> busDirs) {
        List<Bitmap> laneBitmaps = list;
        if (bitmap == null || list == null || list.isEmpty()) {
            return null;
        }
        // Bus overlays are drawn only when there is one bus type per lane and at least one
        // direction flag.
        boolean hasBusInfo = list.size() == busType.size() && !busDirs.isEmpty();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap busImage = ImageUtil.loadImage("laneInfoImages/", "bus_0.png");
        Bitmap busImage2 = ImageUtil.loadImage("laneInfoImages/", "bus_1.png");
        Bitmap loadedBusImage = busImage;
        Bitmap loadedBusImage2 = busImage2;
        Canvas canvas = new Canvas(result);
        int totalWidth = 0;
        for (Bitmap laneBitmap : list) {
            totalWidth += laneBitmap.getWidth();
        }
        Bitmap firstLane = ErrorParser.getItemSafely(list, 0);
        if (firstLane == null) {
            return null;
        }
        int laneWidth = firstLane.getWidth();
        int laneHeight = firstLane.getHeight();
        // 64 is a fixed margin. Example: a 400x200 background with five 100x150 lanes gives 564 >
        // 400, so totalWidth = 336 and each lane becomes 67 wide and 136 tall (scale 0.67 by about
        // 0.91), then left = 32 and top = 32.
        if (totalWidth + 64 > width) {
            // lanes do not fit: scale them (and the bus icons) down to the background
            totalWidth = width - 64;
            int scaledWidth = totalWidth / list.size();
            int scaledHeight = height - 64;
            // Scale factors come from the first lane only, and a zero size is treated as 1, so
            // lanes of other sizes end up at other widths.
            float scaleX = ((float) scaledWidth) / ((float) (laneWidth == 0 ? 1 : laneWidth));
            float scaleY = ((float) scaledHeight) / ((float) (laneHeight == 0 ? 1 : laneHeight));
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            laneBitmaps = new ArrayList<>();
            for (Bitmap next : list) {
                laneBitmaps.add(Bitmap.createBitmap(next, 0, 0, next.getWidth(), next.getHeight(), matrix, true));
            }
            busImage = Bitmap.createBitmap(busImage, 0, 0, busImage.getWidth(), busImage.getHeight(), matrix, true);
            busImage2 = Bitmap.createBitmap(busImage2, 0, 0, busImage2.getWidth(), busImage2.getHeight(), matrix, true);
            laneHeight = scaledHeight;
        }
        int left = (width - totalWidth) / 2;
        int top = (height - laneHeight) / 2;
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Bitmap firstScaledLane = ErrorParser.getItemSafely(laneBitmaps, 0);
        if (firstScaledLane == null) {
            return null;
        }
        // A bus lane is shrunk to 70% and shifted right by 15% of the lane width, half of the 30%
        // removed, to centre it in its slot.
        int busOffset = (int) ((((float) firstScaledLane.getWidth()) * 0.3f) / 2.0f);
        int step = firstScaledLane.getWidth();
        int x = left;
        int index = 0;
        for (Bitmap laneBitmap : laneBitmaps) {
            Integer type = ErrorParser.getItemSafely(busType, index);
            Integer dir = ErrorParser.getItemSafely(busDirs, index);
            Bitmap current = ErrorParser.getItemSafely(laneBitmaps, index);
            if (hasBusInfo && type == null) {
                return null;
            }
            if (hasBusInfo && type.intValue() == 1) {
                Matrix busMatrix = new Matrix();
                busMatrix.postScale(0.7f, 0.7f);
                Bitmap shrunkLane = Bitmap.createBitmap(laneBitmap, 0, 0, laneBitmap.getWidth(), laneBitmap.getHeight(), busMatrix, true);
                int busX = step * index;
                if (dir == null) {
                    return null;
                }
                if (current == null) {
                    return null;
                }
                // Direction flag 1 draws bus_0.png and any other value draws bus_1.png, at a y
                // equal to the lane's height.
                if (dir.intValue() == 1) {
                    canvas.drawBitmap(busImage, busX + left, current.getHeight(), null);
                } else {
                    canvas.drawBitmap(busImage2, busX + left, current.getHeight(), null);
                }
                canvas.drawBitmap(shrunkLane, x + busOffset, top, null);
            } else {
                canvas.drawBitmap(laneBitmap, x, top, null);
            }
            x += step;
            index++;
        }
        // Original and scaled bus icons are both listed; without scaling they are the same
        // objects, and recycleBitmaps skips ones already recycled.
        List<Bitmap> toRecycle = new ArrayList<>();
        toRecycle.add(bitmap);
        toRecycle.add(busImage);
        toRecycle.add(busImage2);
        toRecycle.add(loadedBusImage);
        toRecycle.add(loadedBusImage2);
        toRecycle.addAll(laneBitmaps);
        recycleBitmaps(toRecycle);
        return result;
    }

    private static void recycleBitmaps(List<Bitmap> list) {
        for (Bitmap next : list) {
            if (next != null && !next.isRecycled()) {
                next.recycle();
            }
        }
    }
}
