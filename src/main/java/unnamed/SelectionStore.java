/*
 * One static list for the whole process, so picks stay until removed; nothing is synchronized, so
 * use it on the main thread only.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/** The picker's picks, shared by its grid, its selected sheet and its confirm action. */
public class SelectionStore {
    public static List<PhotoBean> selectedPhotos = new ArrayList<>();

    public static int getSelectedCount() {
        return selectedPhotos.size();
    }
}
