package app.aidl;

import android.os.IInterface;

/**
 * The device's SPCC service interface (com.britetia.spccservice.aidl.IServiceInterface) as the app
 * binds it: ImeiService is its proxy over the remote binder, ServiceInterfaceStub its local stub.
 */
public interface ImeiBinder extends IInterface {
}
