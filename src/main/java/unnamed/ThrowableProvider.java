/*
 * Base for subclasses that supply a Throwable on demand.
 */
package unnamed;

/**
 * Provides a throwable.
 */
public abstract class ThrowableProvider {

  protected ThrowableProvider() {}

  protected abstract Throwable getThrowable();
}
