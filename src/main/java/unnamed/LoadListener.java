package unnamed;

/**
 * Notified when a {@link LoadTarget} is attached or detached.
 */
public interface LoadListener {

    void onAttach(LoadTarget target);

    void onDetach(LoadTarget target);
}
