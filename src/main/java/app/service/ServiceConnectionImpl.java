/*
 * Service connection callbacks that log each event and post the real work onto the owner's
 * handler. Connect and disconnect handling therefore runs on that handler's thread, not inside the
 * callback.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {

    public final ConnectionOwner owner;

    public ServiceConnectionImpl(ConnectionOwner owner, ConnectionListener listener) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ConnectionOwner.getLogger(owner).d("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // The binder is handed to ServiceConnectedTask together with this connection.
        this.owner.getHandler().post(new ServiceConnectedTask(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ConnectionOwner.getLogger(owner).d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        this.owner.getHandler().post(new ServiceDisconnectTask(this));
    }
}
