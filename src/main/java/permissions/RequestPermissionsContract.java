/*
 * ActivityResultContract that carries a permission type through the standard request-permissions
 * intent. createIntent records the type and the requested strings on this instance and builds the
 * intent. parseResult later pairs the returned grant codes with that recorded type and those
 * strings, so createIntent must run on the same instance before parseResult. A result that is not
 * OK, or has no intent or extras, gives an empty grant list.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractInput;
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionContractResult;
import za.co.brivevo.librarygeneralhelper.permissions.LibraryGeneralHelperPermissionType;

public final class RequestPermissionsContract extends ActivityResultContract<LibraryGeneralHelperPermissionContractInput, LibraryGeneralHelperPermissionContractResult> {
    /**
     * Holds no state, so one shared builder serves every instance.
     */
    public static final RequestIntentFactory intentFactory = new RequestIntentFactory(null);
    /**
     * Defaults to None and no permissions until createIntent runs; a parse before that reports
     * None, for which onRequestPermissionsResult returns false.
     */
    public LibraryGeneralHelperPermissionType permissionType;
    public String[] permissions;

    public RequestPermissionsContract() {
        this.permissionType = LibraryGeneralHelperPermissionType.None;
        this.permissions = new String[0];
    }

    @Override
    public Intent createIntent(Context context, LibraryGeneralHelperPermissionContractInput input) {
        return createRequestIntent(context, input);
    }

    public Intent createRequestIntent(Context context, LibraryGeneralHelperPermissionContractInput input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        this.permissionType = input.getPermissionType();
        this.permissions = input.getListOfRequestedPermissions();
        return intentFactory.buildRequestIntent(input.getListOfRequestedPermissions());
    }

    @Override
    public LibraryGeneralHelperPermissionContractResult parseResult(int resultCode, Intent intent) {
        // Any result code other than RESULT_OK, such as a cancelled request, gives an empty
        // grant list, which the helper treats as still denied.
        if (resultCode != Activity.RESULT_OK) {
            return new LibraryGeneralHelperPermissionContractResult(this.permissionType, this.permissions, CollectionsKt.emptyList());
        }
        if (intent == null) {
            return new LibraryGeneralHelperPermissionContractResult(this.permissionType, this.permissions, CollectionsKt.emptyList());
        }
        // The returned permission strings are only checked for presence. The result carries the
        // recorded strings, in request order, alongside the returned codes.
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        return (intArrayExtra == null || stringArrayExtra == null) ? new LibraryGeneralHelperPermissionContractResult(this.permissionType, this.permissions, CollectionsKt.emptyList()) : new LibraryGeneralHelperPermissionContractResult(this.permissionType, this.permissions, ArraysKt.toList(intArrayExtra));
    }

    public static final class RequestIntentFactory {
        public RequestIntentFactory() {
        }

        /**
         * The marker argument is ignored; this overload just runs the no-argument constructor.
         */
        public RequestIntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent buildRequestIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // Uses the action and extra key of the androidx request-permissions contract, so the
            // activity result machinery performs the system permission request.
            Intent putExtra =new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
            return putExtra;
        }
    }
}
