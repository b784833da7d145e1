/*
 * Defines a Binder contract for running a command string in another process and getting a Bundle
 * back, plus a destroy call. A client passes an IBinder to Stub.asInterface, which returns the
 * local object when it lives in the same process and otherwise a Proxy. The Proxy writes the
 * interface token and arguments into a Parcel, transacts, checks for a remote exception, then
 * reads the result. On the service side, Stub.onTransact checks the token, reads the arguments,
 * calls the implementation and writes a no-exception marker followed by the result. _Parcel
 * encodes the nullable Bundle with a leading presence flag.
 */
package com.talneza.ifind.shizuku;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IShizukuCommandService extends IInterface {
    /**
     * Proxy writes this as the interface token and onTransact enforces it, so both sides must use
     * the same string or enforceInterface throws SecurityException.
     */
    static final String DESCRIPTOR = "com.talneza.ifind.shizuku.IShizukuCommandService";

    void destroy() throws RemoteException;

    Bundle runCommand(String command) throws RemoteException;

    /**
     * No-op implementation: asBinder and runCommand return null and destroy does nothing.
     */
    class Default implements IShizukuCommandService {
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void destroy() {
        }

        @Override
        public Bundle runCommand(String command) {
            return null;
        }
    }

    abstract class Stub extends Binder implements IShizukuCommandService {
        /**
         * Proxy and Stub must agree on these codes; both lie between FIRST_CALL_TRANSACTION and
         * LAST_CALL_TRANSACTION, so each gets its token checked.
         */
        static final int TRANSACTION_runCommand = 2;
        static final int TRANSACTION_destroy = 16777115;

        public Stub() {
            // Registering this under DESCRIPTOR lets queryLocalInterface find it in the same
            // process, so asInterface can skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A local Stub is returned as is, so calls stay plain method
         * calls. Any other binder is wrapped in a Proxy.
         */
        public static IShizukuCommandService asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof IShizukuCommandService)) {
                return (IShizukuCommandService) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel _reply, int flags) throws RemoteException {
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers the framework's descriptor query without touching the implementation.
            if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
                _reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_runCommand) {
                String arg0 = data.readString();
                Bundle result = runCommand(arg0);
                // The no-exception marker must come before the result because Proxy.runCommand
                // calls readException before reading the Bundle.
                _reply.writeNoException();
                _Parcel.writeTypedValue(_reply, result);
                return true;
            }
            if (code == TRANSACTION_destroy) {
                destroy();
                _reply.writeNoException();
                return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, _reply, flags);
        }

        public static class Proxy implements IShizukuCommandService {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Bundle runCommand(String command) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(command);
                    mRemote.transact(TRANSACTION_runCommand, data, reply, 0);
                    // Rethrows any exception recorded in the reply before the result is parsed.
                    reply.readException();
                    // A null Bundle on the service side arrives as flag 0 and comes back as null.
                    return (Bundle) _Parcel.readTypedValue(reply, Bundle.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void destroy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking call that waits for the reply.
                    mRemote.transact(TRANSACTION_destroy, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Nullable Parcelable encoding: null is written as the int 0 alone, and a value is written as
     * the int 1 followed by its own parcel data.
     */
    static class _Parcel {
        public static Object readTypedValue(Parcel in, Parcelable.Creator c) {
            return readTypedObject(in, c);
        }

        public static void writeTypedValue(Parcel out, Bundle value) {
            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle as a return
            // value.
            writeTypedObject(out, value, 1);
        }

        private static <T> T readTypedObject(Parcel in, Parcelable.Creator<T> c) {
            // Any non-zero flag counts as present, and the creator then reads the object that
            // follows.
            if (in.readInt() != 0) {
                return c.createFromParcel(in);
            }
            return null;
        }

        private static <T extends Parcelable> void writeTypedObject(Parcel out, T value, int parcelableFlags) {
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
