package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRepository {

    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    // Retrieves a list of all GateKeepers for a specific appId.
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Null if the appId was never set, and empty if it was set with an empty list. The order
        // follows the map, not the input list.
        return gateKeepersByApp[appId]?.values?.toList()
    }

    // Sets the GateKeepers for a specific appId from a list.
    // This method will replace all existing gatekeepers for the given appId.
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val appGateKeepers = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            // With duplicate names, the later entry wins.
            appGateKeepers[gateKeeper.name] = gateKeeper
        }
        // The map is filled before it is stored, so readers see the old set or the new one, never
        // a partial one.
        gateKeepersByApp[appId] = appGateKeepers
    }
}
