/*
 * Lets a child of a CoordinatorLayout be shifted after layout without losing the shift on the next
 * layout pass. onLayoutChild lays the child out, creates a ViewOffsetHelper for it on the first
 * pass, records the new laid-out position and reapplies the stored offsets. Offsets set before the
 * first layout are held as pending values and applied then.
 */
package unnamed;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private ViewOffsetHelper offsetHelper;
    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setTopAndBottomOffset(int offset) {
        if (this.offsetHelper != null) {
            return this.offsetHelper.setTopAndBottomOffset(offset);
        }
        // With no helper yet, the offset is kept for onLayoutChild and false is returned; a
        // pending value of 0 is treated as no pending offset.
        this.pendingTopOffset = offset;
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        this.offsetHelper.onViewLayout();
        if (this.pendingTopOffset != 0) {
            this.offsetHelper.setTopAndBottomOffset(this.pendingTopOffset);
            this.pendingTopOffset = 0;
        }
        if (this.pendingLeftOffset != 0) {
            this.offsetHelper.setLeftAndRightOffset(this.pendingLeftOffset);
            this.pendingLeftOffset = 0;
        }
        return true;
    }

    public int getTopAndBottomOffset() {
        return this.offsetHelper != null ? this.offsetHelper.getTopAndBottomOffset() : 0;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
