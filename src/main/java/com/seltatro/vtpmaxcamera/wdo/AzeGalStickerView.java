/*
 * A transparent view that draws bitmaps added as stickers and lets a finger drag one of them. Each
 * sticker is a BankItem of a bitmap and a matrix, kept in insertion order, which is also the
 * drawing order. On a press the topmost sticker under the finger is chosen. Later moves shift its
 * matrix by the finger's step since the previous event. The last touch position is stored after
 * every event so each step is measured from the one before.
 */
package com.seltatro.vtpmaxcamera.wdo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;

import unnamed.BankItem;

/**
 * The layer over the image that holds the stickers, each drawn with its own matrix in view
 * coordinates. A touched sticker follows the finger; other touches pass to the image below.
 */
public class AzeGalStickerView extends View {

    /**
     * A LinkedHashMap keeps insertion order, so stickers added later are drawn later and sit on
     * top.
     */
    public final LinkedHashMap<Integer, BankItem> bank = new LinkedHashMap<>();
    /**
     * Only ever incremented, so ids stay unique even after entries are removed through getBank.
     */
    public int nextId;
    public BankItem touched;
    public float lastX;
    public float lastY;

    public AzeGalStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the bitmap at the centre of the view, on top of the other stickers. */
    public void addSticker(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Centres the bitmap. A 1080x1920 view and a 200x100 bitmap give an offset of (440, 910).
        // Before layout the view is 0x0, so the same bitmap lands at (-100, -50).
        matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        bank.put(nextId++, new BankItem(bitmap, matrix));
        invalidate();
    }

    public LinkedHashMap<Integer, BankItem> getBank() {
        // Returns the live map, not a copy. Changes made through it show on the next redraw.
        return bank;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (BankItem item : bank.values()) {
            // A null paint draws the bitmap with default settings.
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // Later stickers are drawn on top, so the last one under the finger is taken.
                for (BankItem item : bank.values()) {
                    // Maps the bitmap's own rectangle through its matrix to get its on-screen
                    // bounds.
                    RectF bounds = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
                    item.matrix.mapRect(bounds);
                    if (bounds.contains(event.getX(), event.getY())) {
                        touched = item;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touched.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                invalidate();
                break;
            default:
                break;
        }
        // Stored on every event so the next move step is measured from this point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning false on a press that misses every sticker stops further events of that
        // gesture from reaching this view, so the view below handles it.
        return touched != null;
    }
}
