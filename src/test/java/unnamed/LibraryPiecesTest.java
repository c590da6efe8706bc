/*
 * Unit checks for four library pieces: the size-keyed LRU model cache, the input stream capped by
 * its mark limit, viewport scrolling through ChartComputator's viewports and content rect, and
 * TaskContinuation's handling of faulted, cancelled and finished tasks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.seltatro.vtpmaxcamera.RobolectricTest;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import lecho.lib.hellocharts.model.Viewport;

/** The rules of the library pieces that no screen reaches yet. */
public class LibraryPiecesTest extends RobolectricTest {

    @Test
    public void sizedModelCacheDropsTheLeastRecentlyUsedEntry() {
        SizedModelCache<String, String> cache = new SizedModelCache<>(2);
        cache.put("a", 1, 1, "A");
        cache.put("b", 1, 1, "B");
        // Reading "a" makes it the most recently used, so the next put evicts "b" instead.
        assertEquals("A", cache.get("a", 1, 1));
        cache.put("c", 1, 1, "C");
        assertNull(cache.get("b", 1, 1));
        assertEquals("A", cache.get("a", 1, 1));
        assertEquals("C", cache.get("c", 1, 1));
        // The two numbers are part of the key: ("c", 2, 1) misses though ("c", 1, 1) is held.
        assertNull(cache.get("c", 2, 1));
    }

    @Test
    public void limitedInputStreamStopsAtTheMarkLimitUntilReset() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[10]));
        byte[] buffer = new byte[8];
        in.mark(3);
        // Only 3 of the 10 bytes are read, because mark(3) caps the reads.
        assertEquals(3, in.read(buffer, 0, 8));
        // At the mark limit the stream reports end of stream and skips nothing, though 7 bytes
        // remain.
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(2));
        in.reset();
        // After reset the cap is gone: 8 of the 10 bytes are read from the marked spot.
        assertEquals(8, in.read(buffer, 0, 8));
    }

    @Test
    public void viewportScrollerMovesOnlyWhereTheMaximumViewportHasRoom() {
        ChartComputator computator = new ChartComputator();
        computator.setMaximumViewport(new Viewport(0, 100, 100, 0));
        // The current viewport is 50 units wide and high, inside a 100 by 100 maximum.
        computator.setCurrentViewport(new Viewport(0, 100, 50, 50));
        computator.contentRect.set(0, 0, 500, 500);
        ViewportScroller scroller = new ViewportScroller(app());
        ViewportScroller.ScrollResult result = new ViewportScroller.ScrollResult();

        // 50 px of a 500 px wide content rect showing 50 units is 5 units.
        assertTrue(scroller.handleScroll(computator, 50, 0, result));
        assertTrue(result.scrolledX);
        // 50 px is 5 units, so left goes from 0 to 5 and right from 50 to 55.
        assertEquals(5, computator.currentViewport.left, 0.001f);
        assertEquals(55, computator.currentViewport.right, 0.001f);

        // The top edge already meets the maximum viewport's, so it cannot rise.
        scroller.handleScroll(computator, 0, -50, result);
        // scrolledY is false after this call, so the result is set again on each call.
        assertFalse(result.scrolledY);
        assertEquals(100, computator.currentViewport.top, 0.001f);

        // There is room below, so a positive delta lowers the viewport.
        assertTrue(scroller.handleScroll(computator, 0, 50, result));
        assertTrue(result.scrolledY);
        // A 50 px downward delta is again 5 units: top 100 to 95, bottom 50 to 45.
        assertEquals(95, computator.currentViewport.top, 0.001f);
        assertEquals(45, computator.currentViewport.bottom, 0.001f);
    }

    @Test
    public void taskContinuationPassesOnErrorsAndCancellationElseRunsTheNextStep() throws Exception {
        Continuation next = task -> "ran";
        Task<Object> failed = new Task<>();
        Exception error = new IOException("broken");
        failed.trySetError(error);
        // Given a faulted task, then hands on the same error object instead of running next.
        Task<?> afterFailure = (Task<?>) new TaskContinuation(failed, next).then(failed);
        assertSame(error, afterFailure.getError());

        Task<Object> cancelled = Task.cancelled();
        assertTrue(((Task<?>) new TaskContinuation(cancelled, next).then(cancelled)).isCancelled());

        Task<Object> done = new Task<>();
        // Setting completed directly marks the task done with no result, so "ran" below can only
        // come from next.
        done.completed = true;
        Task<?> afterSuccess = (Task<?>) new TaskContinuation(done, next).then(done);
        assertFalse(afterSuccess.isFaulted());
        assertEquals("ran", afterSuccess.result);
    }
}
