/*
 * Tests that a ViewOffsetBehavior attached to a CoordinatorLayout child keeps a top offset set
 * before any layout has run. The offset must be applied at the first layout and kept through a
 * later one. The layout helper measures and lays out the parent as an exact 400 by 400 square, so
 * the child's top can be read straight after.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A CoordinatorLayout child keeps the offset its ViewOffsetBehavior is given. */
@RunWith(RobolectricTestRunner.class)
public class ViewOffsetBehaviorTest {

    private static void layout(CoordinatorLayout parent) {
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        parent.measure(size, size);
        parent.layout(0, 0, 400, 400);
    }

    @Test
    public void anOffsetSetBeforeTheFirstLayoutIsAppliedAndKept() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(100, 100);
        ViewOffsetBehavior<View> behavior = new ViewOffsetBehavior<>();
        params.setBehavior(behavior);
        parent.addView(child, params);

        // Before the first layout the offset cannot be applied yet, so the call returns false; it
        // is still kept and applied once layout runs.
        assertFalse(behavior.setTopAndBottomOffset(50));
        layout(parent);
        assertEquals(50, child.getTop());

        // A second layout must apply the same 50 again rather than reset it to zero.
        child.requestLayout();
        layout(parent);
        assertEquals(50, child.getTop());
        assertEquals(50, behavior.getTopAndBottomOffset());
    }
}
