// Stand-in for the data binding 3.x runtime's DynamicUtil (android.databinding), which the 1.3.1
// runtime here lacks: the drawable of a resource id, read with the view's context.
package android.databinding;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class DynamicUtil {
    public static Drawable getDrawableFromResource(View view, int resourceId) {
        return ContextCompat.getDrawable(view.getContext(), resourceId);
    }
}
