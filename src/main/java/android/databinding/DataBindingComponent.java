package android.databinding;

/**
 * Empty, as every binding adapter of this module is static.
 */
public interface DataBindingComponent {
}
