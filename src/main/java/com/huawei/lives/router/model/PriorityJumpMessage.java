/*
 * Holds a priority jump request bound by fastjson through the @JSONField names, and @Keep stops
 * shrinking tools from removing the class. PriorityJumper reads the order list, the three
 * sub-messages and the toPubH5Activity flag. It writes the last-order flag into the native and
 * quick-app links it holds. equals and hashCode cover all thirteen fields with null-safe
 * comparisons, and canEqual keeps equality symmetric for subclasses. Setters return this so calls
 * can be chained.
 */
package com.huawei.lives.router.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.Monitor;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.QuickAppLink;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;

import java.util.List;

@Keep
public class PriorityJumpMessage {
    /**
     * Jump codes tried in list order; 0 is H5, 1 is native app and 2 is quick app, as
     * JumpType.valueOf(int) maps them. Duplicates are tried again each time they occur.
     */
    @JSONField(name = "jumpOrders")
    private List<Integer> jumpOrders;
    /**
     * Used both by the normal H5 order and by the hbm path in openHbmH5 when toPubH5Activity is
     * true.
     */
    @JSONField(name = "h5JumpMessage")
    private WebUrl h5JumpMessage;
    /**
     * PriorityJumper sets this link's last-order flag in place before serialising it, so the
     * flag's value depends on where code 2 sits in jumpOrders.
     */
    @JSONField(name = "quickAppJumpMessage")
    private QuickAppLink quickAppJumpMessage;
    /**
     * Marked in the same way as the quick-app link when code 1 is reached.
     */
    @JSONField(name = "nativeAppJumpMessage")
    private NativeAppLink nativeAppJumpMessage;
    @JSONField(name = "eventType")
    private String eventType;
    @JSONField(name = "monitors")
    private List<Monitor> monitors;
    @JSONField(name = "st")
    private String st;
    @JSONField(name = "src")
    private String src;
    /**
     * A string field separate from the JumpType enum; doJump reads its order codes from jumpOrders
     * instead.
     */
    @JSONField(name = "jumpType")
    private String jumpType;
    @JSONField(name = "cid")
    private String cid;
    @JSONField(name = "tid")
    private String tid;
    @JSONField(name = "ext")
    private ReportMiddlePlatformEntity.External ext;
    /**
     * A primitive, so it stays false when the JSON omits it. When true, an H5 order goes through
     * openHbmH5, and a failure there ends the whole sequence.
     */
    @JSONField(name = "toPubH5Activity")
    private boolean toPubH5Activity;

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
     * with plain instances in both directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof PriorityJumpMessage;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut; also makes an object equal to itself even when its nested fields use
        // identity equality.
        if (o == this) {
            return true;
        }
        if (!(o instanceof PriorityJumpMessage)) {
            return false;
        }
        PriorityJumpMessage other = (PriorityJumpMessage) o;
        // Asked of the other object so that comparing a subclass with this class gives the same
        // answer both ways.
        if (!other.canEqual(this)) {
            return false;
        }
        List<Integer> thisJumpOrders = getJumpOrders();
        List<Integer> otherJumpOrders = other.getJumpOrders();
        // Pattern repeated for each field: two nulls are equal, one null is unequal, otherwise the
        // field's own equals decides.
        if (thisJumpOrders == null ? otherJumpOrders != null : !thisJumpOrders.equals(otherJumpOrders)) {
            return false;
        }
        WebUrl thisH5JumpMessage = getH5JumpMessage();
        WebUrl otherH5JumpMessage = other.getH5JumpMessage();
        // Nested messages are compared with their own equals, so the outcome depends on how those
        // classes define it.
        if (thisH5JumpMessage == null ? otherH5JumpMessage != null : !thisH5JumpMessage.equals(otherH5JumpMessage)) {
            return false;
        }
        QuickAppLink thisQuickAppJumpMessage = getQuickAppJumpMessage();
        QuickAppLink otherQuickAppJumpMessage = other.getQuickAppJumpMessage();
        if (thisQuickAppJumpMessage == null ? otherQuickAppJumpMessage != null
                : !thisQuickAppJumpMessage.equals(otherQuickAppJumpMessage)) {
            return false;
        }
        NativeAppLink thisNativeAppJumpMessage = getNativeAppJumpMessage();
        NativeAppLink otherNativeAppJumpMessage = other.getNativeAppJumpMessage();
        if (thisNativeAppJumpMessage == null ? otherNativeAppJumpMessage != null
                : !thisNativeAppJumpMessage.equals(otherNativeAppJumpMessage)) {
            return false;
        }
        String thisEventType = getEventType();
        String otherEventType = other.getEventType();
        if (thisEventType == null ? otherEventType != null : !thisEventType.equals(otherEventType)) {
            return false;
        }
        List<Monitor> thisMonitors = getMonitors();
        List<Monitor> otherMonitors = other.getMonitors();
        if (thisMonitors == null ? otherMonitors != null : !thisMonitors.equals(otherMonitors)) {
            return false;
        }
        String thisSt = getSt();
        String otherSt = other.getSt();
        if (thisSt == null ? otherSt != null : !thisSt.equals(otherSt)) {
            return false;
        }
        String thisSrc = getSrc();
        String otherSrc = other.getSrc();
        if (thisSrc == null ? otherSrc != null : !thisSrc.equals(otherSrc)) {
            return false;
        }
        String thisJumpType = getJumpType();
        String otherJumpType = other.getJumpType();
        if (thisJumpType == null ? otherJumpType != null : !thisJumpType.equals(otherJumpType)) {
            return false;
        }
        String thisCid = getCid();
        String otherCid = other.getCid();
        if (thisCid == null ? otherCid != null : !thisCid.equals(otherCid)) {
            return false;
        }
        String thisTid = getTid();
        String otherTid = other.getTid();
        if (thisTid == null ? otherTid != null : !thisTid.equals(otherTid)) {
            return false;
        }
        ReportMiddlePlatformEntity.External thisExt = getExt();
        ReportMiddlePlatformEntity.External otherExt = other.getExt();
        if (thisExt == null ? otherExt != null : !thisExt.equals(otherExt)) {
            return false;
        }
        // The primitive flag is compared directly and checked last, after every reference field.
        return isToPubH5Activity() == other.isToPubH5Activity();
    }

    @Override
    public int hashCode() {
        // Same field order as equals, so equal objects get equal hashes. A null field adds 43; for
        // example, a null jumpOrders gives 1 * 59 + 43 = 102 after the first step. int overflow
        // wraps silently, which is harmless for a hash.
        final int prime = 59;
        int result = 1;
        List<Integer> thisJumpOrders = getJumpOrders();
        result = result * prime + (thisJumpOrders == null ? 43 : thisJumpOrders.hashCode());
        WebUrl thisH5JumpMessage = getH5JumpMessage();
        result = result * prime + (thisH5JumpMessage == null ? 43 : thisH5JumpMessage.hashCode());
        QuickAppLink thisQuickAppJumpMessage = getQuickAppJumpMessage();
        result = result * prime + (thisQuickAppJumpMessage == null ? 43 : thisQuickAppJumpMessage.hashCode());
        NativeAppLink thisNativeAppJumpMessage = getNativeAppJumpMessage();
        result = result * prime + (thisNativeAppJumpMessage == null ? 43 : thisNativeAppJumpMessage.hashCode());
        String thisEventType = getEventType();
        result = result * prime + (thisEventType == null ? 43 : thisEventType.hashCode());
        List<Monitor> thisMonitors = getMonitors();
        result = result * prime + (thisMonitors == null ? 43 : thisMonitors.hashCode());
        String thisSt = getSt();
        result = result * prime + (thisSt == null ? 43 : thisSt.hashCode());
        String thisSrc = getSrc();
        result = result * prime + (thisSrc == null ? 43 : thisSrc.hashCode());
        String thisJumpType = getJumpType();
        result = result * prime + (thisJumpType == null ? 43 : thisJumpType.hashCode());
        String thisCid = getCid();
        result = result * prime + (thisCid == null ? 43 : thisCid.hashCode());
        String thisTid = getTid();
        result = result * prime + (thisTid == null ? 43 : thisTid.hashCode());
        ReportMiddlePlatformEntity.External thisExt = getExt();
        result = result * prime + (thisExt == null ? 43 : thisExt.hashCode());
        // Booleans add 79 for true and 97 for false, so the flag changes the hash.
        result = result * prime + (isToPubH5Activity() ? 79 : 97);
        return result;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this message.
     */
    public List<Integer> getJumpOrders() {
        return jumpOrders;
    }

    public WebUrl getH5JumpMessage() {
        return h5JumpMessage;
    }

    public QuickAppLink getQuickAppJumpMessage() {
        return quickAppJumpMessage;
    }

    public NativeAppLink getNativeAppJumpMessage() {
        return nativeAppJumpMessage;
    }

    public String getEventType() {
        return eventType;
    }

    public List<Monitor> getMonitors() {
        return monitors;
    }

    public String getSt() {
        return st;
    }

    public String getSrc() {
        return src;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getCid() {
        return cid;
    }

    public String getTid() {
        return tid;
    }

    public ReportMiddlePlatformEntity.External getExt() {
        return ext;
    }

    public boolean isToPubH5Activity() {
        return toPubH5Activity;
    }

    /**
     * Returns this for chaining, for example new
     * PriorityJumpMessage().setJumpOrders(orders).setToPubH5Activity(true).
     */
    public PriorityJumpMessage setJumpOrders(List<Integer> jumpOrders) {
        this.jumpOrders = jumpOrders;
        return this;
    }

    /**
     * Stores the reference as given, so later changes to the WebUrl also change this message.
     */
    public PriorityJumpMessage setH5JumpMessage(WebUrl h5JumpMessage) {
        this.h5JumpMessage = h5JumpMessage;
        return this;
    }

    public PriorityJumpMessage setQuickAppJumpMessage(QuickAppLink quickAppJumpMessage) {
        this.quickAppJumpMessage = quickAppJumpMessage;
        return this;
    }

    public PriorityJumpMessage setNativeAppJumpMessage(NativeAppLink nativeAppJumpMessage) {
        this.nativeAppJumpMessage = nativeAppJumpMessage;
        return this;
    }

    public PriorityJumpMessage setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public PriorityJumpMessage setMonitors(List<Monitor> monitors) {
        this.monitors = monitors;
        return this;
    }

    public PriorityJumpMessage setSt(String st) {
        this.st = st;
        return this;
    }

    public PriorityJumpMessage setSrc(String src) {
        this.src = src;
        return this;
    }

    public PriorityJumpMessage setJumpType(String jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public PriorityJumpMessage setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public PriorityJumpMessage setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public PriorityJumpMessage setExt(ReportMiddlePlatformEntity.External ext) {
        this.ext = ext;
        return this;
    }

    public PriorityJumpMessage setToPubH5Activity(boolean toPubH5Activity) {
        this.toPubH5Activity = toPubH5Activity;
        return this;
    }

    @Override
    public String toString() {
        return "PriorityJumpMessage(jumpOrders=" + getJumpOrders() + ", h5JumpMessage=" + getH5JumpMessage()
                + ", quickAppJumpMessage=" + getQuickAppJumpMessage() + ", nativeAppJumpMessage="
                + getNativeAppJumpMessage() + ", eventType=" + getEventType() + ", monitors=" + getMonitors() + ", st="
                + getSt() + ", src=" + getSrc() + ", jumpType=" + getJumpType() + ", cid=" + getCid() + ", tid="
                + getTid() + ", ext=" + getExt() + ", toPubH5Activity=" + isToPubH5Activity() + ")";
    }
}
