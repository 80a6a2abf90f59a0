package androidx.databinding;

/**
 * The app's data-binding component: binding adapters that are instance methods would be reached
 * through it. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
