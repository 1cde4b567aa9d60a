package androidx.databinding;

/**
 * The binding component type that ViewDataBinding and the mappers take. The data-binding compiler
 * generates it with one getter per class holding instance binding adapters; the app has none, so
 * it is empty.
 */
public interface DataBindingComponent {
}
