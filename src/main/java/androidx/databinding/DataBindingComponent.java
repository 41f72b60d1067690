package androidx.databinding;

/**
 * The app's binding component interface, which the data binding compiler generates per app (it is
 * not in the runtime library). The bindings in the tree use no instance binding adapters, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
