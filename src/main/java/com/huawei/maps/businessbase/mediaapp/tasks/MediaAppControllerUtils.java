/*
 * Holds the package-name allow-list that decides which apps count as music apps. It also turns
 * active MediaControllers into MediaApp objects. createMediaApps resolves each controller's
 * package, builds a MediaApp that carries the controller's session token, and keeps only
 * allow-listed packages. Both discovery tasks filter against the same shared list.
 */
package com.huawei.maps.businessbase.mediaapp.tasks;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.session.MediaController;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.model.mediaapp.MediaApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MediaAppControllerUtils {

    /**
     * Built with double-brace initialisation as an anonymous ArrayList subclass. The list stays
     * mutable, so additions anywhere change filtering for both tasks. Lookups are linear, exact,
     * case-sensitive string matches. Its order sets the order in which the browser task appends
     * fallback apps.
     */
    public static final List<String> musicPackageNames = new ArrayList<String>() {
        {
            add("com.spotify.music");
            add("com.google.android.apps.youtube.music");
            add("com.sec.android.app.music");
            add("com.apple.android.music");
            add("com.amazon.mp3");
            add("media.music.musicplayer");
            add("com.soundryt.music");
            add("com.shazam.android");
            add("in.krosbits.musicolet");
            add("com.audiomack");
            add("com.pandora.android.atv");
            add("com.netease.cloudmusic");
            add("cmccwm.mobilemusic");
            add("com.ximalaya.ting.android");
            add("cn.kuwo.player");
            add("com.kugou.android");
            add("com.starmakerinteractive.starmaker");
            add("deezer.android.app");
            add("com.ttnet.muzik");
            add("com.soundcloud.android");
            add("com.tunein.radio.mp3.tunerin");
            add("com.idagio.app");
            add("com.lmr.lfm");
            add("tr.org.appuniverse.musplay");
            add("com.esound");
            add("ru.yandex.music");
            add("free.zaycev.net");
            add("com.uma.musicvk");
            add("com.aspiro.tidal");
            add("pl.wp.android.openfm");
            add("com.ivoox.app");  // ivoox
            add("net.radioexpert.radio.romania");
            add("com.bbc.sounds");
            add("tunein.player");
            add("com.tencent.ibg.joox");
            add("com.anghami");
            add("com.dywx.larkplayer");
            add("com.appmind.radios.pe");
            add("net.meradio");
            add("com.appmind.radios.sg");
            add("com.claro.claromusica.latam");
            add("com.telcel.imk");
            add("com.android.mediacenter");
            add("com.huawei.music");
            add("com.tencent.qqmusiclite");
        }
    };

    /**
     * Walks the controllers in iteration order and returns a new list, which is empty if there are
     * no controllers. A package that cannot be resolved, or whose lookup throws a
     * RuntimeException, is logged and skipped so the other controllers are still processed.
     */
    public static List<MediaApp> createMediaApps(Collection<MediaController> controllers,
            PackageManager packageManager, Resources resources) {
        ArrayList<MediaApp> mediaApps = new ArrayList<>();

        for (MediaController controller : controllers) {
            // Two controllers from the same package each produce their own MediaApp, each with its
            // own session token.
            String packageName = controller.getPackageName();
            ApplicationInfo appInfo;
            try {
                appInfo = packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                // A session whose package has since been uninstalled ends up here.
                LogM.logErrorWithThrowable(ContentValues.TAG, "Unable to load package details", e);
                continue;
            } catch (RuntimeException r) {
                LogM.logError(ContentValues.TAG,
                        "getMediaAppsFromControllers RuntimeException");
                continue;
            }


            // The MediaApp is built before filtering, so metadata is loaded even for packages that
            // the allow-list check then drops.
            MediaApp mediaApp = new MediaApp(appInfo, packageManager, resources,
                    controller.getSessionToken());

            // Filters on the MediaApp's packageName field rather than on the controller's package
            // string.
            if (musicPackageNames.contains(mediaApp.packageName)) {
                mediaApps.add(mediaApp);
            }
        }
        return mediaApps;
    }
}
