package za.co.brivevo.librarymaps

/** Constants of the maps library. */
object LibraryMapConstants {
    /** Text of the error that creating a marker icon gives while the maps renderer isn't initialised yet. */
    const val rendererErrorMessage = "IBitmapDescriptorFactory is not initialized"

    /** Kind of place a fence marks; it picks the marker's icon. Stored by name. */
    enum class LibraryMapFenceLocationType {
        Default,
        Home,
        Office,
        School,
        ServiceCenter,
        Shop,
        Gym,
        Client,
        Park,
        Fuel
    }

    /** Kind of item a map marker stands for. */
    enum class LibraryMapMarkerType {
        Fence
    }

    /** How the map is drawn. */
    enum class LibraryMapPresentationType {
        None,
        Normal,
        Satellite,
        Terrain,
        Hybrid
    }

    /** Map provider behind a map fragment. */
    enum class LibraryMapSourceType {
        Google
    }

    /** Map apps that directions can be opened in. */
    enum class LibraryMapEnumMapApp {
        Google
    }
}
