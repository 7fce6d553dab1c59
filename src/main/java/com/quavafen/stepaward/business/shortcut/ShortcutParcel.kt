/*
 * Parcelable that carries a shortcut's type, name, jump and tab paths and config id between
 * intents. writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.quavafen.stepaward.business.shortcut

import android.os.Parcel
import android.os.Parcelable
import com.obraren.step_obraren.StringDecoder

class ShortcutParcel(
    val id: ShortcutType,
    val name: String,
    val jumpPath: String = "",
    val tabPath: String = "",
    val configId: Int = -1,
) : Parcelable {

    /**
     * The type name is read with !! and valueOf, so a null or unknown name throws. Null strings
     * fall back to empty.
     */
    private constructor(parcel: Parcel) : this(
        ShortcutType.valueOf(parcel.readString()!!),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * jumpPath and configId are left out of the text.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + tabPath +
                StringDecoder.decode("")
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(name)
        out.writeString(jumpPath)
        out.writeString(tabPath)
        out.writeInt(configId)
    }

    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(parcel: Parcel): ShortcutParcel {
            return ShortcutParcel(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutParcel?> {
            return arrayOfNulls(size)
        }
    }
}
