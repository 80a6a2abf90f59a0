/*
 * Converts ad data between three shapes. toContentRecord copies a client-side AdInfo field by
 * field into a ContentRecord for caching. fromContent builds an AdInfo from a server Content plus
 * a request id, a source flag and a byte key. Several values are wrapped in EncryptionField
 * objects or passed through CryptoUtil, and fromContent hands the caller's key to those steps.
 * fromContent also asks VastUtils for VAST content and, when one is returned, merges its monitors
 * and metadata into the result. The class holds no state beyond a log tag, and both public methods
 * are static and independent of each other.
 */
package com.huawei.openalliance.ad;

import android.text.TextUtils;

import com.huawei.openalliance.ad.beans.metadata.ApkInfo;
import com.huawei.openalliance.ad.beans.metadata.AudioInfo;
import com.huawei.openalliance.ad.beans.metadata.Content;
import com.huawei.openalliance.ad.beans.metadata.ImageInfo;
import com.huawei.openalliance.ad.beans.metadata.MetaData;
import com.huawei.openalliance.ad.beans.metadata.Monitor;
import com.huawei.openalliance.ad.beans.metadata.NegativeFb;
import com.huawei.openalliance.ad.beans.metadata.ParamFromServer;
import com.huawei.openalliance.ad.beans.metadata.VideoInfo;
import com.huawei.openalliance.ad.beans.metadata.v3.TemplateV3;
import com.huawei.openalliance.ad.beans.vast.VastContent;
import com.huawei.openalliance.ad.db.bean.ContentRecord;
import com.huawei.openalliance.ad.db.bean.EncryptionField;
import com.huawei.openalliance.ad.inter.data.AdInfo;
import com.huawei.openalliance.ad.inter.data.AppInfo;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.utils.AdListUtils;
import com.huawei.openalliance.ad.utils.AdStringUtils;
import com.huawei.openalliance.ad.utils.CryptoUtil;
import com.huawei.openalliance.ad.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link AdInfo} 与 {@link ContentRecord} 实体类转换器
 *
 */
public class AdContentConverter {
    /**
     * Log tag passed to the two AdLogger calls in fromContent.
     */
    private static final String logTag = "my";

    /**
     * 将 {@link AdInfo} 转换成数据库缓存实体类
     *
     * @param adInfo 广告内容对象
     * @return {@link ContentRecord}
     */
    public static ContentRecord toContentRecord(AdInfo adInfo) {
        // A null input yields null rather than an empty record, so callers must null-check the
        // result.
        if (adInfo == null) {
            return null;
        }
        // Same-named setters such as c, d, f and k are chosen by argument type at compile time, so
        // changing a getter's return type can route its value to a different setter.
        ContentRecord contentRecord = new ContentRecord();
        contentRecord.c(adInfo.getShowId());
        contentRecord.d(adInfo.L());
        contentRecord.e(adInfo.getContentId());
        contentRecord.c(adInfo.getStartTime());
        contentRecord.b(adInfo.getEndTime());
        contentRecord.f(adInfo.M());
        contentRecord.f(adInfo.getTaskId());
        contentRecord.t(adInfo.U());
        contentRecord.u(adInfo.getWhyThisAd());
        contentRecord.z(adInfo.getAdChoiceUrl());
        contentRecord.A(adInfo.getAdChoiceIcon());
        contentRecord.j(adInfo.getCreativeType());
        String metaDataStr = adInfo.A();
        // The metadata wrapper is created only when AdStringUtils.a returns false; otherwise the
        // record keeps its default metadata field.
        if (!AdStringUtils.a(metaDataStr)) {
            EncryptionField<String> metaData = new EncryptionField<>(String.class);
            // raw type selects the String overload instead of the generic value setter
            ((EncryptionField) metaData).a(metaDataStr);
            contentRecord.a(metaData);
        }
        contentRecord.a(adInfo.a());
        contentRecord.k(adInfo.B());
        contentRecord.h(adInfo.z());
        contentRecord.m(adInfo.getIntent());

        contentRecord.b(adInfo.F());
        String monitorStr = adInfo.G();
        if (!AdStringUtils.a(monitorStr)) {
            EncryptionField<List<Monitor>> monitors =
                    new EncryptionField<>(List.class, Monitor.class);
            // No raw cast is needed here: a String argument cannot match the List-typed value
            // setter, so the String overload is chosen.
            monitors.a(monitorStr);
            contentRecord.b(monitors);
        }
        contentRecord.k(adInfo.H());
        contentRecord.d(adInfo.I());
        contentRecord.r(adInfo.K());
        contentRecord.s(adInfo.getCtrlSwitchs());
        contentRecord.v(adInfo.getUniqueId());
        String encryptTraceId = adInfo.V();
        // TextUtils.isEmpty treats null and zero-length strings alike, so either one leaves the
        // trace id field unset; the same rule guards the trace info below.
        if (!TextUtils.isEmpty(encryptTraceId)) {
            EncryptionField<String> encryptTraceIdField = new EncryptionField<>(String.class);
            ((EncryptionField) encryptTraceIdField).a(encryptTraceId);
            contentRecord.c(encryptTraceIdField);
        }
        String encryptTraceInfo = adInfo.W();
        if (!TextUtils.isEmpty(encryptTraceInfo)) {
            EncryptionField<String> encryptTraceInfoField = new EncryptionField<>(String.class);
            ((EncryptionField) encryptTraceInfoField).a(encryptTraceInfo);
            contentRecord.d(encryptTraceInfoField);
        }
        contentRecord.a(adInfo.isAutoDownloadApp());
        contentRecord.x(adInfo.X());
        contentRecord.y(adInfo.b());
        contentRecord.a(adInfo.getAdCloseKeyWords());
        contentRecord.b(adInfo.E());
        contentRecord.n(adInfo.c());
        // The value 1 is written unconditionally, whatever the AdInfo holds.
        contentRecord.b(1);
        // A null d() stays null instead of becoming the text "null"; otherwise its value is stored
        // as a string, e.g. 5 becomes "5".
        contentRecord.B(adInfo.d() != null ? String.valueOf(adInfo.d()) : null);
        contentRecord.D(adInfo.e());
        contentRecord.E(adInfo.f());
        contentRecord.G(adInfo.g());
        contentRecord.H(adInfo.h());
        contentRecord.h(adInfo.ab());
        contentRecord.i(adInfo.ac());
        contentRecord.j(adInfo.i());
        contentRecord.J(adInfo.j());
        contentRecord.e(adInfo.k());
        contentRecord.k(adInfo.getFeedbackInfoList());
        contentRecord.d(adInfo.n());
        contentRecord.N(adInfo.getAbilityDetailInfo());
        contentRecord.O(adInfo.getHwChannelId());
        contentRecord.L(adInfo.O());
        contentRecord.M(adInfo.R());
        contentRecord.a(adInfo.Q());
        contentRecord.l(adInfo.P());
        // A missing S() value is stored as -1, e.g. null gives -1 and 7 gives 7; the check avoids
        // an unboxing NullPointerException.
        contentRecord.r(adInfo.S() != null ? adInfo.S().intValue() : -1);
        contentRecord.m(adInfo.getCompliance());
        return contentRecord;
    }

    /**
     * 将服务端下发的 {@link Content} 转换成 {@link AdInfo}
     *
     * @param requestId  请求ID
     * @param content    广告内容数据
     * @param key        秘钥
     * @param sourceFrom 来源
     * @return {@link AdInfo}
     */
    public static AdInfo fromContent(String requestId, Content content, byte[] key, int sourceFrom) {
        // content is dereferenced without a null check, so a null Content throws
        // NullPointerException at the first content getter.
        AdInfo adInfo = new AdInfo();
        adInfo.F(requestId);
        adInfo.b(content.f());
        adInfo.h(content.k());
        adInfo.a(content.j());
        adInfo.b(content.i());
        adInfo.a(content.e());
        adInfo.h(content.y());
        adInfo.d(content.g());
        adInfo.H(content.z());
        adInfo.b(sourceFrom);

        List<String> viewMonitorUrls = content.m();
        // Each URL is passed through AdStringUtils.b into a new list in the same order; a null or
        // empty source list leaves the setter uncalled instead of storing an empty list.
        if (viewMonitorUrls != null && viewMonitorUrls.size() > 0) {
            ArrayList<String> encryptViewMonitorUrls = new ArrayList<>();
            for (String viewMonitorUrl : viewMonitorUrls) {
                encryptViewMonitorUrls.add(AdStringUtils.b(viewMonitorUrl));
            }
            adInfo.e(encryptViewMonitorUrls);
        }

        List<String> clickMonitorUrls = content.n();
        if (clickMonitorUrls != null && clickMonitorUrls.size() > 0) {
            ArrayList<String> encryptClickMonitorUrls = new ArrayList<>();
            for (String clickMonitorUrl : clickMonitorUrls) {
                encryptClickMonitorUrls.add(AdStringUtils.b(clickMonitorUrl));
            }
            adInfo.f(encryptClickMonitorUrls);
        }

        ParamFromServer paramFromServer = content.l();
        if (paramFromServer != null) {
            // The server parameters go through JsonUtil.b and then CryptoUtil.a together with the
            // caller's key before being stored.
            adInfo.v(CryptoUtil.a(JsonUtil.b(paramFromServer), key));
        }
        List<Monitor> monitors = content.o();
        // Defaulting to an empty list lets the VAST merge and the size check below run without a
        // null test.
        if (monitors == null) {
            monitors = new ArrayList<>();
        }

        MetaData metaData = content.b();
        // This call runs before the metaData null test, so metaData may be null here; the constant
        // 3 is passed both here and to the later metadata merge.
        VastContent vastContent =
                VastUtils.a(metaData, 3, content.e());
        if (vastContent != null) {
            AdLogger.b(logTag, "content:%s is vast ad, merge monitors", content.f());
            monitors = VastUtils.a(monitors, VastUtils.a(vastContent));
        }
        // An empty merged list is never wrapped, so the monitor field stays unset; the List
        // argument selects the generic value setter, and the key-dependent result of b is what
        // gets stored.
        if (monitors.size() > 0) {
            EncryptionField<List<Monitor>> monitorsField =
                    new EncryptionField<>(List.class, Monitor.class);
            monitorsField.a(monitors);
            adInfo.C(monitorsField.b(key));
        }

        adInfo.j(content.q());
        adInfo.g(content.t());
        adInfo.D(content.u());
        adInfo.E(content.v());
        // This value is replaced in the VAST branch below, so only non-VAST content keeps
        // content.c() here.
        adInfo.B(content.c());
        // Without metadata the method returns early, leaving every metadata-derived field, and
        // also the later Content fields such as feedback, template, config id and csEx1, at their
        // defaults.
        if (metaData == null) {
            return adInfo;
        }
        if (vastContent != null) {
            AdLogger.b(logTag, "content:%s is vast ad, merge meta data", content.f());
            // The return value of this call is ignored; metaData is converted again right after
            // it, replacing the value stored from content.c(), and a(true) is set only on this
            // path.
            VastUtils.a(metaData, vastContent, 3);
            adInfo.B(JsonUtil.b(metaData));
            adInfo.a(true);
        }
        adInfo.w(AdStringUtils.b(metaData.e()));
        adInfo.x(AdStringUtils.b(metaData.f()));
        List<ImageInfo> imageInfoList = metaData.g();
        // Only the first image becomes the single image; with three entries, index 0 alone is
        // used.
        if (imageInfoList != null && !imageInfoList.isEmpty()) {
            adInfo.a(new com.huawei.openalliance.ad.inter.data.ImageInfo(imageInfoList.get(0)));
        }
        // toImageInfoList runs twice, so d and k receive separate list instances built from the
        // same source.
        adInfo.d(toImageInfoList(metaData.o()));
        adInfo.k(toImageInfoList(metaData.o()));
        VideoInfo videoInfo = metaData.d();
        if (videoInfo != null) {
            com.huawei.openalliance.ad.inter.data.VideoInfo adVideoInfo =
                    new com.huawei.openalliance.ad.inter.data.VideoInfo(videoInfo);
            // The nullable c() value is applied only when present, avoiding an unboxing
            // NullPointerException.
            if (metaData.c() != null) {
                adVideoInfo.e(metaData.c().intValue());
            }
            adInfo.a(adVideoInfo);
        }
        adInfo.y(metaData.h());
        adInfo.d(metaData.G());
        adInfo.d(metaData.i());
        adInfo.c(metaData.b());
        adInfo.b(metaData.c());
        adInfo.i(metaData.j());
        adInfo.e(AdStringUtils.b(metaData.k()));
        adInfo.z(metaData.l());
        adInfo.A(metaData.m());
        adInfo.f(metaData.n());
        adInfo.a(AdStringUtils.b(metaData.a()));
        adInfo.K(metaData.y());
        adInfo.b(metaData.K());
        adInfo.o(AdStringUtils.b(content.p()));
        adInfo.i(AdStringUtils.b(content.C()));
        adInfo.j(AdStringUtils.b(content.D()));
        adInfo.k(AdStringUtils.b(content.E()));
        ApkInfo apkInfo = metaData.q();
        if (apkInfo != null) {
            // AppInfo reads getIntent and getUniqueId from the adInfo being built, so it sees only
            // values set earlier in this method.
            AppInfo appInfo = new AppInfo(apkInfo);
            appInfo.c(adInfo.getIntent());
            appInfo.f(adInfo.getUniqueId());
            adInfo.a(appInfo);
        }
        adInfo.c(metaData.r());
        AudioInfo audioInfo = metaData.E();
        if (audioInfo != null) {
            adInfo.a(new com.huawei.openalliance.ad.inter.data.AudioInfo(audioInfo));
        }
        String configId = content.A();
        // A null or empty config id leaves the field unset; otherwise the key-dependent output of
        // b is stored, as with csEx1 below.
        if (!TextUtils.isEmpty(configId)) {
            EncryptionField<String> configructConfiglock =
                    new EncryptionField<>(String.class);
            // raw type with an Object argument selects the generic value setter
            ((EncryptionField) configructConfiglock).a((Object) configId);
            adInfo.I(configructConfiglock.b(key));
        }
        String csEx1 = content.N();
        if (!TextUtils.isEmpty(csEx1)) {
            EncryptionField<String> csEx1Field =
                    new EncryptionField<>(String.class);
            ((EncryptionField) csEx1Field).a((Object) csEx1);
            adInfo.J(csEx1Field.b(key));
        }
        adInfo.a(content.H());
        adInfo.k(content.M());
        adInfo.m(content.P());
        adInfo.l(content.O());
        adInfo.a(content.d());
        adInfo.n(content.Q());
        List<NegativeFb> negativeFbs = content.S();
        if (!AdListUtils.isEmpty(negativeFbs)) {
            List<FeedbackInfo> feedbackInfos = new ArrayList<>();
            // Null entries are skipped, so the feedback list may be shorter than the input, e.g.
            // three entries with one null give two FeedbackInfo objects.
            for (NegativeFb negativeFb : negativeFbs) {
                if (negativeFb == null) {
                    continue;
                }
                FeedbackInfo feedbackInfo = new FeedbackInfo();
                feedbackInfo.a(negativeFb.a());
                feedbackInfo.a(AdStringUtils.b(negativeFb.b()));
                feedbackInfo.a(negativeFb.c());
                feedbackInfos.add(feedbackInfo);
            }
            adInfo.n(feedbackInfos);
        }
        adInfo.p(content.W());
        adInfo.q(AdStringUtils.b(content.X()));
        TemplateV3 templateV3 = content.V();
        // content.U() is copied only when a template is present, so it is lost for content without
        // one.
        if (templateV3 != null) {
            adInfo.G(templateV3.a());
            adInfo.a(templateV3.b());
            adInfo.i(content.U());
        }
        // These last fields are set after the template block, so they are applied whether or not a
        // template exists.
        adInfo.d(content.T());
        adInfo.c(content.Y());
        adInfo.a(content.Z());
        return adInfo;
    }

    /**
     * Never returns null: null or empty input gives an empty ArrayList, and otherwise each element
     * is wrapped in order, e.g. two server images give a list of two.
     */
    private static List<com.huawei.openalliance.ad.inter.data.ImageInfo> toImageInfoList(
            List<ImageInfo> imageInfos) {
        ArrayList<com.huawei.openalliance.ad.inter.data.ImageInfo> imageInfoList =
                new ArrayList<>();
        if (imageInfos != null && !imageInfos.isEmpty()) {
            for (ImageInfo imageInfo : imageInfos) {
                imageInfoList.add(new com.huawei.openalliance.ad.inter.data.ImageInfo(imageInfo));
            }
        }

        return imageInfoList;
    }
}
