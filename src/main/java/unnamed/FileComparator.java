/*
 * Sorts files by last-modified time with the latest first, and breaks ties by ascending name so
 * files with equal times keep a fixed order.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.rsp.TnuWuwMainActivity;

import java.io.File;
import java.util.Comparator;

/** Orders the home screen's results newest first; files saved in the same instant by name. */
public class FileComparator implements Comparator<File> {
    public final TnuWuwMainActivity activity;

    public FileComparator(TnuWuwMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(File a, File b) {
        // The arguments are swapped so that larger times come first: a at 2000 and b at 1000 gives
        // -1, which puts a first. lastModified returns 0 for a missing file, so such files sort
        // last.
        int byTime = Long.compare(b.lastModified(), a.lastModified());
        return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
    }
}
