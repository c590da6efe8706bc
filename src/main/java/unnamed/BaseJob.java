/*
 * Every job of this type ends at once with SUCCESS, so a run never reports failure or asks for a
 * retry.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;

/** An android-job Job whose run only reports success: scheduling it keeps the periodic wake-up. */
public abstract class BaseJob extends Job {
    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        return Result.SUCCESS;
    }
}
