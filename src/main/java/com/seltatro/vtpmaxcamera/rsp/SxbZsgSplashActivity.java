/*
 * Splash screen that, once its views are set up, starts ConfigService and then posts a
 * SplashDelayedTask on the base activity's handler. The constructor fills the other fields through
 * setters that swap in fixed values when an argument crosses a bound.
 */
package com.seltatro.vtpmaxcamera.rsp;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.seltatro.vtpmaxcamera.R;

import unnamed.BaseActivity2;
import unnamed.ConfigService;
import unnamed.SplashDelayedTask;

public class SxbZsgSplashActivity extends BaseActivity2 {

    public boolean visible;
    public String name2;
    public short code;
    public boolean ready;
    public float alpha;
    public short level;
    public double factor;

    public SxbZsgSplashActivity() {
        setName2("wrLTX");
        setCode((short) 28910);
        setReady(true);
        setAlpha(6512.0F);
        setLevel((short) 3407);
        setVisibleState(true);
        setFactor(0.14892);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sxb_zsg_splash;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Started from the first screen, where the app is in the foreground.
        startService(new Intent(this, ConfigService.class));
        // The task receives this activity, and the 1573 ms delay counts from the end of initViews.
        getHandler().postDelayed(new SplashDelayedTask(this), 1573L);
    }


    /**
     * Calls equals on the argument, so a null name throws NullPointerException.
     */
    public void setName2(String name2) {
        this.name2 = name2;
        if (this.name2.equals("QlEUH")) {
            this.name2 = "HVKlNU";
        }

    }


    /**
     * Values above 28207 become 15646, so the constructor's 28910 ends as 15646.
     */
    public void setCode(short code) {
        this.code = code;
        if (this.code > 28207) {
            this.code = 15646;
        }

    }

    public void setReady(boolean ready) {
        this.ready = ready;
        if (this.ready) {
        }

    }

    /**
     * Values above 28865 become 8578; 6512 is kept.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        if (this.alpha > 28865.0F) {
            this.alpha = 8578.0F;
        }

    }

    /**
     * Values below 10828 become 4975, so the constructor's 3407 ends as 4975.
     */
    public void setLevel(short level) {
        this.level = level;
        if (this.level < 10828) {
            this.level = 4975;
        }

    }

    public void setVisibleState(boolean visible) {
        this.visible = visible;
        if (this.visible) {
        }

    }

    /**
     * Values at or below 0.7364 become 0.693, so 0.14892 ends as 0.693.
     */
    public void setFactor(double factor) {
        this.factor = factor;
        if (this.factor <= 0.7364) {
            this.factor = 0.693;
        }

    }

}
