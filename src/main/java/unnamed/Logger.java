package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.util.JobLogger;

public class Logger implements JobLogger {
    public final String tag;
    public final boolean enabled;


    public static volatile boolean logToConsole = true;


    /**
     * Replace the whole array rather than changing its elements in place, so log always iterates a
     * consistent snapshot.
     */
    public static volatile JobLogger[] listeners = new JobLogger[0];

    /**
     * 构造日志记录器。
     * @param tag 标签
     * @param enabled 是否启用
     */
    public Logger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
    }

    public void error(@NonNull String msg) {
        log(Log.ERROR, tag, msg, null);
    }


    public void logThrowable(@NonNull Throwable t) {
        String defMsg = t.getMessage();
        // A throwable without a message is logged as "empty message".
        log(Log.ERROR, tag, defMsg != null ? defMsg : "empty message", t);
    }


    public void log(int priority, @NonNull String tag, @NonNull String msg, @Nullable Throwable exception) {
        // A disabled logger drops the message entirely, including forwarding to listeners.
        if (!enabled) {
            return;
        }
        if (logToConsole) {
            Log.println(priority, tag, msg + (exception == null ? "" : "\n" + Log.getStackTraceString(exception)));
        }
        // 取监听器数组的当前快照
        JobLogger[] listeners = Logger.listeners;
        if (listeners.length > 0) {
            for (JobLogger listener : listeners) {
                // Null entries are skipped, and so are Loggers: this call has already printed the
                // line and reached the listeners that another Logger would print and reach again.
                if (listener != null && !(listener instanceof Logger)) {
                    listener.log(priority, tag, msg, exception);
                }
            }
        }
    }
}
