package app.gatekeeper

// Model class for gatekeeper data
data class GateKeeper(val name: String, val value: Boolean)
