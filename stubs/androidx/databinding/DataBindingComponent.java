// Stand-in for the androidx data-binding runtime: the component type handed to bindings. No layout
// here declares binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
