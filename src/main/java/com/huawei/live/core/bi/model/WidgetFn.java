/*
 * Wraps one widget-related source object together with its fn list, and records which kind it came
 * from in the final source code: 1000 for WidgetData, 1001 for WidgetContent, 1002 for Material
 * and 1003 for ShoppingData. Each constructor copies the fn list, title, position and type from
 * its source where it has them. The Material constructors set none of these, leaving fnList and
 * title null, position 0 and type -1.
 */
package com.huawei.live.core.bi.model;

import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.ShoppingData;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;

import java.util.List;

/**
 * 组件中持有fnList的数据
 *
 */
public class WidgetFn {
    /** 数据来源：1000 WidgetData，1001 WidgetContent，1002 Material，1003 ShoppingData */
    public final int source;

    public List<Fn> fnList;

    public int position;

    public String title;

    public int type = -1;

    public Material material;

    public String tag = "";

    public ShoppingData shoppingData;

    public WidgetData widgetData;

    public WidgetContent widgetContent;

    public ReportMiddlePlatformEntity.External index;

    public boolean external;

    public WidgetFn(WidgetData widget, int pos, int tmp) {
        // Delegates with a null WidgetContent, so widgetContent starts null for this form.
        this(widget, pos, tmp, null);
    }

    public WidgetFn(WidgetData widget, int pos, int tmp, WidgetContent widgetContent) {
        fnList = widget.getFnList();
        position = pos;
        title = widget.getTitle();
        type = tmp;
        source = 1000;
        this.widgetData = widget;
        this.widgetContent = widgetContent;
    }

    public WidgetFn(WidgetContent content, int pos, int tmp) {
        // Content widgets take their fn list from getRightSkipFnList rather than a general fn
        // list.
        fnList = content.getRightSkipFnList();
        position = pos;
        title = content.getTitle();
        type = tmp;
        source = 1001;
        widgetContent = content;
    }

    public WidgetFn(Material material) {
        this.material = material;
        source = 1002;
    }

    public WidgetFn(Material material, String tag) {
        this.material = material;
        this.tag = tag;
        source = 1002;
    }

    public WidgetFn(ShoppingData shoppingData, WidgetData widget, int pos, int tmp, WidgetContent widgetContent) {
        // The fn list comes from the shopping data, but the title comes from the enclosing widget.
        fnList = shoppingData.getFnList();
        position = pos;
        title = widget.getTitle();
        this.widgetData = widget;
        type = tmp;
        source = 1003;
        this.shoppingData = shoppingData;
        this.widgetContent = widgetContent;
    }

    /**
     * The external entity is kept in the field named index; isFlag and setFlag use the boolean
     * named external.
     */
    public ReportMiddlePlatformEntity.External getExternal() {
        return index;
    }

    public List<Fn> getFnList() {
        return fnList;
    }

    /**
     * getIndex and setIndex use the type field, which the constructors fill from their tmp
     * argument.
     */
    public int getIndex() {
        return type;
    }

    public Material getMaterial() {
        return material;
    }

    public int getSource() {
        return source;
    }

    /**
     * getType returns position, not type.
     */
    public int getType() {
        return position;
    }

    public WidgetContent getWidgetContent() {
        return widgetContent;
    }

    public WidgetData getWidgetData() {
        return widgetData;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlag() {
        return external;
    }

    public void setIndex(int index) {
        this.type = index;
    }

    public void setExternal(ReportMiddlePlatformEntity.External external) {
        this.index = external;
    }

    public void setFlag(boolean flag) {
        this.external = flag;
    }

    public void setWidgetContent(WidgetContent widgetContent) {
        this.widgetContent = widgetContent;
    }
}
