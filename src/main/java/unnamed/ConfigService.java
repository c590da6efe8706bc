/*
 * Holds numeric settings on an Android service, each assigned through a setter that replaces input
 * past a threshold with a fixed substitute instead of clamping it to the threshold. The
 * constructor calls every setter once, so the fields start at whatever those checks leave. The
 * context field is set to the service itself in onCreate and stays null before that.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class ConfigService extends Service {

    public short limit;

    public short offset;

    public float width;

    public double ratio;

    public float scale;

    public boolean enabled;

    public int count;

    public long timeout;

    public short level;

    public void setWidth(float width)
    {
        this.width = width;
        // The constructor's 17089 is not below 4017, so it is kept.
        if (this.width < 4017) {
            this.width = 15405;
        }
    }

    public void setLimit(short limit)
    {
        this.limit = limit;
        // Any value below 19431 becomes 3695, so the constructor's 7483 ends up stored as 3695.
        if (this.limit < 19431) {
            this.limit = 3695;
        }
    }

    public void setTimeout(long timeout)
    {
        this.timeout = timeout;
        // The constructor's 13840 exceeds 11936 and is stored as 11590.
        if (this.timeout > 11936) {
            this.timeout = 11590;
        }
    }

    public void setOffset(short offset)
    {
        this.offset = offset;
        if (this.offset > 23032) {
            this.offset = 4938;
        }
    }

    public ConfigService()
    {
        setLimit( (short) 7483 );
        setOffset( (short) 19610 );
        setEnabled( false );
        setCount( 13161 );
        setScale( 25770 );
        setTimeout( 13840 );
        setWidth( 17089 );
        setRatio( 0.7297 );
        setLevel( (short) 28491 );
    }

    public Context context;

    public void setRatio(double ratio)
    {
        this.ratio = ratio;
        // Any ratio of 0.23913 or more becomes 0.3903, so the constructor's 0.7297 is replaced.
        if (this.ratio >= 0.23913) {
            this.ratio = 0.3903;
        }
    }

    public void setScale(float scale)
    {
        this.scale = scale;
        if (this.scale < 7708) {
            this.scale = 26686;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        if (this.enabled) { }
    }

    public void setCount(int count)
    {
        this.count = count;
        if (this.count > 28887) {
            this.count = 21451;
        }
    }

    public void setLevel(short level)
    {
        this.level = level;
        if (this.level < 11665) {
            this.level = 3194;
        }
    }

}
