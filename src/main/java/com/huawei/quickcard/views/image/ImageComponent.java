package com.huawei.quickcard.views.image;

import android.content.Context;
import android.widget.ImageView;

import com.huawei.quickcard.framework.ui.Component;
import com.huawei.quickcard.views.image.extension.IImageViewFactory;
import com.huawei.quickcard.views.image.processor.AltAttribute;
import com.huawei.quickcard.views.image.processor.CommonAttribute;
import com.huawei.quickcard.views.image.processor.HeightProcessor;
import com.huawei.quickcard.views.image.processor.ScaleStyle;
import com.huawei.quickcard.views.image.processor.WidthProcessor;
import com.huawei.quickcard.views.image.view.FlexImageView;

/**
 * The image element: src, noCache, networkenhance, clipX / clipY, objectFit and alt (the
 * placeholder: a colour, an inline base64 picture, or "blank"), and the size styles, which also
 * tell the image host the size in pixels its picture is for, on the views of the configured image
 * view factory.
 */
public class ImageComponent extends Component<ImageView> {
    public ImageComponent() {
        CommonAttribute common = new CommonAttribute();
        addProcessor("src", common);
        addProcessor("noCache", common);
        addProcessor("networkenhance", common);
        addProcessor("clipX", common);
        addProcessor("clipY", common);
        addProcessor("objectFit", new ScaleStyle());
        addProcessor("alt", new AltAttribute());
        WidthProcessor width = new WidthProcessor();
        addProcessor("width", width);
        addProcessor("minWidth", width);
        addProcessor("maxWidth", width);
        HeightProcessor height = new HeightProcessor();
        addProcessor("height", height);
        addProcessor("minHeight", height);
        addProcessor("maxHeight", height);
    }

    @Override
    public String getName() {
        return "image";
    }

    @Override
    protected ImageView createViewImpl(Context context) {
        IImageViewFactory<? extends ImageView> factory = ImageConfig.getImageFactory();
        return factory == null ? FlexImageView.FACTORY.createImageView(context) : factory.createImageView(context);
    }
}
