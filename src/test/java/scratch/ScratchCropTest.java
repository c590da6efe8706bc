package scratch;
import org.junit.Test;
import android.content.Intent;
import com.seltatro.vtpmaxcamera.RobolectricTest;
import com.seltatro.vtpmaxcamera.rsp.RycJiwCropActivity;
import org.robolectric.Robolectric;
public class ScratchCropTest extends RobolectricTest {
    @Test public void t() throws Exception {
        Intent i = new Intent(app(), RycJiwCropActivity.class).putExtra("RYC_JIW_PATH", "/nonexist.jpg");
        RycJiwCropActivity a = Robolectric.buildActivity(RycJiwCropActivity.class, i).setup().get();
        System.out.println("LIST " + a.adapter.imageUris + " " + a.assetPaths + " " + a.adapter.getItemCount());
    }
}
