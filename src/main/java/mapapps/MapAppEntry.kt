package mapapps

import za.co.brivevo.librarymaps.LibraryMapConstants.LibraryMapEnumMapApp

/** A map app that directions can be opened in, with the name shown for it. */
data class MapAppEntry(val name: String, val app: LibraryMapEnumMapApp)
