package maplisteners

/** Run once the map fragment's map view exists. */
typealias ReadyListener = () -> Unit
