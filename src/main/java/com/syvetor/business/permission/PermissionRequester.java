/*
 * Drives the runtime permission flow for MustCheckPermissionActivity with two fixed permission
 * groups, each with its own request code. A request first checks whether the group is already
 * granted, then whether a rationale applies, and otherwise asks the system. handlePermissionResult
 * later maps the system's grant results back to the activity's grant, denial or never-ask-again
 * handler for that code. The nested PermissionRequest classes hold the activity through a
 * WeakReference, so a pending rationale does not keep it alive.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    private static final String[] STORAGE_PERMISSIONS = {};

    private static final String[] PHONE_STATE_PERMISSIONS = {};

    /**
     * The two codes must differ so handlePermissionResult can tell the flows apart.
     */
    private static final int STORAGE_REQUEST_CODE = 0;

    private static final int PHONE_STATE_REQUEST_CODE = 1;

    private PermissionRequester() {
    }

    static void requestStoragePermission(MustCheckPermissionActivity target) {
        String[] PERMISSIONS_STORAGE = STORAGE_PERMISSIONS;
        // Already granted: the grant handler runs directly with no system dialog, so
        // onRequestPermissionsResult is never called on this path.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
            target.checkStorageNeedPermission();
        } else {
            // When a rationale applies the activity gets a request object; proceed on it asks the
            // system with the same request code.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
                target.onStorageShowRationale(new StoragePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, STORAGE_REQUEST_CODE);
            }
        }
    }

    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        String[] PERMISSIONS_STORAGE = PHONE_STATE_PERMISSIONS;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS_STORAGE)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS_STORAGE)) {
                target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS_STORAGE, PHONE_STATE_REQUEST_CODE);
            }
        }
    }

    /**
     * Codes other than the two defined here are ignored and the activity is left open.
     */
    static void handlePermissionResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {

            case STORAGE_REQUEST_CODE:
                // verifyPermissions is true only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    // No rationale to show means the user asked not to be prompted again
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        // A rationale still being available means a plain denial, which makes the
                        // activity save the denial time.
                        target.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        // Unlike the storage path, this handler reports false without re-checking
                        // the current grant state.
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Until the activity calls proceed or cancel nothing happens, and if the activity has already
     * been collected both calls return without doing anything.
     */
    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // The same STORAGE_REQUEST_CODE routes this outcome through the same case in
            // handlePermissionResult as a direct request.
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Cancelling counts as a denial, so it also starts the activity's 24-hour suppression.
            target.onStorageDenied();
        }
    }

    /**
     * Phone-state counterpart: proceed re-asks with PHONE_STATE_REQUEST_CODE and cancel goes to
     * the NotPhoneState denial handler.
     */
    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStatePermissionRequest(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageNotPhoneStateDenied();
        }
    }
}
