// Stand-in for cn.alrovan.pppayment.global.ResourceUtils (the bank-card payment SDK under a scrambled root, not served): finds the SDK's resources by name (type 1 an id, 2 a layout).
package cn.alrovan.pppayment.global;

import android.content.Context;

public class ResourceUtils {
    public static int getResId(Context context, String name, int type) {
        String defType = type == 2 ? "layout" : type == 1 ? "id" : "drawable";
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }
}
