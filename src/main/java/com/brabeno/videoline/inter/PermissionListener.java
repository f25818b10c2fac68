/*
 * Reports the outcome of a permission request, with or without the affected permission names.
 */
package com.brabeno.videoline.inter;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onGranted(List<String> grantedPermission);

    void onDenied();

    void onDenied(List<String> deniedPermission);
}
