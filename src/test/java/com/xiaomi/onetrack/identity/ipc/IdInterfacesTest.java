/*
 * Checks that the two identity IPC interfaces marshal their calls correctly. DeviceIdInterface is
 * checked by wrapping a local DeviceIdStub with asInterface and confirming each value the service
 * returns comes back through the proxy. OpenIdInterface is checked against a bare Binder that
 * verifies the interface token, reads the request strings in order, and echoes them with the
 * transaction code. The echo shows which code the proxy sends and in what order it writes its
 * arguments.
 */
package com.xiaomi.onetrack.identity.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdInterfacesTest {

    /** The device's id service: it does not attach itself, so calls cross real parcels. */
    private final DeviceIdInterface.DeviceIdStub service = new DeviceIdInterface.DeviceIdStub() {
        @Override
        public String getOaid() {
            return "oaid-1";
        }

        @Override
        public String getOaidForPackage(String packageName) {
            return "oaid-of-" + packageName;
        }

        @Override
        public String getVaid() {
            return "vaid-1";
        }

        @Override
        public String getVaidForPackage(String packageName) {
            return "vaid-of-" + packageName;
        }

        @Override
        public boolean isSupported() {
            return true;
        }

        // Returning the service itself lets the test check that the proxy reports the same binder
        // it wraps.
        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    @Test
    public void deviceIdCallsComeBackAsTheServiceGaveThem() {
        // The test requires asInterface to return a DeviceIdProxy, not the service object, so each
        // call below goes through a transaction.
        DeviceIdInterface proxy = DeviceIdInterface.DeviceIdStub.asInterface(service);
        assertTrue(proxy instanceof DeviceIdInterface.DeviceIdStub.DeviceIdProxy);
        assertSame(service, proxy.asBinder());
        assertEquals("oaid-1", proxy.getOaid());
        assertEquals("vaid-1", proxy.getVaid());
        assertTrue(proxy.isSupported());
        // The package name must arrive intact on the service side and the result must come back
        // through the reply.
        assertEquals("oaid-of-com.example.game", proxy.getOaidForPackage("com.example.game"));
        assertEquals("vaid-of-com.example.game", proxy.getVaidForPackage("com.example.game"));
    }

    @Test
    public void openIdWritesTheTokenAndItsThreeStringsInOrder() {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the proxy did not write this interface token first.
                data.enforceInterface("com.heytap.openid.IOpenID");
                String answer = code + ":" + data.readString() + "/" + data.readString() + "/" + data.readString();
                // The reply is the no-exception header followed by one string, the order in which
                // an AIDL-style proxy reads it.
                reply.writeNoException();
                reply.writeString(answer);
                return true;
            }
        };
        OpenIdInterface.OpenIdStub.OpenIdProxy proxy =
                (OpenIdInterface.OpenIdStub.OpenIdProxy) OpenIdInterface.OpenIdStub.asInterface(remote);
        // "1:" shows that getOpenId sends transaction code 1, and the three arguments arrive in
        // call order: package, "OUID", then "app-7".
        assertEquals("1:com.example.game/OUID/app-7", proxy.getOpenId("com.example.game", "OUID", "app-7"));
    }
}
