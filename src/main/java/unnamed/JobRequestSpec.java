/*
 * Wraps one android-job JobRequest. A Builder collects the tag, interval, flex and update flag as
 * plain fields, and build turns them into a periodic request that schedule submits.
 */
package unnamed;

import com.evernote.android.job.JobRequest;

/** A periodic android-job request built from public fields. */
public final class JobRequestSpec {
    public final JobRequest request;

    public JobRequestSpec(JobRequest request) {
        this.request = request;
    }

    public static long getMinInterval() {
        return JobRequest.MIN_INTERVAL;
    }

    public static long getMinFlex() {
        return JobRequest.MIN_FLEX;
    }

    /** Returns the job id. */
    public int schedule() {
        return request.schedule();
    }

    public static final class Builder {
        public final String tag;
        /**
         * intervalMs and flexMs stay 0 unless set before build.
         */
        public long intervalMs;
        public long flexMs;
        public boolean updateCurrent;

        public Builder(String tag) {
            this.tag = tag;
        }

        public JobRequestSpec build() {
            // Each call builds a fresh JobRequest from the builder's current field values.
            return new JobRequestSpec(new JobRequest.Builder(tag)
                    .setPeriodic(intervalMs, flexMs)
                    .setUpdateCurrent(updateCurrent)
                    .build());
        }
    }
}
