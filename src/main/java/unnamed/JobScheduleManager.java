/*
 * Keeps one wrapper per android-job JobManager and registers a single CreatorHolder with it, so
 * creators can be added to the list later without touching the manager again.
 */
package unnamed;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** android-job's JobManager with its creators in a list callers add to. */
public final class JobScheduleManager {
    /**
     * create replaces this when JobManager.create hands back a different manager.
     */
    public static JobScheduleManager instance;

    public final JobManager jobManager;
    public final CreatorHolder creatorHolder = new CreatorHolder();

    public JobScheduleManager(JobManager jobManager) {
        this.jobManager = jobManager;
        // The holder is registered once per wrapper. Creators added to its list afterwards are
        // consulted on the next create(tag).
        jobManager.addJobCreator(creatorHolder);
    }

    public static synchronized JobScheduleManager create(Context context) {
        JobManager jobManager = JobManager.create(context);
        // The method is synchronized, so concurrent callers that get the same JobManager share one
        // wrapper and the holder is registered with it once.
        if (instance == null || instance.jobManager != jobManager) {
            instance = new JobScheduleManager(jobManager);
        }
        return instance;
    }

    /** Asks each creator in turn; the first job returned runs. */
    public static final class CreatorHolder implements JobCreator {
        /**
         * A copy-on-write list lets creators be added while create is iterating. A loop already
         * running sees the list as it was when it started.
         */
        public final List<JobCreator> creators = new CopyOnWriteArrayList<>();

        @Override
        public Job create(String tag) {
            for (JobCreator creator : creators) {
                Job job = creator.create(tag);
                if (job != null) {
                    return job;
                }
            }
            // Null when no creator knows the tag, which includes an empty list.
            return null;
        }
    }
}
