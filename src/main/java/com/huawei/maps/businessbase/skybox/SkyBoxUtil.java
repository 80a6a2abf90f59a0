/*
 * Chooses the map's sky image from the weather at a location. RefreshTask reads the current map
 * location and, when one exists, has the shared SkyBoxUtil request simplified weather. The weather
 * id is mapped to an image name through SkyBoxMappingFile, which adds a dark-mode suffix, and the
 * matching PNG under the app files directory is handed to MapHelper. Most failures pass an empty
 * path instead. An absent location in RefreshTask, or an IOException while building the path,
 * leaves the image unchanged.
 */
package com.huawei.maps.businessbase.skybox;

import android.text.TextUtils;

import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.weatherrequester.bean.WeatherInfo;
import com.huawei.maps.businessbase.weatherrequester.callback.CompleteWeatherInfoCallback;
import com.huawei.maps.businessbase.weatherrequester.utils.SimplifiedWeatherInfoUtil;

import java.io.File;
import java.io.IOException;
import java.util.Optional;

public class SkyBoxUtil {
    public static SkyBoxUtil instance;

    /**
     * The instance is created lazily on the first call; synchronization makes concurrent first
     * calls share one instance.
     */
    public static synchronized SkyBoxUtil getInstance() {
        if (instance == null) {
            instance = new SkyBoxUtil();
        }
        return instance;
    }

    public static class RefreshTask implements Runnable {
        @Override
        public void run() {
            LogM.logWarning("SkyBoxUtil", "execute refresh task");
            // Renames whichever thread runs the task to "SkyBoxUtil", and the name remains after
            // the task ends.
            Thread.currentThread().setName("SkyBoxUtil");
            try {
                Optional<LatLng> latLng = AbstractMapUIController.getInstance().getLatLng();
                // An empty Optional does nothing, keeping the current sky image. Exceptions thrown
                // while this runs are caught and logged.
                latLng.ifPresent(RefreshTask::refreshFromLocation);
            } catch (Exception e) {
                LogM.logError("SkyBoxUtil", "refresh scheduled executor service error");
            }
        }

        public static void refreshFromLocation(LatLng latLng) {
            getInstance().refreshByLatLng(latLng);
        }
    }

    public void refreshByLatLng(LatLng latLng) {
        if (latLng == null) {
            LogM.logWarning("SkyBoxUtil", "latLng is null");
            setSkyImage("");
        } else {
            LogM.logWarning("SkyBoxUtil", "replace skyBox pic by ll");
            // The result arrives through the callback. Both onError and a null location clear the
            // sky by passing an empty path.
            SimplifiedWeatherInfoUtil.getInstance().requestSimplifiedWeatherInfo(latLng,
                    new CompleteWeatherInfoCallback() {
                        @Override
                        public void onSuccess(WeatherInfo weatherInfo) {
                            LogM.logWarning("SkyBoxUtil", "getSimplifiedWeatherInfo onSuccess");
                            replaceSkyBoxPic(weatherInfo);
                        }

                        @Override
                        public void onError() {
                            LogM.logWarning("SkyBoxUtil", "getSimplifiedWeatherInfo onSuccess");
                            setSkyImage("");
                        }
                    });
        }
    }

    public void replaceSkyBoxPic(WeatherInfo weatherInfo) {
        LogM.logWarning("SkyBoxUtil", "start to replaceSkyBoxPic");
        if (weatherInfo == null) {
            LogM.logWarning("SkyBoxUtil", "weatherInfo is null");
            setSkyImage("");
            return;
        }
        // Weather status, such as sunny day, cloudy day, rain
        int weatherid = weatherInfo.getWeatherid();
        LogM.logWarning("SkyBoxUtil", "weatherid is: " + weatherid);
        // According to the mapping of weather status to sky image, find out the specific sky image file name
        String fileName = SkyBoxMappingFile.getFileName(weatherid);
        // Ids missing from SkyBoxMappingFile, and ids mapped to "" such as 8, both give an empty
        // name.
        if (TextUtils.isEmpty(fileName)) {
            LogM.logWarning("SkyBoxUtil", "fileName is null");
            setSkyImage("");
            return;
        }
        String targetFilePath = "";
        try {
            // For the name "cloudy_dark", the string is the canonical files directory followed by
            // "//SkyBox/skyBoxImage/cloudy_dark.png".
            targetFilePath = CommonUtil.getContext().getFilesDir().getCanonicalPath()
                    + File.separator + "/SkyBox/skyBoxImage" + File.separator + fileName + ".png";
            File targetFile = new File(targetFilePath);
            // A missing image file becomes an empty path rather than a path to nothing.
            if (!targetFile.exists()) {
                LogM.logWarning("SkyBoxUtil", "no sky box image file");
                targetFilePath = "";
            }
            setSkyImage(targetFilePath);
        } catch (IOException e) {
            LogM.logError("SkyBoxUtil", "init target dir IOException");
        }
    }

    public final void setSkyImage(String skyPicPath) {
        LogM.logWarning("SkyBoxUtil", "set map sky image");
        // The path, empty or not, is passed straight to MapHelper; every branch above changes the
        // sky only through this call.
        MapHelper.getInstance().setSkyImage(skyPicPath);
    }
}
