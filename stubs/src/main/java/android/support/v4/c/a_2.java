// Stand-in for the support library's ContextCompat (obfuscated name android.support.v4.c.a_2).
// Own code written from its caller: asks the platform whether this process holds a permission.
package android.support.v4.c;

import android.content.Context;
import android.os.Process;

/**
 * Context helpers.
 */
public class a_2 {

    /**
     * @return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process
     */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
