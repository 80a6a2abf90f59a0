/*
 * Describes one form (card) by its id, owning bundle, host, ability, form and module names, type,
 * enabled state and extra data, and moves it across processes as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same order: id, four strings, type, enabled flag, a Bundle
 * of keyed extras, then an int tag saying whether a RemoteViews Bundle follows. equals and
 * hashCode use only the formId. isValid checks the fields a usable form needs. View, animation,
 * loaded state and instantProvider are not written by writeToParcel.
 */
package com.huawei.ohos.localability;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.huawei.ohos.localability.base.form.StringBuilderFactory;

import java.util.Objects;

/**
 * 卡片实体类。
 *
 */
public class Form implements Parcelable {
    // 卡片dimension的key值，类型为int
    private static final String DIMENSION = "DIMENSION";
    // 卡片formIndex的key值，类型为long
    private static final String FORM_INDEX = "FORM_INDEX";
    // 关联的bundleName的key值，类型为String
    private static final String RELATED_BUNDLE_NAME = "RELATED_BUNDLE_NAME";
    // 卡片moduleName的key值，类型为String
    private static final String MODULE_NAME = "MODULE_NAME";
    // 卡片RemoteViews的key值
    private static final String REMOTE_VIEW = "REMOTE_VIEW";
    // 服务升级标识的key值，类型为boolean
    private static final String VERSION_UPGRADE = "VERSION_UPGRADE";

    /**
     * Lets Parcel rebuild forms through the Parcel constructor; newArray returns null rather than
     * throwing for a negative count.
     */
    public static final Creator<Form> CREATOR = new Creator<Form>() {
        @Override
        public Form createFromParcel(Parcel source) {
            return new Form(source);
        }

        @Override
        public Form[] newArray(int count) {
            return (count >= 0) ? new Form[count] : null;
        }
    };

    public InstantProvider instantProvider;
    public FormAnimation animation;
    /**
     * Stays 0 until set, and the Parcel constructor also falls back to 0 when the extras lack
     * FORM_INDEX.
     */
    public long formIndex = 0;
    public int dimension;
    public boolean versionUpgrade;
    public String moduleName;
    public String bundleName;
    public String hostName;
    public String abilityName;
    public String formName;
    public long formId;
    /**
     * Stays -1 until set; the Parcel constructor only overwrites it when the parcel carries a
     * value other than -1.
     */
    public int formType = -1;
    public View view;
    public RemoteViews remoteViews;
    public boolean loaded = false;
    public boolean enabled;

    public String relatedBundleName;
    public int callbackErrorCode;

    /**
     * Sets only formId; every other field keeps its default, such as formType -1 and formIndex 0.
     */
    public Form(long formId) {
        this.formId = formId;
    }

    public Form(Parcel parcel) {
        // A null parcel leaves a form with formId 0 and formType -1, which isValid rejects because
        // formId is not above 0.
        if (parcel == null) {
            return;
        }
        this.formId = parcel.readLong();
        this.bundleName = parcel.readString();
        this.hostName = parcel.readString();
        this.abilityName = parcel.readString();
        this.formName = parcel.readString();

        int localType = parcel.readInt();
        if (localType != -1) {
            this.formType = localType;
        }
        // Reads the flag the same way writeToParcel writes it on the running SDK level: as a
        // boolean on Android Q and later, as an int (nonzero meaning true) before that.
        this.enabled = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? parcel.readBoolean()
            : parcel.readInt() != 0;

        // Extras are keyed, so missing keys fall back to formIndex 0, dimension 1, versionUpgrade
        // false, callbackErrorCode 0 and null strings; a null Bundle leaves them at field
        // defaults, where dimension is 0 instead of 1.
        Bundle datas = parcel.readBundle(Form.class.getClassLoader());
        if (datas != null) {
            relatedBundleName = datas.getString(Form.RELATED_BUNDLE_NAME);
            formIndex = datas.getLong(Form.FORM_INDEX, 0);
            dimension = datas.getInt(Form.DIMENSION, 1);
            moduleName = datas.getString(Form.MODULE_NAME);
            callbackErrorCode = datas.getInt("callbackErrorCode");
            versionUpgrade = datas.getBoolean(Form.VERSION_UPGRADE, false);
        }

        // The writer's tag decides what follows: 1 means a Bundle holding RemoteViews under
        // REMOTE_VIEW, 2 means an InstantProvider Parcelable, and any other value means nothing
        // follows, such as the 0 that writeToParcel writes when there are no RemoteViews.
        int extraType = parcel.readInt();
        if (extraType == FormExtraType.REMOTEVIEWS_EXTRA) {
            Bundle bundle = parcel.readBundle();
            if (bundle != null) {
                Object extra = bundle.get(Form.REMOTE_VIEW);
                // A value of any other type under REMOTE_VIEW is ignored, leaving remoteViews
                // null.
                if (extra instanceof RemoteViews) {
                    this.remoteViews = (RemoteViews) extra;
                }
            }
        } else if (extraType == FormExtraType.HYBRID_EXTRA) {
            this.instantProvider = (InstantProvider) parcel
                .readParcelable(Form.class.getClassLoader());
        }
    }

    /**
     * 拷贝构造函数，浅拷贝
     *
     * @param form 入参
     */
    public Form(Form form) {
        // A null source leaves all defaults in place. Otherwise fourteen fields are copied, with
        // object fields such as remoteViews and instantProvider shared rather than cloned, while
        // versionUpgrade, view, animation and loaded keep their defaults in the copy.
        if (form == null) {
            return;
        }
        this.formId = form.formId;
        this.bundleName = form.bundleName;
        this.hostName = form.hostName;
        this.abilityName = form.abilityName;
        this.formName = form.formName;
        this.remoteViews = form.remoteViews;
        this.formType = form.formType;
        this.enabled = form.enabled;
        this.instantProvider = form.instantProvider;
        this.relatedBundleName = form.relatedBundleName;
        this.formIndex = form.formIndex;
        this.dimension = form.dimension;
        this.moduleName = form.moduleName;
        this.callbackErrorCode = form.callbackErrorCode;
    }

    /**
     * 判断卡片是否有效
     *
     * @param form 卡片对象
     * @return true 卡片有效 false 卡片无效
     */
    public static boolean isValid(Form form) {
        // prefix holds the error text logged on failure; it is replaced when a field check fails
        // and is never logged when the form passes.
        String prefix = "form is null.";
        if (form != null) {
            prefix = "form is";
            Log.i("Form", StringBuilderFactory.create(prefix).append(form.toString()).toString());
            // 包名、ability名、卡片名、模块名不可为空，且formId需大于0
            if (TextUtils.isEmpty(form.bundleName) || TextUtils.isEmpty(form.abilityName)
                    || TextUtils.isEmpty(form.formName) || TextUtils.isEmpty(form.moduleName)
                    || form.formId <= 0) {
                // For example, a form with formId 0, or with an empty moduleName, is logged here
                // with its toString and then rejected.
                prefix = StringBuilderFactory.create("form param error, form is ").append(form.toString())
                    .toString();
            } else {
                return true;
            }
        }
        Log.e("Form", prefix);
        return false;
    }

    public InstantProvider getInstantProvider() {
        return instantProvider;
    }

    public View getView() {
        return view;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * 获取卡片动效
     *
     * @return 卡片动效
     */
    public FormAnimation getAnimation() {
        return animation;
    }

    /**
     * 设置卡片动效
     *
     * @param animation 卡片动效
     */
    public void setAnimation(FormAnimation animation) {
        this.animation = animation;
    }

    public long getFormIndex() {
        return formIndex;
    }

    /**
     * 设置卡片index
     *
     * @param formIndex 卡片index
     */
    public void setFormIndex(long formIndex) {
        this.formIndex = formIndex;
    }

    /**
     * 设置formId
     *
     * @param formId formId
     */
    public void setFormId(long formId) {
        this.formId = formId;
    }

    /**
     * 设置view
     *
     * @param view view
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * 设置是否加载完成的标志
     *
     * @param loaded 是否完成加载
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public int getCallbackErrorCode() {
        return callbackErrorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * equals
     *
     * @param obj obj
     * @return true 相等 false不相等
     */
    @Override
    public boolean equals(Object obj) {
        // Only formId is compared, so two forms with different names but the same id are equal;
        // hashCode hashes the same id to stay consistent with this.
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof Form)) {
            return false;
        }

        if (this == obj) {
            return true;
        }
        return formId == ((Form) obj).formId;
    }

    /**
     * 是否加载完成。
     *
     * @return true：加载完成；false：未加载完成。
     */
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int hashCode() {
        return Objects.hash(formId);
    }

    /**
     * 获取卡片所绑定的ability名称。
     *
     * @return 卡片所绑定的ability名称。
     */
    public String getAbilityName() {
        return this.abilityName;
    }

    /**
     * 获取应用包名。
     *
     * @return 卡片所在的应用包名。
     */
    public String getBundleName() {
        return this.bundleName;
    }

    public int getDimension() {
        return dimension;
    }

    /**
     * 获取卡片ID。
     *
     * @return 卡片ID。
     * @deprecated
     */
    @Deprecated
    public int getIntFormId() {
        // The narrowing cast keeps the low 32 bits, so a formId of 4294967297 (2^32 + 1) yields 1.
        return (int) formId;
    }

    /**
     * 获取卡片名称。
     *
     * @return 卡片名称。
     */
    public String getFormName() {
        return this.formName;
    }

    /**
     * 获取信息卡片ID。
     *
     * @return 信息卡片ID。
     */
    public long getFormId() {
        return this.formId;
    }

    /**
     * 获取模块名称。
     *
     * @return 模块名称。
     */
    public String getModuleName() {
        return this.moduleName;
    }

    /**
     * 返回表达信息类的字符串信息。
     *
     * @return 信息的对象的字符串表达形
     */
    @Override
    public String toString() {
        // Leaves out hostName, formType, enabled and the extras other than formIndex and
        // dimension.
        return "{"
            + "formId:" + formId
            + ",bundleName:" + bundleName
            + ",moduleName:" + moduleName
            + ",abilityName:" + abilityName
            + ",formName:" + formName
            + ",formIndex:" + formIndex
            + ",dimension:" + dimension
            + "}";
    }

    public String getHostName() {
        return hostName;
    }

    public String getRelatedBundleName() {
        return relatedBundleName;
    }

    /**
     * 获取服务升级标识
     *
     * @return true 服务升级 false 服务未升级
     */
    public boolean isVersionUpgrade() {
        return this.versionUpgrade;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing at all.
        if (dest == null) {
            return;
        }
        dest.writeLong(formId);
        dest.writeString(bundleName);
        dest.writeString(hostName);
        dest.writeString(abilityName);
        dest.writeString(formName);
        // formType is written as is, -1 included, and the reader treats -1 as leaving its own
        // default.
        dest.writeInt(formType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(enabled);
        } else {
            dest.writeInt(enabled ? 1 : 0);
        }
        // Extras go in under the same keys the Parcel constructor reads, so their order inside the
        // Bundle does not matter.
        Bundle formData = new Bundle();
        formData.putString(Form.RELATED_BUNDLE_NAME, relatedBundleName);
        formData.putLong(Form.FORM_INDEX, formIndex);
        formData.putBoolean(Form.VERSION_UPGRADE, versionUpgrade);
        formData.putInt(Form.DIMENSION, dimension);
        formData.putString(Form.MODULE_NAME, moduleName);
        formData.putInt("callbackErrorCode", callbackErrorCode);
        dest.writeBundle(formData);
        // Writes tag 1 plus a Bundle when RemoteViews exist, and tag 0 otherwise; this method
        // never writes the HYBRID_EXTRA tag, so instantProvider is not carried.
        if (remoteViews != null) {
            dest.writeInt(FormExtraType.REMOTEVIEWS_EXTRA);
            Bundle data = new Bundle();
            data.putParcelable(REMOTE_VIEW, remoteViews);
            dest.writeBundle(data);
        } else {
            dest.writeInt(0);
        }
    }

    public View getAttachedView() {
        return view;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Parcel中附加数据的类型。
     *
     */
    interface FormExtraType {
        /**
         * 包含Remoteviews类型
         */
        int REMOTEVIEWS_EXTRA = 1;
        /**
         * 包含InstantProvider类型
         */
        int HYBRID_EXTRA = 1 << 1;
    }
}
