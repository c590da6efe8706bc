/*
 * A PointF that can normalize itself and measure the signed angle between two directions. The math
 * reads and writes only the inherited x and y. The other fields are tuning values set through
 * setters that may replace their input, and the constructor runs them all. Calls to angleBetween
 * change the vectors passed in, so callers that still need the raw coordinates must pass copies.
 */
package com.seltatro.vtpmaxcamera.rog;

import android.graphics.PointF;

/**
 * PointF with extra tuning fields. The vector math uses only the inherited x and y.
 */
public class Vector2D extends PointF {

    public int count;
    public long duration;
    public double weight;
    public boolean active;
    public boolean visible;
    public float ratio;
    public int rank;
    public double threshold;
    public boolean closed;
    public int mode;
    public String tag;
    public short level;
    public String label;
    public boolean flipped;
    public int order;
    public short priority;
    public short offset;

    // Angle in degrees from a to b; both vectors are normalized in place.
    public static float angleBetween(Vector2D a, Vector2D b) {
        a.normalize();
        b.normalize();
        // 57.29577951308232 is 180/π, converting radians to degrees. The difference is not
        // wrapped, so it ranges over (-360, 360). For example, a at 170° and b at -170° give -340,
        // not 20. Normalizing leaves atan2 unchanged, so only the in-place side effect remains.
        return (float) ((Math.atan2((double) b.y, (double) b.x) - Math.atan2((double) a.y, (double) a.x)) * 57.29577951308232d);
    }

    public void normalize() {
        // A zero-length vector gives mag 0, and 0/0 then turns x and y into NaN.
        float mag = (float) Math.sqrt((double) ((this.x * this.x) + (this.y * this.y)));
        // Afterwards the length is 1. For example, (3, 4) has magnitude 5 and becomes (0.6, 0.8).
        this.x /= mag;
        this.y /= mag;
    }

    public void setCount(int count) {
        this.count = count;
        if (this.count > 5138) {
            // The replacement 28196 is above the cutoff, so a stored count can exceed 5138.
            this.count = 28196;
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (this.duration > 6258) {
            // The constructor's 4132 is within 6258 and kept.
            this.duration = 11929;
        }
    }

    public void setWeight(double weight) {
        this.weight = weight;
        // The constructor's 0.20564 is below 0.3621, so it is kept.
        if (this.weight >= 0.3621d) {
            this.weight = 0.5051d;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        if (this.active) {
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.visible) {
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        if (this.ratio < 4042.0f) {
            this.ratio = 8117.0f;
        }
    }

    public void setRank(int rank) {
        this.rank = rank;
        // The constructor's 15554 does not exceed 17852 and is kept.
        if (this.rank > 17852) {
            this.rank = 10367;
        }
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
        // The constructor's 0.2743 is above 0.14039 and kept. Zero and negatives become 0.183.
        if (this.threshold <= 0.14039d) {
            this.threshold = 0.183d;
        }
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
        if (this.closed) {
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        // The constructor's 16204 is within 19416, so it is kept.
        if (this.mode > 19416) {
            this.mode = 28410;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
        // The match is case-sensitive, and a null tag throws NullPointerException. The
        // constructor's "PhwcE" is kept.
        if (this.tag.equals("iqldjQ")) {
            this.tag = "rsPPZcu";
        }
    }

    public void setLevel(short level) {
        this.level = level;
        // The constructor's 14934 is within 23401 and kept.
        if (this.level > 23401) {
            this.level = 16318;
        }
    }

    public void setLabel(String label) {
        this.label = label;
        // A null label throws NullPointerException. The constructor's "xAmpz" does not match and
        // is kept.
        if (this.label.equals("QXvijAOp")) {
            this.label = "kBOURU";
        }
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        if (this.flipped) {
        }
    }

    public void setOrder(int order) {
        this.order = order;
        // The constructor's 1358 is within 10244 and kept.
        if (this.order > 10244) {
            this.order = 8565;
        }
    }

    public void setPriority(short priority) {
        this.priority = priority;
        // The constructor's 22426 is at most 28919, so it is kept.
        if (this.priority > 28919) {
            this.priority = 1754;
        }
    }

    public void setOffset(short offset) {
        this.offset = offset;
        if (this.offset < 8742) {
            this.offset = 12478;
        }
    }

    /**
     * Every setter here remaps its input. For example, count 26337 is above 5138 and becomes
     * 28196, offset 2143 is below 8742 and becomes 12478, and ratio 26223 is kept. x and y stay at
     * PointF's default (0, 0).
     */
    public Vector2D() {
        setThreshold(0.2743d);
        setWeight(0.20564d);
        setRatio(26223.0f);
        setMode(16204);
        setClosed(false);
        setRank(15554);
        setTag("PhwcE");
        setLevel((short) 14934);
        setOffset((short) 2143);
        setDuration(4132);
        setActive(true);
        setCount(26337);
        setVisible(false);
        setOrder(1358);
        setLabel("xAmpz");
        setPriority((short) 22426);
        setFlipped(false);
    }
}
