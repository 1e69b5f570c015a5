/*
 * Passes the application to StoragePaths and keeps the same object, cast to PublicApplication, in
 * app2, so any other application type fails with ClassCastException.
 */
package com.mellerel.pho;

import com.base.lib.StoragePaths;
import com.base.mob.AMobApplication;

public class AppContextFrame extends StoragePaths {

    private PublicApplication app2;

    public AppContextFrame(AMobApplication application) {
        super(application);

        this.app2 = (PublicApplication) application;
    }
}
