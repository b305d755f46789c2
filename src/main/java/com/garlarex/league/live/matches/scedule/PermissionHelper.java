/*
 * Checks a fixed list of seven Android permissions against an Activity and asks for the ones not
 * yet granted, through one shared instance. hasAllPermissions builds that list, so it has to run
 * before requestPermissions or findMissingPermissions, which read it. requestPermissions stores
 * the missing permissions in a field, then either shows an explanation dialog whose OK button
 * makes the system request or makes the request at once. The outcome reaches the Activity's
 * onRequestPermissionsResult with request code 1.
 */
package com.garlarex.league.live.matches.scedule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public final class PermissionHelper {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static PermissionHelper instance;
    private Activity activity;
    /**
     * Starts empty and is replaced on each requestPermissions call; shouldShowRationale and
     * requestMissingPermissions both read it.
     */
    private ArrayList<String> missingPermissions = new ArrayList<String>();
    /**
     * Stays null until hasAllPermissions calls initRequiredPermissions.
     */
    private ArrayList<String> requiredPermissions;

    private PermissionHelper(Activity activity)
    {
        this.activity=activity;
    }

    /**
     * Keeps the latest caller's Activity, so a screen that was destroyed is not held.
     */
    public static synchronized PermissionHelper getInstance(Activity activity)
    {
        if(instance==null) {
            instance = new PermissionHelper(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Cancel has an empty listener, so it only dismisses the dialog and no permission request is
     * made; nothing is requested unless OK is pressed.
     */
    private void showMessageDialog(String message, DialogInterface.OnClickListener okListener){
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(R.string.ok,okListener)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) { }
                })
                .create().show();
    }
    private void initRequiredPermissions(){
         // A new list is built on every call, so repeated calls do not add duplicates.
         requiredPermissions = new ArrayList<>();
        //required permissions
        requiredPermissions.add(WRITE_EXTERNAL_STORAGE);
        requiredPermissions.add(READ_EXTERNAL_STORAGE);
        requiredPermissions.add(ACCESS_FINE_LOCATION);
        // INTERNET and ACCESS_NETWORK_STATE are normal permissions that Android grants at install
        // time when declared, so they do not normally show up as missing.
        requiredPermissions.add(INTERNET);
        requiredPermissions.add(ACCESS_COARSE_LOCATION);
        requiredPermissions.add(ACCESS_NETWORK_STATE);
        requiredPermissions.add(CAMERA);

    }

    private void requestMissingPermissions()
    {
        // An empty list sends no request, so nothing happens when everything is already granted.
        if(missingPermissions.size()>0) {
            // Request code 1 is the value the Activity receives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity,
                    missingPermissions
                            .toArray(new String[missingPermissions.size()]),
                    1);
        }
    }
    public void requestPermissions(){
        // The field must be refreshed before shouldShowRationale, which loops over it.
        missingPermissions = findMissingPermissions();
        if (shouldShowRationale()) {
            showMessageDialog(activity.getResources().getString(R.string.permission_message), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestMissingPermissions();
                }
            });
        }else{
            requestMissingPermissions();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true if any missing permission needs an explanation; e.g. missing CAMERA and
     * ACCESS_FINE_LOCATION with a rationale only for CAMERA gives true. An empty list gives false.
     */
    public boolean shouldShowRationale(){
        boolean shouldShowRationale = false;

        for (String permission: missingPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    permission)) {
                shouldShowRationale = true;
            }
        }

        return shouldShowRationale;
    }


    public boolean hasAllPermissions(){
        initRequiredPermissions();
        // Returns false at the first permission that is not granted, without checking the rest.
        for (String permission: requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<String> findMissingPermissions()
    {
        // This local list shadows the field; the caller decides whether to store it.
        ArrayList<String> missingPermissions = new ArrayList<>();

        for (String permission: requiredPermissions) {
            if (ActivityCompat.checkSelfPermission(activity,
                    permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }
}
