/*
 * Callback receiving an oOOOo00O object, named scope, and a list of permission strings.
 */
package unnamed;

import java.util.List;

public interface PermissionScopeCallback {

    void onPermissions(com.permissionx.guolindev.request.oOOOo00O scope,
                       List<String> permissions);
}
