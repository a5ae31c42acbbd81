// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served by the
// registry). The app's generated androidx.databinding.DataBinderMapperImpl extends it and creates the
// binding of a layout from that layout's inflated root.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** Returns the binding of {@code layoutId} over {@code view}, or null if the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
