// Stand-in for androidx.viewbinding.ViewBinding (the data-binding runtime's view-binding interface,
// not served by the registry): the type bound of the app's base screens.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
