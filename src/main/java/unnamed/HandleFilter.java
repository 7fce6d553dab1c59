/*
 * Adds to BooleanCheck a shouldHandle test that takes whether handling succeeded, limited to
 * library and subclass use.
 */
package unnamed;

import androidx.annotation.RestrictTo;

/**
 * 处理过滤策略
 */
public interface HandleFilter extends BooleanCheck {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean shouldHandle(boolean isHandleSuccess);
}
