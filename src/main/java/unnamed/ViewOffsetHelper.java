/*
 * Keeps a view at chosen top and left offsets from where layout last placed it.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

class ViewOffsetHelper {
    private int layoutLeft;
    private int layoutTop;
    private int leftOffset;
    private int topOffset;
    private final View view;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    private void applyOffsets() {
        // Moves the view by the gap between the wanted offset and its current shift; with
        // layoutTop 100, top now 130 and topOffset 50, it moves 50 - 30 = 20 more, to 150.
        ViewCompat.offsetTopAndBottom(this.view, this.topOffset - (this.view.getTop() - this.layoutTop));
        ViewCompat.offsetLeftAndRight(this.view, this.leftOffset - (this.view.getLeft() - this.layoutLeft));
    }

    /**
     * Needed after every layout, which resets the view's position; it records that position as the
     * new base, then reapplies both offsets.
     */
    public void onViewLayout() {
        this.layoutTop = this.view.getTop();
        this.layoutLeft = this.view.getLeft();
        applyOffsets();
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.topOffset == offset) {
            return false;
        }
        this.topOffset = offset;
        applyOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return this.topOffset;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (this.leftOffset == offset) {
            return false;
        }
        this.leftOffset = offset;
        applyOffsets();
        return true;
    }
}
