/*
 * Extension functions that pair reads and writes for booleans, nullable numbers, long lists,
 * styled text and parcelables on a Parcel. Most nullable writers put an int flag (1 present, 0
 * null) before the value, and the matching reader checks that flag first. A parcel carries no
 * field tags, so readers must be called in the same order and for the same kinds as the writers.
 * readGenericParcelable depends on the class-name string that writeGenericParcelable writes first.
 */
@file:JvmName("ParcelableExtensionsKt")

package app.parcel

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils

/**
 * Any nonzero int reads as true; writeBoolean only writes 1 or 0.
 */
fun Parcel.readBoolean(): Boolean {
    return readInt() != 0
}

// Nullable values are written with a leading presence flag (1 = present, 0 = null).
fun Parcel.readNullableBoolean(): Boolean? {
    if (readInt() != 0) {
        return readInt() != 0
    }
    return null
}

fun Parcel.readNullableDouble(): Double? {
    if (readInt() != 0) {
        return readDouble()
    }
    return null
}

fun Parcel.readNullableInt(): Int? {
    if (readInt() != 0) {
        return readInt()
    }
    return null
}

fun Parcel.readNullableLong(): Long? {
    if (readInt() != 0) {
        return readLong()
    }
    return null
}

/**
 * Reads the flag, then the count, then that many longs: flag 1, count 2, 5L, 9L gives [5, 9]. A
 * count of -1 also yields null.
 */
fun Parcel.readLongList(): List<Long>? {
    if (readInt() == 0) {
        return null
    }
    val readInt = readInt()
    if (readInt == -1) {
        return null
    }
    val list = ArrayList<Long>(readInt)
    for (i in 0 until readInt) {
        list.add(readLong())
    }
    return list
}

fun Parcel.readSpannableStringBuilder(): SpannableStringBuilder? {
    val cs: CharSequence? = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this)
    // Empty or blank text comes back as null, so writing an empty builder reads back as null.
    if (cs != null && cs.length != 0 && !cs.isBlank()) {
        return SpannableStringBuilder(cs)
    }
    return null
}

/**
 * Pairs with the flagged writeTypedList extension below, which writes the presence int before the
 * list.
 */
fun <T : Parcelable> Parcel.customExtendedReadTypedArrayList(c: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() != 0) {
        return createTypedArrayList(c) as ArrayList<T>
    }
    return null
}

fun Parcel.writeBoolean(z: Boolean) {
    writeInt(if (z) 1 else 0)
}

fun Parcel.writeNullableBoolean(bool: Boolean?) {
    if (bool != null) {
        writeInt(1)
        writeInt(if (bool) 1 else 0)
        return
    }
    writeInt(0)
}

fun Parcel.writeNullableDouble(d: Double?) {
    if (d != null) {
        writeInt(1)
        writeDouble(d)
        return
    }
    writeInt(0)
}

fun Parcel.writeEnum(value: Enum<*>?) {
    // Writes only the constant's name, or a null string for null; reading it back needs the enum
    // type's valueOf.
    writeString(value?.name)
}

fun Parcel.writeNullableInt(num: Int?) {
    if (num != null) {
        writeInt(1)
        writeInt(num)
        return
    }
    writeInt(0)
}

fun Parcel.writeNullableLong(l: Long?) {
    if (l != null) {
        writeInt(1)
        writeLong(l)
        return
    }
    writeInt(0)
}

/**
 * Accepts any Number and narrows each one with toLong, so 2.7 is written as 2.
 */
fun Parcel.writeLongList(list: List<Number>?) {
    if (list != null) {
        writeInt(1)
        writeInt(list.size)
        for (number in list) {
            writeLong(number.toLong())
        }
        return
    }
    writeInt(0)
}

/**
 * No presence flag is written here because TextUtils.writeToParcel records null itself; i is
 * passed on as the parcelable write flags.
 */
fun Parcel.writeSpannableStringBuilder(spannableStringBuilder: SpannableStringBuilder?, i: Int) {
    if (spannableStringBuilder != null) {
        TextUtils.writeToParcel(SpannableString.valueOf(spannableStringBuilder), this, i)
    } else {
        TextUtils.writeToParcel(null, this, i)
    }
}

fun <T : Parcelable> Parcel.writeTypedList(list: List<T>?) {
    if (list != null) {
        writeInt(1)
        // list is smart-cast to non-null here, so this resolves to Parcel's own member
        // writeTypedList instead of calling this extension again.
        writeTypedList(list)
        return
    }
    writeInt(0)
}

// The class name written by writeGenericParcelable is used to find the class loader.
fun <T : Parcelable> Parcel.readGenericParcelable(): T? {
    val parcelable: T?
    val readString = readString()
    if (readString != null) {
        // Class.forName throws ClassNotFoundException if the written class name cannot be loaded.
        val classLoader = Class.forName(readString).classLoader
        // API 33 adds a readParcelable overload that also takes the expected class.
        if (Build.VERSION.SDK_INT >= 33) {
            val forName = Class.forName(readString) as Class<T>
            parcelable = readParcelable(classLoader, forName)
        } else {
            parcelable = readParcelable(classLoader)
        }
        return parcelable
    }
    // writeParcelable wrote its own null marker after the null class name; consume it.
    readString()
    return null
}

fun Parcel.writeGenericParcelable(parcelable: Parcelable?, i: Int) {
    if (parcelable != null) {
        // The class name lets the reader find a class loader without knowing T ahead of time.
        writeString(parcelable.javaClass.name)
    } else {
        writeString(null)
    }
    writeParcelable(parcelable, i)
}
