/*
 * Routes incoming Binder transactions to a subclass. Construction registers this object as the
 * local interface for a descriptor. onTransact hands codes above LAST_CALL_TRANSACTION to Binder's
 * own handling first and requires the descriptor on lower codes. A call that still needs handling
 * goes to onTransactExtra when stubVersion is nonzero, or to onTransactCore when it is zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
  /**
   * Picks the dispatch target in onTransact: zero routes to onTransactCore, any other value to
   * onTransactExtra.
   */
  public final int stubVersion;

  public BinderStub(String descriptor, int version) {
    this.stubVersion = version;
    // attachInterface also sets the descriptor that getInterfaceDescriptor returns in onTransact.
    this.attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (this.stubVersion != 0) {
      // Codes above LAST_CALL_TRANSACTION go to Binder's own handling first; lower
      // codes must carry this interface's descriptor, or enforceInterface throws.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
        if (super.onTransact(code, data, reply, flags)) return true;
      } else {
        data.enforceInterface(this.getInterfaceDescriptor());
      }
      return this.onTransactExtra(code, data, reply);
    }
    if (code > IBinder.LAST_CALL_TRANSACTION) {
      if (super.onTransact(code, data, reply, flags)) return true;
    } else {
      data.enforceInterface(this.getInterfaceDescriptor());
    }
    return onTransactCore(code, data, reply);
  }

  public abstract boolean onTransactCore(int code, Parcel data, Parcel reply);

  public boolean onTransactExtra(int code, Parcel data, Parcel reply) {
    // Unless overridden, every call routed here reports the code as not handled.
    return false;
  }
}
