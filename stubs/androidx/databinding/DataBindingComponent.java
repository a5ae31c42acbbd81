// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by the
// registry). The app declares no binding components, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
