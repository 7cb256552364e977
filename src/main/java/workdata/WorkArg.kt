package workdata

import za.co.brivevo.librarybackgroundwork.LibraryBackgroundWorkConstants.EnumArgType

/** One argument handed to background work: a key, its value and the value's type. */
class WorkArg(val key: String, val value: Any?, val type: EnumArgType)
