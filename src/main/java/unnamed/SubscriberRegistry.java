package unnamed;

public interface SubscriberRegistry {

    Class<?> getTargetClass();

    SubscriberRegistry getParentRegistry();

    org.greenrobot.eventbus.oo000o[] getEntries();

}
