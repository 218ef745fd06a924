package android.databinding;

/**
 * The app's binding component. The data-binding compiler generates this interface with a getter
 * for each binding adapter class; the bindings in the build use none.
 */
public interface DataBindingComponent {
}
