/*
 * Turns an SVG byte stream into a parsed SVG object for Glide. It can override the document's
 * width and height with the size Glide requested. Parse failures are reported as I/O errors, so
 * Glide treats them as a failed load.
 */
package com.huawei.petal.ride.travel.util.svg;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an SVG document from an input stream for Glide.
 */
public class TravelSvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height,
                                @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Glide passes Integer.MIN_VALUE, its original-size marker, when no dimension is
            // requested, so the document keeps its own width or height in that case.
            if (width != Integer.MIN_VALUE) {
                svg.setDocumentWidth(width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<SVG>(svg);
        } catch (SVGParseException ex) {
            throw new IOException("load SVG from stream error", ex);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Claims every stream, so any input that reaches this decoder is parsed as SVG.
        return true;
    }
}
