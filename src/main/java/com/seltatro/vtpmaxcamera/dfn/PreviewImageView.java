/*
 * An image view that adds nothing to AppCompatImageView beyond its layout constructor.
 */
package com.seltatro.vtpmaxcamera.dfn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picked photo under the bottle or frame overlay.
 */
public class PreviewImageView extends AppCompatImageView {

    public PreviewImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
