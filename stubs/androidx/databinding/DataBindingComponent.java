// Stand-in for androidx.databinding.DataBindingComponent (not served here): written from the app's binding
// classes and mappers, which pass a component (or null) through to the bindings they create.
package androidx.databinding;

public interface DataBindingComponent {
}
