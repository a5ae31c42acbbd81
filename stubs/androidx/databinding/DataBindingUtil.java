// Stand-in for androidx.databinding.DataBindingUtil (data-binding runtime, not served by the
// registry): inflates or binds a layout through the app's generated mapper
// androidx.databinding.DataBinderMapperImpl, looked up by name.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class DataBindingUtil {
    private static final String MAPPER = "androidx.databinding.DataBinderMapperImpl";
    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    /** The app sets no default binding component. */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        // Always null in this stub; the library returns whatever setDefaultComponent stored.
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // inflate returned the parent: the layout's root is the child just added
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** Returns the binding already set on {@code root}, else creates the one of {@code layoutId}. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent, View root,
            int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            binding = mapper().getDataBinder(bindingComponent, root, layoutId);
        }
        if (binding == null) {
            throw new IllegalArgumentException("No data binding for layout "
                    + root.getResources().getResourceName(layoutId) + " (root tag " + root.getTag() + ")");
        }
        return (T) binding;
    }

    private static synchronized DataBinderMapper mapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName(MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The data-binding mapper " + MAPPER + " is missing", e);
            }
        }
        return sMapper;
    }
}
