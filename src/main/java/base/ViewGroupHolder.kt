package base

/** The fragment's inflated base layout (its root and the group a screen adds its views to) under the name the settings screen uses. */
typealias ViewGroupHolder = app.model2.ViewHierarchy
