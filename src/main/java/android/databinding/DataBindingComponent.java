// The app's generated data-binding component interface (not a stand-in); it declares no adapters.
package android.databinding;

public interface DataBindingComponent {
}
