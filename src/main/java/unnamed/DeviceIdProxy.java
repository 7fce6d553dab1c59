/*
 * Client-side Binder proxy for a device-ID service. Each call writes the service's interface token
 * and any argument into a fresh Parcel, sends it with a fixed transaction code and reads the
 * result from the reply. If transact returns false and DeviceIdStub has a default implementation,
 * the call is forwarded there instead. Both Parcels are recycled in finally, so they are released
 * on the early return and on RemoteException alike.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DeviceIdProxy  implements DeviceIdInterface {
    public static DeviceIdInterface sDefaultImpl;
    private IBinder remote;
    DeviceIdProxy(IBinder remote) {
        this.remote = remote;
    }
    @Override
    public IBinder asBinder() {
        // Returns the remote binder this proxy was built around, as passed to the constructor.
        return this.remote;
    }
    @Override
    public String getUniqueId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // Codes used here are 1 for the unique ID, 3 for the supported flag, 4 for the vendor
            // ID and 5 for the app ID; the receiving side must use the same numbering.
            if ((!this.remote.transact(1, _data, _reply, 0)) && DeviceIdStub.getDefaultImpl() != null) {
                return DeviceIdStub.getDefaultImpl().getUniqueId();
            }
            // Rethrows any exception the remote side wrote into the reply before the result is
            // read.
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    @Override
    public String getAppId(String paramString) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // The argument follows the token, in the order the service reads them.
            _data.writeString(paramString);
            if ((!this.remote.transact(5, _data, _reply, 0)) && DeviceIdStub.getDefaultImpl() != null) {
                return DeviceIdStub.getDefaultImpl().getAppId(paramString);
            }
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean isSupported() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result = false;
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            if ((!this.remote.transact(3, _data, _reply, 0)) && DeviceIdStub.getDefaultImpl() != null) {
                return DeviceIdStub.getDefaultImpl().isSupported();
            }
            _reply.readException();
            // The boolean travels as an int, and any nonzero value reads as true.
            _result = (_reply.readInt() != 0);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public String getVendorId(String paramString) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            _data.writeString(paramString);
            if ((!this.remote.transact(4, _data, _reply, 0)) && DeviceIdStub.getDefaultImpl() != null) {
                return DeviceIdStub.getDefaultImpl().getVendorId(paramString);
            }
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
