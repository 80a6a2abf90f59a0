/*
 * Observable data-binding model for one row of an order group list. The constructor copies the
 * image, title and title colour from an OrderGroupDataBean. updateDividerVisibility and
 * updateRedPoint set the two flags later. Each setter notifies data binding so that the bound row
 * redraws.
 */
package com.huawei.lives.viewmodel;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.huawei.live.core.http.model.OrderGroupDataBean;
import com.huawei.lives.widget.BR;
import com.huawei.skytone.framework.log.Logger;

import java.util.List;

public class OrderGroupItemViewModel extends BaseObservable {
    public String img;

    public String title;

    public String titleColor;

    public boolean showDivider;

    public boolean showRedPoint;

    public OrderGroupItemViewModel(OrderGroupDataBean orderGroupDataBean) {
        // A null bean leaves every field at its default: null strings and false flags.
        if(orderGroupDataBean != null){
            setImg(orderGroupDataBean.getImg());
            setTitle(orderGroupDataBean.getTitle());
            setTitleColor(orderGroupDataBean.getTitleColor());
        }
    }

    public void setImg(String img) {
        this.img = img;
        notifyPropertyChanged(62);
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        notifyPropertyChanged(BR.showDivider);
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
        notifyPropertyChanged(BR.showRedPoint);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        notifyPropertyChanged(BR.titleColor);
    }

    /**
     * Hides the divider only on the last row. Example: for a list of 3, position 2 gives false,
     * and positions 0 and 1 give true.
     */
    public void updateDividerVisibility(int position, List<OrderGroupDataBean> list) {
        if (position == list.size() - 1) {
            setShowDivider(false);
        } else {
            setShowDivider(true);
        }
    }

    /**
     * The check is textual. Null, "" and "0" hide the red point, while "3", and even "00", show
     * it.
     */
    public void updateRedPoint(String number) {
        if(TextUtils.isEmpty(number) || "0".equals(number)){
            Logger.info("OrderGroupItemViewModel", "showRedPoint is false");
            setShowRedPoint(false);
        }else{
            Logger.info("OrderGroupItemViewModel", "showRedPoint is true");
            setShowRedPoint(true);
        }
    }

    @Bindable
    public String getImg() {
        return img;
    }

    @Bindable
    public String getTitleColor() {
        return titleColor;
    }

    @Bindable
    public boolean isShowDivider() {
        return showDivider;
    }

    @Bindable
    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    @Bindable
    public String getTitle() {
        return title;
    }
}
