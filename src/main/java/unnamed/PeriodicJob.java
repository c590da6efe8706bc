/*
 * Registers a job creator and schedules one repeating background job under JOB_TAG, with each step
 * wrapped so that no exception reaches the caller. scheduleJobs first adds a creator that builds a
 * new PeriodicJob only for that tag. It then checks the 15-minute interval and 5-minute flex
 * against the scheduler's minimums and submits the request. The creator must be registered for the
 * tag, or a scheduled request would have nothing to build it.
 */
package unnamed;

import android.content.Context;

import com.evernote.android.job.JobCreator;

import java.util.concurrent.TimeUnit;

public final class PeriodicJob extends BaseJob {

    /**
     * The same tag names the scheduled request and is what the creator matches, so the two must
     * stay equal.
     */
    public static final String JOB_TAG = "OpdR";

    public short shortSetting = 23397;
    public float floatSetting;
    public double doubleSetting;
    public long longSetting;
    public short shortLimit;
    public double doubleRatio;

    public PeriodicJob() {
        if (shortSetting < 7640) {
            shortSetting = 14102;
        }

        floatSetting = 9042;
        if (floatSetting > 16668) {
            floatSetting = 19366;
        }

        doubleSetting = 0.27439;
        if (doubleSetting <= 0.14642) {
            doubleSetting = 0.15669;
        }

        longSetting = 3707;
        if (longSetting > 564) {
            longSetting = 23001;
        }

        shortLimit = 8339;
        if (shortLimit < 5363) {
            shortLimit = 7404;
        }

        doubleRatio = 0.24773;
        if (doubleRatio >= 0.33) {
            doubleRatio = 0.65010;
        }
    }

    /**
     * Registers a creator for this job and schedules it periodically every 15 minutes with a 5 minute flex window.
     */
    public static final void scheduleJobs(Context context) {
        // A null context returns at once, so no creator is registered and nothing is scheduled.
        if (context == null) {
            return;
        }

        // A failure while registering the creator is swallowed, and scheduling is still attempted
        // below.
        try {
            JobScheduleManager manager = JobScheduleManager.create(context);
            // Returns a job only for this tag; null leaves other tags to other creators.
            JobCreator creator = tag -> {
                if (JOB_TAG.equals(tag)) {
                    // Each request gets a fresh instance.
                    return new PeriodicJob();
                }
                return null;
            };
            // Each call adds one more creator to the list, and all of them match the same tag.
            manager.creatorHolder.creators.add(creator);
        } catch (Exception ignored) {
        }

        try {
            JobRequestSpec.Builder builder = new JobRequestSpec.Builder(JOB_TAG);
            long intervalMs = TimeUnit.MINUTES.toMillis(15);
            long flexMs = TimeUnit.MINUTES.toMillis(5);
            // 15 minutes is 900000 ms and must be at least the minimum interval.
            BitmapUtils.checkArgumentInRange(intervalMs, JobRequestSpec.getMinInterval(), Long.MAX_VALUE, "intervalMs");
            // Must be set before the flex check, which uses builder.intervalMs as its upper bound.
            builder.intervalMs = intervalMs;
            // 5 minutes is 300000 ms and must lie between the minimum flex and the 900000 ms
            // interval.
            BitmapUtils.checkArgumentInRange(flexMs, JobRequestSpec.getMinFlex(), builder.intervalMs, "flexMs");
            builder.flexMs = flexMs;
            builder.updateCurrent = true;
            // Any failure in the range checks, the build or the schedule is swallowed, so a
            // rejected interval leaves nothing scheduled and reports no error.
            builder.build().schedule();
        } catch (Exception ignored) {
        }
    }
}
