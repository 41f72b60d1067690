// Stand-in for TedPermission 2.x (gun0912.ted:tedpermission), not served by Maven Central.
package gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
