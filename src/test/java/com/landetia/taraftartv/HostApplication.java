package com.landetia.taraftartv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app as Robolectric hosts it, for the tests and the README's start alike (robolectric.properties
 * names it): like installing on a device, it gives the app's package a signing certificate, host.der,
 * made for the purpose with keytool.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try (InputStream in = HostApplication.class.getResourceAsStream("/host.der")) {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                    new Signature[] {new Signature(in.readAllBytes())};
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
