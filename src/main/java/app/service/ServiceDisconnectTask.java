/*
 * Runs on the owner's handler after a disconnect and resets the owner's connection state.
 */
package app.service;

public final class ServiceDisconnectTask extends BaseTask {

    public final ServiceConnectionImpl connection;

    public ServiceDisconnectTask(ServiceConnectionImpl connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // All three resets reach the owner through ConnectionOwner's static helpers.
        ConnectionOwner.clearConnection(connection.owner);
        ConnectionOwner.setService(connection.owner, null);
        ConnectionOwner.setConnecting(connection.owner, false);
    }
}
