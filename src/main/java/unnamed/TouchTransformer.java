/*
 * Moves, scales and rotates a single view from touch input. Each event goes first to
 * TransformGestureDetector, whose GestureListener turns two-finger changes into a TransformInfo
 * that applyTransform applies. onTouch then handles one-finger drags by tracking a single active
 * pointer id, and skips them while the detector reports a gesture in progress. Both paths move the
 * view through translateView, which maps the delta through the view's matrix. Scale is clamped to
 * minScale..maxScale, and rotation is wrapped toward the range -180 to 180.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltatro.vtpmaxcamera.rog.Vector2D;

/**
 * 触摸变换器 - 支持对单个 View 进行多指触摸的图形操作
 *
 * 支持的操作：
 * - 单指拖动：平移
 * - 双指缩放：缩放
 * - 双指旋转：旋转
 *
 * 使用方法：
 * TouchTransformer touchTransformer = new TouchTransformer();
 * view.setOnTouchListener(touchTransformer);
 */
public class TouchTransformer implements View.OnTouchListener {
    /**
     * Built in the constructor around a GestureListener, so its callbacks read this object's flags
     * and limits at each event.
     */
    public TransformGestureDetector gestureDetector;

    
    // 操作控制
    public boolean rotationEnabled = true;
    /**
     * When false, onTouch returns straight after the detector, which turns off single-finger drag
     * tracking as well as the gesture's deltas.
     */
    public boolean translationEnabled = true;
    public boolean scaleEnabled = true;

    // 缩放范围
    public float minScale = 0.1f;
    /**
     * Both limits are copied into each TransformInfo and bound the view's resulting absolute
     * scale, not the per-event factor.
     */
    public float maxScale = 10.0f;

    
    /**
     * Set on down and when the tracked pointer lifts and tracking moves to another finger.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * -1 means no pointer is tracked; findPointerIndex then returns -1, so move events are
     * ignored.
     */
    public int activePointerId = -1;

    public boolean reservedFlag = true;
    public int reservedCount;
    public double reservedRatio;
    public String reservedLabel;
    public int reservedLevel;
    public String reservedName;
    public long reservedStartTime;
    public long reservedEndTime;
    public float reservedWidth;
    public double reservedFraction;
    public String reservedTitle;
    public float reservedHeight;
    public long reservedDuration;
    public int reservedOffset;
    public int reservedLimit;
    public short reservedCode;

    /**
     * Captures the focus point and span vector when a gesture begins. Each onTransform then
     * derives scale from the current span against the previous one, rotation against the captured
     * vector, and translation from the captured focus.
     */
    private class GestureListener extends TransformGestureDetector.SimpleOnTransformListener {
        public float startX, startY;
        public Vector2D startVector = new Vector2D();
        
        @Override
        public boolean onTransformBegin(View view, TransformGestureDetector detector) {
            startX = detector.focusX;
            startY = detector.focusY;
            startVector.set(detector.currentSpanVector);
            return true;
        }
        
        @Override
        public boolean onTransform(View view, TransformGestureDetector detector) {
            TransformInfo info = new TransformInfo();

            float scaleFactor = 1.0f;
            if (scaleEnabled) {
                // -1 marks a value not yet computed for this event; each value is computed on
                // first need and stored back on the detector. Example: spans 150 and 100 give a
                // factor of 1.5.
                if (detector.cachedScaleFactor == -1f) {
                    if (detector.currentSpan == -1f) {
                        detector.currentSpan = (float) Math.sqrt(detector.currentSpanX * detector.currentSpanX + detector.currentSpanY * detector.currentSpanY);
                    }
                    float span = detector.currentSpan;
                    if (detector.previousSpan == -1f) {
                        detector.previousSpan = (float) Math.sqrt(detector.previousSpanX * detector.previousSpanX + detector.previousSpanY * detector.previousSpanY);
                    }
                    float prevSpan = detector.previousSpan;
                    detector.cachedScaleFactor = span / prevSpan;
                }
                scaleFactor = detector.cachedScaleFactor;
            }

            
            // 计算旋转角度
            float rotation = 0f;
            if (rotationEnabled) {
                // Measured against the vector captured at gesture begin rather than the previous
                // event.
                rotation = Vector2D.angleBetween(startVector, detector.currentSpanVector);
            }
            
            // 计算平移
            float deltaX = 0f;
            float deltaY = 0f;
            if (translationEnabled) {
                deltaX = detector.focusX - startX;
                deltaY = detector.focusY - startY;
            }
            
            info.scaleFactor = scaleFactor;
            info.rotation = rotation;
            info.dx = deltaX;
            info.dy = deltaY;
            // The pivot is the focus where the gesture started, so scaling and rotation turn about
            // that point.
            info.pivotX = startX;
            info.pivotY = startY;
            info.minScaleLimit = minScale;
            info.maxScaleLimit = maxScale;
            
            applyTransform(view, info);
            
            return false;
        }
    }
    
    /**
     * Per-event values passed from GestureListener to applyTransform.
     */
    private class TransformInfo {
        public float dx;
        public float dy;
        public float scaleFactor;
        public float rotation;
        public float pivotX;
        public float pivotY;
        public float minScaleLimit;
        public float maxScaleLimit;
    }

    /**
     * The constant assignments come first; the detector is built last, once the listener's outer
     * fields exist.
     */
    public TouchTransformer() {
        reservedCount = 28431;
        if (reservedCount > 7714) {
            reservedCount = 25328;
        }
        reservedRatio = 0.15885;
        if (reservedRatio <= 0.23884) {
            reservedRatio = 0.20612;
        }
        reservedLabel = "sSPfD";
        if (reservedLabel.equals("gAtsNMGV")) {
            reservedLabel = "tlKVz";
        }
        reservedLevel = 19973;
        if (reservedLevel < 18144) {
            reservedLevel = 26275;
        }
        reservedName = "kncXr";
        if (reservedName.equals("rFRNnkjh")) {
            reservedName = "waxtAYeC";
        }
        reservedStartTime = 10822L;
        if (reservedStartTime < 16206L) {
            reservedStartTime = 17827L;
        }
        reservedEndTime = 3542L;
        if (reservedEndTime > 3492L) {
            reservedEndTime = 20787L;
        }
        reservedWidth = 17412.0F;
        if (reservedWidth < 29415.0F) {
            reservedWidth = 9880.0F;
        }
        reservedFraction = 0.7924;
        if (reservedFraction >= 0.5715) {
            reservedFraction = 0.6671;
        }
        reservedTitle = "xrrQYPeWr";
        if (reservedTitle.equals("DnsFL")) {
            reservedTitle = "JiBmf";
        }
        reservedHeight = 7683.0F;
        if (reservedHeight > 25688.0F) {
            reservedHeight = 8383.0F;
        }
        reservedDuration = 3733L;
        if (reservedDuration < 15762L) {
            reservedDuration = 20971L;
        }
        reservedOffset = 27229;
        if (reservedOffset > 22267) {
            reservedOffset = 4452;
        }
        reservedLimit = 26858;
        if (reservedLimit < 14177) {
            reservedLimit = 7368;
        }
        reservedCode = 6467;
        if (reservedCode > 7466) {
            reservedCode = 17454;
        }
        gestureDetector = new TransformGestureDetector(new GestureListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 首先让手势检测器处理（缩放、旋转）
    	gestureDetector.onTouchEvent(view, event);
        
        // The detector still saw the event, so two-finger scale and rotation keep working with
        // translation off.
        if (!translationEnabled) {
            return true;
        }
        
        final int action = event.getAction();
        // Masking strips the pointer-index bits, so pointer up events for any finger match one
        // case.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = 0;
                final float x = event.getX();
                final float y = event.getY();
                
                lastTouchX = x;
                lastTouchY = y;
                // The pointer id is stored rather than the index, because indices shift as other
                // fingers go down or up.
                activePointerId = event.getPointerId(pointerIndex);
                break;
            }
                
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    final float x = event.getX(pointerIndex);
                    final float y = event.getY(pointerIndex);
                    
                    // 如果没有使用缩放，则使用单指平移
                    if (!gestureDetector.inProgress) {
                        float dx = x - lastTouchX;
                        float dy = y - lastTouchY;
                        translateView(view, dx, dy);
                    }
                }
                break;
            }
                
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }
                
            case MotionEvent.ACTION_POINTER_UP: {
                // Decodes which pointer index was lifted from the action bits.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                
                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, tracking moves to index 1 if index 0 lifted,
                    // or to index 0 otherwise. The last position is reset to that finger so the
                    // next move has no jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
                
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
        }
        
        // The event is always consumed so the view keeps receiving the rest of the gesture.
        return true;
    }
    
    /**
     * 应用变换到 View
     */
    public final void applyTransform(View view, TransformInfo info) {
        // 设置轴心点
        float currentPivotX = view.getPivotX();
        float currentPivotY = view.getPivotY();
        
        // Changing the pivot shifts where the view's matrix places it. The origin is mapped under
        // the old and new matrices, and the difference is taken off the translation, so the view
        // stays visually in place before the new transform applies.
        if (currentPivotX != info.pivotX || currentPivotY != info.pivotY) {
            // 计算旧轴心下原点的位置
            float[] point1 = {0, 0};
            view.getMatrix().mapPoints(point1);
            
            // 设置新的轴心点
            view.setPivotX(info.pivotX);
            view.setPivotY(info.pivotY);
            
            // 计算新轴心下原点的位置
            float[] point2 = {0, 0};
            view.getMatrix().mapPoints(point2);
            
            // 应用补偿平移
            float offsetX = point2[0] - point1[0];
            float offsetY = point2[1] - point1[1];
            view.setTranslationX(view.getTranslationX() - offsetX);
            view.setTranslationY(view.getTranslationY() - offsetY);
        }
        
        // 应用平移
        translateView(view, info.dx, info.dy);
        
        // 应用缩放
        float newScale = view.getScaleX() * info.scaleFactor;

        // Example: current scale 9 with factor 1.5 gives 13.5, clamped to maxScale 10.
        newScale = Math.max(info.minScaleLimit, Math.min(info.maxScaleLimit, newScale));
        view.setScaleX(newScale);
        view.setScaleY(newScale);
        
        // 应用旋转
        float newRotation = view.getRotation() + info.rotation;
        // 规范化角度到 -180 到 180 之间
        if (newRotation > 180) {
            // A single correction: 170 + 20 = 190 becomes -170.
            newRotation -= 360;
        } else if (newRotation < -180) {
            newRotation += 360;
        }
        view.setRotation(newRotation);

    }
    
    /**
     * 平移 View（考虑旋转角度）
     */
    public static void translateView(View view, float dx, float dy) {
        // 将移动向量从 View 的局部坐标系转换到父坐标系
        float[] translation = {dx, dy};
        // mapVectors applies the matrix's scale and rotation but not its translation. With
        // rotation 90 and scale 1, a local drag of (10, 0) becomes a parent offset of (0, 10).
        view.getMatrix().mapVectors(translation);
        
        // 应用平移到 View 的平移属性
        view.setTranslationX(view.getTranslationX() + translation[0]);
        view.setTranslationY(view.getTranslationY() + translation[1]);
    }
}
