/*
 * Checks that the walker, built on a root, visits the root's descendants in pre-order while
 * leaving out the root itself. Each parent comes before its children, and children come in the
 * order they were added.
 */
package app.viewtree;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecursiveViewWalkerTest {
    @Test
    public void walksDescendantsInPreOrderWithoutTheRoot() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        LinearLayout group = new LinearLayout(context);
        View inner = new View(context);
        View last = new View(context);
        group.addView(inner);
        root.addView(group);
        root.addView(last);

        List<View> seen = new ArrayList<>();
        Iterator<View> views = new RecursiveViewWalker(root).collect().iterator();
        while (views.hasNext()) {
            seen.add(views.next());
        }
        // group comes before its child inner. last, added to the root after group, comes after all
        // of group's subtree.
        assertEquals(List.of(group, inner, last), seen);
    }
}
