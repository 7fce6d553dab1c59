/*
 * Describes one class's EventBus subscriber methods and links to a parent registry.
 */
package unnamed;

public interface SubscriberRegistry {

    Class<?> getTargetClass();

    SubscriberRegistry getParentRegistry();

    org.greenrobot.eventbus.SubscriberMethod[] getEntries();

}
