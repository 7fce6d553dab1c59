/*
 * Client-side Binder proxy for a remote device ID service: each call packs its arguments into a
 * Parcel, sends it under a fixed transaction code and reads back one string. The three methods
 * follow the same pattern, with codes 1, 2 and 3 and the same interface descriptor. Each falls
 * back to DeviceIdServiceHolder's service when the remote does not handle the code. Parcels are
 * obtained per call and recycled in finally, so the wrapped IBinder is the only state kept between
 * calls.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DeviceIdServiceProxy implements IDeviceIdService {
    public static IDeviceIdService sDefaultImpl;
    private IBinder remote;

    DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The descriptor token must be written first and must match what the remote side
            // enforces, or the remote rejects the call.
            _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // transact returns false when the remote did not handle code 1. In that case the call
            // goes to the holder's service, if one exists, instead of reading an empty reply.
            if (!this.remote.transact(1, _data, _reply, 0) && DeviceIdServiceHolder.getService() != null) {
                return DeviceIdServiceHolder.getService().getId();
            }
            // readException rethrows any exception the remote wrote into the reply, before the
            // string result is read.
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getId(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            // packageName is written after the token, in the order the remote reads its arguments.
            _data.writeString(packageName);
            if (!this.remote.transact(2, _data, _reply, 0) && DeviceIdServiceHolder.getService() != null) {
                return DeviceIdServiceHolder.getService().getId(packageName);
            }
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getIdByAlias(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            _data.writeString(packageName);
            // Same fallback as getId, under code 3. With no holder service the reply is read even
            // when transact returned false.
            if (!this.remote.transact(3, _data, _reply, 0) && DeviceIdServiceHolder.getService() != null) {
                return DeviceIdServiceHolder.getService().getIdByAlias(packageName);
            }
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
