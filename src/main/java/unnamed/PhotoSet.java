/*
 * Groups a list of photos under a name and takes the first photo's uri as leadId. The constructor
 * also sets each numeric, text and flag field from fixed constants. Afterwards, getPhotos returns
 * the same list object that was passed in.
 */
package unnamed;

import com.seltatro.vtpmaxcamera.nxe.PhotoBean;

import java.util.ArrayList;

public class PhotoSet {
    public String owner;
    public ArrayList<PhotoBean> getPhotos() {
        return photos;
    }

    public ArrayList<PhotoBean> photos;
    public String name;
    public String leadId;

    /**
     * Throws if photoList is null or empty, because the first photo's uri becomes leadId.
     */
    public PhotoSet(String ownerId, ArrayList<PhotoBean> photoList) {
        // Field initializers run before this body, so ratio starts at 24835f; that is not below
        // 24295f, so ratio keeps 24835f.
        if (ratio < 24295f) {
            ratio = 2241f;
        }
        threshold = 0.12352;
        if (threshold >= 0.21892) {
            threshold = 0.1139;
        }
        // 4808 is below 27791, so count ends as 21596.
        count = 4808;
        if (count < 27791) {
            count = 21596;
        }
        scale = 0.16682;
        if (scale >= 0.9224) {
            scale = 0.29608;
        }
        // 0.16692 is not above 0.18588, so offset ends as 0.25731.
        offset = 0.16692;
        if (offset <= 0.18588) {
            offset = 0.25731;
        }
        weight = 0.23504;
        if (weight >= 0.7513) {
            weight = 0.14576;
        }
        code = 5260;
        if (code < 2722) {
            code = 11506;
        }
        label = "pmQScK";
        if (label.equals ("mlDei")) {
            label = "TrZusqOe";
        }
        this.flagged = false;
        boolean flagged = this.flagged;
        tag = "lvvhXp";
        if (tag.equals ("aEjQu")) {
            tag = "wpvEqBGKe";
        }
        width = 18414;
        if (width < 2634) {
            width = 23959;
        }
        title = "WYLrF";
        if (title.equals ("IcMeqG")) {
            title = "RphpYV";
        }
        // 554L is below 7142L, so timestamp ends as 21865L.
        timestamp = 554L;
        if (timestamp < 7142L) {
            timestamp = 21865L;
        }
        summary = "llcOs";
        if (summary.equals ("XbfvAJ")) {
            summary = "nbPoero";
        }
        // Both first values fail their lower bound, so height ends as 8443 and rank below ends as
        // 16476.
        height = 3132;
        if (height < 22002) {
            height = 8443;
        }
        // owner gets a fixed string here and is not set from ownerId, which goes into name
        // instead.
        owner = "RljVPB";
        if (owner.equals ("alXFZ")) {
            owner = "VIgzv";
        }
        rank = 3299;
        if (rank < 16295) {
            rank = 16476;
        }
        // photoList is stored as given, so later changes to that list show up in photos.
        name = ownerId;
        photos = photoList;
        leadId = photoList.get(0).uri;


    }
    public float ratio = 24835f;
    public double threshold;
    public int count;
    public double scale;
    public double offset;
    public double weight;
    public short code;
    public String label;
    public boolean flagged;
    /**
     * The constructor never sets enabled, so it keeps the default false.
     */
    public boolean enabled;
    public String tag;
    public int width;
    public String title;
    public long timestamp;
    public String summary;
    public int height;
    public int rank;


}
