/*
 * Loads bitmaps from the app's assets and builds a lane-guidance image. createLaneBitmap turns a
 * LaneInfo into an ordered list of asset names, background first and then lanes, and loads them
 * through loadImages. It then hands the background, lane images, lane attributes and per-lane
 * direction flags to LaneImageUtil.composeLaneImage. loadImage is a single-file wrapper over the
 * same loader.
 */
package com.huawei.hms.navi.navisdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.model.LaneInfo;
import com.huawei.navi.navibase.common.log.NaviLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageUtil {
    /**
     * Returns an empty list when dir is empty, names is empty, or no application context is set.
     */
    private static List<Bitmap> loadImages(String dir, List<String> names) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (!TextUtils.isEmpty(dir) && !names.isEmpty()) {
            Context context = AppContext.context;
            if (context == null) {
                return bitmaps;
            }
            AssetManager assets = context.getAssets();
            // declared outside the loop: a failed open keeps the previously decoded image
            Bitmap bitmap = null;
            // Once a failure is recorded, the next iteration that reaches the add step with a
            // non-null bitmap returns an empty list instead of a partial one.
            boolean hasFailed = false;
            for (String name : names) {
                // Below API 26 the parts are simply concatenated, so dir must end with a
                // separator, as "laneInfoImages/" does.
                String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Paths.get(dir, name).toString() : dir + name;
                NaviLog.i("ImageUtil", "start to open imageFile : " + name);
                try (InputStream stream = assets.open(path)) {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (IOException e) {
                    NaviLog.e("ImageUtil", "open imageFile IOException, file : " + name);
                    hasFailed = true;
                } catch (OutOfMemoryError e) {
                    NaviLog.e("ImageUtil", "open imageFile OutOfMemoryError, file : " + name);
                    hasFailed = true;
                }
                if (bitmap == null) {
                    NaviLog.i("ImageUtil", "open imageFile failed! " + name);
                    hasFailed = true;
                    continue;
                }
                if (hasFailed) {
                    return Collections.emptyList();
                }
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    /**
     * Returns the decoded image, or null if it could not be loaded.
     */
    @Nullable
    public static Bitmap loadImage(String dir, String name) {
        ArrayList names = new ArrayList();
        names.add(name);
        List<Bitmap> loadImages = loadImages(dir, names);
        Bitmap image = ErrorParser.getItemSafely(loadImages, 0);
        return image == null ? null : image;
    }

    @Nullable
    public static Bitmap createLaneBitmap(LaneInfo laneInfo, boolean z) {
        if (laneInfo == null || laneInfo.getBackGroundImg() == null) {
            return null;
        }
        ArrayList imageNames = new ArrayList();
        ArrayList laneAttrs = new ArrayList();
        String backGroundImg = laneInfo.getBackGroundImg();
        // When z is true the background asset name gets a _1 suffix before .png, e.g. bg.png
        // becomes bg_1.png.
        if (z) {
            backGroundImg = backGroundImg.replace(".png", "_1.png");
        }
        imageNames.add(backGroundImg);
        List<String> laneNames = laneInfo.getLaneInfo();
        // Lane names and attributes are both walked from last to first, so the two lists stay in
        // the same reversed order for composing.
        for (int i = laneNames.size() - 1; i >= 0; i--) {
            String laneName = ErrorParser.getItemSafely(laneNames, i);
            if (laneName != null) {
                imageNames.add(laneName);
            }
        }
        List<Integer> laneInfoAttr = laneInfo.getLaneInfoAttr();
        for (int i = laneInfoAttr.size() - 1; i >= 0; i--) {
            laneAttrs.add(Integer.valueOf(ErrorParser.getItemSafely(laneInfoAttr, i).intValue()));
        }
        ArrayList busDirs = new ArrayList();
        // Starts at 1 to skip the background; each lane name gets direction flag 0 if it contains
        // "N", otherwise 1.
        for (int i = 1; i < imageNames.size(); i++) {
            String imageName = (String) ErrorParser.getItemSafely(imageNames, i);
            if (imageName != null) {
                busDirs.add(imageName.contains("N") ? 0 : 1);
            }
        }
        List<Bitmap> loadImages = loadImages("laneInfoImages/", imageNames);
        // Returns null if a load failure emptied the list or the background did not decode.
        if (loadImages.size() == 0) {
            return null;
        }
        Bitmap background = ErrorParser.getItemSafely(loadImages, 0);
        if (background == null) {
            return null;
        }
        // The first loaded image is the background and the rest are the lanes, in the reversed
        // order built above.
        return LaneImageUtil.composeLaneImage(background, loadImages.subList(1, loadImages.size()), laneAttrs, busDirs);
    }
}
