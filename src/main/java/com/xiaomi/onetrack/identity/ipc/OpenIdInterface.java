/*
 * Client-side Binder contract for a remote open-ID service. OpenIdStub.asInterface returns a
 * same-process implementation when the descriptor matches and otherwise wraps the binder in
 * OpenIdProxy, whose getOpenId sends one transaction and reads back a string.
 */
package com.xiaomi.onetrack.identity.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface OpenIdInterface extends IInterface {
  abstract class OpenIdStub extends Binder implements OpenIdInterface {
    public static OpenIdInterface asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iin = binder.queryLocalInterface("com.heytap.openid.IOpenID");
      if (iin == null || !(iin instanceof OpenIdInterface)) {
        return new OpenIdProxy(binder);
      }
      return (OpenIdInterface) iin;
    }

    public static class OpenIdProxy implements OpenIdInterface {
      public IBinder remote;

      @Override
      public IBinder asBinder() {
        return remote;
      }

      public OpenIdProxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      /**
       * Writes the token, then packageName, KEY and AppID in that order, as transaction 1; the
       * service must read them in the same order. Any exception is printed and null is returned,
       * and both parcels are recycled in finally.
       */
      public String getOpenId(String packageName, String KEY,
          String AppID) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.heytap.openid.IOpenID");
          _data.writeString(packageName);
          _data.writeString(KEY);
          _data.writeString(AppID);
          this.remote.transact(1, _data, _reply, 0);
          _reply.readException();
          String _result = _reply.readString();
          return _result;
        } catch (Exception e) {
          e.printStackTrace();
          return null;
        } finally {
          _data.recycle();
          _reply.recycle();
        }
      }
    }
  }
}
