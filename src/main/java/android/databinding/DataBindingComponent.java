package android.databinding;

/**
 * The component every binding class is given at inflation. All of the app's binding adapters are
 * static (BindingUtils), so the bindings call none of its methods and it declares no getters.
 */
public interface DataBindingComponent {
}
