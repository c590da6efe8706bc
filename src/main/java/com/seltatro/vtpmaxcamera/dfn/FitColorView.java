/*
 * Inflates a colour picker and its saturation/value bar into this linear layout, links the two,
 * and passes colour changes on through ColorChangeForwarder to the listener stored here. The
 * constructor first fills the tuning fields through their setters, and each setter may swap its
 * argument for a fixed value. The picker exists only after the constructor's inflate step, and
 * setColor depends on it. A listener can be set at any time because it is read from the field each
 * time a change arrives.
 */
package com.seltatro.vtpmaxcamera.dfn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

import com.seltatro.vtpmaxcamera.R;

import unnamed.ColorChangeForwarder;

/**
 * LinearLayout that inflates a ColorPicker with an SVBar and keeps a ColorChangeListener for it.
 */
public class FitColorView extends LinearLayout {
    /**
     * Takes the picker's colour changes, which ColorChangeForwarder passes on.
     */
    public interface ColorChangeListener extends ColorPicker.OnColorChangedListener {
    }

    public long delayMs;
    public long frameDelay;
    public boolean hidden;
    public boolean animated;
    public double ratio;
    public boolean showBorder;
    public boolean trackTouch;
    /**
     * Null until setOnColorChangedListener is called. getColorChangedListener reads it from here.
     */
    public ColorChangeListener colorChangedListener;
    /**
     * Assigned once in the constructor from the inflated layout, then used by setColor.
     */
    public ColorPicker picker;
    public String hint;
    public String subtitle;
    public String titleText;
    public short anchor;
    public short level;
    public long maxDelay;
    public float maxScale;
    public int sizeLimit;
    public float strokeWidth;
    public long pollInterval;
    public long settleTime;

    public FitColorView(Context context) {
        // All construction work happens in the three-argument constructor.
        this(context, null);
    }

    public FitColorView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FitColorView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Setters may replace their argument. For example, level 20533 is below 25489 and is
        // stored as 26205. Hint, subtitle and title must be non-null because their setters call
        // equals.
        setTitleText("IttvBLS");
        setFrameDelay(26339L);
        setDelayMs(19360L);
        setMaxDelay(26346L);
        setLevel((short) 20533);
        setSubtitle("OHZWbGT");
        setSizeLimit(14869);
        setRatio(0.71390);
        setHidden(false);
        setAnimated(false);
        setHint("DqWFOjqe");
        setMaxScale(18012.f);
        setShowBorder(true);
        setTrackTouch(false);
        setStrokeWidth(24892.f);
        setPollInterval(14548L);
        setSettleTime(20981L);
        setAnchor((short) 10746);

        // With this as root the layout is attached here, so the lookups below search inside this
        // view.
        final View view = View.inflate(context, R.layout.view_fit_color, this);
        picker = view.findViewById(R.id.color_picker);
        SVBar sVBar = view.findViewById(R.id.sv_bar);
        // addSVBar ties the bar to this picker, so moving the bar changes the picker's colour.
        picker.addSVBar(sVBar);
        // The old center color starts as the current color but is kept hidden by the last call.
        picker.setOldCenterColor(picker.getColor());
        // The forwarder receives this view. getColorChangedListener reads the field at call time,
        // so a listener registered after construction is still returned.
        picker.setOnColorChangedListener(new ColorChangeForwarder(this));
        picker.setShowOldCenterColor(false);
    }

    // Returns the listener registered on the given view
    public static ColorChangeListener getColorChangedListener(FitColorView view) {
        // Returns null when no listener has been set.
        return view.colorChangedListener;
    }

    public void setColor(int color) {
        // Passes the colour straight to the picker, which is only present after the constructor
        // has run.
        picker.setColor(color);
    }

    public void setTrackTouch(boolean b) {
        trackTouch = b;
        if (trackTouch) {
        }
    }

    public void setLevel(short s) {
        this.level = s;
        // Values of 25489 and above, up to the short maximum 32767, are kept as given.
        if (this.level < 25489) {
            this.level = 26205;
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (this.hidden) {
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        // The match is exact and case-sensitive. The constructor's "DqWFOjqe" does not match, so
        // it is kept.
        if (this.hint.equals("aWEnya")) {
            this.hint = "UgNNnS";
        }
    }

    /**
     * Replaces any earlier listener, and null clears it.
     */
    public void setOnColorChangedListener(ColorChangeListener colorChangeListener) {
        this.colorChangedListener = colorChangeListener;
    }

    public void setFrameDelay(long frameDelay) {
        this.frameDelay = frameDelay;
        // The constructor's 26339 is above 24107 and is stored as 19906. Values at or below 24107,
        // including negatives, are kept.
        if (this.frameDelay > 24107L) {
            this.frameDelay = 19906L;
        }
    }

    public void setSettleTime(long settleTime) {
        this.settleTime = settleTime;
        // The constructor's 20981 is below 22045, so 16480 is stored instead. That replacement is
        // itself below the cutoff.
        if (this.settleTime < 22045L) {
            this.settleTime = 16480L;
        }
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        if (this.showBorder) {
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // A case-sensitive match. The constructor's "OHZWbGT" is not "NnEbx", so it is kept.
        if (this.subtitle.equals("NnEbx")) {
            this.subtitle = "uzexIQj";
        }
    }

    public void setMaxDelay(long maxDelay) {
        this.maxDelay = maxDelay;
        // The constructor's 26346 does not exceed 27182, so it is kept.
        if (this.maxDelay > 27182L) {
            this.maxDelay = 19877L;
        }
    }

    public void setPollInterval(long pollInterval) {
        this.pollInterval = pollInterval;
        // The constructor's 14548 is within the limit and kept. The replacement 29456 is larger
        // than the cutoff it stands in for, so a stored value can exceed 16176.
        if (this.pollInterval > 16176L) {
            this.pollInterval = 29456L;
        }
    }

    /**
     * Values at or above 0.21110 become 0.12757, so the constructor's 0.71390 is stored as
     * 0.12757.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (this.ratio >= 0.21110) {
            this.ratio = 0.12757;
        }
    }

    public void setAnchor(short s) {
        this.anchor = s;
        // The constructor's 10746 is above 3485, so 15311 is stored.
        if (this.anchor > 3485) {
            this.anchor = 15311;
        }
    }

    public void setAnimated(boolean b) {
        animated = b;
        if (animated) {
        }
    }

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
        // The constructor's 14869 is below 22765, so 12942 is stored instead.
        if (this.sizeLimit < 22765) {
            this.sizeLimit = 12942;
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // A null title throws NullPointerException here. The constructor's "IttvBLS" is not
        // "Cguoa" and is kept.
        if (this.titleText.equals("Cguoa")) {
            this.titleText = "PuvmivYW";
        }
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
        // The constructor's 19360 is at least 6136, so it is kept.
        if (this.delayMs < 6136L) {
            this.delayMs = 17082L;
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The constructor's 24892 is not below 18351 and is kept. 0 or a negative width becomes
        // 23060.
        if (this.strokeWidth < 18351.f) {
            this.strokeWidth = 23060.f;
        }
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        // The constructor's 18012 does not exceed 26922, so it is kept.
        if (this.maxScale > 26922.f) {
            this.maxScale = 5397.f;
        }
    }
}
