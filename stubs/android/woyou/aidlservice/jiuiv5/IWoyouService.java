// Stands in for the Sunmi printer service interface (woyou.aidlservice.jiuiv5.IWoyouService): only the calls AidlUtil makes.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    void sendRAWData(byte[] data) throws RemoteException;

    void printBitmap(Bitmap bitmap) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";
        /**
         * The real Sunmi service numbers its many methods in its own declaration order, and its
         * two calls of these names take an extra callback argument, so these codes and parcels
         * match only this stub's Stub, not the printer service.
         */
        private static final int SEND_RAW_DATA = IBinder.FIRST_CALL_TRANSACTION;
        private static final int PRINT_BITMAP = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWoyouService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != SEND_RAW_DATA && code != PRINT_BITMAP) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == SEND_RAW_DATA) {
                sendRAWData(data.createByteArray());
            } else {
                printBitmap(data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IWoyouService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void sendRAWData(byte[] bytes) throws RemoteException {
                call(SEND_RAW_DATA, bytes, null);
            }

            @Override
            public void printBitmap(Bitmap bitmap) throws RemoteException {
                call(PRINT_BITMAP, null, bitmap);
            }

            private void call(int code, byte[] bytes, Bitmap bitmap) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == SEND_RAW_DATA) {
                        data.writeByteArray(bytes);
                    } else if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
