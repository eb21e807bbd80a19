package android.databinding;

/**
 * The component that binding adapters are taken from. The app declares no instance binding
 * adapters, so it has no members; data binding's compiler writes it into the app.
 */
public interface DataBindingComponent {
}
