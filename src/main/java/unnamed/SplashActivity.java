/*
 * Splash screen that closes itself after a randomized delay or on the first touch on its window,
 * with clamped setters applied once per instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class SplashActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     */
    public final Handler handler = new Handler();
    public final Runnable dismissTask = () -> finish();

    public void setFlag(boolean flag) {this.flag = flag; if(this.flag) {}}
    public void setIndex(short index) {this.index = index; if(this.index>15247) this.index=23096;}
    public void setLevel(short level) {this.level = level; if(this.level<4943) this.level=25713;}
    public void setCount(int count) {this.count = count; if(this.count>27313) this.count=9055;}
    public void setScale(double scale) {this.scale = scale; if(this.scale<=0.6897) this.scale=0.18384;}
    public void setRatio(float ratio) {this.ratio = ratio; if(this.ratio>20548) this.ratio=28051;}
    public void setCode(short code) {this.code = code; if(this.code<16788) this.code=15777;}
    public void setTimeout(long timeout) {this.timeout = timeout; if(this.timeout>26322) this.timeout=17458;}
    /**
     * A null label throws NullPointerException at equals.
     */
    public void setLabel(String label) {this.label = label; if(this.label.equals("VfZBqi")) this.label="LiSHtb";}
    public boolean flag;
    public short index;
    public short level;
    public int count;
    public double scale;
    public float ratio;
    public short code;
    public long timeout;
    public String label;

    {
        // Worked through the setters, these calls leave index 23096, scale 0.18384 and ratio
        // 28051, since each trips its check; the other values stay as passed.
        setFlag(false);
        setIndex((short) 29295);
        setLevel((short) 24139);
        setCount(17970);
        setScale(0.24402);
        setRatio(28607);
        setCode((short) 21926);
        setTimeout(5091);
        setLabel("AXztaPmH");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setOnTouchListener(this);
        // The delay is drawn between 1000 and 2000 ms on each creation.
        handler.postDelayed(dismissTask, ActivityCleaner.randomBetween(1000, 2000));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending dismissal keeps finish from running after the activity is
        // destroyed.
        handler.removeCallbacks(dismissTask);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        finish();
        // Returning false leaves the touch unconsumed for other handling.
        return false;
    }
}
