/*
 * Defines a Binder IPC contract for reading the oaid and vaid identifiers, each either plain or
 * for a given package, and for asking whether the service supports them. DeviceIdStub is the
 * service side. Its asInterface returns the local object when the binder is in the same process
 * and otherwise wraps the binder in DeviceIdProxy. Its onTransact maps transaction codes back to
 * the abstract methods. The proxy and the stub must agree on the descriptor string and on codes 1
 * to 5, and must write and read parcel fields in the same order.
 */
package com.xiaomi.onetrack.identity.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    String getOaid();

    String getOaidForPackage(String packageName);

    String getVaid();

    String getVaidForPackage(String packageName);

    boolean isSupported();

    abstract class DeviceIdStub extends Binder implements DeviceIdInterface {
        public static DeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object only in the same process and for a matching
            // descriptor; otherwise every call crosses the binder through the proxy.
            IInterface iin = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iin == null || !(iin instanceof DeviceIdInterface)) {
                return new DeviceIdProxy(binder);
            }
            return (DeviceIdInterface) iin;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface checks the token that the proxy wrote first and throws
                    // SecurityException on a mismatch, so callers using another descriptor are
                    // rejected.
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String oaid = getOaid();
                    // writeNoException comes before the result, so the proxy's readException finds
                    // an empty exception header and then reads the string.
                    reply.writeNoException();
                    reply.writeString(oaid);
                    return true;
                case 2:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String vaid = getVaid();
                    reply.writeNoException();
                    reply.writeString(vaid);
                    return true;
                case 3:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    boolean isSupported = isSupported();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0; the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(isSupported?1:0);
                    return true;
                case 4:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // Codes 4 and 5 read one string argument, the package name, which the proxy
                    // writes right after the token.
                    String oaidForPackage = getOaidForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(oaidForPackage);
                    return true;
                case 5:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    String vaidForPackage = getVaidForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(vaidForPackage);
                    return true;
                // INTERFACE_TRANSACTION answers a descriptor query with the same string, without
                // checking a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class DeviceIdProxy implements DeviceIdInterface{
            /**
             * The remote binder that every call is sent through; asBinder hands it back.
             */
            private IBinder remote;

            public DeviceIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOaid() {
                // Parcels come from a shared pool and are recycled in finally, on success and on
                // failure alike.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows an exception sent back by the service. That
                    // exception, or any transport failure, lands in the catch and returns null, so
                    // callers cannot tell an error from a null identifier.
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts false, so any Throwable, including a dead binder, yields false; recycling
                // is done in each branch instead of in a finally.
                boolean _result = false;
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        _result = true;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String getOaidForPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name follows the token, matching the order in which the stub
                    // reads it for code 4.
                    data.writeString(packageName);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVaidForPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    data.writeString(packageName);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

    }
}
