package model

/**
 * One top-level destination of a navigation drawer: the menu item that selects it and the
 * navigation graph its host shows. fragmentTag names the host once navigation has been set up.
 */
class DestinationModel(val itemId: Int, val graphId: Int) {

    var fragmentTag: String? = null
}
